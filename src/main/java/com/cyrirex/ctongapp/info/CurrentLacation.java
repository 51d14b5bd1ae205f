/*
 * Process-wide store for the current location, using static fields and static accessors, so the
 * most recent setter call wins for every reader.
 */
package com.cyrirex.ctongapp.info;

/**
 * 当前地址信息
 *
 */
public class CurrentLacation {
	private static String province,//省
	                      city,//市
	                      areaName;//详细地址
	
	/**
	 * Coordinates start at 0.0, so before any setter runs a reader gets 0.0 rather than a marker
	 * value, and the three strings read null.
	 */
	private static double latitude=0.0,
	                      longitude = 0.0;

	public static String getProvince() {
		return province;
	}

	public static void setProvince(String province) {
		CurrentLacation.province = province;
	}

	public static String getCity() {
		return city;
	}

	public static void setCity(String city) {
		CurrentLacation.city = city;
	}

	public static String getAreaName() {
		return areaName;
	}

	public static void setAreaName(String areaName) {
		CurrentLacation.areaName = areaName;
	}

	public static double getLatitude() {
		return latitude;
	}

	public static void setLatitude(double latitude) {
		CurrentLacation.latitude = latitude;
	}

	public static double getLongitude() {
		return longitude;
	}

	public static void setLongitude(double longitude) {
		CurrentLacation.longitude = longitude;
	}
	
	
}
