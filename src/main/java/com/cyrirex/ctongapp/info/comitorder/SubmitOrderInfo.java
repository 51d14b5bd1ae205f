/*
 * Wraps a single OrderModer in the package-private field ordermode, null until set.
 */
package com.cyrirex.ctongapp.info.comitorder;

public class SubmitOrderInfo {
OrderModer ordermode;

public OrderModer getOrdermode() {
	return ordermode;
}

public void setOrdermode(OrderModer ordermode) {
	this.ordermode = ordermode;
}
}
