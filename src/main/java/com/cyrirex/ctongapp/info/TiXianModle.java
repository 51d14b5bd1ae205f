/*
 * Holds a list of TixiInfo records in Data and has no superclass.
 */
package com.cyrirex.ctongapp.info;

import java.util.List;

public class TiXianModle {
	List<TixiInfo> Data;

	public List<TixiInfo> getData() {
		return Data;
	}

	public void setData(List<TixiInfo> data) {
		Data = data;
	}
	
}
