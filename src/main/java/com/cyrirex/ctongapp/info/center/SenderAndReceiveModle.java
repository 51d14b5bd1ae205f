/*
 * Wraps a single Sender in a package-private field, reached through its getter and setter.
 */
package com.cyrirex.ctongapp.info.center;

import com.cyrirex.ctongapp.info.comitorder.Sender;

public class SenderAndReceiveModle {
	
	Sender sender;

	public Sender getSender() {
		return sender;
	}

	public void setSender(Sender sender) {
		this.sender = sender;
	}
}
