package com.cyrirex.ctongapp.info;

import java.io.Serializable;

/**
 * 我的接单要货实体类
 * 
 * 
 */
public class MyOrderInfo implements Serializable {

}
