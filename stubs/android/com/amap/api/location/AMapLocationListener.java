// Stand-in of the AMap location SDK, old 1.x API (com.amap.api.location), written from the app's callers:
// a LocationListener that also takes the fix with its address.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
