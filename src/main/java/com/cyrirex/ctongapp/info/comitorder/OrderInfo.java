/*
 * Holds an order's own fields as text plus one boolean photo flag: status, times, payment,
 * package, signing and pricing data and several identifiers, with no sender or receiver details.
 * OrderModer and DetailModle pair it with Sender objects for the parties. Fields are public, and
 * all but IsPayFor also have a getter and setter sharing the same storage. No method checks or
 * converts values.
 */
package com.cyrirex.ctongapp.info.comitorder;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the runtime computes one from the fields and methods, so
 * changing either breaks deserialization of copies written before the change.
 */
public class OrderInfo implements Serializable{
	
	public  String  Static;   //状态
	public  String  CreateTime;
	public String  UpDateTime;
	public  String  PayType;     //付款类型
	/**
	 * Integer.parseInt on this text throws NumberFormatException for null or non-numeric values.
	 */
	public  String  Num;        //件数 
	public  String  Volume;     //体积||重量
	public  String  ProductName;  
	public  String  Remark;
	public  String  SNFId;        
	public  String  SNFName;		
	public  String  SumbitTime;
	public  String  SignWay;//签收方式
	public  String  SumbitUserid;
	public  String  ordertime;
	public  String  fromuserid;
	public  String  touserid;
	
	/**
	 * ID, SerialNO, OrderCode and OrderBarCode are set independently; changing one leaves the
	 * others as they were.
	 */
	public  String  ID;//返回的订单ID	
	public  String  SerialNO;    //订单号
	/**
	 * BackRemark, JobNumber and OrderBarCode have no counterpart in CenterOrder, so moving an
	 * order into that class drops them.
	 */
	public  String  BackRemark;
	public  String   JobNumber;
	public  String   OrderBarCode;
	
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

	/**
	 * This field is declared after the accessors that use it; field position has no effect on
	 * access, and since there are no initializers, declaration order changes nothing.
	 */
	public String OrderCode;     //订单编号   
	/**
	 * False until set; its setter and the isIsTractPhoto getter sit far apart in the class.
	 */
	public boolean  IsTractPhoto;//运单是否拍照
	 public String  DiviType;//揽件方式
	
	/**
	 * TotalMoney is stored as given, not derived from Price and Num.
	 */
	public String  Price; 
	public String TotalMoney;
	public String SignTime;
	public String SignName;
	/**
	 * IsPayFor has no getter or setter, so code that only goes through accessors never touches it.
	 */
	public String IsPayFor;       

	
	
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
	public String getDiviType() {
		return DiviType;
	}
	public void setDiviType(String diviType) {
		DiviType = diviType;
	}
	public void setIsTractPhoto(boolean isTractPhoto) {
		IsTractPhoto = isTractPhoto;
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
	public String getJobNumber() {
		return JobNumber;
	}
	public void setJobNumber(String jobNumber) {
		JobNumber = jobNumber;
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
	public String getBackRemark() {
		return BackRemark;
	}
	public void setBackRemark(String backRemark) {
		BackRemark = backRemark;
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
	
	public String getOrderBarCode() {
		return OrderBarCode;
	}
	public void setOrderBarCode(String orderBarCode) {
		OrderBarCode = orderBarCode;
	}
	public boolean isIsTractPhoto() {
		return IsTractPhoto;
	}
	


}
