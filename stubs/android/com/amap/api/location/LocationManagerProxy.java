// Stand-in of the AMap location SDK, old 1.x API (com.amap.api.location), written from the app's callers:
// hands on Android's LocationManager fixes (provider "lbs" is the network provider, GPS when enabled) with the
// Geocoder's address, on the main thread. A minTime below 0 asks for one fix.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {
	private final Context context;
	private final LocationManager locationManager;
	private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<AMapLocationListener, LocationListener>();
	private boolean gpsEnable;

	private LocationManagerProxy(Context context) {
		this.context = context.getApplicationContext();
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void setGpsEnable(boolean enable) {
		gpsEnable = enable;
	}

	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		removeUpdates(listener);
		LocationListener forward = forwardTo(listener);
		listeners.put(listener, forward);
		request("lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider, minTime, minDistance, forward);
		if (gpsEnable && !LocationManager.GPS_PROVIDER.equals(provider)) {
			request(LocationManager.GPS_PROVIDER, minTime, minDistance, forward);
		}
	}

	private void request(String provider, long minTime, float minDistance, LocationListener forward) {
		try {
			if (minTime < 0) {
				locationManager.requestSingleUpdate(provider, forward, Looper.getMainLooper());
			} else {
				locationManager.requestLocationUpdates(provider, minTime, Math.max(minDistance, 0), forward, Looper.getMainLooper());
			}
		} catch (RuntimeException e) {
			// A provider that cannot be asked, because it is unknown or lacks permission, is only
			// logged and the listener hears nothing; AMap's SDK calls back with an error code in
			// getAMapException.
			Log.w("LocationManagerProxy", "no " + provider + " location", e);
		}
	}

	private LocationListener forwardTo(final AMapLocationListener listener) {
		return new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(withAddress(location));
			}

			@Override
			public void onProviderDisabled(String provider) {
				listener.onProviderDisabled(provider);
			}

			@Override
			public void onProviderEnabled(String provider) {
				listener.onProviderEnabled(provider);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				listener.onStatusChanged(provider, status, extras);
			}
		};
	}

	private AMapLocation withAddress(Location location) {
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address address = addresses.get(0);
				String city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
				return new AMapLocation(location, address.getAdminArea(), city, address.getSubLocality());
			}
		} catch (Exception e) {
			Log.w("LocationManagerProxy", "no address", e);
		}
		return new AMapLocation(location, null, null, null);
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener forward = listeners.remove(listener);
		if (forward != null) {
			locationManager.removeUpdates(forward);
		}
	}

	public void destory() {
		for (LocationListener forward : listeners.values()) {
			locationManager.removeUpdates(forward);
		}
		listeners.clear();
	}
}
