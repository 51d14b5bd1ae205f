package com.cyrirex.ctongapp.model;

/**
* 订单
*/
public class SubmitOrderInfo {
}
