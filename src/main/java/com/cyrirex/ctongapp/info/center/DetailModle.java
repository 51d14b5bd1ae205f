/*
 * Pairs one OrderInfo with a list of Sender entries, the shape carried as the Data of
 * ReceiveNewOderdetailInfo. Both fields are package-private and stay null until set.
 */
package com.cyrirex.ctongapp.info.center;

import com.cyrirex.ctongapp.info.comitorder.OrderInfo;
import com.cyrirex.ctongapp.info.comitorder.Sender;

import java.util.List;

public class DetailModle {

	OrderInfo  OrderInfo;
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
	public void setOrderUserList(List<Sender> orderUserList) {
		OrderUserList = orderUserList;
	}

	
}
