/*
 * Shows one PopupWindow below an anchor view through a lazily created shared instance. Each show
 * method builds a new focusable PopupWindow, keeps it in mWindow and drops it 5 px right of and 1
 * px below the anchor. dismisPopWindow closes that stored window. The size comes from fixed dp
 * values, from the display, or from the content view's own measured width.
 */
package com.cyrirex.ctongapp.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopWindows {
	PopupWindow mWindow;
	static PopWindows popWindows;

	public static PopWindows getIntance() {
		if (popWindows == null) {
			popWindows = new PopWindows();
		}
		return popWindows;
	}

	/*
	 * 
	 * 在 textView 下方弹出
	 */
	public void PopuWindowShow(Activity context, View textView, View view,
			boolean isSetWtoH) {

		DensityUtil.dip2px(context, 80.0f);

		Window window = context.getWindow();

		WindowManager manager = window.getWindowManager();

		Display dm = manager.getDefaultDisplay();

		int with, hight;

		// When true, the box is a fixed 100 by 80 dp. When false, it takes the full display width
		// and half the height, so a 1080 by 1920 px display gives 1080 by 960.
		if (isSetWtoH) {
			with = DensityUtil.dip2px(context, 100.0f);
			hight = DensityUtil.dip2px(context, 80.0f);
		} else {

			with = dm.getWidth();

			hight = (int) (dm.getHeight() * 0.5);

		}

		mWindow = new PopupWindow(view, with, hight, true);
		mWindow.setContentView(view);
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		mWindow.showAsDropDown(textView, 5, 1);
		// This is set after the window is already showing, so the update() call below is what
		// applies it to the shown popup.
		mWindow.setOutsideTouchable(true);

		mWindow.update();

	}

	/**
	 * 
	 * 关闭popuwindows
	 */
	public void dismisPopWindow() {
		// Nothing is reset when the window is absent or already hidden. Closing a showing window
		// clears both the field and the shared instance, so the next getIntance call builds a
		// fresh one.
		if (mWindow != null && mWindow.isShowing()) {
			mWindow.dismiss();
			mWindow = null;
			popWindows = null;
		}

	}

	/*
	 * 
	 * 按内容宽度、200 高度在 textView 下方弹出
	 */
	public void PopuWindowdetailOrdershowShow(Activity context, View textView,
			View view, boolean isSetWtoH) {

		DensityUtil.dip2px(context, 80.0f);

		Window window = context.getWindow();

		WindowManager manager = window.getWindowManager();

		manager.getDefaultDisplay();

		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		view.measure(w, h);
		int with = view.getMeasuredWidth();
		view.getMeasuredHeight();

		// Kept in the field so dismisPopWindow can close it.
		mWindow = new PopupWindow(view, with, 200, true);

		mWindow.setContentView(view);
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		mWindow.showAsDropDown(textView, 5, 1);
		mWindow.update();

	}

}
