/*
 * Result wrapper holding a single Kufuinfo as its payload in the lowercase data field, next to the
 * inherited RequestTheResult fields.
 */
package com.cyrirex.ctongapp.httpinfo;

import com.cyrirex.ctongapp.httpinfo.info.Kufuinfo;

/**
 * 首页数据返回结果
 * 
 */
public class HomeRelult extends RequestTheResult {
	
	Kufuinfo data;

	public Kufuinfo getData() {
		return data;
	}

	public void setData(Kufuinfo data) {
		this.data = data;
	}

}
