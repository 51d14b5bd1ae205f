/*
 * Extends RequestTheTResults with Data, a list of VolumeInfo entries stored as given.
 */
package com.cyrirex.ctongapp.info;

import java.util.List;

public class VolumeModel extends RequestTheTResults{
	List<VolumeInfo> Data;

	public List<VolumeInfo> getData() {
		return Data;
	}

	public void setData(List<VolumeInfo> data) {
		Data = data;
	}
}
