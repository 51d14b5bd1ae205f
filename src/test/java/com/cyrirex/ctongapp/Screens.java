/*
 * Provides what a user does on the screens: building MainActivity, tapping, typing and reading
 * text. It also reports what a tap led to: the next started screen, the latest dialog, popup
 * window or toast. click and tapInDialog idle the main looper after the tap, so work they post has
 * run before the test goes on; type and a plain performClick do not. code reads a screen's private
 * message field by reflection.
 */
package com.cyrirex.ctongapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.cyrirex.ctongapp.activity.main.MainActivity;
import com.cyrirex.ctongapp.httpinfo.ValidaterMessage;

/** What a user does on the screens: taps, typing, and the screens, dialogs and toasts that follow. */
abstract class Screens extends AppTestBase {

	/**
	 * Builds MainActivity and takes it through setup, so it is created, started and resumed.
	 */
	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Sets the text directly with no looper idle; the screen reads it when its button is tapped.
	 */
	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The dialog shown last, once its button is tapped. */
	static void tapInDialog(int id) {
		// Requires that a dialog has been shown. The latest dialog stays reachable after it is
		// dismissed, which MyOrderTest's isShowing check relies on.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The screen that from started last, created with the Intent it was given. */
	static <T extends Activity> T started(Activity from, Class<T> type) {
		// The intent is removed from the queue. A second call for the same start finds none and
		// fails on getComponent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The new screen is built with that intent, so its extras reach it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The verification code the stand-in sent to a register or recovery screen (its stand-in for the SMS). */
	static String code(Activity screen) {
		try {
			// getDeclaredField does not search superclasses, so the field must be declared on the
			// screen's own class.
			Field field = screen.getClass().getDeclaredField("message");
			field.setAccessible(true);
			ValidaterMessage message = (ValidaterMessage) field.get(screen);
			// null until the screen has received a code.
			return message == null ? null : message.getData();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
