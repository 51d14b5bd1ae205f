/*
 * Tracking entry for one order, with String fields for IDs, type, memo, date and state, plus a
 * boolean display flag. Each accessor pair only reads or assigns its field. GengZongModel carries
 * a list of these.
 */
package com.cyrirex.ctongapp.info;

/**
 * 我的订单详情数据
 * 
 * 
 */
public class GenZongInfo {

	/**
	 * { ID: "string", UserID: 0, OrderNo: "string", TrackType: "string",
	 * TrShow: true, CreateDate: "string", TrMemo: "string", TrState: "string",
	 * UpdateTime: "string", DataSource: "string" }
	 */
	String ID, OrderNo, TrackType, TrMemo, CreateDate, TrState;

	/**
	 * Defaults to false until set; its getter uses the is-prefix form for booleans.
	 */
	boolean TrShow;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public String getTrackType() {
		return TrackType;
	}

	public void setTrackType(String trackType) {
		TrackType = trackType;
	}

	public String getTrState() {
		return TrState;
	}

	public void setTrState(String trState) {
		TrState = trState;
	}

	public boolean isTrShow() {
		return TrShow;
	}

	public void setTrShow(boolean trShow) {
		TrShow = trShow;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getTrMemo() {
		return TrMemo;
	}

	public void setTrMemo(String trMemo) {
		TrMemo = trMemo;
	}
	
	
	
}
