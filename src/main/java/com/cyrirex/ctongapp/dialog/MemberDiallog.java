/*
 * Shows a dialog telling the user to contact customer service, with a dismiss button and a button
 * that places a phone call to the number shown in the message. One method builds the dialog from a
 * layout, wires both buttons to the instance's dialog field, sizes the window and then shows it.
 */
package com.cyrirex.ctongapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;

public class MemberDiallog {
	Dialog dialog;

	public void contectAdministrator(final Context context) {
		// Each call replaces this instance's dialog, and both button listeners read this field
		// rather than a local, so they act on the dialog this instance created most recently.
		dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_tologin, null);
		TextView contentTv = (TextView) view.findViewById(R.id.dtl_tishi);
		contentTv.setText("很抱歉！您目前还不是月结会员，请联系客服成为月结会员！400-555-0100");
		// The dismiss button checks that the dialog exists and is showing before dismissing it,
		// then clears the field.
		view.findViewById(R.id.dtl_no).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
							dialog = null;

						}
					}
				});
		view.findViewById(R.id.dtl_yes).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						dialog.dismiss();
						dialog = null;
						// ACTION_CALL dials straight away instead of opening the dialer, and
						// Android requires the CALL_PHONE permission for it.
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:" + "400-555-0100"));
						context.startActivity(intent);
					}
				});
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		WindowManager windowManager = window.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int winth = display.getWidth();
		display.getHeight();
		WindowManager.LayoutParams wl = window.getAttributes();
		// The width is 70% of the default display width, truncated; for example, 1080 px gives 756
		// px. The height keeps its existing value in the window attributes.
		wl.width = (int) (winth * 0.7);
		// Pushes the changed width to the dialog's window before it is shown.
		dialog.onWindowAttributesChanged(wl);
		dialog.show();
	}
}
