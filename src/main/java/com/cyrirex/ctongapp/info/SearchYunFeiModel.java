/*
 * Extends RequestTheTResults with one SearchYunfeiInfo held in Data.
 */
package com.cyrirex.ctongapp.info;

public class SearchYunFeiModel extends RequestTheTResults{
	 SearchYunfeiInfo Data;

	public SearchYunfeiInfo getData() {
		return Data;
	}

	public void setData(SearchYunfeiInfo data) {
		Data = data;
	}
	 
}
