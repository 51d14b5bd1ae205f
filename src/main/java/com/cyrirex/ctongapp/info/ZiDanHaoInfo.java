/*
 * Holds a single orderCode string with a plain getter and setter.
 */
package com.cyrirex.ctongapp.info;

public class ZiDanHaoInfo {
	String orderCode;

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
}
