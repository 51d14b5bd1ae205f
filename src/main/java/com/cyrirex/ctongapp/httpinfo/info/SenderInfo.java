/*
 * A plain string holder for one address-book entry. Only some fields can be read back:
 * NearMallint, TransceiverType, Memberid, CreateTime and UpdateTime have setters only.
 */
package com.cyrirex.ctongapp.httpinfo.info;

/**
 * 寄件人/收件人 (地址簿一条)
 */
public class SenderInfo {
	/**
	 * Every value is a String, including ID, the type and the member id. PersonModer stores
	 * several of these as ints, so they need parsing when copied across.
	 */
	String ID, FullName, Phone, Province, AreaName, City, Address, NearMallint, TransceiverType, Memberid,
			CreateTime, UpdateTime, CompanyName;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getFullName() {
		return FullName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	/**
	 * CompanyName has a getter but no setter, so it is filled only by code that writes the field
	 * directly.
	 */
	public String getCompanyName() {
		return CompanyName;
	}

	public void setNearMallint(String nearMallint) {
		NearMallint = nearMallint;
	}

	public void setTransceiverType(String transceiverType) {
		TransceiverType = transceiverType;
	}

	public void setMemberid(String memberid) {
		Memberid = memberid;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
}
