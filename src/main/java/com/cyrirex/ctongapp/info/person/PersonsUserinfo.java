package com.cyrirex.ctongapp.info.person;

import com.cyrirex.ctongapp.httpinfo.info.UserInfo;

/**
 * The user record (UserInfo) under the name the GetUserInfo answer uses.
 */
public class PersonsUserinfo extends UserInfo {

}
