/*
 * Extends RequestTheTResults with Data, a list of RedListInfo rows stored as given.
 */
package com.cyrirex.ctongapp.info;

import java.util.List;

public class RedListModle extends RequestTheTResults{
	List<RedListInfo> Data;

	public List<RedListInfo> getData() {
		return Data;
	}

	public void setData(List<RedListInfo> data) {
		Data = data;
	}
}
