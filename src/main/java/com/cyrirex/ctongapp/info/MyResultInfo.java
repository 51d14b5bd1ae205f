/*
 * Response wrapper built on RequestTheTResults whose payload is a single String.
 */
package com.cyrirex.ctongapp.info;

/**
 * 订单的状态
 * 
 * 
 */
public class MyResultInfo extends RequestTheTResults {
	String Data;

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}

}
