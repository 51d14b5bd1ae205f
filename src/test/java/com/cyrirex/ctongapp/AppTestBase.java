/*
 * Holds the helpers every app test inherits. A static block starts the test server, and waitFor
 * turns asynchronous replies into polling of the main looper. customer, courier and logout set or
 * clear the app's static login holders directly; customer and courier first call the server
 * through post, so the accounts exist before any screen asks for them.
 */
package com.cyrirex.ctongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.cyrirex.ctongapp.info.CheckCenterLoginInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Base of the app's tests: the stand-in server (stubs/server) runs once per JVM on a free port of 127.0.0.1,
 * and ctong.server / ctong.edi point at it before the app's ConstantUrls reads them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** The courier account of the stand-in's seed (stubs/server/standin/seed.json). */
	static final String COURIER = "13800000003", PASSWORD = "123456";

	static {
		// Robolectric loads this class in its own class loader; the server is started through the system one,
		// so that one server serves every sandbox of the JVM.
		try {
			ClassLoader loader = ClassLoader.getSystemClassLoader();
			// startOnce is invoked reflectively with a null receiver, so it must be static. Any
			// failure fails this class's loading, and with it every test.
			loader.loadClass("standin.StandIn").getMethod("startOnce").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Idles the main looper until done, for about ten seconds at most. */
	static void waitFor(String what, BooleanSupplier done) {
		for (int i = 0; i < 500; i++) {
			// The looper is idled before each check so that callbacks posted by finished requests
			// run first; 500 rounds of 20 ms sleeps give the ten seconds.
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out waiting for " + what);
	}

	/** A customer with this phone (registered if new, password 123456), logged in as LoginActivity does; answers its ID. */
	static String customer(String phone) {
		// The RegisterUser answer is not checked, so a phone that is already registered passes on
		// to the login, which then needs its password to still be 123456.
		post("CTWebService.asmx/RegisterUser", "username", phone, "password", PASSWORD, "referphone", "");
		JsonObject user = login(phone);
		JsonObject info = post("CTWebService.asmx/GetUserInfo", "userid", user.get("ID").getAsString()).getAsJsonObject("Data");
		// The ID and UserName come from the login answer; MemberType comes from the profile's
		// MemberInfo.
		CheckLoginInfo.ID = user.get("ID").getAsString();
		CheckLoginInfo.UserName = user.get("UserName").getAsString();
		CheckLoginInfo.MemberType = info.getAsJsonObject("MemberInfo").get("MemberType").getAsInt();
		CheckLoginInfo.IsLogin = true;
		return CheckLoginInfo.ID;
	}

	/** The seeded courier, logged in as MainAppCenterFragment does; answers its ID. */
	static String courier() {
		// The courier must still have PASSWORD; the password test restores it in a finally block
		// for this reason.
		JsonObject user = login(COURIER);
		CheckCenterLoginInfo.ID = user.get("ID").getAsString();
		CheckCenterLoginInfo.UserName = user.get("UserName").getAsString();
		CheckCenterLoginInfo.CreateTime = user.get("CreateTime").getAsString();
		CheckCenterLoginInfo.UpdateTime = user.get("UpdateTime").getAsString();
		CheckCenterLoginInfo.isCenterLogin = true;
		return CheckCenterLoginInfo.ID;
	}

	/**
	 * The login holders are static, so a test starts as a guest only after this clears both the
	 * customer state and the centre state.
	 */
	static void logout() {
		CheckLoginInfo.IsLogin = false;
		CheckLoginInfo.ID = null;
		CheckLoginInfo.UserName = null;
		CheckLoginInfo.MemberType = 0;
		CheckCenterLoginInfo.isCenterLogin = false;
		CheckCenterLoginInfo.ID = null;
		CheckCenterLoginInfo.UserName = null;
		CheckCenterLoginInfo.CreateTime = null;
		CheckCenterLoginInfo.UpdateTime = null;
	}

	private static JsonObject login(String name) {
		JsonObject answer = post("CTWebService.asmx/UserLogin", "username", name, "password", PASSWORD);
		// A failed login stops the test, with the server's whole answer in the message.
		assertEquals("login of " + name + ": " + answer, "1", answer.get("Code").getAsString());
		return answer.getAsJsonObject("Data");
	}

	private static JsonObject post(String method, String... form) {
		try {
			StringBuilder body = new StringBuilder();
			// form alternates names and values, and only the values are encoded. Example:
			// ("userid", "7", "backremark", "a b") gives userid=7&backremark=a+b. An odd length
			// throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < form.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
			}
			// No separator is added, so ctong.server must end exactly where the method path
			// starts.
			HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("ctong.server") + method).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			// For an HTTP error status, getInputStream throws IOException, which becomes an
			// IllegalStateException named after the method.
			try (InputStream in = connection.getInputStream()) {
				in.transferTo(answer);
			}
			// The reply must be a JSON object, or getAsJsonObject throws.
			return JsonParser.parseString(answer.toString(StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(method, e);
		}
	}
}
