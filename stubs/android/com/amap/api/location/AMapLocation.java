// Stand-in of the AMap location SDK, old 1.x API (com.amap.api.location), written from the app's callers:
// Android's fix with the province, city and district that the Geocoder answers for it (null where it does not).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private final String province;
	private final String city;
	private final String district;

	public AMapLocation(Location location, String province, String city, String district) {
		super(location);
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public AMapLocException getAMapException() {
		return new AMapLocException(0);
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
