/*
 * Response wrapper built on RequestTheTResults, carrying one CompanyInfo as Data.
 */
package com.cyrirex.ctongapp.info;

public class CompanyModle extends RequestTheTResults {

	CompanyInfo Data;

	public CompanyInfo getData() {
		return Data;
	}

	public void setData(CompanyInfo data) {
		Data = data;
	}
}
