/*
 * Image record tied to an order through OrderNo. All seven fields are Strings, read and assigned
 * through plain accessors. ImageModel carries a list of these.
 */
package com.cyrirex.ctongapp.info;

public class ImgInfo {

	/**
	 * { ["ID": "string", "OrderNo": "string", "ImgTilte": "string",
	 * "URLPath": "string", "PhyPath": "string", "UnloadTime":
	 * "string", "UserID": "string"], }
	 */

	String ID, OrderNo, ImgTilte, URLPath, PhyPath, UnloadTime, UserID;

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

	public String getImgTilte() {
		return ImgTilte;
	}

	public void setImgTilte(String imgTilte) {
		ImgTilte = imgTilte;
	}

	/**
	 * URLPath and PhyPath are kept separately as plain text; neither is checked, joined or
	 * resolved here.
	 */
	public String getURLPath() {
		return URLPath;
	}

	public void setURLPath(String uRLPath) {
		URLPath = uRLPath;
	}

	public String getPhyPath() {
		return PhyPath;
	}

	public void setPhyPath(String phyPath) {
		PhyPath = phyPath;
	}

	public String getUnloadTime() {
		return UnloadTime;
	}

	public void setUnloadTime(String unloadTime) {
		UnloadTime = unloadTime;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

}
