/*
 * An empty LinearLayout subclass: its one constructor passes the context straight to LinearLayout,
 * and its nested listener interface declares no methods.
 */
package com.cyrirex.ctongapp.wedget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 侧滑的一行. The app names only its listener type (in PersonInfoAdapter and DealWithadapter);
 * nothing creates a SlideView or calls the listener, so neither holds more.
 */
public class SlideView extends LinearLayout {
	public interface OnSlideListener {
	}

	public SlideView(Context context) {
		super(context);
	}
}
