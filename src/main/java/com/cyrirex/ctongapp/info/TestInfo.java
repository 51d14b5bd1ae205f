/*
 * Two public string fields, code and ccc, with no accessors or logic.
 */
package com.cyrirex.ctongapp.info;

public class TestInfo {
	public String code;
	public String ccc;
	
}
