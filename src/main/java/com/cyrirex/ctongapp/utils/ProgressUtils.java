package com.cyrirex.ctongapp.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtils {
	private ProgressDialog checkProgressDialog;

	public void shoProgressDialog(String msg, Context context) {
		// The dialog is only set up and shown when none is showing. An existing instance is reused
		// with the new message.
		if (checkProgressDialog == null || !checkProgressDialog.isShowing()) {
			if (checkProgressDialog == null) {
				checkProgressDialog = new ProgressDialog(context);
			}
			checkProgressDialog.setMessage(msg);
			checkProgressDialog.setCancelable(true);
			checkProgressDialog.setCanceledOnTouchOutside(true);
			// The last call wins, so the dialog ends up not cancelable.
			checkProgressDialog.setCancelable(false);
			checkProgressDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialogInterface) {

						}
					});
			checkProgressDialog.show();
		}
	}

	/**
	 * 检测网络时 关闭的dialog
	 */
	public void dismissNetDialog() {
		// The reference is always cleared, so the next call builds a new dialog with the context
		// it is given.
		if (checkProgressDialog != null && checkProgressDialog.isShowing()) {
			checkProgressDialog.dismiss();
			checkProgressDialog = null;
		} else {
			checkProgressDialog = null;
		}
	}
}
