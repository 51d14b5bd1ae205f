/*
 * Result wrapper carrying one User object as its payload.
 */
package com.cyrirex.ctongapp.httpinfo;

public class LoginInfo extends RequestTheResult {
	User data;

	public User getData() {
		return data;
	}

	public void setData(User data) {
		this.data = data;
	}
}
