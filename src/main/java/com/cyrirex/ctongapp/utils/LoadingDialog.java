/*
 * Shows a themed dialog from loading_layout that holds a message text and a frame animation on an
 * image view. The base constructor looks the views up once, and the message and animation are
 * applied each time window focus changes.
 */
package com.cyrirex.ctongapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;

public class LoadingDialog extends Dialog {

	private ImageView wLoading;
	private TextView text_update;
	String name = "正在加载,请稍候…";

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.loading_layout);
		wLoading = (ImageView) findViewById(R.id.welcomeLoading);
		text_update = (TextView) findViewById(R.id.loadErrText);
	}

	public LoadingDialog(Context context) {
		this(context, R.style.dialogNeed);
	}

	public LoadingDialog(Context context, int style, String name) {
		this(context, R.style.dialogNeed);
		this.name = name;
	}

	/**
	 * Runs on every focus change, so the text is set again and the animation restarts each time. A
	 * name passed to the three-argument constructor first shows up here.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		text_update.setText(name);
		wLoading.setBackgroundResource(R.anim.state_loading_l);
		AnimationDrawable ad = (AnimationDrawable) wLoading.getBackground();
		ad.start();
		super.onWindowFocusChanged(hasFocus);
	}
}
