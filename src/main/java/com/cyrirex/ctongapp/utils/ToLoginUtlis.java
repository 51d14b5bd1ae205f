/*
 * Builds two confirm dialogs from the dialog_tologin layout, each 60% of the display width.
 * Confirming in toLoginDialog opens LoginActivity. Confirming in exitLogin, which shows a
 * different prompt, stops JPush, clears the stored preferences and the static CheckLoginInfo
 * fields, then resets the given text view and button. In both dialogs the cancel button only
 * dismisses a showing dialog.
 */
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

	public static void toLoginDialog(final Activity mActivity) {
		final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.dialog_tologin, null);

		view.findViewById(R.id.dtl_no).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();

						}
					}
				});

		view.findViewById(R.id.dtl_yes).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						dialog.dismiss();

						dialog.dismiss();
						// Login starts only after the dialog is closed.
						Intent intent = new Intent(mActivity,
								LoginActivity.class);
						// This is a plain startActivity with an explicit intent and no awaited
						// result, so this helper never learns whether login succeeded.
						mActivity.startActivity(intent);
					}
				});

		dialog.setContentView(view);

		Window window = dialog.getWindow();
		WindowManager manager = window.getWindowManager();
		Display display = manager.getDefaultDisplay();
		int winth = display.getWidth();
		display.getHeight();
		// The width is set on the window's own attributes and applied through
		// onWindowAttributesChanged before show. A 1080 px wide display gives a 648 px dialog. The
		// height keeps whatever the layout and theme give.
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = (int) (winth * 0.6);
		dialog.onWindowAttributesChanged(wl);
		dialog.show();

	}

	/*
	 * 
	 * 退出用户
	 */
	public static void exitLogin(final Activity mActivity,
			final TextView userNameTv, final Button loginBtn) {

		final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.dialog_tologin, null);
		// Reuses the login prompt layout and only swaps its prompt text, so both dialogs share the
		// same yes and no button ids.
		TextView tishiTv = ((TextView) view.findViewById(R.id.dtl_tishi));
		tishiTv.setText("确认退出用户");
		view.findViewById(R.id.dtl_no).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();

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
