/*
 * A member record with public fields; only MemberType, an int, has a getter, and the rest are read
 * directly.
 */
package com.cyrirex.ctongapp.info.person;

/**
 * 会员资料
 */
public class MemberInfo {
	public int ID;
	public String SerialNumber, FullName, Tel, Company, Position, Address;
	public int MemberType;
	public String NearMall, Userid, Static, ReferralUserid, ReferralsUserName, CreateTime, UpDateTime;

	public int getMemberType() {
		return MemberType;
	}
}
