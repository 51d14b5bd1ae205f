/*
 * Holds a name and a number as strings, with getters and no setters.
 */
package com.cyrirex.ctongapp.info;

/**
 * 联系人 (姓名, 号码)
 */
public class PersonContactInfo {
	String name, num;

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}
}
