/*
 * Shows a LoadingDialog over a bare Robolectric Activity and gives it window focus. It then checks
 * the dialog's message text and that its loading image runs a two-frame AnimationDrawable.
 */
package com.cyrirex.ctongapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The loading overlay that every server call shows: its layout and animation come by R.java's ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadingDialogTest {

	@Test
	public void showsTheGivenTextAndRunsTheAnimation() {
		// setup() takes the Activity through create, start and resume, so the dialog has a live
		// window to attach to.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LoadingDialog dialog = new LoadingDialog(activity, R.style.dialogNeed, "正在登录…");
		dialog.show();
		// Focus is given by hand after show(), so whatever the dialog does on gaining it has run
		// before the checks.
		dialog.onWindowFocusChanged(true);

		assertEquals("正在登录…", ((TextView) dialog.findViewById(R.id.loadErrText)).getText().toString());
		AnimationDrawable animation = (AnimationDrawable) dialog.findViewById(R.id.welcomeLoading).getBackground();
		assertEquals(2, animation.getNumberOfFrames());
		assertTrue(animation.isRunning());
	}
}
