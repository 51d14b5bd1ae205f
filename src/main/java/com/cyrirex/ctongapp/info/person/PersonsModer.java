/*
 * Adds a MyUserinfo payload, named Data, to the fields inherited from RequestTheTResults.
 */
package com.cyrirex.ctongapp.info.person;

import com.cyrirex.ctongapp.info.RequestTheTResults;

public class PersonsModer extends RequestTheTResults{
	
	public  MyUserinfo Data;

	public MyUserinfo getData() {
		return Data;
	}

	public void setData(MyUserinfo data) {
		Data = data;
	}
	
}
