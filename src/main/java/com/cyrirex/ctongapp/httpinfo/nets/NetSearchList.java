/*
 * Branch search response carrying a list of Parcelable NetBranchInfo records beside the inherited
 * RequestTheResult fields.
 */
package com.cyrirex.ctongapp.httpinfo.nets;

import com.cyrirex.ctongapp.httpinfo.RequestTheResult;

import java.util.List;

/**
 * 网点查询
 * 
 */
public class NetSearchList extends RequestTheResult {

	private List<NetBranchInfo> Data;
	public List<NetBranchInfo> getData() {
		return Data;
	}
	public void setData(List<NetBranchInfo> data) {
		Data = data;
	}
	
}
