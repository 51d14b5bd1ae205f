/*
 * Wraps one ShenQingTiXianInfo in datamodel; unlike RedPageModle, it does not extend
 * RequestTheTResults.
 */
package com.cyrirex.ctongapp.info;

public class SQTXXModel {
	ShenQingTiXianInfo datamodel;

	public ShenQingTiXianInfo getDatamodel() {
		return datamodel;
	}

	public void setDatamodel(ShenQingTiXianInfo datamodel) {
		this.datamodel = datamodel;
	}

}
