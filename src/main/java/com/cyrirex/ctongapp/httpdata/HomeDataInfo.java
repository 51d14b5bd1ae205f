/*
 * Response handler for an asynchronous HTTP call: the base class passes each result to onSuccess
 * or onFailure with its status code, headers and raw body bytes.
 */
package com.cyrirex.ctongapp.httpdata;

import com.cyrirex.ctongapp.enmu.DataState;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class HomeDataInfo extends AsyncHttpResponseHandler {
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		if (DataState.CT_UserInfo.login.equals("")) {
			
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

	}




}
