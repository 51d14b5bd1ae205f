/*
 * Adds a single OrderDetail2Info payload, Data, to what RequestTheTResults holds.
 */
package com.cyrirex.ctongapp.info;

public class OrderDetailInfo extends RequestTheTResults{
	
	OrderDetail2Info Data;

	public OrderDetail2Info getData() {
		return Data;
	}

	public void setData(OrderDetail2Info data) {
		Data = data;
	}
	
	
}
