/*
 * Response wrapper built on RequestTheTResults, holding a list of ImgInfo records.
 */
package com.cyrirex.ctongapp.info;

import java.util.List;

public class ImageModel extends RequestTheTResults {

	List<ImgInfo> Data;

	public List<ImgInfo> getData() {
		return Data;
	}

	public void setData(List<ImgInfo> data) {
		Data = data;
	}


}
