/*
 * Runs each courier job of the app-centre tab end to end. A test books orders, moves them along
 * through the server's Sumbit methods, opens the job's screen from the centre and drives it. It
 * then checks both the views and the order as the server now holds it. Screens opened by a click
 * are taken with next(), results from other activities are fed back through the shadow, and waits
 * poll the looper until a reply lands.
 */
package com.cyrirex.ctongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.cyrirex.ctongapp.activity.center.CenterMessageActivity;
import com.cyrirex.ctongapp.activity.center.DayingOrderCenterActivi;
import com.cyrirex.ctongapp.activity.center.DetailNewOrderActivity;
import com.cyrirex.ctongapp.activity.center.DetailSendOrderActivi;
import com.cyrirex.ctongapp.activity.center.MyResultsActivity;
import com.cyrirex.ctongapp.activity.center.ReceicveOrder;
import com.cyrirex.ctongapp.activity.center.SendOrderCenterActivity;
import com.cyrirex.ctongapp.activity.center.SendZiyundan;
import com.cyrirex.ctongapp.activity.center.TakePhotosActivity;
import com.cyrirex.ctongapp.activity.center.WufaSongda;
import com.cyrirex.ctongapp.activity.more.cate.ChooseCityActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseShopActivity;
import com.cyrirex.ctongapp.activity.myct.ChangePdActivity;
import com.cyrirex.ctongapp.activity.myorder.HasReturnOrderActi;
import com.cyrirex.ctongapp.activity.myorder.MyOrder2Activity;
import com.cyrirex.ctongapp.activity.myorder.ZhaoPianGenZong;
import com.cyrirex.ctongapp.activity.prinesetting.SearchEquipment;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.info.CheckCenterLoginInfo;
import com.google.gson.JsonObject;
import com.jq.printer.jpl.JPL;

/** The courier jobs of the app-centre tab, one test each, against the stand-in. */
public class CourierJobsTest extends CourierTestBase {

	@Test
	public void pickupListsNewInProgressAndFinishedWithSearch() {
		// Three orders at three stages: fresh is untouched, taken is moved two steps and done
		// three; each tab must list only its own stage.
		String fresh = book("13700000101", "深圳市", "2"), taken = book("13700000102", "广州市", "2"), done = book("13700000103", "深圳市", "2");
		move(taken, "SumbitStartDeliveryOrderInfo", "SumbitConfirmDeliveryOrderInfo");
		move(done, "SumbitStartDeliveryOrderInfo", "SumbitConfirmDeliveryOrderInfo", "SumbitDeliveryToThirdPartyOrderInfo");
		ReceicveOrder screen = next(center(R.id.fac_collect_the_single), ReceicveOrder.class);
		ListView list = screen.findViewById(R.id.aso_order_Listview);
		waitFor("the new order", () -> row(list, fresh) > 0);
		assertEquals(-1, row(list, taken));
		screen.findViewById(R.id.aos_unreceive_btn).performClick();
		// Moving to the in-progress tab must drop fresh and show taken.
		waitFor("the order in progress", () -> later() && row(list, taken) > 0 && row(list, fresh) < 0);
		screen.findViewById(R.id.aos_his_btn).performClick();
		waitFor("the finished order", () -> later() && row(list, done) > 0);
		((EditText) screen.findViewById(R.id.sss_edit_content)).setText(done.substring(5));
		// Searching by the code without its first five characters must bring the list's count to 3
		// and still hold the order.
		screen.findViewById(R.id.sss_search).performClick();
		waitFor("the search", () -> list.getAdapter().getCount() == 3 && row(list, done) > 0);
		screen.findViewById(R.id.aos_unreceive_btn).performClick();
		((EditText) screen.findViewById(R.id.sss_edit_content)).setText(taken.substring(5));
		screen.findViewById(R.id.sss_search).performClick();
		// The search runs on the tab just chosen, so the in-progress order is found after the
		// history search.
		waitFor("the search on the tab just chosen", () -> later() && list.getAdapter().getCount() == 3 && row(list, taken) > 0);
	}

	@Test
	public void acceptReviewEditAndConfirmANewOrder() {
		String code = book("13700000201", "深圳市", "2");
		ReceicveOrder screen = next(center(R.id.fac_collect_the_single), ReceicveOrder.class);
		ListView list = screen.findViewById(R.id.aso_order_Listview);
		waitFor("the new order", () -> row(list, code) > 0);
		tap(list, row(list, code));
		DetailNewOrderActivity detail = next(screen, DetailNewOrderActivity.class);
		// Opening the detail leaves the order's Static at 2 on the server.
		assertEquals("2", order(code).get("Static").getAsString());
		EditText sender = detail.findViewById(R.id.acoi_edit_send_name);
		assertEquals("李雷", sender.getText().toString());
		assertTrue(detail.findViewById(R.id.acoi_pay_daofu).isSelected());
		sender.setText("李雷雷");
		// Clicking acoi_pay_jifu and acoi_yuandan_back deselects acoi_pay_daofu, which the order
		// opened with selected.
		detail.findViewById(R.id.acoi_pay_jifu).performClick();
		detail.findViewById(R.id.acoi_yuandan_back).performClick();
		assertFalse(detail.findViewById(R.id.acoi_pay_daofu).isSelected());
		detail.findViewById(R.id.acoi_get_editCity).performClick();
		next(detail, ChooseCityActivity.class);
		detail.findViewById(R.id.acoi_get_choose_shop).performClick();
		ListView malls = next(detail, ChooseShopActivity.class).findViewById(R.id.acc_city_Listview);
		// The mall list is that of the receiver's district and holds one entry, which is picked.
		waitFor("the malls of the receiver's district", () -> malls.getAdapter().getCount() == 1);
		malls.performItemClick(null, 0, 0);
		detail.findViewById(R.id.acoi_commit_order).performClick();
		// Committing opens the print screen for the same code.
		assertEquals(code, next(detail, DayingOrderCenterActivi.class).getIntent().getStringExtra("ordercode"));
		// OrderUserList holds the sender at 0 and the receiver at 1. The edited name, the payment
		// choice and the picked mall must all have reached the server.
		JsonObject order = order(code), sent = detail(code).getAsJsonArray("OrderUserList").get(0).getAsJsonObject();
		assertEquals("李雷雷 1 2", sent.get("FullName").getAsString() + " " + order.get("PayType").getAsString() + " " + order.get("SignWay").getAsString());
		assertEquals("华强北商业街", detail(code).getAsJsonArray("OrderUserList").get(1).getAsJsonObject().get("NearMallName").getAsString());
	}

	@Test
	public void connectThePrinterPrintALabelPerPieceReprintAndView() {
		String code = book("13700000301", "深圳市", "2");
		move(code, "SumbitStartDeliveryOrderInfo");
		ReceicveOrder screen = next(center(R.id.fac_collect_the_single), ReceicveOrder.class);
		ListView list = screen.findViewById(R.id.aso_order_Listview);
		waitFor("the accepted order", () -> row(list, code) > 0);
		tap(list, row(list, code));
		DetailNewOrderActivity detail = next(screen, DetailNewOrderActivity.class);
		detail.findViewById(R.id.acoi_commit_order).performClick();
		DayingOrderCenterActivi print = next(detail, DayingOrderCenterActivi.class);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// A bonded device makes SearchEquipment list a printer to tap.
		shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice("00:11:22:33:44:55")));
		print.findViewById(R.id.stn_right_btn).performClick();
		SearchEquipment equipment = next(print, SearchEquipment.class);
		tap(equipment.findViewById(R.id.acc_print_Listview), 0);
		// Tapping the listed printer closes the picker with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(equipment).getResultCode());
		// Robolectric does not return the result by itself, so the picker's result intent is
		// handed to the print screen.
		shadowOf(print).receiveResult(equipment.getIntent(), Activity.RESULT_OK, shadowOf(equipment).getResultIntent());
		assertEquals("打印机已连接", toast());
		print.findViewById(R.id.ado_point_order).performClick();
		List<JPL.Label> labels = MyApplication.getInstance().printer.jpl.printed;
		// Two pieces give two labels, and printing closes both the print screen and the detail
		// screen.
		waitFor("two labels", () -> labels.size() == 2 && print.isFinishing() && detail.isFinishing());
		// Each label barcodes the order code and its piece: the first label carries piece 1 in its
		// text, the second label piece 2, and the order's Static becomes 3.
		assertEquals(Arrays.asList(code, code + "-2"), labels.get(1).barcodes);
		assertTrue(labels.get(0).texts.contains("件数序号：" + code + "-1"));
		assertEquals("3", order(code).get("Static").getAsString());

		waitFor("the order in progress", () -> later() && row(list, code) > 0);
		tap(list, row(list, code));
		// An in-progress order opens straight on the print screen, and reprinting adds a third
		// label with piece 1's barcode.
		DayingOrderCenterActivi reprint = next(screen, DayingOrderCenterActivi.class);
		reprint.findViewById(R.id.ado_point_order).performClick();
		assertEquals(Arrays.asList(code, code + "-1"), labels.get(2).barcodes);
		move(code, "SumbitDeliveryToThirdPartyOrderInfo");
		screen.findViewById(R.id.aos_his_btn).performClick();
		waitFor("the finished order", () -> later() && row(list, code) > 0);
		tap(list, row(list, code));
		// Once finished, the order opens on a print screen whose print button is disabled.
		Button view = next(screen, DayingOrderCenterActivi.class).findViewById(R.id.ado_point_order);
		assertFalse(view.isEnabled());
	}

	@Test
	public void deliveryTakesAParcelByScanAndScansItsPieces() {
		// direct goes to Shenzhen and onward to Guangzhou; onward has one more step behind it, and
		// each parcel is taken by scanning its code.
		String direct = book("13700000401", "深圳市", "2"), onward = book("13700000402", "广州市", "2");
		move(direct, "SumbitStartDeliveryOrderInfo", "SumbitConfirmDeliveryOrderInfo");
		move(onward, "SumbitStartDeliveryOrderInfo", "SumbitConfirmDeliveryOrderInfo", "SumbitDeliveryToThirdPartyOrderInfo");
		SendOrderCenterActivity screen = next(center(R.id.fac_send_single), SendOrderCenterActivity.class);
		ListView list = screen.findViewById(R.id.aso_send_Listview_center);
		for (String code : new String[] {direct, onward}) {
			scan(screen, code);
			waitFor("the parcel among the new tasks", () -> row(list, code) > 0);
		}
		// Scanning onward sets its Static to 5.
		assertEquals("5", order(onward).get("Static").getAsString());
		tap(list, row(list, onward));
		assertTrue(text(next(screen, DetailSendOrderActivi.class).getWindow().getDecorView()).contains(onward));
		// getView builds a fresh row for direct so that its isol_mingxi button can be clicked.
		list.getAdapter().getView(row(list, direct), null, list).findViewById(R.id.isol_mingxi).performClick();
		SendZiyundan pieces = next(screen, SendZiyundan.class);
		// The pieces are scanned out of order; once both are in, the parcel's Static becomes 6 and
		// it leaves the new tasks.
		scan(pieces, direct + "-2");
		scan(pieces, direct + "-1");
		waitFor("the parcel out for delivery", () -> "6".equals(order(direct).get("Static").getAsString()) && row(list, direct) < 0);
		assertTrue(text(pieces.getWindow().getDecorView()).contains(direct + "-1"));
		screen.findViewById(R.id.aos_dealwith_btn).performClick();
		waitFor("the parcel among the tasks in progress", () -> later() && row(list, direct) > 0);
		Button finished = screen.findViewById(R.id.aso_receive_select_btn);
		// Pressing aos_dealwith_btn again and then aso_receive_select_btn a second later leaves
		// the first tab while its reply is pending; that late reply must not fill the tab now
		// shown.
		screen.findViewById(R.id.aos_dealwith_btn).performClick();
		finished.postDelayed(finished::performClick, 1000);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		waitForTheTabLeft();
		assertEquals(-1, row(list, direct));
	}

	@Test
	public void deliveryDetailTrackingPhotoSignOffAndCannotDeliver() {
		String signed = book("13700000501", "深圳市", "2"), refused = book("13700000502", "深圳市", "2");
		for (String code : new String[] {signed, refused}) {
			// Both orders go through five steps, so they sit among the tasks in progress.
			move(code, "SumbitStartDeliveryOrderInfo", "SumbitConfirmDeliveryOrderInfo", "SumbitDeliveryToThirdPartyOrderInfo",
					"SumbitPostConfirmDeliveryOrderInfo", "SumbitDeliveryOrderInfo");
		}
		SendOrderCenterActivity screen = next(center(R.id.fac_send_single), SendOrderCenterActivity.class);
		ListView list = screen.findViewById(R.id.aso_send_Listview_center);
		screen.findViewById(R.id.aos_dealwith_btn).performClick();
		waitFor("the tasks in progress", () -> later() && row(list, signed) > 0 && row(list, refused) > 0);
		tap(list, row(list, signed));
		DetailSendOrderActivi detail = next(screen, DetailSendOrderActivi.class);
		assertTrue(text(detail.getWindow().getDecorView()).contains("广东省深圳市南山区"));
		detail.findViewById(R.id.asd_to_take_photo).performClick();
		TakePhotosActivity photo = next(detail, TakePhotosActivity.class);
		Bitmap upright = uprightPhoto(photo);
		// The 64 x 48 picture comes back 48 x 64, so the screen applied the EXIF turn.
		assertEquals("48x64", upright.getWidth() + "x" + upright.getHeight());
		ConnectivityManager connectivity = (ConnectivityManager) photo.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// With no active network, the photo is still taken and the upload button stays enabled, so
		// it can be pressed once the network is back.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		photograph(photo, "门店照片");
		assertTrue(photo.findViewById(R.id.atp_comit_up).isEnabled());
		shadowOf(connectivity).setActiveNetworkInfo(online);
		photo.findViewById(R.id.atp_comit_up).performClick();
		waitFor("the tracking photo uploaded", () -> photo.isFinishing() && detail.isFinishing());
		// customer() logs in as the phone the order was booked with, whose tracking must show the
		// uploaded caption; courier() then restores the centre login.
		customer("13700000501");
		ZhaoPianGenZong tracking = Robolectric.buildActivity(ZhaoPianGenZong.class, new Intent().putExtra("ordercode", signed)).setup().get();
		waitFor("the photo in the customer's tracking", () -> text(tracking.getWindow().getDecorView()).contains("门店照片"));

		courier();
		tap(list, row(list, signed));
		DetailSendOrderActivi again = next(screen, DetailSendOrderActivi.class);
		again.findViewById(R.id.asd_dy_order).performClick();
		TakePhotosActivity signOff = next(again, TakePhotosActivity.class);
		// Signing off is a photo captioned with the receiver's name, and the order's Static
		// becomes 7.
		photograph(signOff, "韩梅梅");
		waitFor("the parcel signed", () -> signOff.isFinishing() && "7".equals(order(signed).get("Static").getAsString()));
		tap(list, row(list, refused));
		DetailSendOrderActivi last = next(screen, DetailSendOrderActivi.class);
		last.findViewById(R.id.asd_to_no_send).performClick();
		WufaSongda reason = next(last, WufaSongda.class);
		((EditText) reason.findViewById(R.id.afb_content)).setText("收件人电话无人接听");
		// A cannot-deliver reason sends the order back with Static 8.
		reason.findViewById(R.id.afb_conmitfeed).performClick();
		waitFor("the parcel sent back", () -> reason.isFinishing() && "8".equals(order(refused).get("Static").getAsString()));

		customer("13700000501");
		// Each booking customer then finds the order among their finished or returned orders;
		// keyinfo 3 opens the finished list.
		MyOrder2Activity finished = Robolectric.buildActivity(MyOrder2Activity.class, new Intent().putExtra("keyinfo", 3)).setup().get();
		waitFor("the signed order among the finished", () -> row(finished.findViewById(R.id.aso_order_Listview), signed) >= 0);
		customer("13700000502");
		HasReturnOrderActi returned = Robolectric.buildActivity(HasReturnOrderActi.class).setup().get();
		waitFor("the order among the returned", () -> row(returned.findViewById(R.id.asr_order_Listview), refused) >= 0);
	}

	/**
	 * Takes a photo as a camera held upright keeps it: the 64 x 48 picture lies on its side and its EXIF
	 * orientation says to turn it by 90 degrees; answers the picture the screen then shows.
	 */
	private static Bitmap uprightPhoto(Activity screen) {
		// Mounted external storage and a provider registered under MediaStore's authority are set
		// up before the camera is asked for.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		screen.findViewById(R.id.sth_right_btn).performClick();
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The screen names the output file in EXTRA_OUTPUT, and the JPEG with its EXIF orientation
		// is written there before the result comes back.
		String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		try {
			ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(path));
			ExifInterface exif = new ExifInterface(path);
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
			exif.saveAttributes();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// A null result intent is fed back, so the screen must read the photo from the file it
		// chose.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.atp_photos)).getDrawable()).getBitmap();
	}

	@Test
	public void centreMessagesInThreeTabs() {
		String taken = book("13700000601", "深圳市", "2"), cancelled = book("13700000602", "深圳市", "2");
		move(taken, "SumbitStartDeliveryOrderInfo", "SumbitConfirmDeliveryOrderInfo", "SumbitDeliveryToThirdPartyOrderInfo",
				"SumbitPostConfirmDeliveryOrderInfo");
		// The customer who booked the second order asks the server to cancel it; customer()
		// supplies that customer's ID as userid.
		call("CTBusinessWebService.asmx/SumbitApplyCanceOrderInfo", "userid", customer("13700000602"), "orderid",
				order(cancelled).get("ID").getAsString(), "backremark", "不寄了");
		CenterMessageActivity screen = next(center(R.id.fac_center_mess), CenterMessageActivity.class);
		ListView list = screen.findViewById(R.id.aso_order_Listview);
		waitFor("the pickup message", () -> row(list, "新的取件任务：运单" + taken) > 0);
		screen.findViewById(R.id.aos_unreceive_btn).performClick();
		waitFor("the delivery message", () -> later() && row(list, "新的派送任务：运单" + taken) > 0);
		screen.findViewById(R.id.aos_his_btn).performClick();
		waitFor("the system message", () -> later() && row(list, "运单" + cancelled + "已取消") > 0);
		Button system = screen.findViewById(R.id.aos_his_btn);
		screen.findViewById(R.id.aos_unreceive_btn).performClick();
		// As in the delivery test, the third tab is pressed two seconds after the second, so the
		// second tab's reply comes late and must not show.
		system.postDelayed(system::performClick, 2000);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		waitForTheTabLeft();
		assertEquals(-1, row(list, "新的派送任务：运单" + taken));
	}

	@Test
	public void myResultsTotalsDateRangesAndSharing() {
		String code = book("13700000701", "深圳市", "2");
		move(code, "SumbitStartDeliveryOrderInfo", "SumbitConfirmDeliveryOrderInfo", "SumbitDeliveryToThirdPartyOrderInfo",
				"SumbitPostConfirmDeliveryOrderInfo", "SumbitDeliveryOrderInfo", "SumbitCompleteDeliveryOrderInfo");
		MyResultsActivity screen = next(center(R.id.fac_my_results), MyResultsActivity.class);
		// since is the courier's creation time, set by courier(), and is the range the total is
		// expected to cover.
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), since = CheckCenterLoginInfo.CreateTime;
		TextView total = screen.findViewById(R.id.all_result_order), result = screen.findViewById(R.id.amr_myreslt);
		// Totals are checked against what GetMyResults itself answers for the same range, with
		// divitype 1 for delivered and 2 for picked up.
		waitFor("the delivered total", () -> results("1", since, today).equals(total.getText().toString()));
		// The start date goes through updateDate, whose month is zero-based, so results() receives
		// month 0 as 01.
		screen.findViewById(R.id.amr_start_timne).performClick();
		((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.pdwv_date_time_selector_wheelView)).updateDate(2015, 0, 6);
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		screen.findViewById(R.id.amr_search).performClick();
		waitFor("the delivered result", () -> results("1", "2015-01-06", today).equals(result.getText().toString()));
		// The order delivered above must fall in this range.
		assertTrue(Integer.parseInt(result.getText().toString()) > 0);
		screen.findViewById(R.id.s2cb_receive_select_btn).performClick();
		waitFor("the picked-up total", () -> results("2", since, today).equals(total.getText().toString()));
		GridView share = screen.findViewById(R.id.amr_gridv);
		share.performItemClick(share.getAdapter().getView(0, null, share), 0, 0);
		waitFor("the share", () -> "分享成功".equals(toast()));
		// The end date is then set one day after the start and searched, and the tab switches away
		// and back; the result must be that of the range asked for, 0, not a late reply.
		screen.findViewById(R.id.s2cb_seng_select_btn).performClick();
		screen.findViewById(R.id.amr_end_timne).performClick();
		((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.pdwv_date_time_selector_wheelView)).updateDate(2015, 0, 7);
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		screen.findViewById(R.id.amr_search).performClick();
		screen.findViewById(R.id.s2cb_receive_select_btn).performClick();
		waitForTheTabLeft();
		screen.findViewById(R.id.s2cb_seng_select_btn).performClick();
		waitFor("the delivered result of the range asked for", () -> "0".equals(result.getText().toString()));
		// Without a creation time, the screen shows an empty one.
		CheckCenterLoginInfo.CreateTime = null;
		MyResultsActivity undated = Robolectric.buildActivity(MyResultsActivity.class).setup().get();
		assertEquals("", ((TextView) undated.findViewById(R.id.amr_create_usertime)).getText().toString());
	}

	/** The count GetMyResults answers the courier for a direction and a range. */
	private static String results(String divitype, String start, String end) {
		// Data is read as a string because the screens show the count as text.
		return call("CTWebService.asmx/GetMyResults", "userid", CheckCenterLoginInfo.ID, "divitype", divitype, "starttime", start,
				"endtime", end).get("Data").getAsString();
	}

	@Test
	public void changePasswordFromTheAppCentre() {
		ChangePdActivity screen = next(center(R.id.stn_backBtn), ChangePdActivity.class);
		((EditText) screen.findViewById(R.id.acp_phone)).setText(COURIER);
		screen.findViewById(R.id.acp_get_yzm).performClick();
		waitFor("the code", () -> code(screen) != null);
		((EditText) screen.findViewById(R.id.acp_edit_yzm)).setText(code(screen));
		((EditText) screen.findViewById(R.id.acp_pd)).setText("654321");
		screen.findViewById(R.id.acp_commit).performClick();
		// The courier's password is put back in finally, since courier() and the other tests log
		// in with 123456.
		try {
			waitFor("the password changed", screen::isFinishing);
			assertEquals("1", call("CTWebService.asmx/UserLogin", "username", COURIER, "password", "654321").get("Code").getAsString());
		} finally {
			call("CTWebService.asmx/UpdateUserInfoByUserPhone", "username", COURIER, "password", PASSWORD);
		}
	}

	/** Lets a second pass, in which the reply for a tab left meanwhile comes. */
	private static void waitForTheTabLeft() {
		// The condition turns true only by the clock, so this always ends after about a second of
		// looper idling, well inside waitFor's limit.
		long second = System.currentTimeMillis() + 1000;
		waitFor("the answer for the tab left", () -> System.currentTimeMillis() > second);
	}
}
