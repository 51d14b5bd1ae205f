/*
 * Groups one OrderInfo with two Sender objects, one held as senderModel and one as receiverModel,
 * the shape SubmitOrderInfo wraps. Nothing links the three; each is set and read separately and
 * starts null.
 */
package com.cyrirex.ctongapp.info.comitorder;

public class OrderModer {
	private OrderInfo OrderInfo;

	private Sender senderModel;
	private Sender receiverModel;
	
	public OrderInfo getOrderInfo() {
		return OrderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		OrderInfo = orderInfo;
	}

	public Sender getSenderModel() {
		return senderModel;
	}

	public void setSenderModel(Sender senderModel) {
		this.senderModel = senderModel;
	}

	public Sender getReceiverModel() {
		return receiverModel;
	}

	public void setReceiverModel(Sender receiverModel) {
		this.receiverModel = receiverModel;
	}

	
	

}
