/*
 * Drives the Home tab's jobs end to end through MainActivity. These are placing an order, with its
 * checks and the monthly-pay rule, and picking saved contacts and malls. They also include
 * tracking a waybill by typing or scanning, finding a branch and handing off to the map and the
 * dialler, quoting freight, and calling customer service. Error paths are checked as well. Each
 * test starts logged out on a fresh MainActivity from openHome, follows screens through started,
 * and drives them with type, click, region and pick. Data the screens need is put on the server
 * with post or submitOrder. The row, pick and post defined here differ from CourierTestBase's: row
 * matches any TextView under a row whether shown or not, and post answers the raw reply body.
 */
package com.cyrirex.ctongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.ctongapp.activity.home.DetailOrderActivity;
import com.cyrirex.ctongapp.activity.home.DetailYFXQActivity;
import com.cyrirex.ctongapp.activity.home.HomeOrderActivity;
import com.cyrirex.ctongapp.activity.home.NetDetailSearchActivity;
import com.cyrirex.ctongapp.activity.home.NetSearchActivity;
import com.cyrirex.ctongapp.activity.home.PriceCalculationActivity;
import com.cyrirex.ctongapp.activity.home.SearchActivity;
import com.cyrirex.ctongapp.activity.home.SenderInfoActivity;
import com.cyrirex.ctongapp.activity.home.YunfeiSearchActivity;
import com.cyrirex.ctongapp.activity.main.MainActivity;
import com.cyrirex.ctongapp.activity.map.NaviStartActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseCityActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseGoodsActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseShopActivity;
import com.cyrirex.ctongapp.activity.more.cate.SubChooseCityActivity;
import com.cyrirex.ctongapp.activity.more.cate.ThirdChooseCityActivity;
import com.cyrirex.ctongapp.activity.more.cate.VolumeChooseActivity;
import com.cyrirex.ctongapp.activity.myorder.MyOrderActivity;
import com.cyrirex.ctongapp.info.center.CenterOrder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.hugo.android.scanner.CaptureActivity;

/** The Home tab's jobs against the stand-in, from MainActivity's Home tab. */
public class HomeJobsTest extends Screens {

	/**
	 * The Home screen for the current test, rebuilt before each one.
	 */
	private MainActivity main;

	@Before
	public void openHome() {
		// Logs out first so that no login from an earlier test carries over.
		logout();
		main = start();
	}

	@Test
	public void placeAnOrder() {
		// customer answers the user id, which is used below to read back this customer's saved
		// contacts.
		String me = customer("13700000701");
		HomeOrderActivity order = orderForm();
		// Committing the empty form is refused with the first check's message, which asks for the
		// company name.
		click(order, R.id.ao_commit_order);
		assertEquals("请填写您的公司名称", toast());

		fill(order, "南山小店", "李雷", "13700000702", "深圳市", "韩梅梅", "13700000703", "广州市");
		click(order, R.id.ao_choose_shop);
		// The mall button opens ChooseShopActivity; pick waits for the named row to appear and
		// then taps it.
		pick(started(order, ChooseShopActivity.class), "海岸城购物中心");
		// Three option views are tapped before the commit.
		click(order, R.id.ao_pay_daofu);
		click(order, R.id.ao_yuandan_back);
		click(order, R.id.ao_tupian_gengzong);
		click(order, R.id.ao_commit_order);
		// The form finishes once the server accepts the order, so its finishing state is polled.
		waitFor("the order to be placed", order::isFinishing);
		assertEquals("下单成功", toast());
		// Placing an order also saves both parties as contacts. The lists are read back from the
		// server with an empty search text, which the test expects to list all of them.
		waitFor("the two contacts to be saved", () -> post("GetSenderList", "userid=" + me + "&seartxt=").contains("李雷")
				&& post("GetReceipterList", "userid=" + me + "&seartxt=").contains("韩梅梅"));

		click(main, R.id.smt_order_btn);
		// The My Orders view only exists once the tab switch has been processed, so it is polled
		// for.
		waitFor("the My Orders tab", () -> main.findViewById(R.id.fmo_send_record) != null);
		click(main, R.id.fmo_send_record);
		MyOrderActivity mine = started(main, MyOrderActivity.class);
		// Every waybill starts with CT, so this taps the first order in the list.
		pick(mine, R.id.asgj_send_Listview, "CT");
		DetailOrderActivity detail = started(mine, DetailOrderActivity.class);
		// A just-placed order shows 待发件, along with the sender and the receiver city typed in
		// fill.
		assertEquals("待发件", text(detail, R.id.ado_sign_recei));
		assertEquals("李雷", text(detail, R.id.ado_sender));
		assertEquals("广州市", text(detail, R.id.ado_receive_addr));
	}

	@Test
	public void monthlyPayOnlyForMonthlyCustomers() {
		customer("13700000711");
		HomeOrderActivity order = orderForm();
		// The test expects monthly pay to be accepted for this company name.
		type(order, R.id.ao_edit_send_company, "深圳星河贸易有限公司");
		click(order, R.id.ao_send_editCity);
		region(order, "广东省", "深圳市", "南山区");
		click(order, R.id.ao_get_editCity);
		region(order, "上海市", "上海市", "浦东新区");
		// Choosing monthly pay leaves ao_pay_jifu unselected.
		click(order, R.id.ao_pay_yueji);
		waitFor("monthly pay to be chosen", () -> order.findViewById(R.id.ao_pay_yueji).isSelected());
		assertFalse(order.findViewById(R.id.ao_pay_jifu).isSelected());

		// The test expects monthly pay to be refused for this company name.
		type(order, R.id.ao_edit_send_company, "南山小店");
		// Two taps ask twice, so two dialogs that contain dtl_tishi are expected.
		click(order, R.id.ao_pay_yueji);
		click(order, R.id.ao_pay_yueji);
		List<Dialog> asked = new ArrayList<>();
		waitFor("two not-a-member dialogs", () -> {
			asked.clear();
			// ShadowDialog keeps every dialog ever shown, so on each poll the list is rebuilt from
			// those still showing with a dtl_tishi view.
			ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.dtl_tishi) != null).forEach(asked::add);
			return asked.size() == 2;
		});
		// Declining the first dialog closes it.
		asked.get(0).findViewById(R.id.dtl_no).performClick();
		assertFalse(asked.get(0).isShowing());
		Dialog dialog = asked.get(1);
		assertTrue(((TextView) dialog.findViewById(R.id.dtl_tishi)).getText().toString().contains("不是月结会员"));
		// Accepting the second dialog starts an ACTION_CALL to the service number.
		dialog.findViewById(R.id.dtl_yes).performClick();
		Intent call = shadowOf(order).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-555-0100", call.getDataString());
	}

	@Test
	public void pickSavedSenderAndReceiverAndTheirMalls() {
		String me = customer("13700000721");
		// Two contacts are saved directly on the server: TransceiverType 1 is a sender with a
		// company, TransceiverType 2 is a receiver.
		post("SumbitTransceiverInfo", "{\"transerModel\":{\"ID\":0,\"Memberid\":" + me + ",\"TransceiverType\":1,\"FullName\":\"王芳\","
				+ "\"Phone\":\"13700000722\",\"Province\":\"广东省\",\"City\":\"深圳市\",\"AreaName\":\"福田区\",\"Address\":\"华强北路1号\","
				+ "\"CompanyName\":\"福田电子行\"}}");
		post("SumbitTransceiverInfo", "{\"transerModel\":{\"ID\":0,\"Memberid\":" + me + ",\"TransceiverType\":2,\"FullName\":\"赵强\","
				+ "\"Phone\":\"13700000723\",\"Province\":\"北京市\",\"City\":\"北京市\",\"AreaName\":\"朝阳区\",\"Address\":\"建国路1号\"}}");
		HomeOrderActivity order = orderForm();
		// The saved-sender button opens SenderInfoActivity for a result, which chooseContact then
		// answers.
		click(order, R.id.ao_send_hased);
		chooseContact(order, "王芳");
		click(order, R.id.ao_get_hased);
		chooseContact(order, "赵强");
		// The chosen contacts fill in the company, the phone and the region, whose text is
		// province, city and area run together with no separator.
		assertEquals("福田电子行", text(order, R.id.ao_edit_send_company));
		assertEquals("广东省深圳市福田区", text(order, R.id.ao_send_editCity));
		assertEquals("13700000723", text(order, R.id.ao_edit_get_phone_Num));
		assertEquals("北京市北京市朝阳区", text(order, R.id.ao_get_editCity));

		// Each side picks its own mall, and the two choices must land in separate fields.
		click(order, R.id.ao_choose_shop);
		pick(started(order, ChooseShopActivity.class), "华强北商业街");
		click(order, R.id.ao_get_choose_shop);
		pick(started(order, ChooseShopActivity.class), "国贸商城");
		assertEquals("华强北商业街", text(order, R.id.ao_choose_shop));
		assertEquals("国贸商城", text(order, R.id.ao_get_choose_shop));
	}

	@Test
	public void trackAWaybill() {
		// A three-piece, 1.2 m³ order placed directly on the server, so tracking can find it.
		submitOrder("CT70000741", "1.2", "3");
		click(main, R.id.fmh_puery);
		SearchActivity search = started(main, SearchActivity.class);
		type(search, R.id.sh_edit_content, "CT70000741");
		click(search, R.id.sh_search);
		// The typed search lists the waybill in as_his_resutl; tapping it opens the detail screen,
		// which is then closed.
		pick(search, R.id.as_his_resutl, "CT70000741");
		started(search, DetailOrderActivity.class).finish();

		// The text is cleared first, so the assertion below shows that the scan result fills it.
		type(search, R.id.sh_edit_content, "");
		click(search, R.id.sh_shaoyishao);
		CaptureActivity scanner = started(search, CaptureActivity.class);
		// The text typed into capture_preview_view is what return_scan_result hands back as the
		// scan.
		type(scanner, R.id.capture_preview_view, "CT70000741");
		click(scanner, R.id.return_scan_result);
		assertEquals("CT70000741", text(search, R.id.sh_edit_content));
		pick(search, R.id.as_resutl, "CT70000741");
		DetailOrderActivity detail = started(search, DetailOrderActivity.class);
		assertEquals("CT70000741", text(detail, R.id.ado_yundan_num));
		ListView trail = (ListView) detail.findViewById(R.id.ado_list);
		// row counts position 0, so "== 1" puts 上门取件 second, after the 订单已提交 line at position 0.
		waitFor("the status trail", () -> row(trail, "上门取件") == 1);
		assertEquals("订单已提交", ((TextView) trail.getAdapter().getView(0, null, trail).findViewById(R.id.ido_Left_tv)).getText().toString());

		click(detail, R.id.ado_yunfeixiangqing);
		DetailYFXQActivity freight = started(detail, DetailYFXQActivity.class);
		// 1.2 m³ spread over 3 pieces gives 0.4 m³ per piece, which the fourth line of the fee
		// detail shows.
		assertEquals("即：1.2m3 / 3件 ＝ 0.4m3/件", text(freight, R.id.ady_line_four));
		assertEquals("45.00元", text(freight, R.id.ady_below_result_money));
		// The title bar's right button starts a print screen named by class, passing the waybill
		// and a dayingstate extra of 0x84.
		click(detail, R.id.stn_right_btn);
		Intent view = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.cyrirex.ctongapp.activity.DayingOrderCenterDilerActivi", view.getComponent().getClassName());
		assertEquals("CT70000741", view.getStringExtra("ordercode"));
		assertEquals(0x84, view.getIntExtra("dayingstate", 0));
	}

	@Test
	public void findABranchNavigateAndCall() {
		click(main, R.id.fmh_net_query);
		NetSearchActivity search = started(main, NetSearchActivity.class);
		ListView list = (ListView) search.findViewById(R.id.ans_netListview);
		// The first list holds every branch; a branch from another city being present shows it is
		// not filtered.
		waitFor("all branches", () -> row(list, "北京朝阳网点") > 0);
		type(search, R.id.sh_edit_content, "福田");
		click(search, R.id.sh_search);
		// A text search narrows the list, so the Beijing branch must be gone while the Futian one
		// stays.
		waitFor("the text search", () -> row(list, "北京朝阳网点") < 0 && row(list, "深圳福田网点") > 0);

		// The right title button opens the region chooser, and picking an area lists the branches
		// there.
		click(search, R.id.stn_right_btn);
		region(search, "广东省", "广州市", "天河区");
		pick(search, R.id.ans_netListview, "广州天河网点");
		NetDetailSearchActivity detail = started(search, NetDetailSearchActivity.class);
		assertEquals("天河区、越秀区", text(detail, R.id.net_fanwen));
		click(detail, R.id.inl_to_here);
		NaviStartActivity navi = started(detail, NaviStartActivity.class);
		// The navigation end field must start with the branch's address; startsWith allows extra
		// text after it.
		assertTrue(text(navi, R.id.navi_end_edit).startsWith("广东省广州市天河区天河路208号"));
		click(navi, R.id.navi_navi_button);
		Intent map = shadowOf(navi).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The map Intent is a geo: URI of the branch's latitude and longitude, repeated in q= and
		// followed by a label.
		assertTrue(map.getDataString().startsWith("geo:23.1321,113.3245?q=23.1321,113.3245("));
		click(detail, R.id.inl_tell);
		// The branch's phone button dials the branch's number.
		assertEquals("tel:020-38000001", shadowOf(detail).getNextStartedActivity().getDataString());
	}

	@Test
	public void quoteFreightByVolumeBand() {
		// fmh_red_pack opens the freight quote screen.
		click(main, R.id.fmh_red_pack);
		YunfeiSearchActivity quote = started(main, YunfeiSearchActivity.class);
		click(quote, R.id.ayfcx_chufa_city);
		region(quote, "广东省", "深圳市", "南山区");
		click(quote, R.id.ayfcx_daoda_city);
		region(quote, "上海市", "上海市", "浦东新区");
		click(quote, R.id.ayfcx_tiji);
		pick(started(quote, VolumeChooseActivity.class), "0.5-2.0");
		click(quote, R.id.ayfcx_search);
		// This route and volume band quote 38; the quote is polled for because it comes from the
		// server.
		waitFor("the quote", () -> "38".equals(text(quote, R.id.ayfcx_money_num)));
		assertEquals("您的出发城市是深圳市到达城市是上海市的路线，单件体积为0.5-2.0m³", text(quote, R.id.ayfcx_serach_result));
		click(quote, R.id.ayfcx_chufa_city);
		// With the same city as both start and end, the test expects no freight entry and the
		// message that says so.
		region(quote, "上海市", "上海市", "浦东新区");
		click(quote, R.id.ayfcx_search);
		waitFor("no freight", () -> "没有运费信息！！！".equals(text(quote, R.id.ayfcx_serach_result)));
		click(quote, R.id.ayfcx_tiji);
		// Right after the volume band is chosen again, the no-freight message and the empty amount
		// are still there.
		pick(started(quote, VolumeChooseActivity.class), "0.5-2.0");
		assertEquals("没有运费信息！！！", text(quote, R.id.ayfcx_serach_result));
		assertEquals("", text(quote, R.id.ayfcx_money_num));

		// PriceCalculationActivity is built on its own rather than opened from a tab.
		PriceCalculationActivity prices = Robolectric.buildActivity(PriceCalculationActivity.class).setup().get();
		ListView list = (ListView) prices.findViewById(R.id.apj_price_list);
		// Header and footer rows are taken off the adapter's count, which leaves 2 data rows.
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertTrue(row(list, "标准计费方式本省內运算") > 0);
	}

	@Test
	public void customerServicePopupAndCall() {
		main.findViewById(R.id.sht_right_btn).performClick();
		// popup() may be null until the popup window is shown, so it is checked before its content
		// is read on each poll.
		waitFor("the service contact", () -> popup() != null && "总部客服".equals(text(popup().getContentView(), R.id.puv_username)));
		popup().getContentView().findViewById(R.id.puv_tel).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-555-0100", call.getDataString());
	}

	/** A failed waybill request leaves the form ready for another try; the branch search keeps its text on refresh. */
	@Test
	public void failedRequestsAndRefreshesKeepTheScreensUsable() {
		customer("13700000781");
		HomeOrderActivity order = orderForm();
		fill(order, "深圳星河贸易有限公司", "李雷", "13700000782", "深圳市", "韩梅梅", "13700000783", "广州市");
		// Monthly pay is chosen while the company is one that qualifies. The company is then
		// changed, so the commit fails to get a waybill number.
		click(order, R.id.ao_pay_yueji);
		waitFor("monthly pay to be chosen", () -> order.findViewById(R.id.ao_pay_yueji).isSelected());
		type(order, R.id.ao_edit_send_company, "南山小店");
		click(order, R.id.ao_commit_order);
		// The refusal shows 获取订单号失败; the commit button stays enabled and the form stays open for
		// another try.
		waitFor("the refusal", () -> "获取订单号失败".equals(toast()));
		assertTrue(order.findViewById(R.id.ao_commit_order).isEnabled());
		assertFalse(order.isFinishing());

		click(main, R.id.fmh_net_query);
		NetSearchActivity search = started(main, NetSearchActivity.class);
		ListView list = (ListView) search.findViewById(R.id.ans_netListview);
		waitFor("all branches", () -> row(list, "北京朝阳网点") > 0);
		type(search, R.id.sh_edit_content, "深圳");
		click(search, R.id.sh_search);
		waitFor("the text search", () -> row(list, "北京朝阳网点") < 0);
		// onRefresh reloads after a delay, and three seconds of looper time let it run. The typed
		// text 深圳 must still filter the refreshed list.
		search.onRefresh();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		waitFor("the refreshed search", () -> row(list, "深圳南山网点") > 0);
		// The refresh keeps the filter, so the Beijing branch stays out of the list.
		assertEquals(-1, row(list, "北京朝阳网点"));
	}

	/**
	 * The status trail marks the latest line in the dark text colour, the fee detail of an order without a count opens
	 * without a total, and a detail opened without an order stays open.
	 */
	@Test
	public void trailStylesAndDetailWithoutOrder() {
		// A one-piece, 1 m³ order on the server, so the status trail has something to load.
		submitOrder("CT70000791", "1", "1");
		// The detail screen is opened with a CenterOrder that holds only a code and a price, with
		// no piece count.
		CenterOrder placed = new CenterOrder();
		placed.setOrderCode("CT70000791");
		placed.setPrice("15");
		DetailOrderActivity detail = Robolectric.buildActivity(DetailOrderActivity.class,
				new Intent().putExtra("orderclass", placed)).setup().get();
		ListView trail = (ListView) detail.findViewById(R.id.ado_list);
		waitFor("the status trail", () -> row(trail, "上门取件") == 1);
		// The line at position 0 is grey, 0xFF9E9E9E, and the latest line at position 1 is dark,
		// 0xFF333333; both are ARGB colours.
		assertEquals(0xFF9E9E9E, ((TextView) trail.getAdapter().getView(0, null, trail).findViewById(R.id.ido_Left_tv)).getCurrentTextColor());
		assertEquals(0xFF333333, ((TextView) trail.getAdapter().getView(1, null, trail).findViewById(R.id.ido_Left_tv)).getCurrentTextColor());
		click(detail, R.id.ado_yunfeixiangqing);
		// With no piece count, the fee detail opens with its total left empty.
		assertEquals("", text(started(detail, DetailYFXQActivity.class), R.id.ady_below_result_money));

		// An empty Intent, so the screen gets no orderclass extra.
		DetailOrderActivity none = Robolectric.buildActivity(DetailOrderActivity.class, new Intent()).setup().get();
		click(none, R.id.ado_wuliustate);
		// The ado_wuliustate button still opens ZhaoPianGenZong, named by class, even with no
		// order.
		assertEquals("com.cyrirex.ctongapp.activity.myorder.ZhaoPianGenZong", shadowOf(none).getNextStartedActivity().getComponent().getClassName());
		click(none, R.id.stn_right_btn);
		// Without an order, the right title button starts nothing.
		assertNull(shadowOf(none).getNextStartedActivity());
	}

	/** The branch search works when its first list never came: a refresh, then a typed search. */
	@Test
	public void branchSearchWithoutTheFirstList() {
		// The active network is cleared so the branch screen's first load finds no connection; it
		// is restored further down.
		ConnectivityManager connectivity = (ConnectivityManager) main.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(main, R.id.fmh_net_query);
		NetSearchActivity search = started(main, NetSearchActivity.class);
		// A refresh with no network, given three seconds of looper time, must still leave the
		// screen able to search.
		search.onRefresh();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		shadowOf(connectivity).setActiveNetworkInfo(online);
		type(search, R.id.sh_edit_content, "福田");
		click(search, R.id.sh_search);
		ListView list = (ListView) search.findViewById(R.id.ans_netListview);
		// The typed search finds the branch even though the first list never loaded.
		waitFor("the text search", () -> row(list, "深圳福田网点") > 0);
	}

	// ---- helpers ----

	private HomeOrderActivity orderForm() {
		// fmh_order opens the order form.
		click(main, R.id.fmh_order);
		return started(main, HomeOrderActivity.class);
	}

	/** Types the two parties (regions picked in the region chooser) and three pieces of 文件, 0.3 m³. */
	private static void fill(HomeOrderActivity order, String company, String sender, String senderPhone, String senderCity,
			String receiver, String receiverPhone, String receiverCity) {
		type(order, R.id.ao_edit_send_company, company);
		type(order, R.id.ao_edit_send_name, sender);
		type(order, R.id.ao_edit_send_phone_Num, senderPhone);
		click(order, R.id.ao_send_editCity);
		// The area follows the city: 南山区 for 深圳市, and 天河区 for any other city.
		region(order, "广东省", senderCity, "深圳市".equals(senderCity) ? "南山区" : "天河区");
		type(order, R.id.ao_edit_send_address, "科技园1号");
		type(order, R.id.ao_edit_get_name, receiver);
		type(order, R.id.ao_edit_get_phone_Num, receiverPhone);
		click(order, R.id.ao_get_editCity);
		region(order, "广东省", receiverCity, "深圳市".equals(receiverCity) ? "南山区" : "天河区");
		type(order, R.id.ao_edit_get_address, "天河路2号");
		type(order, R.id.ao_goods_jianshu, "3");
		type(order, R.id.ao_goods_tiji, "0.3");
		click(order, R.id.ao_goods_name);
		pick(started(order, ChooseGoodsActivity.class), "文件");
	}

	private static void region(Activity from, String province, String city, String area) {
		// Three choosers in a chain: the province in ChooseCityActivity, the city in the
		// SubChooseCityActivity it starts, and the area in ThirdChooseCityActivity.
		ChooseCityActivity first = started(from, ChooseCityActivity.class);
		pick(first, province);
		SubChooseCityActivity second = started(first, SubChooseCityActivity.class);
		pick(second, city);
		pick(started(second, ThirdChooseCityActivity.class), area);
	}

	private static void chooseContact(HomeOrderActivity order, String name) {
		// The request is only peeked at, not taken, so started can still find it; its request code
		// is needed to return the result.
		Intent request = shadowOf(order).peekNextStartedActivityForResult().intent;
		SenderInfoActivity contacts = started(order, SenderInfoActivity.class);
		pick(contacts, R.id.ahpi_no_sidelistview, name);
		// SenderInfoActivity sets result code 102 with the chosen contact, and the test hands that
		// result back to the form itself.
		assertEquals(102, shadowOf(contacts).getResultCode());
		shadowOf(order).receiveResult(request, 102, shadowOf(contacts).getResultIntent());
	}

	/** An order placed straight at the stand-in, 深圳市南山区 to 广州市天河区, as the order form sends it. */
	private static void submitOrder(String waybill, String volume, String pieces) {
		// One template serves both parties, with %s taking the area first and then the city.
		String party = "\"Province\":\"广东省\",\"Areaname\":\"%s\",\"City\":\"%s\",\"Address\":\"路1号\"";
		// The body starts with {, so post sends it as JSON; the submitter is "0" and the pay type
		// is "1".
		post("SubmitOrderInfo", "{\"ordermode\":{\"OrderInfo\":{\"ID\":\"0\",\"OrderCode\":\"" + waybill + "\",\"PayType\":\"1\",\"Num\":\""
				+ pieces + "\",\"Volume\":\"" + volume + "\",\"ProductName\":\"文件\",\"SignWay\":\"1\",\"SumbitUserid\":\"0\"},"
				+ "\"senderModel\":{\"FullName\":\"李雷\",\"Phone\":\"13700000001\"," + String.format(party, "南山区", "深圳市") + "},"
				+ "\"receiverModel\":{\"FullName\":\"韩梅梅\",\"Phone\":\"13700000002\"," + String.format(party, "天河区", "广州市") + "}}}");
	}

	static String text(View view, int id) {
		// Answers the text of the TextView with this id under the given view.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Waits until the chooser's list shows the text, then taps that row. */
	static void pick(Activity chooser, String text) {
		// The single-argument form reads the list with id acc_city_Listview; the region, goods,
		// volume and mall choosers here are all driven through it.
		pick(chooser, R.id.acc_city_Listview, text);
	}

	static void pick(Activity activity, int listId, String text) {
		ListView list = (ListView) activity.findViewById(listId);
		waitFor(text + " in the list", () -> row(list, text) >= 0);
		// The row is looked up again after the wait. performItemClick gets no view and id 0, so
		// only the position is passed on.
		list.performItemClick(null, row(list, text), 0);
	}

	/** The first row of the list (headers included) whose texts hold the text, else -1. */
	static int row(ListView list, String text) {
		// A null adapter counts as an empty list.
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Unlike CourierTestBase.row, this checks neither visibility nor null items.
			if (shows(adapter.getView(i, null, list), text)) {
				return i;
			}
		}
		return -1;
	}

	private static boolean shows(View view, String text) {
		// A TextView answers from its own text alone.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().contains(text);
		}
		// Child views are searched depth first, stopping at the first match.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** Posts a form (text with =) or a JSON body to CTBusinessWebService.asmx; answers the body. */
	static String post(String method, String body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("ctong.server")
					+ "CTBusinessWebService.asmx/" + method).openConnection();
			connection.setDoOutput(true);
			// A body that begins with { goes as JSON; anything else goes as a form, sent as given
			// without encoding.
			connection.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				in.transferTo(answer);
			}
			// Unlike call, nothing is cut from the reply, so callers look for their text with
			// contains.
			return answer.toString(StandardCharsets.UTF_8);
		} catch (IOException e) {
			// An error status makes getInputStream throw; the exception comes out unchecked and
			// names the endpoint.
			throw new IllegalStateException(method, e);
		}
	}
}
