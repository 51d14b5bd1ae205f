/*
 * Result wrapper for a store query, carrying a list of Mallinfo entries in the lowercase data
 * field.
 */
package com.cyrirex.ctongapp.httpinfo;

import java.util.List;

/**
 * 商城查询结果
 * 
 * 
 */
public class StoreTheQuery extends RequestTheResult {
	
	List<Mallinfo> data;

	public List<Mallinfo> getData() {
		return data;
	}

	public void setData(List<Mallinfo> data) {
		this.data = data;
	}

}
