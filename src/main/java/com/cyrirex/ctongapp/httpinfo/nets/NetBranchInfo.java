/*
 * Branch record that can pass between Android components as a Parcelable, with every field,
 * coordinates included, stored as a String. writeToParcel flattens the fourteen fields in a fixed
 * order. CREATOR.createFromParcel builds a new instance by reading them back in that same order.
 * NetSearchList holds a list of these as its payload.
 */
package com.cyrirex.ctongapp.httpinfo.nets;

import android.os.Parcel;
import android.os.Parcelable;

public class NetBranchInfo implements Parcelable {
	private String ID;
	private String BranchCode;
	private String BranchName;
	private String BranchTel;
	private String CompanyName;
	private String Province;
	private String City;
	private String Counties;
	private String Address;
	/**
	 * Longitude and Latitude are text; nothing here converts them to numbers, so a caller doing
	 * distance math must parse them first.
	 */
	private String Longitude;//经度
	private String Latitude;//	纬度
	private String CreateTime;
	private String UpDateTime;
	private String SendScope;//服务范围
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getBranchCode() {
		return BranchCode;
	}
	public void setBranchCode(String branchCode) {
		BranchCode = branchCode;
	}
	public String getBranchName() {
		return BranchName;
	}
	public void setBranchName(String branchName) {
		BranchName = branchName;
	}
	public String getBranchTel() {
		return BranchTel;
	}
	public void setBranchTel(String branchTel) {
		BranchTel = branchTel;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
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
	public String getCounties() {
		return Counties;
	}
	public void setCounties(String counties) {
		Counties = counties;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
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
	
	public String getSendScope() {
		return SendScope;
	}
	public void setSendScope(String sendScope) {
		SendScope = sendScope;
	}
	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * The write order is a contract with createFromParcel, not with the field declarations, and
	 * here SendScope goes right after City. If SendScope were moved to the end only here, the
	 * reader would put the Counties value into SendScope and the Address value into Counties,
	 * shifting every later field by one.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ID);
		dest.writeString(BranchCode);
		dest.writeString(BranchName);
		dest.writeString(BranchTel);
		dest.writeString(CompanyName);
		dest.writeString(Province);
		dest.writeString(City);
		dest.writeString(SendScope);
		dest.writeString(Counties);
		dest.writeString(Address);
		dest.writeString(Longitude);
		dest.writeString(Latitude);
		dest.writeString(CreateTime);
		dest.writeString(UpDateTime);
	}
	
	/**
	 * The platform uses this public static CREATOR to rebuild instances; because it is nested in
	 * the class, it can assign the private fields directly.
	 */
	public static final Parcelable.Creator<NetBranchInfo> CREATOR = new Creator<NetBranchInfo>(){
		
		@Override
		public NetBranchInfo createFromParcel(Parcel source) {
			NetBranchInfo mNetBranchInfo = new NetBranchInfo();
			mNetBranchInfo.ID = source.readString();
			mNetBranchInfo.BranchCode = source.readString();
			mNetBranchInfo.BranchName = source.readString();
			mNetBranchInfo.BranchTel = source.readString();
			mNetBranchInfo.CompanyName = source.readString();
			mNetBranchInfo.Province = source.readString();
			mNetBranchInfo.City = source.readString();
			mNetBranchInfo.SendScope = source.readString();
			mNetBranchInfo.Counties = source.readString();
			mNetBranchInfo.Address = source.readString();
			mNetBranchInfo.Longitude = source.readString();
			mNetBranchInfo.Latitude = source.readString();
			mNetBranchInfo.CreateTime = source.readString();
			mNetBranchInfo.UpDateTime = source.readString();
			return mNetBranchInfo;
		}

		// Returns an array of the requested size with every slot null.
		@Override
		public NetBranchInfo[] newArray(int size) {
			return new NetBranchInfo[size];
		}
	};
	

}
