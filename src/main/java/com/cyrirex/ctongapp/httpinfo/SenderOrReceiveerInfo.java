/*
 * Result wrapper holding a list of SenderInfo entries as its payload; getData returns the stored
 * list itself, which is null until set.
 */
package com.cyrirex.ctongapp.httpinfo;

import com.cyrirex.ctongapp.httpinfo.info.SenderInfo;

import java.util.List;

public class SenderOrReceiveerInfo extends RequestTheResult {
	List<SenderInfo> Data;

	public List<SenderInfo> getData() {
		return Data;
	}

	public void setData(List<SenderInfo> data) {
		Data = data;
	}

}
