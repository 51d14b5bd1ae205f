/*
 * Extends RequestTheResult with one DetailModle as Data, stored by reference and null until set.
 */
package com.cyrirex.ctongapp.info.center;

import com.cyrirex.ctongapp.httpinfo.RequestTheResult;

public class ReceiveNewOderdetailInfo extends RequestTheResult{
DetailModle Data;

public DetailModle getData() {
	return Data;
}

public void setData(DetailModle data) {
	Data = data;
}
}
