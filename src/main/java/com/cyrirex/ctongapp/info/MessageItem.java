/*
 * Holds a state string that can be set but has no getter.
 */
package com.cyrirex.ctongapp.info;

/**
 * 侧滑列表的一行
 */
public class MessageItem {
	String state;

	public void setState(String state) {
		this.state = state;
	}
}
