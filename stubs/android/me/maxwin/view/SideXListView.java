// Replacement of the pull-to-refresh list widget (me.maxwin.view.SideXListView), written from the app's
// callers: a ListView with a header row (layout xlistview_header) that a pull down past its height turns into
// a refresh, and a footer (xlistview_footer) that a tap or a pull up at the end turns into a load of more;
// each calls the IXListViewListener until stopRefresh or stopLoadMore. Rows start at position 1.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;

public class SideXListView extends ListView {
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private final LinearLayout headerBox;
	private final View header;
	private final TextView headerHint;
	private final TextView headerTime;
	private final View headerArrow;
	private final View headerProgress;
	private final View footer;
	private final TextView footerHint;
	private final View footerProgress;
	private final float pullUpDistance;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	private float downY;
	private float lastY;

	public SideXListView(Context context) {
		this(context, null);
	}

	public SideXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		headerBox = new LinearLayout(context);
		header = inflater.inflate(R.layout.xlistview_header, headerBox, false);
		headerBox.addView(header);
		headerBox.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		headerArrow = header.findViewById(R.id.xlistview_header_arrow);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		headerProgress.setVisibility(View.GONE);
		addHeaderView(headerBox, null, false);

		LinearLayout footerBox = new LinearLayout(context);
		footer = inflater.inflate(R.layout.xlistview_footer, footerBox, false);
		footerBox.addView(footer);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerProgress.setVisibility(View.GONE);
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerBox, null, false);
		pullUpDistance = 50 * context.getResources().getDisplayMetrics().density;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		headerArrow.setVisibility(View.VISIBLE);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	private int headerFullHeight() {
		header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
		return header.getMeasuredHeight();
	}

	private void setHeaderHeight(int height) {
		headerBox.getLayoutParams().height = Math.max(height, 0);
		headerBox.requestLayout();
	}

	private void startLoadMore() {
		if (pullLoadEnable && !loading) {
			loading = true;
			footerHint.setVisibility(View.GONE);
			footerProgress.setVisibility(View.VISIBLE);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getRawY() - lastY;
			lastY = event.getRawY();
			int shown = headerBox.getLayoutParams().height;
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (shown > 0 || dy > 0)) {
				setHeaderHeight((int) (shown + dy / 1.8f));
				headerHint.setText(shown > headerFullHeight() ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
				setSelection(0);
				return true;
			}
			if (pullLoadEnable && !loading && getLastVisiblePosition() == getCount() - 1 && downY - lastY > pullUpDistance) {
				footerHint.setText(R.string.xlistview_footer_hint_ready);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!refreshing && headerBox.getLayoutParams().height > 0) {
				int full = headerFullHeight();
				if (headerBox.getLayoutParams().height > full) {
					refreshing = true;
					headerArrow.setVisibility(View.GONE);
					headerProgress.setVisibility(View.VISIBLE);
					headerHint.setText(R.string.xlistview_header_hint_loading);
					setHeaderHeight(full);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			} else if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1 && downY - event.getRawY() > pullUpDistance) {
				startLoadMore();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
