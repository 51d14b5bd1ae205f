/*
 * Holds one address string behind a getter and a setter.
 */
package com.cyrirex.ctongapp.info;

/**
 * 地址弹窗的一项
 */
public class AddressInfo {
	String Address;

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}
}
