/*
 * Holds one MemberInfo from the person package, named by its full path; the field is spelled
 * memberinfo, while the accessors use MemberInfo.
 */
package com.cyrirex.ctongapp.info;

public class Texts {

	 com.cyrirex.ctongapp.info.person.MemberInfo memberinfo;

	public com.cyrirex.ctongapp.info.person.MemberInfo getMemberInfo() {
		return memberinfo;
	}

	public void setMemberInfo(
			com.cyrirex.ctongapp.info.person.MemberInfo memberInfo) {
		this.memberinfo = memberInfo;
	}
	 
}
