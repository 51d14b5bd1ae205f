/*
 * Feedback record whose fields follow the keys in the class comment. ID, userid and FBStatic are
 * ints, and the rest are Strings. All fields are public and are also reachable through plain
 * accessors that add no checks.
 */
package com.cyrirex.ctongapp.info;

/**
 * 意见反馈类
 * 
 */
public class Feedbook {
	/** ID (string, optional)：ID , UserName (string, optional)：用户名 , 
	 * UserID (integer, optional)：用户ID , FBStatic (integer, optional)：反馈状态：反馈状态 ,
	 *  FBContext (string, optional)：反馈内容 , FBCode (string, optional)：反馈标识 ,
	 *  FeedbackTime (string, optional)：反馈时间 , CreateTime (string, optional)：建立时间 ,
	 *  UpDateTime (string, optional)：更新时间   **/
	
	public int ID,userid;

	/**
	 * The three time fields are kept as text and are never parsed or compared here.
	 */
	public String UserName, CreateTime, UpDateTime, FBContext, FBCode,
			FeedbackTime;

	/**
	 * Status code stored as an int; no value is checked or given a meaning here, and it reads 0
	 * until set.
	 */
	public int FBStatic;
	
	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getFBStatic() {
		return FBStatic;
	}

	public void setFBStatic(int fBStatic) {
		FBStatic = fBStatic;
	}

	public String getFBContext() {
		return FBContext;
	}

	public void setFBContext(String fBContext) {
		FBContext = fBContext;
	}

	public String getFBCode() {
		return FBCode;
	}

	public void setFBCode(String fBCode) {
		FBCode = fBCode;
	}

	public String getFeedbackTime() {
		return FeedbackTime;
	}

	public void setFeedbackTime(String feedbackTime) {
		FeedbackTime = feedbackTime;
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
