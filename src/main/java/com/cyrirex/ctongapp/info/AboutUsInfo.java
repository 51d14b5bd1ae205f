package com.cyrirex.ctongapp.info;

/**
 * 关于我们
 * 
 */
public class AboutUsInfo {
	/**
	 * { "ID": "string", "AppVersion": "string", "AppDownUrl": "string",
	 * "IosVersion": "string", "LogoUrl": "string", "LogoPicUrl": "string",
	 * "IntrContents": "string", "RegisterWebsiteUrl": "string",
	 * "WompanyWebsiteUrl": "string", }
	 */
	public static String ID, AppVersion,AppDownUrl,IosVersion,LogoUrl,LogoPicUrl,IntrContents;
	
	/**
	 * All fields here are static: one process-wide copy shared by every reader and writer, null
	 * until assigned.
	 */
	public static String RegisterWebsiteUrl,WompanyWebsiteUrl;

}
