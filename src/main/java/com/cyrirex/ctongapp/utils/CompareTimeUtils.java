/*
 * Sorts MyLoginUserinfo objects in descending order of getTime(), by swapping the usual operand
 * order.
 */
package com.cyrirex.ctongapp.utils;

import com.cyrirex.ctongapp.info.MyLoginUserinfo;

import java.util.Comparator;

public class CompareTimeUtils implements Comparator<Object>{

	@Override
	public int compare(Object u1, Object u2) {
		// Passing any other object type throws ClassCastException.
		MyLoginUserinfo p1 = (MyLoginUserinfo)u1;
	    MyLoginUserinfo p2 = (MyLoginUserinfo)u2;
	    //根据时间来排序
		return p2.getTime().compareTo(p1.getTime());
	}

}
