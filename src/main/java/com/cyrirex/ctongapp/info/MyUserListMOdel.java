/*
 * Response wrapper built on RequestTheTResults, holding a list of MyUserListInfo member entries.
 */
package com.cyrirex.ctongapp.info;

import java.util.List;

/**
 * 我的会员列表
 * 
 * 
 */
public class MyUserListMOdel extends RequestTheTResults {

	List<MyUserListInfo> Data;

	public List<MyUserListInfo> getData() {
		return Data;
	}

	public void setData(List<MyUserListInfo> data) {
		Data = data;
	}

}
