/*
 * Activity that runs only the base setup and an empty view hook; it sets no layout.
 */
package com.cyrirex.ctongapp.activity.myorder;

import android.os.Bundle;

import com.cyrirex.ctongapp.activity.BaseActivity;

public class WaybillActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pubViewInit();
	}

	@Override
	public void pubViewInit() {
		
	}

}
