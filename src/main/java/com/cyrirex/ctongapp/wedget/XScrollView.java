/*
 * Builds a vertical LinearLayout holding a PullRefresh helper's header and footer, then, once
 * inflation ends, moves the scroll view's child between them and makes the layout the only child.
 * The helper's refresh and load-more callbacks go to an optional IXScrollViewListener. Touches
 * reach the helper with top and bottom flags, and a downward scroll that reaches the bottom
 * reports the end.
 */
package com.cyrirex.ctongapp.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉刷新、上拉加载更多的 ScrollView: its one child from the layout is shown between the header and
 * the footer.
 */
public class XScrollView extends ScrollView {
	public interface IXScrollViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXScrollViewListener listener;
	private final PullRefresh pull;
	private final LinearLayout layout;

	public XScrollView(Context context) {
		this(context, null);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pull = new PullRefresh(context) {
			@Override
			void refresh() {
				if (listener != null) {
					listener.onRefresh();
				}
			}

			@Override
			void loadMore() {
				if (listener != null) {
					listener.onLoadMore();
				}
			}
		};
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(pull.headerBox);
		layout.addView(pull.footerBox);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only inflation calls onFinishInflate, so the view must come from a layout. ScrollView
		// takes one direct child, which is why the inflated child is removed before the layout is
		// added; index 1 puts it after the header.
		if (getChildCount() > 0) {
			View content = getChildAt(0);
			removeViewAt(0);
			layout.addView(content, 1);
		}
		addView(layout);
	}

	public void setIXScrollViewListener(IXScrollViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pull.setPullRefreshEnable(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		pull.setPullLoadEnable(enable);
	}

	public void setAutoLoadEnable(boolean enable) {
		pull.setAutoLoadEnable(enable);
	}

	public void setRefreshTime(String time) {
		pull.setRefreshTime(time);
	}

	public void stopRefresh() {
		pull.stopRefresh();
	}

	public void stopLoadMore() {
		pull.stopLoadMore();
	}

	private boolean atEnd() {
		// Example: with a layout 1500 tall, a view 600 tall and scrollY 900, the sum is 1500 >=
		// 1500, which counts as the end.
		return getScrollY() + getHeight() >= layout.getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pull.onTouch(event, getScrollY() == 0, atEnd())) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// t > oldt limits this to downward scrolls; scrolling back up never reports the end.
		if (t > oldt && atEnd()) {
			pull.reachedEnd();
		}
	}
}
