/*
 * Result wrapper whose payload is a plain String rather than an object.
 */
package com.cyrirex.ctongapp.httpinfo;

public class ValidaterMessage extends RequestTheResult {

	String Data;

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}
}
