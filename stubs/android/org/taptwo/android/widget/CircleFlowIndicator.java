// Replacement of the android-viewflow widget library (org.taptwo.android.widget), written from the app's
// callers: a row of dots, one per distinct page of its ViewFlow (the side buffer), the current one in the
// active colour. Attributes: activeColor, inactiveColor, radius, activeRadius, circleSeparation, centered,
// activeType and inactiveType (fill or stroke).
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyrirex.ctongapp.R;

public class CircleFlowIndicator extends View implements FlowIndicator {
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float activeRadius;
	private final float separation;
	private final boolean centered;
	private ViewFlow viewFlow;
	private int current;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		activePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF));
		inactivePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x88FFFFFF));
		activePaint.setStyle(a.getInt(R.styleable.CircleFlowIndicator_activeType, 0) == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
		inactivePaint.setStyle(a.getInt(R.styleable.CircleFlowIndicator_inactiveType, 1) == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
		radius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4 * density);
		activeRadius = a.getDimension(R.styleable.CircleFlowIndicator_activeRadius, radius);
		separation = a.getDimension(R.styleable.CircleFlowIndicator_circleSeparation, 2 * radius + 4 * density);
		centered = a.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
		a.recycle();
	}

	public void setFillColor(int color) {
		activePaint.setColor(color);
		invalidate();
	}

	@Override
	public void setViewFlow(ViewFlow viewFlow) {
		this.viewFlow = viewFlow;
		requestLayout();
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
		// The active dot jumps to the new page on each switch; the library's indicator moves the
		// dot with the scroll instead.
		current = position;
		invalidate();
	}

	private int count() {
		return viewFlow == null ? 0 : viewFlow.getSideBuffer();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float big = Math.max(radius, activeRadius);
		int width = (int) (getPaddingLeft() + getPaddingRight() + 2 * big + Math.max(count() - 1, 0) * separation) + 1;
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * big) + 1;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = count();
		if (count <= 0) {
			return;
		}
		float big = Math.max(radius, activeRadius);
		float left = getPaddingLeft() + big;
		if (centered) {
			left = (getWidth() - (count - 1) * separation) / 2;
		}
		float y = getPaddingTop() + big;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * separation, y, radius, inactivePaint);
		}
		canvas.drawCircle(left + (current % count) * separation, y, activeRadius, activePaint);
	}
}
