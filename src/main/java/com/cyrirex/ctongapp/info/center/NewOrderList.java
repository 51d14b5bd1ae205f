/*
 * Adds a public Data list of CenterOrder records to what RequestTheResult provides; the setter
 * stores the list reference as given.
 */
package com.cyrirex.ctongapp.info.center;

import com.cyrirex.ctongapp.httpinfo.RequestTheResult;

import java.util.List;

/**
 * 用于封装订单的List<CenterOrder>
 *
 */
public class NewOrderList extends RequestTheResult {

	public List<CenterOrder> Data;

	public List<CenterOrder> getData() {
		return Data;
	}

	public void setData(List<CenterOrder> data) {
		Data = data;
	}

}
