/*
 * Server response whose payload, added to the inherited RequestTheResult fields, is a list of
 * ShipmentInfo.
 */
package com.cyrirex.ctongapp.httpinfo;

import java.util.List;

public class CheckPartsList extends RequestTheResult {
	List<ShipmentInfo> Data;

	public List<ShipmentInfo> getData() {
		return Data;
	}

	public void setData(List<ShipmentInfo> data) {
		Data = data;
	}

	
}
