/*
 * Pairs a PersonsUserinfo with a MemberInfo, both in public fields that also have getters and
 * setters.
 */
package com.cyrirex.ctongapp.info.person;

public class MyUserinfo {

	/**
	 * Public, so callers can change it directly without going through the setter.
	 */
	public PersonsUserinfo UserInfo;

	public PersonsUserinfo getUserInfo() {
		return UserInfo;
	}

	public void setUserInfo(PersonsUserinfo userInfo) {
		UserInfo = userInfo;
	}
	public  MemberInfo MemberInfo ;

	public com.cyrirex.ctongapp.info.person.MemberInfo getMemberInfo() {
		return MemberInfo;
	}

	public void setMemberInfo(MemberInfo memberInfo) {
		MemberInfo = memberInfo;
	}
}
