/*
 * Extends RequestTheTResults with Data, a list of RedPageInfo rows stored as given.
 */
package com.cyrirex.ctongapp.info;

import java.util.List;

public class RedPageModle extends RequestTheTResults{
	List<RedPageInfo> Data;

	public List<RedPageInfo> getData() {
		return Data;
	}

	public void setData(List<RedPageInfo> data) {
		Data = data;
	}
	
}
