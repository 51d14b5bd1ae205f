/*
 * Holds a single PersonModer instance behind a getter and setter, with no other state or logic.
 */
package com.cyrirex.ctongapp.info.commitsenderandreceive;

public class EditPersonInfo {
	private PersonModer transerModel;

	public PersonModer getTranserModel() {
		return transerModel;
	}

	public void setTranserModel(PersonModer transerModel) {
		this.transerModel = transerModel;
	}

}
