/*
 * Serializable pair of strings, YundanNum and time, each with a plain getter and setter.
 */
package com.cyrirex.ctongapp.info;

import java.io.Serializable;

public class Searchinfo implements Serializable{

	/**
	 * Fixed at 1L so that stored instances still deserialize after compatible edits; changing it
	 * makes old data unreadable.
	 */
	private static final long serialVersionUID = 1L;
	String YundanNum;
	String time;
	public String getYundanNum() {
		return YundanNum;
	}
	public void setYundanNum(String yundanNum) {
		YundanNum = yundanNum;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
}
