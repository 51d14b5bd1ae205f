/*
 * Holder for company and app details whose field names match the keys in the class comment. Each
 * value is a String, and each accessor pair reads or assigns one field with no checks.
 * CompanyModle carries one of these as its Data payload.
 */
package com.cyrirex.ctongapp.info;

public class CompanyInfo {

	/**
	 * { ID: "string", AppVersion: "string",//APP版本 AppDownUrl:
	 * "string",//APPDown地址 IosVersion: "string",//IOS版本 LogoUrl:
	 * "string",//LogoUrl LogoPicUrl: "string",//LogoPic地址 IntrContents:
	 * "string",//公司介绍 RegisterWebsiteUrl: "string",//注册网址
	 * WompanyWebsiteUrl:"string",//公司网址 }
	 */

	public String ID, AppVersion, AppDownUrl, IosVersion, LogoUrl, LogoPicUrl,
			IntrContents;

	/**
	 * The fields are public, so callers can bypass the accessors and read or write them directly.
	 */
	public String RegisterWebsiteUrl, WompanyWebsiteUrl;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getAppVersion() {
		return AppVersion;
	}

	public void setAppVersion(String appVersion) {
		AppVersion = appVersion;
	}

	
	/**
	 * AppDownUrl, LogoUrl, LogoPicUrl and the two website fields hold URLs as plain text; nothing
	 * here checks their format.
	 */
	public String getAppDownUrl() {
		return AppDownUrl;
	}

	public void setAppDownUrl(String appDownUrl) {
		AppDownUrl = appDownUrl;
	}

	public String getIosVersion() {
		return IosVersion;
	}

	public void setIosVersion(String iosVersion) {
		IosVersion = iosVersion;
	}

	public String getLogoUrl() {
		return LogoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}

	public String getLogoPicUrl() {
		return LogoPicUrl;
	}

	public void setLogoPicUrl(String logoPicUrl) {
		LogoPicUrl = logoPicUrl;
	}

	public String getIntrContents() {
		return IntrContents;
	}

	public void setIntrContents(String intrContents) {
		IntrContents = intrContents;
	}

	public String getRegisterWebsiteUrl() {
		return RegisterWebsiteUrl;
	}

	public void setRegisterWebsiteUrl(String registerWebsiteUrl) {
		RegisterWebsiteUrl = registerWebsiteUrl;
	}

	public String getWompanyWebsiteUrl() {
		return WompanyWebsiteUrl;
	}

	public void setWompanyWebsiteUrl(String wompanyWebsiteUrl) {
		WompanyWebsiteUrl = wompanyWebsiteUrl;
	}

}
