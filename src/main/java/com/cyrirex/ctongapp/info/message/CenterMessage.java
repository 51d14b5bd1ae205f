/*
 * Plain data holder for one message-centre entry. It has seven string fields, each read and
 * written through its own getter and setter, with no validation or conversion.
 */
package com.cyrirex.ctongapp.info.message;

/**
* 消息中心-数据
*/
public class CenterMessage {

	private String ID;
	private String Userid;
	private String MessageType;
	private String MessContext;
	private String Static;
	/**
	 * The creation and update times are stored as raw strings and never parsed here.
	 */
	private String CreateTime;
	private String UpDateTime;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getUserid() {
		return Userid;
	}
	public void setUserid(String userid) {
		Userid = userid;
	}
	public String getMessageType() {
		return MessageType;
	}
	public void setMessageType(String messageType) {
		MessageType = messageType;
	}
	public String getMessContext() {
		return MessContext;
	}
	public void setMessContext(String messContext) {
		MessContext = messContext;
	}
	public String getStatic() {
		return Static;
	}
	/**
	 * The parameter is named staticValue because static is a Java keyword, but it still writes the
	 * Static field.
	 */
	public void setStatic(String staticValue) {
		Static = staticValue;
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
