// Replacement of the date selector dialog library (com.summerxia.dateselector.widget), written from the app's
// callers: a dialog with a date picker whose "确定" answers the chosen date, as "yyyy-MM-dd", to the listener.
package com.summerxia.dateselector.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import com.cyrirex.ctongapp.R;

import java.util.Locale;

public class DateTimeSelectorDialogBuilder implements View.OnClickListener {
	public interface OnSaveListener {
		void onSaveSelectedDate(String selectedDate);
	}

	private final Dialog dialog;
	private final DatePicker datePicker;
	private OnSaveListener onSaveListener;

	private DateTimeSelectorDialogBuilder(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.date_time_selector_dialog_layout);
		datePicker = (DatePicker) dialog.findViewById(R.id.pdwv_date_time_selector_wheelView);
		dialog.findViewById(R.id.button1).setOnClickListener(this);
		dialog.findViewById(R.id.button2).setOnClickListener(this);
	}

	/** A date-only selector. */
	public static DateTimeSelectorDialogBuilder getInstance_2(Context context) {
		return new DateTimeSelectorDialogBuilder(context);
	}

	public void setOnSaveListener(OnSaveListener onSaveListener) {
		this.onSaveListener = onSaveListener;
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button1 && onSaveListener != null) {
			onSaveListener.onSaveSelectedDate(String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
		}
		dialog.dismiss();
	}
}
