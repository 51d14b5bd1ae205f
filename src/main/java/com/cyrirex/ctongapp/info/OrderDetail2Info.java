/*
 * Pairs one OrderInfo with a list of Sender entries, and serves as the payload that
 * OrderDetailInfo holds in its Data field.
 */
package com.cyrirex.ctongapp.info;

import com.cyrirex.ctongapp.info.comitorder.OrderInfo;
import com.cyrirex.ctongapp.info.comitorder.Sender;

import java.util.List;

public class OrderDetail2Info {
	OrderInfo OrderInfo;
	
	List<Sender> OrderUserList;

	public OrderInfo getOrderInfo() {
		return OrderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		OrderInfo = orderInfo;
	}

	public List<Sender> getOrderUserList() {
		return OrderUserList;
	}

	/**
	 * The list reference is stored as given, so later changes to the caller's list show up here.
	 */
	public void setOrderUserList(List<Sender> orderUserList) {
		OrderUserList = orderUserList;
	}

	
}
