/*
 * A screen with no logic of its own: onCreate shows activity_paytape under its header title and
 * registers no listeners or callbacks.
 */
package com.cyrirex.ctongapp.activity.myorder;

import android.os.Bundle;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;

/**
 * 支付方式, opened by the pay dialog of OrderAdapter and CenterReceiveAdapter: a plain stand-in of the
 * online payment service; it shows the title and marks nothing paid.
 */
public class PayTapeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paytape);
		showHeads(false, "支付方式", null, null);// 头部标题设置
	}
}
