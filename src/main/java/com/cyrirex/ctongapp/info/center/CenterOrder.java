/*
 * Holds one order as a flat record: status, times, payment, package and pricing details, several
 * order identifiers, the sender's name, phone and address, and a matching receiver block whose
 * fields carry the Rev prefix. Every field is public, and all but IsPayFor also have a getter and
 * setter, so direct access and the accessors read and write the same storage. No method validates,
 * converts or derives a value, so counts, money and times stay as text for callers to parse.
 * Compared with OrderInfo, it adds the two address blocks, OrderID, TransceiverType and
 * CompanyName, but lacks BackRemark, JobNumber and OrderBarCode.
 */
package com.cyrirex.ctongapp.info.center;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the class's
 * fields and methods; adding, removing or renaming either changes it, and a copy serialized before
 * the change fails to deserialize.
 */
public class CenterOrder implements Serializable {

	/**
	 * Static is an ordinary field name: Java is case-sensitive, so it does not clash with the
	 * static keyword.
	 */
	public String Static; // 状态
	/**
	 * Each time field here is free text and no format is enforced, so ordering or comparing times
	 * needs parsing first.
	 */
	public String CreateTime;
	public String UpDateTime;
	public String PayType; // 付款类型
	/**
	 * Because the count is held as text, Integer.parseInt on it throws NumberFormatException for
	 * null or non-numeric values, so callers must guard the conversion.
	 */
	public String Num; // 件数
	public String Volume; // 体积||重量
	public String ProductName;
	public String Remark;
	public String SNFId;
	public String SNFName;
	public String SumbitTime;
	public String SignWay;// 签收方式
	public String SumbitUserid;
	public String ordertime;
	public String fromuserid;
	public String touserid;

	/**
	 * ID, SerialNO, OrderID and OrderCode are four separate identifiers; none is derived from
	 * another, so setting one leaves the others unchanged.
	 */
	public String ID;// 返回的订单ID
	public String SerialNO; // 订单号
	
	public String DiviType;// 揽件方式
	/**
	 * This is the only boolean field; it is false until set, while every String field starts null.
	 */
	public boolean IsTractPhoto;// 是否拍照
	
	public String OrderID;

	/**
	 * The unprefixed block and the Rev block below have the same shape but are filled
	 * independently, so filling one side does not populate the other.
	 */
	public String FullName;// 用户姓名
	public String Phone;// 电话号码
	public String Province;// 省份
	public String Areaname;// 地区
	public String City;// 城市
	public String Address;// 详细地址
	/**
	 * The mall ID and name are two unlinked fields, so updating one does not refresh the other.
	 */
	public String NearMallint; // 附近网点ID
	public String NearMallName; // 附近网点名称
	public String OrderCode; // 订单编号

	// 收件人
	public String RevFullName;// 用户姓名
	public String RevPhone;// 电话号码
	public String RevProvince;// 省份
	public String RevAreaname;// 地区
	public String RevCity;// 城市
	public String RevAddress;// 详细地址
	public String RevNearMallint; // 附近网点ID
	public String RevNearMallName; // 附近网点名称
	

	/**
	 * IsPayFor has no getter or setter, so code that only goes through accessors never reads or
	 * writes it; it is reachable only as this public field.
	 */
	public String IsPayFor;

	public String TransceiverType;
	public String CompanyName;

	/**
	 * TotalMoney is not computed from Price and Num here; all three are stored as given.
	 */
	public String Price;
	public String TotalMoney;
	public String SignTime;
	
	
	public String SignName;
	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getTotalMoney() {
		return TotalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		TotalMoney = totalMoney;
	}

	public String getSignName() {
		return SignName;
	}

	public void setSignName(String signName) {
		SignName = signName;
	}

	public String getSignTime() {
		return SignTime;
	}

	public void setSignTime(String signTime) {
		SignTime = signTime;
	}
	
	public String getSerialNO() {
		return SerialNO;
	}

	public void setSerialNO(String serialNO) {
		SerialNO = serialNO;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public String getOrdertime() {
		return ordertime;
	}

	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}

	public String getFromuserid() {
		return fromuserid;
	}

	public void setFromuserid(String fromuserid) {
		this.fromuserid = fromuserid;
	}

	public String getTouserid() {
		return touserid;
	}

	public void setTouserid(String touserid) {
		this.touserid = touserid;
	}

	public String getPayType() {
		return PayType;
	}

	public void setPayType(String payType) {
		PayType = payType;
	}

	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		Num = num;
	}

	public String getVolume() {
		return Volume;
	}

	public void setVolume(String volume) {
		Volume = volume;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getSNFId() {
		return SNFId;
	}

	public void setSNFId(String sNFId) {
		SNFId = sNFId;
	}

	public String getSNFName() {
		return SNFName;
	}

	public void setSNFName(String sNFName) {
		SNFName = sNFName;
	}

	public String getSumbitTime() {
		return SumbitTime;
	}

	public void setSumbitTime(String sumbitTime) {
		SumbitTime = sumbitTime;
	}

	public String getSignWay() {
		return SignWay;
	}

	public void setSignWay(String signWay) {
		SignWay = signWay;
	}

	public String getSumbitUserid() {
		return SumbitUserid;
	}

	public void setSumbitUserid(String sumbitUserid) {
		SumbitUserid = sumbitUserid;
	}

	public String getStatic() {
		return Static;
	}

	public void setStatic(String s) {
		Static = s;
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

	/**
	 * Returns false when setIsTractPhoto was never called.
	 */
	public boolean isIsTractPhoto() {
		return IsTractPhoto;
	}

	public void setIsTractPhoto(boolean isTractPhoto) {
		IsTractPhoto = isTractPhoto;
	}

	public String getDiviType() {
		return DiviType;
	}

	public void setDiviType(String diviType) {
		DiviType = diviType;
	}

	public String getRevFullName() {
		return RevFullName;
	}

	public void setRevFullName(String revFullName) {
		RevFullName = revFullName;
	}

	public String getRevPhone() {
		return RevPhone;
	}

	public void setRevPhone(String revPhone) {
		RevPhone = revPhone;
	}

	public String getRevProvince() {
		return RevProvince;
	}

	public void setRevProvince(String revProvince) {
		RevProvince = revProvince;
	}

	public String getRevAreaname() {
		return RevAreaname;
	}

	public void setRevAreaname(String revAreaname) {
		RevAreaname = revAreaname;
	}

	public String getRevCity() {
		return RevCity;
	}

	public void setRevCity(String revCity) {
		RevCity = revCity;
	}

	public String getRevAddress() {
		return RevAddress;
	}

	public void setRevAddress(String revAddress) {
		RevAddress = revAddress;
	}

	public String getRevNearMallint() {
		return RevNearMallint;
	}

	public void setRevNearMallint(String revNearMallint) {
		RevNearMallint = revNearMallint;
	}

	public String getRevNearMallName() {
		return RevNearMallName;
	}

	public void setRevNearMallName(String revNearMallName) {
		RevNearMallName = revNearMallName;
	}

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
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

	public String getAreaname() {
		return Areaname;
	}

	public void setAreaname(String areaname) {
		Areaname = areaname;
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

	public String getNearMallint() {
		return NearMallint;
	}

	public void setNearMallint(String nearMallint) {
		NearMallint = nearMallint;
	}

	public String getNearMallName() {
		return NearMallName;
	}

	public void setNearMallName(String nearMallName) {
		NearMallName = nearMallName;
	}

	public String getTransceiverType() {
		return TransceiverType;
	}

	public void setTransceiverType(String transceiverType) {
		TransceiverType = transceiverType;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

}
