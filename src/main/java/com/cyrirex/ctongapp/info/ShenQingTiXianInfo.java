/*
 * Uses the same field names as TixiInfo but with types: ID, Userid and Static are int,
 * ApplyAccount is double, and the rest are strings. Every field is public and also has a getter
 * and setter, so both routes read and write the same storage.
 */
package com.cyrirex.ctongapp.info;

public class ShenQingTiXianInfo {
	 
	public int ID;
	 public int Userid;
	 /**
	  * An int that was never set reads as 0, so a 0 here cannot be told apart from a missing
	  * value.
	  */
	 public int Static;
	 /**
	  * The explicit null matches Java's default for object fields, so removing it changes nothing.
	  */
	 public String WDCode = null;
	 public String UserName = null;
	 public String ApplyTime = null;
	 /**
	  * A double amount carries binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004,
	  * so it needs formatting before display.
	  */
	 public double ApplyAccount;
	 public String BankCarNo = null;
	 public String BankName = null;
	 public String CardHolder = null;
	 public String Tel = null;
	 public String CreateTime = null;
	 public String UpDateTime = null;
	public double getApplyAccount() {
		return ApplyAccount;
	}
	public void setApplyAccount(double applyAccount) {
		ApplyAccount = applyAccount;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public int getUserid() {
		return Userid;
	}
	public void setUserid(int userid) {
		Userid = userid;
	}
	public int getStatic() {
		return Static;
	}
	/**
	 * The parameter is named static1 because static is a Java keyword.
	 */
	public void setStatic(int static1) {
		Static = static1;
	}
	public String getWDCode() {
		return WDCode;
	}

	public void setWDCode(String wDCode) {
		WDCode = wDCode;
	}

	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getApplyTime() {
		return ApplyTime;
	}
	public void setApplyTime(String applyTime) {
		ApplyTime = applyTime;
	}

	public String getBankCarNo() {
		return BankCarNo;
	}
	public void setBankCarNo(String bankCarNo) {
		BankCarNo = bankCarNo;
	}
	public String getBankName() {
		return BankName;
	}
	public void setBankName(String bankName) {
		BankName = bankName;
	}
	public String getCardHolder() {
		return CardHolder;
	}
	public void setCardHolder(String cardHolder) {
		CardHolder = cardHolder;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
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
