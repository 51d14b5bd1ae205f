package com.cyrirex.ctongapp.httpinfo.info;

import com.cyrirex.ctongapp.httpinfo.RequestTheResult;

/**
 * 修改/找回密码的结果
 */
public class ReceivePdInfo extends RequestTheResult {

}
