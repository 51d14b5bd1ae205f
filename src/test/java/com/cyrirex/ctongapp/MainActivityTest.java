/*
 * Drives MainActivity under Robolectric through its five bottom tabs, the banner, the guest and
 * customer login prompts, the app-centre courier login and the lifetime of its location listener.
 * Each test sets the login state with logout() or customer() before start(), because the activity
 * reads flags such as CheckLoginInfo.IsLogin and CheckCenterLoginInfo.isCenterLogin straight off
 * their classes. locate feeds a network fix into the shadow LocationManager, and the tests read it
 * back through CurrentLacation. lastAlias scans the JPushInterface log tag to check which push
 * alias the courier login and logout set.
 */
package com.cyrirex.ctongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import com.cyrirex.ctongapp.activity.main.LoginActivity;
import com.cyrirex.ctongapp.activity.main.MainActivity;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.info.AboutUsInfo;
import com.cyrirex.ctongapp.info.CheckCenterLoginInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.CurrentLacation;
import com.cyrirex.ctongapp.service.SendCurrentAddressService;

import org.taptwo.android.widget.ViewFlow;

/** The launcher, its five tabs, customer logout and the courier's login in the app centre. */
public class MainActivityTest extends Screens {

	/**
	 * Bottom-bar button ids in bar order; after start exactly the first, smt_home_btn, is expected
	 * to be selected.
	 */
	private static final int[] TABS = {R.id.smt_home_btn, R.id.smt_order_btn, R.id.smt_my_ct_btn, R.id.smt_app_center_btn, R.id.smt_mayi_btn};

	/** A network fix in Shenzhen (the geocoder of the host answers no address for it). */
	private static void locate(Context context) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(22.5405);
		fix.setLongitude(113.943);
		fix.setTime(System.currentTimeMillis());
		// The shadow manager hands the fix only to listeners already registered, so this must run
		// after the activity has started asking for updates.
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	@Test
	public void startShowsTheTabsTheBannerAndTheLocalContact() {
		logout();
		MainActivity main = start();
		for (int tab : TABS) {
			// Each tab's selected state must equal whether it is the home tab, so exactly one of
			// the five is selected.
			assertEquals(tab == R.id.smt_home_btn, main.findViewById(tab).isSelected());
		}
		ViewFlow banner = (ViewFlow) main.findViewById(R.id.viewflow);
		// The banner fills asynchronously, so its side buffer of 3 is checked only once it holds a
		// child.
		waitFor("the banner", () -> banner.getChildCount() == 1);
		assertEquals(3, banner.getSideBuffer());
		assertTrue(AboutUsInfo.IntrContents.startsWith("潮通快递"));

		locate(main);
		// Waiting for exactly the latitude locate fed in shows that the activity's listener
		// received the fix before the contact popup is opened.
		waitFor("the fix", () -> CurrentLacation.getLatitude() == 22.5405);
		click(main, R.id.sht_right_btn);
		TextView name = (TextView) popup().getContentView().findViewById(R.id.puv_username);
		// The host geocoder answers no address for this fix, so the popup is expected to fall back
		// to the 总部客服 contact.
		waitFor("the contact for no known area", () -> "总部客服".equals(name.getText().toString()));
	}

	@Test
	public void tabsSwitchAndMyOrdersAsksAGuestToLogIn() {
		logout();
		MainActivity main = start();
		click(main, R.id.smt_my_ct_btn);
		assertEquals("我的潮通", text(main, R.id.stn_title_tv));
		assertTrue(main.findViewById(R.id.smt_my_ct_btn).isSelected());
		assertFalse(main.findViewById(R.id.smt_home_btn).isSelected());
		click(main, R.id.smt_app_center_btn);
		assertEquals("应用中心", text(main, R.id.stn_title_tv));
		click(main, R.id.smt_home_btn);
		assertTrue(main.findViewById(R.id.smt_home_btn).isSelected());

		// As a guest, 订单 leaves home selected and never inflates the order view (fmo_send_record
		// stays absent); instead a dialog offers login, and its dtl_yes starts LoginActivity.
		click(main, R.id.smt_order_btn);
		assertTrue(main.findViewById(R.id.smt_home_btn).isSelected());
		assertNull(main.findViewById(R.id.fmo_send_record));
		tapInDialog(R.id.dtl_yes);
		started(main, LoginActivity.class);
	}

	@Test
	public void aGuestsTwoLoginPromptsEachCloseOnTheirOwn() {
		logout();
		MainActivity main = start();
		click(main, R.id.smt_order_btn);
		Dialog first = ShadowDialog.getLatestDialog();
		// A second tap opens a second prompt; cancelling that one must leave the first open, and
		// the first's own yes must still close it and start login, so each dialog keeps its own
		// buttons.
		click(main, R.id.smt_order_btn);
		tapInDialog(R.id.dtl_no);
		assertTrue(first.isShowing());
		first.findViewById(R.id.dtl_yes).performClick();
		assertFalse(first.isShowing());
		started(main, LoginActivity.class);
	}

	@Test
	public void customerLogsOutFromMyCt() {
		customer("13900000606");
		MainActivity main = start();
		click(main, R.id.smt_my_ct_btn);
		// A logged-in customer sees 退出 on the login button and the phone as the user name.
		assertEquals("退出", text(main, R.id.fmc_login));
		assertEquals("13900000606", text(main, R.id.fmc_userName));

		click(main, R.id.fmc_login);
		assertEquals("确认退出用户", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dtl_tishi)).getText().toString());
		// Only dtl_yes of the 确认退出用户 dialog clears IsLogin and turns the button back to 登录.
		tapInDialog(R.id.dtl_yes);
		assertFalse(CheckLoginInfo.IsLogin);
		assertEquals("登录", text(main, R.id.fmc_login));
		Dialog logoutDialog = ShadowDialog.getLatestDialog();
		click(main, R.id.smt_order_btn);
		// After logout, 订单 must open a new login prompt rather than reuse the logout dialog, and
		// the 我的潮通 tab stays selected.
		assertTrue(ShadowDialog.getLatestDialog() != logoutDialog);
		assertTrue(main.findViewById(R.id.smt_my_ct_btn).isSelected());
	}

	@Test
	public void twoLogoutDialogsEachCloseOnTheirOwn() {
		customer("13900017002");
		MainActivity main = start();
		click(main, R.id.smt_my_ct_btn);
		click(main, R.id.fmc_login);
		Dialog first = ShadowDialog.getLatestDialog();
		click(main, R.id.fmc_login);
		tapInDialog(R.id.dtl_no);
		// The earlier of two logout dialogs still logs out by itself after the later one is
		// cancelled.
		first.findViewById(R.id.dtl_yes).performClick();
		assertFalse(first.isShowing());
		assertFalse(CheckLoginInfo.IsLogin);
		assertEquals("登录", text(main, R.id.fmc_login));
	}

	@Test
	public void courierLogsInSendsItsPositionAndLogsOut() {
		customer("13900000707");
		// The phone is registered as a customer and then logged out, so the first app-centre
		// attempt below uses a customer's credentials.
		logout();
		MainActivity main = start();
		click(main, R.id.smt_app_center_btn);
		type(main, R.id.fac_username_et, "13900000707");
		type(main, R.id.fac_pd_et, PASSWORD);
		click(main, R.id.fac_logon);
		// The answer is taken as arrived once a dialog has been shown and closed again; a customer
		// account must leave isCenterLogin false and the login form visible.
		waitFor("the customer's login answered", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(CheckCenterLoginInfo.isCenterLogin);
		assertEquals(View.VISIBLE, main.findViewById(R.id.fac_no_login_LL).getVisibility());
		// fac_save and fac_protect are toggled before the courier logs in; the last lines of the
		// test check that the courier name is kept in the field and in MyApplication, and that the
		// field's input type is password.
		click(main, R.id.fac_save);
		click(main, R.id.fac_protect);
		type(main, R.id.fac_username_et, COURIER);
		type(main, R.id.fac_pd_et, PASSWORD);
		click(main, R.id.fac_logon);
		waitFor("the courier menu", () -> main.findViewById(R.id.fac_isLogin_ll).getVisibility() == View.VISIBLE);
		assertTrue(CheckCenterLoginInfo.isCenterLogin);
		assertEquals(View.GONE, main.findViewById(R.id.fac_no_login_LL).getVisibility());
		// On login the push alias becomes A_ followed by the courier ID; on logout below it
		// becomes empty.
		assertEquals("alias A_" + CheckCenterLoginInfo.ID + ", tags null", lastAlias());

		// The login starts SendCurrentAddressService; the test builds and runs that service itself
		// with the same intent.
		Intent heartbeat = shadowOf(main.getApplication()).getNextStartedService();
		assertEquals(SendCurrentAddressService.class.getName(), heartbeat.getComponent().getClassName());
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The upload is detected only by the 位置已更新 line the service prints, so System.out is
		// swapped for a buffer; the finally restores the console and destroys the service even
		// when the wait fails.
		System.setOut(new PrintStream(printed, true));
		ServiceController<SendCurrentAddressService> service = Robolectric.buildService(SendCurrentAddressService.class, heartbeat).create();
		try {
			service.startCommand(0, 1);
			waitFor("the position upload", () -> {
				// A fresh fix is fed on every check so the service has a location whenever it
				// asks.
				locate(main);
				return printed.toString().contains("位置已更新");
			});
		} finally {
			System.setOut(console);
			service.destroy();
		}

		click(main, R.id.stn_right_btn);
		tapInDialog(R.id.dcp_yes);
		assertFalse(CheckCenterLoginInfo.isCenterLogin);
		assertEquals(View.VISIBLE, main.findViewById(R.id.fac_no_login_LL).getVisibility());
		// Logout through the title's right button and dcp_yes clears center login at once, while
		// the 清除成功 toast arrives later.
		waitFor("the position cleared", () -> "清除成功".equals(toast()));
		assertEquals("alias , tags null", lastAlias());
		// Once logged out, a new service instance started with the retry flag answers
		// START_NOT_STICKY.
		assertEquals(Service.START_NOT_STICKY, Robolectric.buildService(SendCurrentAddressService.class, heartbeat).create().get()
				.onStartCommand(null, Service.START_FLAG_RETRY, 2));

		click(main, R.id.smt_home_btn);
		// Leaving and reopening the app centre rebuilds the form, which must show the saved
		// courier name.
		click(main, R.id.smt_app_center_btn);
		assertEquals(COURIER, text(main, R.id.fac_username_et));
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				((TextView) main.findViewById(R.id.fac_username_et)).getInputType());
		assertEquals(COURIER, MyApplication.getInstance().getCenterAccount());
	}

	@Test
	public void maYiShowsItsDialogAndCancelReturnsToTheTabBefore() {
		MainActivity main = start();
		click(main, R.id.smt_mayi_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("蚂蚁网", text(main, R.id.stn_title_tv));

		// dm_cancer closes the dialog and puts the selection back on home without the view with id
		// zhuanhua ever being inflated.
		tapInDialog(R.id.dm_cancer);
		assertFalse(dialog.isShowing());
		assertTrue(main.findViewById(R.id.smt_home_btn).isSelected());
		assertNull(main.findViewById(R.id.zhuanhua));
	}

	@Test
	public void locationIsAskedOnceAcrossRestartsAndReleasedAtTheEnd() {
		// setup() runs create, start and resume; the count after a full restart shows start adds
		// no second listener, and the count after destroy shows the listener was removed.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		ShadowLocationManager locations = shadowOf((LocationManager) main.get().getSystemService(Context.LOCATION_SERVICE));
		main.pause().stop().restart().start().resume();
		assertEquals(1, locations.getLocationUpdateListeners().size());
		main.pause().stop().destroy();
		assertEquals(0, locations.getLocationUpdateListeners().size());
	}

	/** What the push stand-in logged for the alias set last. */
	private static String lastAlias() {
		String alias = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushInterface")) {
			// Keeps the last message in log order that starts with "alias "; the result is null
			// when none was logged.
			alias = item.msg.startsWith("alias ") ? item.msg : alias;
		}
		return alias;
	}
}
