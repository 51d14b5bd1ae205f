/*
 * Plain holder for one record whose field names match, key for key, the JSON shape in the class
 * comment. Every value is a String, including the IDs and both timestamps. Each accessor pair only
 * reads or assigns its field, with no checks. HomeRelult and KeFuModel each carry one of these as
 * their payload.
 */
package com.cyrirex.ctongapp.httpinfo.info;

public class Kufuinfo {
	/**
	 * { "ID": "string", "UserID": "string", "KuFuCode": "string", "KuFuName":
	 * "string", "WorkCode": "string", "Province": "string", "City": "string",
	 * "AreaName": "string", "KFTel": "string", "CreateTime": "string",
	 * "UpDateTime": "string" }
	 */

	private String ID;
	private String UserID;
	private String KuFuCode;//编码
	private String KuFuName;//名字
	private String WorkCode;//工号
	/**
	 * Province, City and AreaName are stored exactly as received, with no normalization.
	 */
	private String Province;
	private String City;
	private String AreaName;
	private String KFTel;//电话
	/**
	 * Timestamps stay as raw text; nothing here parses or orders them, so a caller that needs
	 * dates must convert them.
	 */
	private String CreateTime;
	private String UpDateTime;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getKuFuCode() {
		return KuFuCode;
	}

	public void setKuFuCode(String kuFuCode) {
		KuFuCode = kuFuCode;
	}

	public String getKuFuName() {
		return KuFuName;
	}

	public void setKuFuName(String kuFuName) {
		KuFuName = kuFuName;
	}

	public String getWorkCode() {
		return WorkCode;
	}

	public void setWorkCode(String workCode) {
		WorkCode = workCode;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public String getKFTel() {
		return KFTel;
	}

	public void setKFTel(String kFTel) {
		KFTel = kFTel;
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
