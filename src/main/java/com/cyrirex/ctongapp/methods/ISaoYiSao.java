/*
 * Callback that delivers one scan result message string to its implementer.
 */
package com.cyrirex.ctongapp.methods;

public interface ISaoYiSao {
	public void setSaoYiSaoMsg(String saoYiSaoMsg);

}
