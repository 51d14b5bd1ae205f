/*
 * Response wrapper built on RequestTheTResults, carrying a list of NearShapInfo entries.
 */
package com.cyrirex.ctongapp.info;

import java.util.List;

public class NearModel extends RequestTheTResults {
	List<NearShapInfo> Data;

	public List<NearShapInfo> getData() {
		return Data;
	}

	public void setData(List<NearShapInfo> data) {
		Data = data;
	}
}
