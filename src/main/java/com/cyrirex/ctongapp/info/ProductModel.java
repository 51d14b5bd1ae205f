/*
 * Extends RequestTheTResults with Data, a list of ProductNameInfo entries that stays null until
 * setData is called.
 */
package com.cyrirex.ctongapp.info;

import java.util.List;

public class ProductModel extends RequestTheTResults{
	
	List<ProductNameInfo> Data;

	public List<ProductNameInfo> getData() {
		return Data;
	}

	public void setData(List<ProductNameInfo> data) {
		Data = data;
	}
}
