/*
 * Adds a Data list of names to the Code and Msg fields inherited from RequestTheResult.
 */
package com.cyrirex.ctongapp.httpinfo;

import java.util.List;

/**
 * 省/市/区 名称列表
 */
public class ChooseSingLeAddress extends RequestTheResult {
	List<String> Data;

	public List<String> getData() {
		return Data;
	}

	public void setData(List<String> data) {
		Data = data;
	}
}
