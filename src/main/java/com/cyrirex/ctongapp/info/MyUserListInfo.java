/*
 * Member list entry whose fields are all Strings. The accessors read and assign values as stored,
 * except getAccount, which reformats the amount on every read.
 */
package com.cyrirex.ctongapp.info;

import java.text.DecimalFormat;

public class MyUserListInfo {
	
	//"SortIndex": 0,客户排序号 ,"
	//UserID": "string",会员标识 ,
	//"Fullname": "string",姓名 
	//"IntrUserID": "string",推荐人UserID ,
	//"IntrUserName": "string",推荐人真实姓名 ,
	//"IntrUserPhone": "string",推荐人联系人电话 ,
	//"IntroductionDate": "string",推广时间  
	//"Account": "string"推广获得收入
   
	
	String SortIndex,Userid,Fullname,IntrUserID,IntrUserName,IntroductionDate,Account;
	
	public String IntrUserPhone;

	public String getSortIndex() {
		return SortIndex;
	}

	public void setSortIndex(String sortIndex) {
		SortIndex = sortIndex;
	}

	public String getUserid() {
		return Userid;
	}

	public void setUserid(String userid) {
		Userid = userid;
	}

	public String getFullname() {
		return Fullname;
	}

	public void setFullname(String fullname) {
		Fullname = fullname;
	}

	public String getIntrUserID() {
		return IntrUserID;
	}

	public void setIntrUserID(String intrUserID) {
		IntrUserID = intrUserID;
	}

	public String getIntrUserName() {
		return IntrUserName;
	}

	public void setIntrUserName(String intrUserName) {
		IntrUserName = intrUserName;
	}

	public String getIntrUserPhone() {
		return IntrUserPhone;
	}

	public void setIntrUserPhone(String intrUserPhone) {
		IntrUserPhone = intrUserPhone;
	}
	
	

	public String getIntroductionDate() {
		return IntroductionDate;
	}

	public void setIntroductionDate(String introductionDate) {
		IntroductionDate = introductionDate;
	}

	/**
	 * Parses Account as a float and formats it with two decimals, so "7" becomes "7.00" and "12.5"
	 * becomes "12.50". A null Account throws NullPointerException, and non-numeric text throws
	 * NumberFormatException. A float keeps about seven significant digits, so large amounts may
	 * not come back exactly. The decimal separator comes from the default locale.
	 */
	public String getAccount() {
	
		DecimalFormat df = new DecimalFormat("0.00");
		float b = Float.parseFloat(Account);
		return df.format(b);
	}

	public void setAccount(String account) {
		Account = account;
	}
	

}
