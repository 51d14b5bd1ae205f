/*
 * Static fields hold a single user record's values, shared across the whole process.
 */
package com.cyrirex.ctongapp.callbackinfo;

public class LoginCallBackInfo {
    public static String ID;
    public static String UserCode;
    public static String UserName;
    public static String Password;
    public static String CreateTime;
    public static String UpdateTime;
}
