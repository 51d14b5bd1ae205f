/*
 * Holds thirteen string fields with pass-through accessors, except getApplyAccount, which turns
 * the stored text into a two-decimal string on every read. The setter keeps the raw text, so the
 * stored value and what the getter returns can differ.
 */
package com.cyrirex.ctongapp.info;

import java.text.DecimalFormat;

public class TixiInfo {
	String ID;	
	String WDCode;	
	String Userid;
	String UserName;
	String ApplyTime;
	String ApplyAccount;
	String BankCarNo;
	String BankName;
	String CardHolder;
	String Tel;
	String Static;
	String CreateTime;
	String UpDateTime;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getWDCode() {
		return WDCode;
	}
	public void setWDCode(String wDCode) {
		WDCode = wDCode;
	}
	public String getUserid() {
		return Userid;
	}
	public void setUserid(String userid) {
		Userid = userid;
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
	public String getApplyAccount() {
		// The pattern 0.00 gives at least one integer digit and exactly two decimals, so "12.5"
		// reads back as "12.50" and ".5" as "0.50"; the decimal separator follows the default
		// locale.
		DecimalFormat df = new DecimalFormat("0.00");
		// Parsing through float keeps only about seven significant digits, so "123456789.12"
		// becomes 123456792 and prints as 123456792.00; a null value throws NullPointerException
		// and non-numeric text throws NumberFormatException.
		float money = Float.parseFloat(ApplyAccount);
		return df.format(money);
	}
	public void setApplyAccount(String applyAccount) {
		ApplyAccount = applyAccount;
		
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
	public String getStatic() {
		return Static;
	}
	public void setStatic(String static1) {
		Static = static1;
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
