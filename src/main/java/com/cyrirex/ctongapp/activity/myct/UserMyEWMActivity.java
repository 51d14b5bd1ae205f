/*
 * A static help screen: onCreate only inflates activity_user and sets the header title, with no
 * header callback, listeners or data loading.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.os.Bundle;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;

/**
 * Tells how friends use my QR code: they scan it, register with my phone as referrer and then
 * show among my referred users. Started from MyEWMActivity's amewm_user.
 */
public class UserMyEWMActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		showHeads(false, "使用说明", null, null);
	}
}
