/*
 * Plain holder of six string fields, each with a getter and setter that pass the value through
 * unchanged; nothing is parsed or checked, so IDs and RedAccount stay as text and may be null.
 */
package com.cyrirex.ctongapp.info;

public class RedListInfo {
	String ID;
	String OrderID;
	String Userid;
	/**
	 * RedAccount is kept as a String, so a caller must parse it before doing any arithmetic with
	 * it.
	 */
	String RedAccount;
	String ReFreUserid;
	String MessageTxt;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getOrderID() {
		return OrderID;
	}
	public void setOrderID(String orderID) {
		OrderID = orderID;
	}
	public String getUserid() {
		return Userid;
	}
	public void setUserid(String userid) {
		Userid = userid;
	}
	public String getRedAccount() {
		return RedAccount;
	}
	public void setRedAccount(String redAccount) {
		RedAccount = redAccount;
	}
	public String getReFreUserid() {
		return ReFreUserid;
	}
	public void setReFreUserid(String reFreUserid) {
		ReFreUserid = reFreUserid;
	}
	public String getMessageTxt() {
		return MessageTxt;
	}
	public void setMessageTxt(String messageTxt) {
		MessageTxt = messageTxt;
	}	
	
	
	
}
