package com.cyrirex.ctongapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.main.LoginActivity;
import com.cyrirex.ctongapp.info.CheckLoginInfo;

public class ToLoginUtlis {

	/**
	 * Shared by both dialog methods. Only the most recently created dialog is held, so opening a
	 * second one leaves the first without a reference.
	 */
	static Dialog dialog;

	public static void toLoginDialog(final Activity mActivity) {
		dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.dialog_tologin, null);

		view.findViewById(R.id.dtl_no).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Guards against the field already being cleared or replaced.
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
							dialog = null;

						}
					}
				});

		view.findViewById(R.id.dtl_yes).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Acts on whatever dialog the static field holds at click time.
						dialog.dismiss();

						dialog.dismiss();
						dialog = null;
						// Login starts only after the dialog reference is cleared.
						Intent intent = new Intent(mActivity,
								LoginActivity.class);
						mActivity.startActivity(intent);
					}
				});

		dialog.setContentView(view);

		Window window = dialog.getWindow();
		WindowManager manager = window.getWindowManager();
		Display display = manager.getDefaultDisplay();
		int winth = display.getWidth();
		display.getHeight();
		WindowManager.LayoutParams wl = window.getAttributes();
		// Dialog width is 60% of the display width, e.g. 1080 px gives 648 px. The height is left
		// as the layout defines it.
		wl.width = (int) (winth * 0.6);
		// Applies the new width before show() so the dialog opens at that size.
		dialog.onWindowAttributesChanged(wl);
		dialog.show();

	}

	/*
	 * 
	 * 退出用户
	 */
	public static void exitLogin(final Activity mActivity,
			final TextView userNameTv, final Button loginBtn) {

		dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.dialog_tologin, null);
		TextView tishiTv = ((TextView) view.findViewById(R.id.dtl_tishi));
		// Reuses the login prompt layout and only replaces the prompt text.
		tishiTv.setText("确认退出用户");
		view.findViewById(R.id.dtl_no).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
							dialog = null;

						}
					}
				});

		view.findViewById(R.id.dtl_yes).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						/*
						 * 
						 * 清空全局数据
						 * 
						 * sp
						 */
						JPushInterface.stopPush(mActivity);

						dialog.dismiss();

						dialog.dismiss();
						dialog = null;
						// Clears every stored preference and the login state. The passed-in
						// views are then reset to the logged-out text.
						SpUtils.clearSp(mActivity);
						CheckLoginInfo.IsLogin = false;
						CheckLoginInfo.ID = null;
						CheckLoginInfo.UserName = null;
						loginBtn.setText("登录");
						userNameTv.setText("登录提示");
					}
				});

		dialog.setContentView(view);

		Window window = dialog.getWindow();
		WindowManager manager = window.getWindowManager();
		Display display = manager.getDefaultDisplay();
		int winth = display.getWidth();
		display.getHeight();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = (int) (winth * 0.6);
		dialog.onWindowAttributesChanged(wl);
		dialog.show();

	}

}
