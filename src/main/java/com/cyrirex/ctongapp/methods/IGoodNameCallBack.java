/*
 * Callback that passes a single name string back to its implementer.
 */
package com.cyrirex.ctongapp.methods;

public interface IGoodNameCallBack {
	public void setGoodNameBack(String backName);
}
