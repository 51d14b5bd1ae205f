/*
 * Response wrapper holding a list of GenZongInfo tracking entries, extending RequestTheResult from
 * the httpinfo package.
 */
package com.cyrirex.ctongapp.info;

import com.cyrirex.ctongapp.httpinfo.RequestTheResult;

import java.util.List;

public class GengZongModel extends RequestTheResult {

	List<GenZongInfo> Data;

	public List<GenZongInfo> getData() {
		return Data;
	}

	public void setData(List<GenZongInfo> data) {
		Data = data;
	}

}
