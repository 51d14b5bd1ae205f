/*
 * Holds seven string fields with plain getters and setters; nothing is parsed, so the times and
 * both account amounts stay as text and read as null until set.
 */
package com.cyrirex.ctongapp.info;

public class RedPageInfo {
	String ID;
	String CurrTime;
	/**
	 * This is the only field whose name starts in lowercase, so its setter needs this. to tell it
	 * apart from the parameter of the same name.
	 */
	String userid;
	String TotalAccount;
	String WDlAccount;
	String CreateTime;
	String UpDateTime;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCurrTime() {
		return CurrTime;
	}
	public void setCurrTime(String currTime) {
		CurrTime = currTime;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getTotalAccount() {
		return TotalAccount;
	}
	public void setTotalAccount(String totalAccount) {
		TotalAccount = totalAccount;
	}
	public String getWDlAccount() {
		return WDlAccount;
	}
	public void setWDlAccount(String wDlAccount) {
		WDlAccount = wDlAccount;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getUpDateTime() {
		return UpDateTime;
	}
	public void setUpDateTime(String upDateTime) {
		UpDateTime = upDateTime;
	} 
	
}
