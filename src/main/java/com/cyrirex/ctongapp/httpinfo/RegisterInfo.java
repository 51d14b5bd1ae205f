/*
 * Result wrapper whose payload is a single UserInfo, added to the inherited RequestTheResult
 * fields.
 */
package com.cyrirex.ctongapp.httpinfo;

import com.cyrirex.ctongapp.httpinfo.info.UserInfo;

public class RegisterInfo extends RequestTheResult {
	UserInfo Data;

	public UserInfo getData() {
		return Data;
	}

	public void setData(UserInfo data) {
		Data = data;
	}

}
