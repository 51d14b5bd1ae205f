/*
 * Launches the app's launcher activity as found through the package manager, waits until the home
 * banner has content, then prints every visible non-empty text depth-first. It also saves a PNG
 * screenshot of the whole window. Native graphics mode makes drawing to the bitmap produce real
 * pixels.
 */
package com.cyrirex.ctongapp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false): Robolectric, the
 * app's host here, launches the manifest's launcher activity against the stand-in server, prints the texts on the
 * screen and writes a screenshot to target/screen.png. Not a test: surefire runs it only when named.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws ReflectiveOperationException, IOException {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher class is taken from the manifest rather than named in code. If there is
		// none, the intent is null and the next line fails.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass fails with ClassCastException if the launcher is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		View banner = activity.findViewById(R.id.viewflow);
		// Waiting for at least one banner child makes sure the printed texts and the screenshot
		// include the banner.
		waitFor("the banner", () -> ((ViewGroup) banner).getChildCount() > 0);
		View screen = activity.getWindow().getDecorView();
		print(screen);
		// The bitmap is sized from the decor view's laid-out size. createBitmap throws if either
		// side is zero.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The relative path resolves against the working directory, and the target directory must
		// already exist or FileOutputStream throws.
		File file = new File("target/screen.png");
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file.getAbsolutePath());
	}

	/**
	 * Works depth-first in pre-order. A view that is not VISIBLE cuts off its whole subtree, and
	 * empty texts are skipped.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
