package com.cyrirex.ctongapp.httpinfo;

/**
 * 商城
 * 
 */
public class Mallinfo {

}
