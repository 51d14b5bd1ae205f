/*
 * Shared helpers for the courier tests. They post requests to the server named by the ctong.server
 * system property, to book orders, read them back and advance their status. They also open the
 * app-centre tab, follow started activities, find list rows by their visible text, and play the
 * part of the handheld scanner and the camera. book logs out at its end, while move and center log
 * the courier in, so a test books first and then moves or opens screens. The @After logout keeps
 * one test's login from carrying into the next.
 */
package com.cyrirex.ctongapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.cyrirex.ctongapp.activity.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The courier jobs' tests: orders booked at the stand-in, the app-centre tab, and reading screens and lists. */
public abstract class CourierTestBase extends Screens {

	@After
	public void loggedOut() {
		logout();
	}

	/** Posts to the stand-in a form of name/value pairs, or one JSON text; answers the reply without its {"d":null}. */
	static JsonObject call(String method, String... form) {
		try {
			// A single argument is sent as a ready JSON body. Otherwise the arguments pair up as
			// name, value, name, value.
			boolean json = form.length == 1;
			StringBuilder body = new StringBuilder(json ? form[0] : "");
			for (int i = 0; !json && i < form.length; i += 2) {
				// Only the values are URL-encoded; the names go as written, joined by &. For
				// example ("ordercode", "CT1") gives ordercode=CT1.
				body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
			}
			// Method paths are appended directly to the property's value, so that value must
			// already end where a path can follow.
			HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("ctong.server") + method).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", json ? "application/json" : "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			// Reading the input stream completes the exchange; on an error status
			// HttpURLConnection throws an IOException here, which is rethrown below with the
			// method name.
			try (InputStream in = connection.getInputStream()) {
				in.transferTo(answer);
			}
			// Every {"d":null} is cut out of the reply text before parsing, so only the remaining
			// JSON object is read.
			return JsonParser.parseString(answer.toString(StandardCharsets.UTF_8).replace("{\"d\":null}", "")).getAsJsonObject();
		} catch (IOException e) {
			// The exception is wrapped as unchecked so callers need no throws clause; its message
			// names the endpoint that failed.
			throw new IllegalStateException(method, e);
		}
	}

	/**
	 * A customer with this phone books an order of two pieces with photo tracking, from 深圳市南山区 (the seeded
	 * courier's branch) to a city, of a pay type ("1" prepaid, "2" on delivery); answers its waybill number "CT" + phone.
	 */
	static String book(String phone, String receiverCity, String payType) {
		// customer(phone) answers the user id that is sent as the submitter.
		String userid = customer(phone), code = "CT" + phone;
		// Only 深圳市 and 广州市 get 广东省 as their province; any other city is used as its own province,
		// so 上海市 stays 上海市.
		String province = receiverCity.matches("深圳市|广州市") ? "广东省" : receiverCity;
		JsonObject answer = call("CTBusinessWebService.asmx/SubmitOrderInfo", "{\"ordermode\":{\"OrderInfo\":{\"OrderCode\":\"" + code
				+ "\",\"SumbitUserid\":\"" + userid + "\",\"PayType\":\"" + payType + "\",\"Num\":\"2\",\"Volume\":\"0.3\","
				+ "\"ProductName\":\"文件\",\"Remark\":\"轻放\",\"SignWay\":\"1\",\"IsTractPhoto\":true},"
				+ "\"senderModel\":{\"FullName\":\"李雷\",\"Phone\":\"" + phone + "\",\"CompanyName\":\"星河贸易\",\"Province\":\"广东省\","
				+ "\"City\":\"深圳市\",\"Areaname\":\"南山区\",\"Address\":\"科技园南路1号\"},"
				+ "\"receiverModel\":{\"FullName\":\"韩梅梅\",\"Phone\":\"13911112222\",\"Province\":\"" + province + "\","
				+ "\"City\":\"" + receiverCity + "\",\"Areaname\":\"福田区\",\"Address\":\"深南中路2号\"}}}");
		// Code "1" means success; the whole reply becomes the assertion message.
		assertEquals(answer.toString(), "1", answer.get("Code").getAsString());
		// Logging out here leaves the session free for the courier login that move or center
		// performs.
		logout();
		return code;
	}

	/** A waybill's order (OrderInfo) and its sender and receiver (OrderUserList) as the stand-in holds them. */
	static JsonObject detail(String code) {
		// Data holds both OrderInfo and OrderUserList; order below keeps only the first.
		return call("CTBusinessWebService.asmx/GetOrderDetail", "ordercode", code).getAsJsonObject("Data");
	}

	static JsonObject order(String code) {
		return detail(code).getAsJsonObject("OrderInfo");
	}

	/** The seeded courier moves an order through these status endpoints, as the courier screens do. */
	static void move(String code, String... methods) {
		// courier() answers the seeded courier's id. The order's ID is looked up once, before any
		// of the calls.
		String courier = courier(), id = order(code).get("ID").getAsString();
		for (String method : methods) {
			// Every status endpoint is given the same two fields, devileruserid and orderid.
			JsonObject answer = call("CTBusinessWebService.asmx/" + method, "devileruserid", courier, "orderid", id);
			// The loop stops at the first endpoint that does not answer Code "1", and the message
			// names that endpoint and its reply.
			assertEquals(method + ": " + answer, "1", answer.get("Code").getAsString());
		}
	}

	/** MainActivity's app-centre tab after a courier login, with one of its entries (or its title's) tapped. */
	static MainActivity center(int entry) {
		courier();
		// Each call builds a fresh MainActivity through setup, so its views exist before they are
		// looked up.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.smt_app_center_btn).performClick();
		// Idling the main looper lets the tab switch attach the app-centre views before they are
		// searched.
		shadowOf(main.getMainLooper()).idle();
		// The search starts from a view in the app-centre layout and climbs to parent views until
		// one of them contains the entry, so the entry id must be inside that tab's view tree.
		View view = main.findViewById(R.id.fac_collect_the_single);
		while (view.findViewById(entry) == null) {
			view = (View) view.getParent();
		}
		view.findViewById(entry).performClick();
		return main;
	}

	/** Waits for the screen of this type that an activity starts (for a result or not), and builds it with the Intent given. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// A one-element array lets the lambda keep its match from one poll to the next.
		Intent[] found = new Intent[1];
		waitFor(type.getSimpleName(), () -> {
			// Drains every started Intent and keeps the last one aimed at the requested class;
			// Intents for other screens are dropped.
			for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null;) {
				found[0] = new ComponentName(from, type).equals(intent.getComponent()) ? intent : found[0];
			}
			return found[0] != null;
		});
		// The new activity is built with the very Intent the screen sent, so it sees the same
		// extras the app passed.
		return Robolectric.buildActivity(type, found[0]).setup().get();
	}

	/** The texts of a view and of all the views in it that show, one after another. */
	static String text(View view) {
		StringBuilder out = new StringBuilder();
		// Views that are not visible add nothing, and neither do their children.
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView) {
				// Each text is followed by a space, so a search that begins with a space only
				// matches a text that starts with it and comes after an earlier view's text.
				out.append(((TextView) view).getText()).append(' ');
			}
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	/** The row of a list (the header row counted) whose text holds this, or -1. */
	static int row(ListView list, String what) {
		ListAdapter adapter = list.getAdapter();
		// A null adapter counts as an empty list.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Rows whose adapter item is null are skipped. Each row is freshly inflated by
			// getView, with no view to reuse.
			if (adapter.getItem(i) != null && text(adapter.getView(i, null, list)).contains(what)) {
				return i;
			}
		}
		return -1;
	}

	static void tap(ListView list, int position) {
		// The view passed is a fresh one from getView, not the one on screen, and the position
		// doubles as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * Taps a screen's 扫一扫 and plays the handheld scanner: asked by the broadcast
	 * com.android.scanservice.scan.button.down, it answers the code read with com.android.scanservice.scancontext.
	 */
	static void scan(Activity screen, String code) {
		// sth_right_btn is the screen's 扫一扫 button.
		screen.findViewById(R.id.sth_right_btn).performClick();
		Application app = RuntimeEnvironment.getApplication();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The last broadcast must be the scan-button action; if it is not, the tap did not ask the
		// scanner for a code.
		assertEquals("com.android.scanservice.scan.button.down", sent.get(sent.size() - 1).getAction());
		app.sendBroadcast(new Intent("com.android.scanservice.scancontext").putExtra("Scan_context", code));
		// Idling the main looper delivers the broadcast to the screen's receiver.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Takes a photo in TakePhotosActivity as the system camera gives it (a JPEG in EXTRA_OUTPUT), names it and uploads it. */
	static void photograph(Activity screen, String title) {
		// A mounted external storage and a provider registered at the media authority let the
		// screen create the camera's output file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		screen.findViewById(R.id.sth_right_btn).performClick();
		// The screen starts the camera for a result. That request is reused below so the result
		// returns under the same request code.
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri file = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A blank 64 by 48 bitmap, saved as JPEG at quality 90, fills the file the screen asked
		// for.
		try (OutputStream out = new FileOutputStream(file.getPath())) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
					.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// The result is RESULT_OK with no data, so the screen must read the photo from its own
		// output file.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		((TextView) screen.findViewById(R.id.atp_title)).setText(title);
		screen.findViewById(R.id.atp_comit_up).performClick();
	}

	/** The system's media scanner, as far as a camera Intent's file Uri meets it: it answers the file's own Uri. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Returning true reports the provider as loaded.
		 */
		public boolean onCreate() {
			return true;
		}

		/**
		 * Whatever the method, the answer holds the file Uri of the given path under EXTRA_STREAM.
		 */
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		/**
		 * The remaining operations do nothing and answer null or 0.
		 */
		public Cursor query(Uri uri, String[] columns, String where, String[] values, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String where, String[] values) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String where, String[] whereValues) {
			return 0;
		}
	}

	/** Lets the screens' delayed work (a list's refresh runs a second after it is asked) happen; true. */
	static boolean later() {
		// Advances the main looper's clock by one second and runs whatever was due by then. It
		// returns true so it can lead a && chain inside a waitFor condition, as in later() &&
		// row(...) > 0.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return true;
	}
}
