/*
 * Four package-private String fields described in the class comment, each exposed through a plain
 * getter and setter that add no checks or conversion.
 */
package com.cyrirex.ctongapp.info;

public class LinkPointEdi {
	/**
	 * ReturnMsg (string, options)：返回信息 ,
   		OrderCode (string, options)：运单编码 ,
   		NFid (string, options)：网点ID ,
   		NFAbbName (string, options)：网点简称 ,
	 */
	String ReturnMsg,OrderCode,NFid,NFAbbName;

	/**
	 * ReturnMsg is stored as given; nothing here interprets it.
	 */
	public String getReturnMsg() {
		return ReturnMsg;
	}

	public void setReturnMsg(String returnMsg) {
		ReturnMsg = returnMsg;
	}

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public String getNFid() {
		return NFid;
	}

	public void setNFid(String nFid) {
		NFid = nFid;
	}

	public String getNFAbbName() {
		return NFAbbName;
	}

	public void setNFAbbName(String nFAbbName) {
		NFAbbName = nFAbbName;
	}
	
}
