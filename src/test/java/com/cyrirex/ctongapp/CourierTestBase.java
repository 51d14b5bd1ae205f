package com.cyrirex.ctongapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.cyrirex.ctongapp.activity.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The courier jobs' tests: orders booked at the stand-in, the app-centre tab, and reading screens and lists. */
public abstract class CourierTestBase extends AppTestBase {

	@After
	public void loggedOut() {
		logout();
	}

	/** Posts to the stand-in a form of name/value pairs, or one JSON text; answers the reply without its {"d":null}. */
	static JsonObject call(String method, String... form) {
		try {
			boolean json = form.length == 1;
			StringBuilder body = new StringBuilder(json ? form[0] : "");
			for (int i = 0; !json && i < form.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("ctong.server") + method).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", json ? "application/json" : "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				in.transferTo(answer);
			}
			return JsonParser.parseString(answer.toString(StandardCharsets.UTF_8).replace("{\"d\":null}", "")).getAsJsonObject();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(method, e);
		}
	}

	/**
	 * A customer with this phone books an order from 深圳市南山区 (the seeded courier's branch) to the receiver's city,
	 * paid on delivery, two pieces, with photo tracking; answers its waybill number "CT" + phone.
	 */
	static String book(String phone, String receiverCity, String payType) {
		String userid = customer(phone), code = "CT" + phone;
		String province = "深圳市".equals(receiverCity) ? "广东省" : receiverCity;
		JsonObject answer = call("CTBusinessWebService.asmx/SubmitOrderInfo", "{\"ordermode\":{\"OrderInfo\":{\"OrderCode\":\"" + code
				+ "\",\"SumbitUserid\":\"" + userid + "\",\"PayType\":\"" + payType + "\",\"Num\":\"2\",\"Volume\":\"0.3\","
				+ "\"ProductName\":\"文件\",\"Remark\":\"轻放\",\"SignWay\":\"1\",\"IsTractPhoto\":true},"
				+ "\"senderModel\":{\"FullName\":\"李雷\",\"Phone\":\"" + phone + "\",\"CompanyName\":\"星河贸易\",\"Province\":\"广东省\","
				+ "\"City\":\"深圳市\",\"Areaname\":\"南山区\",\"Address\":\"科技园南路1号\"},"
				+ "\"receiverModel\":{\"FullName\":\"韩梅梅\",\"Phone\":\"13911112222\",\"Province\":\"" + province + "\","
				+ "\"City\":\"" + receiverCity + "\",\"Areaname\":\"福田区\",\"Address\":\"深南中路2号\"}}}");
		assertEquals(answer.toString(), "1", answer.get("Code").getAsString());
		logout();
		return code;
	}

	/** The order of a waybill as the stand-in holds it. */
	static JsonObject order(String code) {
		return call("CTBusinessWebService.asmx/GetOrderDetail", "ordercode", code).getAsJsonObject("Data").getAsJsonObject("OrderInfo");
	}

	/** The seeded courier moves an order through these status endpoints, as the courier screens do. */
	static void move(String code, String... methods) {
		String courier = courier(), id = order(code).get("ID").getAsString();
		for (String method : methods) {
			JsonObject answer = call("CTBusinessWebService.asmx/" + method, "devileruserid", courier, "orderid", id);
			assertEquals(method + ": " + answer, "1", answer.get("Code").getAsString());
		}
	}

	/** MainActivity's app-centre tab after a courier login, with one of its entries tapped. */
	static MainActivity center(int entry) {
		courier();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.smt_app_center_btn).performClick();
		shadowOf(main.getMainLooper()).idle();
		main.findViewById(entry).performClick();
		return main;
	}

	/** Builds the screen that an activity started last, with the Intent it gave. */
	static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The texts of a view and of all the views in it that show, one after another. */
	static String text(View view) {
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView) {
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
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) != null && text(adapter.getView(i, null, list)).contains(what)) {
				return i;
			}
		}
		return -1;
	}

	static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
