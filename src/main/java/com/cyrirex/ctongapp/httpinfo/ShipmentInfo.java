package com.cyrirex.ctongapp.httpinfo;

/**
 * 货件信息 (CheckPartsList)
 */
public class ShipmentInfo {

}
