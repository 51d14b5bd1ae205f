/*
 * Builds its content in code as a centred black TextView with equal padding on every side, while
 * the caller chooses the theme.
 */
package com.cyrirex.ctongapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 提现申请提交后的提示框
 */
public class MyTiXianDialog extends Dialog {

	public MyTiXianDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(getContext());
		// 24 dp converted to pixels by display density; for example, density 2.0 gives 48 px.
		int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.BLACK);
		textView.setText("提现申请已提交");
		setContentView(textView);
	}
}
