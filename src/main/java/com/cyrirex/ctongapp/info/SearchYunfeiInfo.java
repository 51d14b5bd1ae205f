/*
 * Holds an ID, an SpNo, a destination and a sending location (province, city and area list) and
 * three values, V1 to V3, all stored as strings with pass-through accessors.
 */
package com.cyrirex.ctongapp.info;

public class SearchYunfeiInfo {
	String ID;
	String SpNo;
	String ToProvice;
	String ToCity;
	/**
	 * Each area list is a single string, and nothing here splits it into separate areas.
	 */
	String ToAreaList;
	String SendProvice;
	String SendCity;
	String SendAreaList;
	/**
	 * Like V2 and V3, this value is a String, so adding these amounts needs parsing first; nothing
	 * here checks that the text is numeric.
	 */
	String V1;//基础运费
	String V2;//基础信息费
	String V3;//保险费
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getSpNo() {
		return SpNo;
	}
	public void setSpNo(String spNo) {
		SpNo = spNo;
	}
	public String getToProvice() {
		return ToProvice;
	}
	public void setToProvice(String toProvice) {
		ToProvice = toProvice;
	}
	public String getToCity() {
		return ToCity;
	}
	public void setToCity(String toCity) {
		ToCity = toCity;
	}
	public String getToAreaList() {
		return ToAreaList;
	}
	public void setToAreaList(String toAreaList) {
		ToAreaList = toAreaList;
	}
	public String getSendProvice() {
		return SendProvice;
	}
	public void setSendProvice(String sendProvice) {
		SendProvice = sendProvice;
	}
	public String getSendCity() {
		return SendCity;
	}
	public void setSendCity(String sendCity) {
		SendCity = sendCity;
	}
	public String getSendAreaList() {
		return SendAreaList;
	}
	public void setSendAreaList(String sendAreaList) {
		SendAreaList = sendAreaList;
	}
	public String getV1() {
		return V1;
	}
	public void setV1(String v1) {
		V1 = v1;
	}
	public String getV2() {
		return V2;
	}
	public void setV2(String v2) {
		V2 = v2;
	}
	public String getV3() {
		return V3;
	}
	public void setV3(String v3) {
		V3 = v3;
	}
	 
	 
}
