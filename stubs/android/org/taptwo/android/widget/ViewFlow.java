// Replacement of the android-viewflow widget library (org.taptwo.android.widget), written from the app's
// callers: a horizontal pager that shows the adapter's view at the selected position; a swipe turns the page
// and the auto-flow timer turns it forward every time span. The side buffer is the number of distinct pages
// (attribute sidebuffer or setmSideBuffer) that the indicator counts.
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

import com.cyrirex.ctongapp.R;

/**
 * Holds only the selected page as its one child, which setSelection swaps at once; the library's
 * ViewFlow is an AdapterView that keeps the side buffer's count of views loaded on each side of
 * the current one and scrolls between them.
 */
public class ViewFlow extends FrameLayout {
	private Adapter adapter;
	private FlowIndicator indicator;
	private int sideBuffer;
	private int selected;
	private long timeSpan = 3000;
	private float downX;
	private final int touchSlop;

	private final Runnable autoFlow = new Runnable() {
		@Override
		public void run() {
			if (adapter != null && selected + 1 < adapter.getCount()) {
				setSelection(selected + 1);
			}
			postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
		sideBuffer = a.getInt(R.styleable.ViewFlow_sidebuffer, 0);
		a.recycle();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		setSelection(0);
	}

	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
	}

	public int getSideBuffer() {
		return sideBuffer;
	}

	public void setFlowIndicator(FlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setViewFlow(this);
		indicator.onSwitched(getChildAt(0), selected);
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		removeCallbacks(autoFlow);
		postDelayed(autoFlow, timeSpan);
	}

	public void setSelection(int position) {
		if (adapter == null || position < 0 || position >= adapter.getCount()) {
			return;
		}
		selected = position;
		removeAllViews();
		View view = adapter.getView(position, null, this);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (indicator != null) {
			indicator.onSwitched(view, position);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		}
		return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float distance = event.getX() - downX;
			if (Math.abs(distance) > getWidth() / 5f) {
				setSelection(distance < 0 ? selected + 1 : selected - 1);
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(autoFlow);
		super.onDetachedFromWindow();
	}
}
