/*
 * Holds an ID and an address as strings; only the address can be read.
 */
package com.cyrirex.ctongapp.info;

/**
 * 附近商城
 */
public class NearShapInfo {
	String ID, Address;

	public String getAddress() {
		return Address;
	}
}
