/*
 * Sends a JPush message-received broadcast to a running MainActivity and checks the outcome. The
 * message is kept by type in MessageDao, a toast repeats the message and its extras, and a red dot
 * appears. The first push, of type 1, lights centerRed on the main screen. After courier() and
 * opening the app centre, a type 2 push lights songdanRed. Stored messages of types 1 to 3 are
 * cleared first, so the dots start from a known state.
 */
package com.cyrirex.ctongapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.cyrirex.ctongapp.activity.main.MainActivity;
import com.cyrirex.ctongapp.app.MessageDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A push message reaches the app's receiver, is kept as an unread row of its type and lights the tab's red dot. */
public class PushMessageTest extends AppTestBase {

	@Test
	public void aPushedPickupOrderLightsTheAppCentreDot() {
		// Clears stored messages of these types so the GONE check below is not affected by rows
		// kept from earlier runs.
		for (String type : new String[] {"1", "2", "3"}) {
			MessageDao.deleteByType(type);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View centerRed = main.findViewById(R.id.centerRed);
		assertEquals(View.GONE, centerRed.getVisibility());

		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		push.putExtra(JPushInterface.EXTRA_MESSAGE, "新订单");
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\"}");
		// Delivered through the app's registered receiver; delivery can be asynchronous, so the
		// dot is awaited.
		main.sendBroadcast(push);

		waitFor("the app centre's red dot", () -> centerRed.getVisibility() == View.VISIBLE);
		// For type "1", findByType answers "1" once the message has been stored.
		assertEquals("1", MessageDao.findByType("1"));
		// The toast puts the message and the extras each on its own labelled line.
		assertEquals("message : 新订单\nextras : {\"type\":\"1\"}\n", ShadowToast.getTextOfLatestToast());

		// with the app centre showing, a delivery task lights its 送单 dot at once
		courier();
		main.findViewById(R.id.smt_app_center_btn).performClick();
		waitFor("the app centre", () -> main.findViewById(R.id.songdanRed) != null);
		View songdanRed = main.findViewById(R.id.songdanRed);
		assertEquals(View.GONE, songdanRed.getVisibility());
		// The same intent is reused with only its extras changed to type "2".
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"2\"}");
		main.sendBroadcast(push);
		waitFor("the 送单 red dot", () -> songdanRed.getVisibility() == View.VISIBLE);
		// This class has no @After, so the test logs out itself.
		logout();
	}
}
