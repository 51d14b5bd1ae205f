/*
 * Measures with UNSPECIFIED width and height, so the result is the view's natural height, free of
 * any parent limit.
 */
package com.cyrirex.ctongapp.utils;

import android.view.View;

/**
 * 量出未显示的 View 的高度
 */
public class ViewHeightUtils {
	public int getHiight(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return view.getMeasuredHeight();
	}
}
