/*
 * Response wrapper carrying one Kufuinfo as Data, the same payload type that HomeRelult holds.
 */
package com.cyrirex.ctongapp.info;

import com.cyrirex.ctongapp.httpinfo.RequestTheResult;
import com.cyrirex.ctongapp.httpinfo.info.Kufuinfo;

public class KeFuModel extends RequestTheResult {

	Kufuinfo Data;

	public Kufuinfo getData() {
		return Data;
	}

	public void setData(Kufuinfo data) {
		Data = data;
	}
}
