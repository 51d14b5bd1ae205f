package com.cyrirex.ctongapp.info;

import com.cyrirex.ctongapp.httpinfo.RequestTheResult;

/**
 * The result envelope (Code, Msg) under its second name, for the info package.
 */
public class RequestTheTResults extends RequestTheResult {

}
