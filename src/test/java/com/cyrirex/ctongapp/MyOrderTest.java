/*
 * Drives the customer's order screens end to end against live requests. Each test logs in a
 * customer, creates orders with book, moves them on with carry or cancel, then opens
 * MyOrderActivity, DealwithActivity, MyOrder2Activity or related screens and checks the rows their
 * lists show. Every NetInfo request goes through call, which turns the callback into a returned
 * string, and needs an Activity from host. Lists are read with rows and row, paged with loadMore,
 * and the screens' one-second delays are passed with later, so waits follow each tap or refresh.
 */
package com.cyrirex.ctongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.cyrirex.ctongapp.activity.center.WufaSongda;
import com.cyrirex.ctongapp.activity.home.DetailOrderActivity;
import com.cyrirex.ctongapp.activity.main.MainActivity;
import com.cyrirex.ctongapp.activity.myorder.DealwithActivity;
import com.cyrirex.ctongapp.activity.myorder.HasReturnOrderActi;
import com.cyrirex.ctongapp.activity.myorder.MyOrder2Activity;
import com.cyrirex.ctongapp.activity.myorder.MyOrderActivity;
import com.cyrirex.ctongapp.activity.myorder.PayTapeActivity;
import com.cyrirex.ctongapp.activity.myorder.ZhaoPianGenZong;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.wedget.XListView;

/** The "我的订单" jobs: the lists of a customer's orders, cancel, pay and photo tracking. */
public class MyOrderTest extends Screens {

	/**
	 * Runs after every test so the customer logged in by that test does not carry into the next
	 * one.
	 */
	@After
	public void tearDown() {
		logout();
	}

	/** Books an order of the logged-in customer through NetInfo.SumbitOrderDetail; answers its ID. */
	static String book(String code, String payType, String signWay, String receiverPhone) {
		// The JSON is built by concatenation, so code, payType, signWay and receiverPhone go in
		// unescaped and must not contain quotes. SumbitUserid and the sender's phone come from
		// CheckLoginInfo, so a customer has to be logged in first. The receiver's phone decides
		// whose awaiting-receipt list shows the order, and SignWay "2" shows that row's address
		// view where "1" hides it.
		String json = "{\"ordermode\":{\"OrderInfo\":{\"ID\":\"0\",\"OrderCode\":\"" + code + "\",\"PayType\":\"" + payType
				+ "\",\"Num\":\"1\",\"Volume\":\"1\",\"SignWay\":\"" + signWay + "\",\"SumbitUserid\":\"" + CheckLoginInfo.ID
				+ "\",\"Static\":\"0\",\"SNFId\":\"755001\",\"IsPayFor\":\"False\"},\"senderModel\":{\"FullName\":\"张三\",\"Phone\":\""
				+ CheckLoginInfo.UserName + "\",\"Province\":\"广东省\",\"City\":\"深圳市\",\"Areaname\":\"南山区\",\"Address\":\"科技园1号\"},"
				+ "\"receiverModel\":{\"FullName\":\"李四\",\"Phone\":\"" + receiverPhone
				+ "\",\"Province\":\"广东省\",\"City\":\"广州市\",\"Areaname\":\"天河区\",\"Address\":\"天河路1号\"}}}";
		// Each request gets a fresh host Activity and is awaited before the answer is checked.
		String answer = call(callBack -> new NetInfo().SumbitOrderDetail(host(), json, callBack));
		// Success is recognised only by the literal "Code":"1". The whole answer is the assert
		// message, so a failure shows what came back.
		assertTrue(answer, answer.contains("\"Code\":\"1\""));
		// (?s) lets .* span line breaks, so only the digits of the Data field are kept. For
		// example, {"Code":"1","Data":"42"} gives "42". If no Data field of digits matches, the
		// whole answer is returned unchanged.
		return answer.replaceAll("(?s).*\"Data\":\"(\\d+)\".*", "$1");
	}

	/** The seeded courier takes the order (Static 3) and, with signed, delivers it (Static 7). */
	static void carry(String orderid, boolean signed) {
		// One value from courier() is used for every state change of this order.
		String courier = courier();
		// Each call waits for its answer, so the state changes reach the server strictly in this
		// order. Their answers are not checked.
		call(callBack -> new NetInfo().update2State(host(), courier, orderid, callBack));
		call(callBack -> new NetInfo().update3State(host(), courier, orderid, callBack));
		if (signed) {
			call(callBack -> new NetInfo().update4State(host(), courier, orderid, callBack));
			call(callBack -> new NetInfo().update5State(host(), courier, orderid, callBack));
			// The last step also sends the name of the person who signed.
			call(callBack -> new NetInfo().update7State(host(), courier, orderid, "李四", callBack));
		}
	}

	/**
	 * Cancels as the logged-in customer with a fixed reason and does not check the answer. Orders
	 * cancelled this way turn up in the returned lists below.
	 */
	static void cancel(String orderid) {
		call(callBack -> new NetInfo().cancelOrder(host(), CheckLoginInfo.ID, orderid, "不寄了", callBack));
	}

	/**
	 * The one-element array lets the lambda store the answer, since a lambda cannot assign a
	 * local. waitFor holds until that slot is filled, so an answer of null cannot be told apart
	 * from no answer yet.
	 */
	static String call(Consumer<NetInfo.CallBackInfo> request) {
		String[] answer = new String[1];
		request.accept(json -> answer[0] = json);
		waitFor("an answer", () -> answer[0] != null);
		return answer[0];
	}

	/**
	 * A new, set-up Activity for every request, passed to NetInfo as its first argument.
	 */
	static Activity host() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** A screen started with the keyinfo extra that MainMyOrderFragment passes. */
	static <T extends Activity> T open(Class<T> screen, int keyinfo) {
		// In these tests keyinfo picks the list. For MyOrderActivity, 1 is the user's own orders
		// awaiting shipment and 2 is orders addressed to the user's phone. For DealwithActivity, 1
		// is orders in progress and 3 is the finished/returned pair. MyOrder2Activity with 3 opens
		// on the history.
		return Robolectric.buildActivity(screen, new Intent().putExtra("keyinfo", keyinfo)).setup().get();
	}

	/** MainActivity on its 我的订单 tab, once the home screen's banner has come. */
	static MainActivity ordersTab() {
		MainActivity main = start();
		ViewGroup banner = main.findViewById(R.id.viewflow);
		// The tab is switched only after the home screen's banner has its single child, that is,
		// after its request has answered.
		waitFor("the home screen's banner", () -> banner.getChildCount() == 1);
		// click idles the main looper after the tap, so the work the tap posts has run before main
		// is returned.
		click(main, R.id.smt_order_btn);
		return main;
	}

	/** Lets the screens' one-second delays (refresh, load-more, reload after paying) pass. */
	static void later() {
		// Runs main-looper tasks due within 1100 ms. The extra 100 ms past the one-second delays
		// makes sure they fire.
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
	}

	/** The rows a list shows, by the text of one view of each row. */
	static List<String> rows(ListView list, int textId) {
		ListAdapter adapter = list.getAdapter();
		// A list with header or footer views wraps its adapter in HeaderViewListAdapter.
		// Unwrapping counts data rows only, so the sizes 10 and 11 below exclude the header and
		// the load-more footer.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// getView with a null convertView inflates each row anew from the adapter's current
			// data, so a recycled on-screen view never shows stale text.
			texts.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	/** Taps the list's load-more footer, as a user does; it loads only while the screen has load-more on. */
	static void loadMore(ListView list) {
		// The adapter is not unwrapped here: its last position is the load-more footer, and
		// tapping the footer's first child starts the load.
		ListAdapter adapter = list.getAdapter();
		((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0).performClick();
		// The load is posted with a one-second delay, which later lets run; the caller then waits
		// for the rows.
		later();
	}

	/**
	 * Unlike rows, the cast here is unconditional, so this works only on lists with header or
	 * footer views. index counts data rows only.
	 */
	static View row(ListView list, int index) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(index, null, list);
	}

	/**
	 * The search answer arrives asynchronously, so callers wait for the rows afterwards.
	 */
	static void search(Activity screen, String text) {
		type(screen, R.id.sss_edit_content, text);
		screen.findViewById(R.id.sss_search).performClick();
	}

	/** Clicks the row at index (after the list's header rows) and answers the order it hands to the detail screen. */
	static Intent clickRow(Activity screen, ListView list, int index) {
		// Item positions include header rows, so index is shifted. With one header, index 0
		// becomes position 1.
		list.performItemClick(null, index + list.getHeaderViewsCount(), 0);
		// getNextStartedActivity removes the intent it returns, so a later check for a started
		// screen sees only newer starts.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(DetailOrderActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	static String code(Intent detail) {
		// The detail screen receives the row's order as a serialized CenterOrder under
		// "orderclass".
		return ((CenterOrder) detail.getSerializableExtra("orderclass")).getOrderCode();
	}

	@Test
	public void awaitingShipmentSearchesRefreshesLoadsMoreAndOpensTheDetail() {
		customer("13910000001");
		// "A1000" + (10 + i) gives A100010 through A100020. That is eleven orders, one more than
		// the first page of ten that the waits expect.
		for (int i = 0; i < 11; i++) {
			book("A1000" + (10 + i), "2", "1", "13910000099");
		}
		MainActivity main = ordersTab();
		click(main, R.id.fmo_send_record);
		MyOrderActivity screen = started(main, MyOrderActivity.class);
		ListView list = screen.findViewById(R.id.asgj_send_Listview);
		waitFor("the first page", () -> rows(list, R.id.idfh_yundan).size() == 10);
		// Newest orders come first, so row 0 is the last one booked.
		assertEquals("A100020", rows(list, R.id.idfh_yundan).get(0));

		loadMore(list);
		waitFor("the second page", () -> rows(list, R.id.idfh_yundan).size() == 11);
		((XListView) list).autoRefresh();
		later();
		waitFor("the first page again", () -> rows(list, R.id.idfh_yundan).size() == 10);

		search(screen, "A100013");
		waitFor("the search", () -> rows(list, R.id.idfh_yundan).equals(List.of("A100013")));
		Intent detail = clickRow(screen, list, 0);
		assertEquals("A100013", code(detail));
		// Orders opened from this list pass keystate 31 to the detail screen.
		assertEquals(31, detail.getIntExtra("keystate", 0));
		// The detail screen is built from the very intent the row click produced, so it shows the
		// order that was tapped.
		DetailOrderActivity shown = Robolectric.buildActivity(DetailOrderActivity.class, detail).setup().get();
		assertEquals("A100013", text(shown, R.id.ado_yundan_num));
	}

	@Test
	public void awaitingReceiptListsTheOrdersSentToTheUsersPhone() {
		customer("13910000002");
		book("A200001", "2", "2", "13910000003");
		book("A200002", "2", "1", "13910000004");
		// From here the lists are read as the customer whose phone received A200001. A200002 went
		// to another phone and must not appear.
		customer("13910000003");
		MyOrderActivity screen = open(MyOrderActivity.class, 2);
		ListView list = screen.findViewById(R.id.asgj_send_Listview);
		waitFor("the order", () -> rows(list, R.id.idsh_yundan).equals(List.of("A200001")));
		// A200001 was booked with SignWay "2", so its address view is shown.
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.idsh_address).getVisibility());
		assertEquals(30, clickRow(screen, list, 0).getIntExtra("keystate", 0));
	}

	@Test
	public void cancellingAnOrderWithAReasonReloadsTheList() {
		customer("13910000013");
		book("A300002", "2", "1", "13910000005");
		customer("13910000005");
		book("A300001", "2", "1", "13910000099");
		book("A300003", "2", "1", "13910000099");
		MyOrderActivity received = open(MyOrderActivity.class, 2);
		ListView receivedList = received.findViewById(R.id.asgj_send_Listview);
		waitFor("the order sent to the user", () -> rows(receivedList, R.id.idsh_yundan).equals(List.of("A300002")));
		// The received screen stays open while the sent list is changed, so the last check can
		// show that the cancel did not touch it.
		MyOrderActivity screen = open(MyOrderActivity.class, 1);
		ListView list = screen.findViewById(R.id.asgj_send_Listview);
		waitFor("the orders", () -> rows(list, R.id.idfh_yundan).equals(List.of("A300003", "A300001")));

		// Row 0 is the newest order, A300003. Its cancel button opens WufaSongda, which is told
		// orderstate 1.
		row(list, 0).findViewById(R.id.idfh_sqqx).performClick();
		WufaSongda cancel = started(screen, WufaSongda.class);
		assertEquals(1, cancel.getIntent().getIntExtra("orderstate", 0));
		type(cancel, R.id.afb_content, "地址写错了");
		cancel.findViewById(R.id.afb_conmitfeed).performClick();
		// The reload is awaited only after the cancel screen has finished itself.
		waitFor("the cancel", cancel::isFinishing);
		waitFor("the reload", () -> rows(list, R.id.idfh_yundan).equals(List.of("A300001")));
		// One more GetOrderList request is answered before the received list is checked; its
		// answer is not used.
		call(callBack -> new NetInfo().GetOrderList(host(), CheckLoginInfo.ID, "8", "", "1", callBack));
		assertEquals(List.of("A300002"), rows(receivedList, R.id.idsh_yundan));
	}

	@Test
	public void payingInCashShowsTheOrderAsPaid() {
		customer("13910000006");
		// Booked with PayType "1", the row shows the pay label 付款. The other tests book with "2".
		book("A400001", "1", "1", "13910000099");
		MyOrderActivity screen = open(MyOrderActivity.class, 1);
		ListView list = screen.findViewById(R.id.asgj_send_Listview);
		waitFor("the order", () -> rows(list, R.id.idfh_fukuan).equals(List.of("付款")));

		row(list, 0).findViewById(R.id.idfh_fukuan).performClick();
		tapInDialog(R.id.dcp_xianjin);
		// The reload after paying is delayed a second and may be posted only once the payment
		// answer has arrived. later therefore runs on every poll, not once before the wait.
		waitFor("the payment", () -> {
			later();
			return rows(list, R.id.idfh_fukuan).equals(List.of("已付款"));
		});
		// Once paid, the cancel button is hidden with INVISIBLE, which keeps its space in the row.
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.idfh_sqqx).getVisibility());
	}

	@Test
	public void inProgressFinishedAndReturnedOrdersWithSearch() {
		customer("13910000007");
		String first = book("A500001", "2", "1", "13910000099");
		String second = book("A500002", "2", "1", "13910000099");
		String done = book("A500003", "2", "1", "13910000099");
		// This order is booked and cancelled at once, so it shows up only in the returned lists.
		cancel(book("A500004", "2", "1", "13910000099"));
		carry(first, false);
		carry(second, false);
		// Taken but unsigned orders are in progress; the signed one is finished.
		carry(done, true);

		DealwithActivity dealing = open(DealwithActivity.class, 1);
		ListView list = dealing.findViewById(R.id.asgj_send_Listview);
		waitFor("the orders in progress", () -> rows(list, R.id.idw_yundan).equals(List.of("A500002", "A500001")));
		search(dealing, "A500001");
		waitFor("the search", () -> rows(list, R.id.idw_yundan).equals(List.of("A500001")));
		// Orders opened from the in-progress list pass keystate 32.
		assertEquals(32, clickRow(dealing, list, 0).getIntExtra("keystate", 0));

		MainActivity main = ordersTab();
		click(main, R.id.fmo_history_order);
		DealwithActivity finished = started(main, DealwithActivity.class);
		ListView finishedList = finished.findViewById(R.id.asgj_send_Listview);
		waitFor("the finished order", () -> rows(finishedList, R.id.idw_yundan).equals(List.of("A500003")));
		// This button switches the same screen from its finished list to its returned list, whose
		// orders pass keystate 34.
		finished.findViewById(R.id.asgj_seng_select_btn).performClick();
		waitFor("the returned order", () -> rows(finishedList, R.id.idw_yundan).equals(List.of("A500004")));
		assertEquals(34, clickRow(finished, finishedList, 0).getIntExtra("keystate", 0));

		click(main, R.id.fmo_unreceive_order);
		DealwithActivity returned = started(main, DealwithActivity.class);
		ListView returnedList = returned.findViewById(R.id.asgj_send_Listview);
		waitFor("the returned order", () -> rows(returnedList, R.id.idw_yundan).equals(List.of("A500004")));
		// Opened from this entry, DealwithActivity starts on the returned list with the returned
		// selector already selected.
		assertTrue(returned.findViewById(R.id.asgj_seng_select_btn).isSelected());
	}

	@Test
	public void overviewTabsAndReturnedListShowTheUsersOrders() {
		customer("13910000008");
		String waiting = book("A600001", "1", "1", "13910000099");
		String dealing = book("A600002", "2", "1", "13910000099");
		String done = book("A600003", "2", "1", "13910000099");
		cancel(book("A600004", "2", "1", "13910000099"));
		carry(dealing, false);
		carry(done, true);

		MyOrder2Activity screen = open(MyOrder2Activity.class, 3);
		ListView list = screen.findViewById(R.id.aso_order_Listview);
		waitFor("the history", () -> rows(list, R.id.ioi_yundan).equals(List.of("A600003")));
		assertEquals("A600003", code(clickRow(screen, list, 0)));
		screen.findViewById(R.id.aos_unfinish_btn).performClick();
		waitFor("the unfinished", () -> rows(list, R.id.ioi_yundan).equals(List.of("A600002")));

		screen.findViewById(R.id.aos_has_return).performClick();
		HasReturnOrderActi returned = started(screen, HasReturnOrderActi.class);
		ListView returnedList = returned.findViewById(R.id.asr_order_Listview);
		waitFor("the returned", () -> rows(returnedList, R.id.ioi_yundan).equals(List.of("A600004")));
		// This list has no header offset, so position 0 is the first order and clickRow is not
		// used.
		returnedList.performItemClick(null, 0, 0);
		Intent detail = shadowOf(returned).getNextStartedActivity();
		assertEquals("A600004", code(detail));

		screen.findViewById(R.id.aos_unreceive_btn).performClick();
		waitFor("the awaiting pickup", () -> rows(list, R.id.ioi_yundan).equals(List.of("A600001")));
		// The row button opens a dialog. dcp_quxiao only closes it, and nothing is started because
		// the queue was already emptied by the earlier started and clickRow calls.
		row(list, 0).findViewById(R.id.ioi_cancer).performClick();
		tapInDialog(R.id.dcp_quxiao);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());
		row(list, 0).findViewById(R.id.ioi_cancer).performClick();
		// dcp_xianjin goes on to the payment screen, and started checks its class.
		tapInDialog(R.id.dcp_xianjin);
		assertEquals("支付方式", text(started(screen, PayTapeActivity.class), R.id.stn_title_tv));

		screen.findViewById(R.id.aos_unfinish_btn).performClick();
		// Back on the unfinished tab, the title bar's right button also opens the returned orders.
		screen.findViewById(R.id.sth_right_btn).performClick();
		started(screen, HasReturnOrderActi.class);
	}

	@Test
	public void photoTrackingShowsTheCouriersPhotos() {
		customer("13910000009");
		book("A700001", "2", "1", "13910000099");
		String courier = courier();
		// The photo is uploaded for A700001 by the courier, with 已取件 as the title the tracking
		// screen shows.
		call(callBack -> new NetInfo().upLoadImage(host(), "a.png", "iVBORw0KGgo=", "已取件", "A700001", courier, callBack));
		ZhaoPianGenZong screen = Robolectric.buildActivity(ZhaoPianGenZong.class, new Intent().putExtra("ordercode", "A700001"))
				.setup().get();
		// The title view only exists once a photo row has been added, so a non-null lookup shows
		// the photo has loaded.
		waitFor("the photo", () -> screen.findViewById(R.id.ii_title) != null);
		assertEquals("已取件", text(screen, R.id.ii_title));
	}

	@Test
	public void rowLabelsFollowTheirOwnOrderAfterARefresh() {
		customer("13910000010");
		book("A800001", "2", "1", "13910000011");
		String confirmed = book("A800003", "2", "1", "13910000099");
		// Sets the order's state to "9" through updateOrderStatic. After that the sent list shows
		// its xtqr label and hides its cancel button.
		call(callBack -> new NetInfo().updateOrderStatic(host(), CheckLoginInfo.ID, "深圳市", "0", "0", confirmed, "9", "", callBack));
		MyOrderActivity sent = open(MyOrderActivity.class, 1);
		ListView sentList = sent.findViewById(R.id.asgj_send_Listview);
		// Only row 0 is checked, because A800001 is also in this sender's list.
		waitFor("the confirmed order", () -> rows(sentList, R.id.idfh_yundan).get(0).equals("A800003"));
		assertEquals(View.VISIBLE, row(sentList, 0).findViewById(R.id.idfh_xtqr).getVisibility());
		assertEquals(View.INVISIBLE, row(sentList, 0).findViewById(R.id.idfh_sqqx).getVisibility());

		customer("13910000011");
		MyOrderActivity received = open(MyOrderActivity.class, 2);
		ListView list = received.findViewById(R.id.asgj_send_Listview);
		waitFor("the order", () -> rows(list, R.id.idsh_yundan).equals(List.of("A800001")));
		// A800001 was booked with SignWay "1", so its address view is hidden.
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.idsh_address).getVisibility());
		// The sender books another order while the receiver's screen stays open on its list.
		customer("13910000010");
		book("A800002", "2", "2", "13910000011");
		((XListView) list).autoRefresh();
		later();
		waitFor("the new order", () -> rows(list, R.id.idsh_yundan).equals(List.of("A800002", "A800001")));
		// The new row 0, A800002 with SignWay "2", shows its address, even though the row at this
		// position hid it before the refresh.
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.idsh_address).getVisibility());
	}

	@Test
	public void searchesAndTabsAskForTheirFirstPage() {
		customer("13910000012");
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < 11; i++) {
			// book's IDs are kept so that all eleven orders can be cancelled later.
			ids.add(book("A9000" + (10 + i), "2", "1", "13910000099"));
		}
		MyOrderActivity sent = open(MyOrderActivity.class, 1);
		ListView sentList = sent.findViewById(R.id.asgj_send_Listview);
		waitFor("the first page", () -> rows(sentList, R.id.idfh_yundan).size() == 10);
		loadMore(sentList);
		waitFor("the second page", () -> rows(sentList, R.id.idfh_yundan).size() == 11);
		search(sent, "A900015");
		// Newest first, A900015 is on the first page. The search still finds it after load-more,
		// so a search asks for page one, not the page the list reached.
		waitFor("the search", () -> rows(sentList, R.id.idfh_yundan).equals(List.of("A900015")));

		ids.forEach(MyOrderTest::cancel);
		DealwithActivity screen = open(DealwithActivity.class, 3);
		ListView list = screen.findViewById(R.id.asgj_send_Listview);
		View returned = screen.findViewById(R.id.asgj_seng_select_btn), finished = screen.findViewById(R.id.asgj_receive_select_btn);
		returned.performClick();
		waitFor("the returned", () -> rows(list, R.id.idw_yundan).size() == 10);
		loadMore(list);
		waitFor("the second page", () -> rows(list, R.id.idw_yundan).size() == 11);
		finished.performClick();
		// All eleven orders were cancelled and none delivered, so the finished list is empty.
		waitFor("the finished", () -> rows(list, R.id.idw_yundan).isEmpty());
		returned.performClick();
		// Back on returned, the list shows 10 rows, not 11: switching tabs asks for page one
		// again.
		waitFor("the returned again", () -> rows(list, R.id.idw_yundan).size() == 10);
		loadMore(list);
		waitFor("the second page again", () -> rows(list, R.id.idw_yundan).size() == 11);
		search(screen, "A900015");
		waitFor("the search", () -> rows(list, R.id.idw_yundan).equals(List.of("A900015")));
	}
}
