package com.cyrirex.ctongapp.httpinfo;

/**
 * 请求失败时返回的结果 (Code, Msg)
 */
public class RequestFail extends RequestTheResult {

}
