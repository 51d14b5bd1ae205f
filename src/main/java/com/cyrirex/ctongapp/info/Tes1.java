/*
 * Wraps one TestInfo in data, which can be reached directly or through the accessors.
 */
package com.cyrirex.ctongapp.info;

public class Tes1 {

	public TestInfo data;

	public TestInfo getData() {
		return data;
	}

	public void setData(TestInfo data) {
		this.data = data;
	}
	
}
