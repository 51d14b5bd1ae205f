/*
 * A write-only model of a person to submit: every field is private and has a setter but no getter.
 * ID, NearMallint, TransceiverType and Memberid are ints here, unlike the strings in SenderInfo.
 */
package com.cyrirex.ctongapp.info.commitsenderandreceive;

/**
 * 提交的寄件人/收件人 (TransceiverType 1 寄件人, 2 收件人)
 */
public class PersonModer {
	private int ID;
	private String CompanyName, FullName, Phone, Province, AreaName, City, Address;
	/**
	 * Int fields that are never set stay at 0.
	 */
	private int NearMallint, TransceiverType, Memberid;
	private String CreateTime, UpdateTime;

	public void setID(int iD) {
		ID = iD;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setNearMallint(int nearMallint) {
		NearMallint = nearMallint;
	}

	public void setTransceiverType(int transceiverType) {
		TransceiverType = transceiverType;
	}

	public void setMemberid(int memberid) {
		Memberid = memberid;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
}
