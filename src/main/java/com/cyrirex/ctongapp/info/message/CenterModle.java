/*
 * Adds a list of CenterMessage entries, named Data, to whatever RequestTheTResults carries.
 */
package com.cyrirex.ctongapp.info.message;

import com.cyrirex.ctongapp.info.RequestTheTResults;

import java.util.List;

/**
* 消息中心model
*/
public class CenterModle extends RequestTheTResults {

	/**
	 * Package-private and null until setData is called.
	 */
	List<CenterMessage> Data;

	public List<CenterMessage> getData() {
		return Data;
	}

	public void setData(List<CenterMessage> data) {
		Data = data;
	}

	
}
