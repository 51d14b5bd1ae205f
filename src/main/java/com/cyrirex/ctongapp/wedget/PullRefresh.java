/*
 * Runs the pull-to-refresh state machine for a list or scroll view subclass. headerBox and
 * footerBox wrap the inflated header and footer for the owner to place. The owner passes each
 * touch event to onTouch, together with whether it is at the top or the end, and calls reachedEnd
 * when scrolled to the end. The header's layout height is the visible pull distance: finger
 * movement sets it, and stopRefresh resets it to 0. The refreshing and loading flags block a
 * second start until stopRefresh or stopLoadMore is called.
 */
package com.cyrirex.ctongapp.wedget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;

/**
 * 下拉刷新、上拉加载 of XListView and XScrollView: the header (vw_header) pulled down past its
 * height refreshes, the footer (vw_footer) loads more when tapped, pulled up at the end, or reached
 * with auto load; each stays busy until stopRefresh or stopLoadMore.
 */
abstract class PullRefresh {
	final LinearLayout headerBox, footerBox;
	private final View header, headerArrow, headerProgress, footer, footerProgress;
	private final TextView headerHint, headerTime, footerHint;
	/**
	 * Pixel height of the fully shown header. Releasing with the header taller than this starts a
	 * refresh.
	 */
	private final int headerHeight;
	/**
	 * 50 dp in pixels. At the end of the content, the finger must travel this far up from where it
	 * went down to load more.
	 */
	private final float pullUpDistance;
	/**
	 * Pull refresh is on by default, while load and auto load start off.
	 */
	private boolean refreshEnable = true, loadEnable, autoLoad, refreshing, loading;
	/**
	 * downY is where the gesture began and is used for the pull-up distance. lastY is the previous
	 * event's position and is used for per-move deltas.
	 */
	private float downY, lastY;

	PullRefresh(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headerBox = new LinearLayout(context);
		header = inflater.inflate(R.layout.vw_header, headerBox, false);
		headerBox.addView(header);
		headerArrow = header.findViewById(R.id.header_arrow);
		headerProgress = header.findViewById(R.id.header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.header_hint_text);
		headerTime = (TextView) header.findViewById(R.id.header_hint_time);
		headerHeight = context.getResources().getDimensionPixelSize(R.dimen.header_height);

		footerBox = new LinearLayout(context);
		footer = inflater.inflate(R.layout.vw_footer, footerBox, false);
		footerBox.addView(footer);
		footerProgress = footer.findViewById(R.id.footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.footer_hint_text);
		// Hidden until setPullLoadEnable(true), which matches loadEnable's default of false.
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		pullUpDistance = 50 * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * The subclass must later call stopRefresh; until it does, refreshing stays true and further
	 * pulls and autoRefresh do nothing.
	 */
	abstract void refresh();

	abstract void loadMore();

	void setPullRefreshEnable(boolean enable) {
		refreshEnable = enable;
	}

	void setPullLoadEnable(boolean enable) {
		loadEnable = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	void setAutoLoadEnable(boolean enable) {
		autoLoad = enable;
	}

	void setRefreshTime(String time) {
		headerTime.setText(headerTime.getContext().getString(R.string.header_hint_refresh_time) + time);
	}

	void autoRefresh() {
		if (refreshEnable && !refreshing) {
			startRefresh();
		}
	}

	void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		headerArrow.setVisibility(View.VISIBLE);
		headerArrow.setRotation(0);
		headerHint.setText(R.string.header_hint_refresh_normal);
		// Collapses the header. The same path is taken when a pull is released short of the
		// threshold.
		setHeaderHeight(0);
	}

	void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.footer_hint_load_normal);
	}

	/** The list or scroll view has come to its end. */
	void reachedEnd() {
		if (autoLoad) {
			startLoadMore();
		}
	}

	private void startRefresh() {
		refreshing = true;
		headerArrow.setVisibility(View.GONE);
		headerProgress.setVisibility(View.VISIBLE);
		headerHint.setText(R.string.header_hint_refresh_loading);
		setHeaderHeight(headerHeight);
		refresh();
	}

	/**
	 * The single entry point for a tap, a release or auto load. The guard stops a second loadMore
	 * while one is pending or while loading is disabled.
	 */
	private void startLoadMore() {
		if (loadEnable && !loading) {
			loading = true;
			footerHint.setVisibility(View.GONE);
			footerProgress.setVisibility(View.VISIBLE);
			loadMore();
		}
	}

	private void setHeaderHeight(int height) {
		// Negative heights from upward drags are clamped to 0.
		header.getLayoutParams().height = Math.max(height, 0);
		header.requestLayout();
	}

	/** Returns true when the move pulled the header, which the view then keeps from scrolling. */
	boolean onTouch(MotionEvent event, boolean atTop, boolean atEnd) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used, so scrolling the view during the gesture does not
			// move the reference point.
			downY = lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getRawY() - lastY;
			lastY = event.getRawY();
			int shown = header.getLayoutParams().height;
			// The header follows the finger only at the top and only when it is already showing or
			// being pulled down. An upward move can therefore shrink it back to 0 while the event
			// is still consumed.
			if (refreshEnable && !refreshing && atTop && (shown > 0 || dy > 0)) {
				// Movement is damped by 1.8, so a 90 px drag grows the header by 50 px.
				setHeaderHeight((int) (shown + dy / 1.8f));
				// Uses the height from before this move, so the ready hint trails the header by
				// one event.
				boolean ready = shown > headerHeight;
				headerHint.setText(ready ? R.string.header_hint_refresh_ready : R.string.header_hint_refresh_normal);
				headerArrow.setRotation(ready ? 180 : 0);
				return true;
			}
			// Only the hint changes here; the load itself starts on release.
			if (loadEnable && !loading && atEnd && downY - lastY > pullUpDistance) {
				footerHint.setText(R.string.footer_hint_load_ready);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A visible header on release either starts a refresh, when it is taller than full
			// height, or collapses. A long upward gesture at the end starts loading only when no
			// header is showing.
			if (!refreshing && header.getLayoutParams().height > 0) {
				if (header.getLayoutParams().height > headerHeight) {
					startRefresh();
				} else {
					stopRefresh();
				}
			} else if (atEnd && downY - event.getRawY() > pullUpDistance) {
				startLoadMore();
			}
			break;
		default:
			break;
		}
		// Down, up and unpulled move events all return false, so they are not consumed here.
		return false;
	}
}
