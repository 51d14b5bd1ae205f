package com.cyrirex.ctongapp.httpinfo;

/**
 * http 传递user参数
 * 
 */
public class User {
	
}
