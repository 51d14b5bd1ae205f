/*
 * Holds an ID and a product name; only the name has a getter.
 */
package com.cyrirex.ctongapp.info;

/**
 * 货物名称
 */
public class ProductNameInfo {
	String ID, ProductName;

	public String getProductName() {
		return ProductName;
	}
}
