/*
 * Puts a PullRefresh helper's header and footer into a ListView and forwards the helper's refresh
 * and load-more callbacks to an optional IXListViewListener. Touches reach the helper first, with
 * flags for being at the top or the bottom. An idle stop at the last row tells the helper the end
 * was reached, and the public setters only pass through to it.
 */
package com.cyrirex.ctongapp.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多的 ListView. The header is row 0, so the adapter's rows start at position 1.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private final PullRefresh pull;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pull = new PullRefresh(context) {
			@Override
			void refresh() {
				// The listener field is read on every callback, so a listener set after
				// construction still works; with none set, the callback does nothing.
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
		addHeaderView(pull.headerBox, null, false);
		addFooterView(pull.footerBox, null, false);
		// The list is its own scroll listener, and ListView keeps only one, so a later
		// setOnScrollListener call replaces this one and reachedEnd is no longer called.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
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

	/** Shows the header as refreshing and calls the listener's onRefresh. */
	public void autoRefresh() {
		pull.autoRefresh();
	}

	public void stopRefresh() {
		pull.stopRefresh();
	}

	public void stopLoadMore() {
		pull.stopLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getCount includes the header and the footer, so with 10 adapter rows the bottom flag
		// needs last visible position 11, the footer. When the helper takes the gesture, the list
		// jumps to row 0 and ListView's own scrolling never sees the event.
		if (pull.onTouch(event, getFirstVisiblePosition() == 0, getLastVisiblePosition() == getCount() - 1)) {
			setSelection(0);
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			pull.reachedEnd();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
