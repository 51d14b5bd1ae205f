/*
 * Exercises each item of the 我的潮通 tab as a logged-in customer against the server named by the
 * ctong.server property: profile, password change, address book, referred users, red packets and
 * withdrawal, QR code, messages, sharing and settings. myCT starts MainActivity, opens the tab and
 * taps one item, handing back the screen it starts; the tests then move on with the Screens
 * helpers click, type, started and waitFor. Data the screens must show is created on the server
 * first, where referred registers a customer under a referrer and delivered books an order and
 * walks it through every courier step. rows reads the list texts through the inner adapter, and
 * the @After logout keeps one test's login out of the next.
 */
package com.cyrirex.ctongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.ctongapp.activity.home.SenderInfoActivity;
import com.cyrirex.ctongapp.activity.main.LoginActivity;
import com.cyrirex.ctongapp.activity.main.MainActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseCityActivity;
import com.cyrirex.ctongapp.activity.more.cate.SubChooseCityActivity;
import com.cyrirex.ctongapp.activity.more.cate.ThirdChooseCityActivity;
import com.cyrirex.ctongapp.activity.myct.AboutUsActivity;
import com.cyrirex.ctongapp.activity.myct.ChangePdActivity;
import com.cyrirex.ctongapp.activity.myct.EditAddressInfo;
import com.cyrirex.ctongapp.activity.myct.FeedbackActivity;
import com.cyrirex.ctongapp.activity.myct.InstrToFActivity;
import com.cyrirex.ctongapp.activity.myct.MessageActivity;
import com.cyrirex.ctongapp.activity.myct.MyEWMActivity;
import com.cyrirex.ctongapp.activity.myct.MyInstrUserActivity;
import com.cyrirex.ctongapp.activity.myct.MyRedPackgeActivity;
import com.cyrirex.ctongapp.activity.myct.MySenderInfoActivity;
import com.cyrirex.ctongapp.activity.myct.PersonDataActivity;
import com.cyrirex.ctongapp.activity.myct.SQTXActivity;
import com.cyrirex.ctongapp.activity.myct.SettingActivity;
import com.cyrirex.ctongapp.activity.myct.TiXianJiLuActivity;
import com.cyrirex.ctongapp.activity.myct.UserMyEWMActivity;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.info.AboutUsInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.wedget.XListView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The jobs of the 我的潮通 tab, each from the tab as a logged-in customer, against the stand-in. */
public class MyCTJobsTest extends Screens {

	@After
	public void out() {
		// Runs after every test, failing ones too, so the login made by customer() does not carry
		// over.
		logout();
	}

	@Test
	public void profileIsSavedAndReadBack() {
		customer("13900090001");
		PersonDataActivity person = myCT(R.id.fmc_person_info, PersonDataActivity.class);
		waitFor("the profile", () -> text(person, R.id.apd_edit_phone).equals("13900090001"));
		type(person, R.id.apd_edit_name, "李雷");
		type(person, R.id.apd_edit_conpany, "潮通测试公司");
		click(person, R.id.apd_commit);
		// Saving finishes the screen; a freshly built PersonDataActivity must then load the new
		// name and company, so the values came back through the server rather than from the old
		// screen.
		waitFor("the save", person::isFinishing);
		PersonDataActivity again = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
		waitFor("the changed profile", () -> text(again, R.id.apd_edit_name).equals("李雷"));
		assertEquals("潮通测试公司", text(again, R.id.apd_edit_conpany));
	}

	@Test
	public void passwordChangedWithCodeLogsIn() {
		customer("13900090002");
		PersonDataActivity person = myCT(R.id.fmc_person_info, PersonDataActivity.class);
		click(person, R.id.apd_change_pd);
		ChangePdActivity change = started(person, ChangePdActivity.class);
		type(change, R.id.acp_phone, "13900090002");
		// The code can be read only after acp_get_yzm asked for it; after logout the new password
		// alone must log the customer in.
		click(change, R.id.acp_get_yzm);
		type(change, R.id.acp_edit_yzm, sms(change));
		type(change, R.id.acp_pd, "654321");
		click(change, R.id.acp_commit);
		waitFor("the new password", change::isFinishing);
		logout();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.al_username_et, "13900090002");
		type(login, R.id.al_pd_et, "654321");
		click(login, R.id.al_logon);
		waitFor("the login", () -> CheckLoginInfo.IsLogin);
	}

	@Test
	public void addressBookEntryAddedEditedAndOffered() {
		customer("13900090003");
		// Registering PhoneContacts under the contacts authority makes the picker result below
		// resolve to contact 7, 韩梅梅, with one number.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		MySenderInfoActivity book = myCT(R.id.fmc_sender_Info, MySenderInfoActivity.class);
		click(book, R.id.stn_right_btn);
		EditAddressInfo add = started(book, EditAddressInfo.class);
		click(add, R.id.aea_city);
		// Each pickFirst taps the first row and returns the chooser it opens; the innermost opens
		// SubChooseCityActivity, then ThirdChooseCityActivity, whose null means nothing further
		// opens and the form gets 广东省深圳市南山区.
		pickFirst(pickFirst(pickFirst(started(add, ChooseCityActivity.class), SubChooseCityActivity.class), ThirdChooseCityActivity.class), null);
		assertEquals("广东省深圳市南山区", text(add, R.id.aea_city));
		click(add, R.id.aea_my_ccontact);
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		// The picker is never run; the test feeds back a result whose data URI ends in 7, the _ID
		// PhoneContacts answers.
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		assertEquals("韩梅梅", text(add, R.id.aea_contact));
		type(add, R.id.aea_edit_addr, "科技园南路1号");
		click(add, R.id.aea_commit);
		waitFor("the new entry", add::isFinishing);
		// The book screen was not stopped while the form was open, so its onStart is called by
		// reflection to make it reload.
		ReflectionHelpers.callInstanceMethod(book, "onStart");
		waitFor("the listed entry", () -> rows(book, R.id.pi_listview, R.id.ipns_name).equals(List.of("韩梅梅")));
		// Item positions count the list's header row, so 1 is the first entry.
		shadowOf((ListView) book.findViewById(R.id.pi_listview)).performItemClick(1);
		EditAddressInfo edit = started(book, EditAddressInfo.class);
		assertEquals("科技园南路1号", text(edit, R.id.aea_edit_addr));
		type(edit, R.id.aea_edit_phone, "13711112222");
		// The entry is marked as default, which must show ipns_img on its row when
		// SenderInfoActivity is opened with keyinfo 1 for booking.
		click(edit, R.id.aea_set_moren);
		click(edit, R.id.aea_commit);
		waitFor("the edited entry", edit::isFinishing);
		SenderInfoActivity booking = Robolectric.buildActivity(SenderInfoActivity.class, new Intent().putExtra("keyinfo", 1)).setup().get();
		waitFor("the entry offered when booking", () -> rows(booking, R.id.ahpi_no_sidelistview, R.id.ipns_phone_num).equals(List.of("13711112222")));
		ListView offered = booking.findViewById(R.id.ahpi_no_sidelistview);
		assertEquals(View.VISIBLE, offered.getAdapter().getView(0, null, offered).findViewById(R.id.ipns_img).getVisibility());
	}

	@Test
	public void referredUserIsListed() {
		customer("13900090004");
		// The referral is made on the server before the screen opens, so the first load lists it.
		referred("13900090014", "13900090004");
		MyInstrUserActivity users = myCT(R.id.fmc_my_intro, MyInstrUserActivity.class);
		waitFor("the referred user", () -> rows(users, R.id.amiu_instr_listview, R.id.imiu_name).equals(List.of("13900090014")));
	}

	@Test
	public void redPacketWithdrawnWithinBalanceAndListed() {
		customer("13900090005");
		// The referred friend's order, delivered to a third phone, gives this customer one red
		// packet and a balance of 2.00.
		delivered(referred("13900090015", "13900090005"), "13900090025");
		MyRedPackgeActivity wallet = myCT(R.id.fmc_red_packegs, MyRedPackgeActivity.class);
		waitFor("the balance", () -> text(wallet, R.id.amp_money).equals("2.00"));
		assertEquals(1, rows(wallet, R.id.amp_ct_Listview, R.id.iri_red).size());
		click(wallet, R.id.amp_tixian);
		SQTXActivity apply = started(wallet, SQTXActivity.class);
		type(apply, R.id.ast_edit_name, "李雷");
		type(apply, R.id.ast_edit_ka_nUm, "6222000011112222");
		type(apply, R.id.ast_edit_phone, "13900090005");
		click(apply, R.id.ast_get_yzm);
		type(apply, R.id.ast_edit_yzm, sms(apply));
		// 2.5 exceeds the 2.00 balance and is refused at once, with no wait, by 当前余额不足; 1.5 then
		// goes through.
		type(apply, R.id.ast_edit_money, "2.5");
		click(apply, R.id.ast_queren_tixian);
		assertEquals("当前余额不足", toast());
		type(apply, R.id.ast_edit_money, "1.5");
		click(apply, R.id.ast_queren_tixian);
		waitFor("the application", () -> "提交成功".equals(toast()));
		click(wallet, R.id.amp_tixianjilu);
		TiXianJiLuActivity history = started(wallet, TiXianJiLuActivity.class);
		// Advances the main looper by two seconds so posted or delayed work of the new screen runs
		// before polling.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// The withdrawal is listed with two decimals, 1.50, and the state 等待后台处理.
		waitFor("the withdrawal", () -> rows(history, R.id.apl_listview, R.id.ipl_ApplyAccount).equals(List.of("1.50")));
		assertEquals(List.of("等待后台处理"), rows(history, R.id.apl_listview, R.id.ipl_trading_stute));
	}

	@Test
	public void qrCodeCarriesMyPhoneAndExplainsItself() throws Exception {
		customer("13900090006");
		MyEWMActivity qr = myCT(R.id.fmc_my_ewm, MyEWMActivity.class);
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.amewm_ewm)).getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		// The shown bitmap's pixels are decoded with ZXing's QRCodeReader; the URL is also the
		// failure message, so a mismatch prints it.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		assertTrue(url, url.endsWith("?ReferralsPhone=13900090006"));
		click(qr, R.id.amewm_user);
		assertEquals("使用说明", text(started(qr, UserMyEWMActivity.class), R.id.stn_title_tv));
	}

	@Test
	public void messagesOfTheThreeTabs() throws Exception {
		String me = customer("13900090007");
		// Three messages: the friend's order to this customer, this customer's own order, and the
		// referral; each tab must then list only rows carrying its own phrase.
		delivered(referred("13900090017", "13900090007"), "13900090007");
		delivered(me, "13900090027");
		MessageActivity messages = myCT(R.id.fmc_message, MessageActivity.class);
		int[] tabs = {R.id.aos_unfinish_btn, R.id.aos_unreceive_btn, R.id.aos_his_btn};
		String[] texts = {"您寄出的运单", "寄给您的运单", "您推荐的用户13900090017"};
		for (int i = 0; i < 3; i++) {
			click(messages, tabs[i]);
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			String text = texts[i];
			waitFor("the messages with " + text, () -> !rows(messages, R.id.aso_order_Listview, R.id.im_content).isEmpty()
					&& rows(messages, R.id.aso_order_Listview, R.id.im_content).stream().allMatch(row -> row.contains(text)));
		}
		// Switches tab 0 to tab 1 with only a real second between them; every row must belong to
		// tab 1, so a late answer for tab 0 may not overwrite the list.
		click(messages, tabs[0]);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		messages.findViewById(tabs[1]).performClick();
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		assertTrue(rows(messages, R.id.aso_order_Listview, R.id.im_content).stream().allMatch(row -> row.contains(texts[1])));
	}

	@Test
	public void introducedToFriendsThroughEachPlatform() {
		customer("13900090008");
		InstrToFActivity share = myCT(R.id.fmc_intro_to_f, InstrToFActivity.class);
		GridView grid = share.findViewById(R.id.aitf_grid);
		for (int i = 0; i < 3; i++) {
			// Clears shown toasts so 分享成功 is read from this tap, not from an earlier one.
			ShadowToast.reset();
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			ShadowLooper.idleMainLooper();
			assertEquals("分享成功", toast());
		}
	}

	@Test
	public void settingsCacheAboutAndFeedback() throws Exception {
		customer("13900090009");
		// 2048 bytes in the cache dir make the size text end in KB; after as_huancun it must read
		// 0, the directory must be empty and the default shared preferences file must still exist.
		try (OutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x"))) {
			out.write(new byte[2048]);
		}
		SettingActivity setting = myCT(R.id.fmc_setting, SettingActivity.class);
		waitFor("the company text", () -> AboutUsInfo.IntrContents != null);
		assertTrue(text(setting, R.id.as_xinxi).endsWith("KB"));
		MyApplication.getInstance().setAccount("13900090009");
		click(setting, R.id.as_huancun);
		assertEquals("0", text(setting, R.id.as_xinxi));
		assertEquals(0, setting.getCacheDir().list().length);
		assertTrue(new File(setting.getFilesDir().getParent(), "shared_prefs/" + setting.getPackageName() + "_preferences.xml").exists());
		click(setting, R.id.as_gengxin);
		assertEquals("已是最新版本", toast());
		// With AppVersion set to 2 the update button stops answering 已是最新版本 and opens a VIEW
		// intent for files/ctongapp.apk under the ctong.server property.
		AboutUsInfo.AppVersion = "2";
		click(setting, R.id.as_gengxin);
		Intent download = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(System.getProperty("ctong.server") + "files/ctongapp.apk", download.getDataString());
		click(setting, R.id.as_about_us);
		AboutUsActivity about = started(setting, AboutUsActivity.class);
		assertTrue(text(about, R.id.aau_content).contains("潮通快递"));
		click(about, R.id.aau_yijian);
		FeedbackActivity feedback = started(about, FeedbackActivity.class);
		type(feedback, R.id.afb_content, "希望增加夜间派送");
		click(feedback, R.id.afb_conmitfeed);
		// The thanks is a toast with its own view holding tf_toast_tv, so it is found by view
		// rather than by text.
		waitFor("the thanks", () -> shadowOf(feedback.getApplication()).getShownToasts().stream()
				.anyMatch(toast -> toast.getView() != null && toast.getView().findViewById(R.id.tf_toast_tv) != null));
	}

	@Test
	public void wrongCodesAreRefused() {
		customer("13900090010");
		// Each code screen refuses a wrong code, then refuses the right code once the phone is
		// changed, so a code counts only for the phone it was sent to.
		ChangePdActivity change = Robolectric.buildActivity(ChangePdActivity.class).setup().get();
		type(change, R.id.acp_phone, "13900090010");
		click(change, R.id.acp_get_yzm);
		// The code is awaited but not typed, so the wrong code x is entered after it has arrived.
		sms(change);
		type(change, R.id.acp_edit_yzm, "x");
		type(change, R.id.acp_pd, "654321");
		click(change, R.id.acp_commit);
		assertEquals("验证码有误请重新输入", toast());
		type(change, R.id.acp_edit_yzm, sms(change));
		type(change, R.id.acp_phone, "13900090020");
		// The same refusal text was shown before; resetting makes sure this toast comes from the
		// new tap.
		ShadowToast.reset();
		click(change, R.id.acp_commit);
		assertEquals("验证码有误请重新输入", toast());
		ChangePdActivity unknown = Robolectric.buildActivity(ChangePdActivity.class).setup().get();
		type(unknown, R.id.acp_phone, "13900090030");
		click(unknown, R.id.acp_get_yzm);
		type(unknown, R.id.acp_edit_yzm, sms(unknown));
		type(unknown, R.id.acp_pd, "654321");
		click(unknown, R.id.acp_commit);
		// A phone not registered passes the code check but is refused by the server with 该手机号未注册.
		waitFor("the server's refusal", () -> "该手机号未注册".equals(toast()));
		// The money extra of 9 keeps 1 within the balance, so only the code can fail.
		SQTXActivity apply = Robolectric.buildActivity(SQTXActivity.class, new Intent().putExtra("money", "9")).setup().get();
		type(apply, R.id.ast_edit_name, "李雷");
		type(apply, R.id.ast_edit_ka_nUm, "6222000011112222");
		type(apply, R.id.ast_edit_money, "1");
		type(apply, R.id.ast_edit_phone, "13900090010");
		click(apply, R.id.ast_get_yzm);
		sms(apply);
		type(apply, R.id.ast_edit_yzm, "x");
		click(apply, R.id.ast_queren_tixian);
		assertEquals("验证码不正确,请重新输入", toast());
		type(apply, R.id.ast_edit_yzm, sms(apply));
		type(apply, R.id.ast_edit_phone, "13900090020");
		ShadowToast.reset();
		click(apply, R.id.ast_queren_tixian);
		assertEquals("验证码不正确,请重新输入", toast());
		// Neither screen may finish after the refusals.
		assertTrue(!change.isFinishing() && !apply.isFinishing());
	}

	@Test
	public void pagesLoadOnceEachAndLoadMoreComesBack() {
		customer("13900090011");
		String friend = referred("13900090021", "13900090011");
		// Twenty deliveries give twenty red packets, shown ten to a page.
		for (int i = 0; i < 20; i++) {
			delivered(friend, "13900090031");
		}
		MyRedPackgeActivity wallet = myCT(R.id.fmc_red_packegs, MyRedPackgeActivity.class);
		waitFor("the first page of red packets", () -> rows(wallet, R.id.amp_ct_Listview, R.id.iri_red).size() == 10);
		loadMore(wallet.findViewById(R.id.amp_ct_Listview));
		waitFor("the second page of red packets", () -> rows(wallet, R.id.amp_ct_Listview, R.id.iri_red).size() == 20);
		// Twenty distinct rows show the second page was appended rather than the first loaded
		// twice; the footer progress bar must be hidden again.
		assertEquals(20, rows(wallet, R.id.amp_ct_Listview, R.id.iri_red).stream().distinct().count());
		assertEquals(View.GONE, wallet.findViewById(R.id.footer_progressbar).getVisibility());
		for (int i = 0; i < 10; i++) {
			// Ten more referrals, phones 13900090140 to 13900090149, plus the one above make 11
			// users: a page of 10 and a last page of 1.
			referred("139000901" + (40 + i), "13900090011");
		}
		MyInstrUserActivity users = Robolectric.buildActivity(MyInstrUserActivity.class).setup().get();
		XListView list = users.findViewById(R.id.amiu_instr_listview);
		waitFor("the first page of users", () -> rows(users, R.id.amiu_instr_listview, R.id.imiu_name).size() == 10);
		loadMore(list);
		waitFor("the last user", () -> rows(users, R.id.amiu_instr_listview, R.id.imiu_name).size() == 11);
		// autoRefresh reloads from the first page, so the list drops back to 10 rows and the
		// footer shows again for loading more.
		list.autoRefresh();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		waitFor("the refreshed first page", () -> rows(users, R.id.amiu_instr_listview, R.id.imiu_name).size() == 10);
		assertEquals(View.VISIBLE, ((View) list.findViewById(R.id.footer_hint_text).getParent()).getVisibility());
	}

	/** Taps the list's 加载更多 footer. */
	static void loadMore(XListView list) {
		((View) list.findViewById(R.id.footer_hint_text).getParent()).performClick();
		// The tap sits on the hint text's parent; one second of looper time lets the posted load
		// start.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** The verification code the stand-in sent to the screen, once it has come. */
	static String sms(Activity screen) {
		// code(screen) is read once to wait and again for the value; callers may type it or, as in
		// wrongCodesAreRefused, only wait for it.
		waitFor("the code", () -> code(screen) != null);
		return code(screen);
	}

	/** Starts the app, opens 我的潮通 and taps one of its items; answers the screen it starts. */
	static <T extends Activity> T myCT(int item, Class<T> screen) {
		MainActivity main = start();
		click(main, R.id.smt_my_ct_btn);
		// Idles the main looper after the tab switch so the tab's items are in place before one is
		// tapped.
		ShadowLooper.idleMainLooper();
		click(main, item);
		return started(main, screen);
	}

	/** Waits for a chooser's list and taps its first row; answers the chooser it starts next. */
	static <T extends Activity> T pickFirst(Activity chooser, Class<T> then) {
		ListView list = chooser.findViewById(R.id.acc_city_Listview);
		// The chooser fills its list asynchronously; tapping row 0 before the adapter has rows
		// would hit nothing.
		waitFor("the choices", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		shadowOf(list).performItemClick(0);
		return then == null ? null : started(chooser, then);
	}

	/** The texts of one view in each row the list shows (its own adapter, without the pull rows). */
	static List<String> rows(Activity screen, int listId, int textId) {
		ListView list = screen.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		// XListView wraps its adapter with header and footer rows; unwrapping keeps them out of
		// the count and positions.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<String> rows = new ArrayList<>();
		// A list with no adapter yet gives an empty result instead of failing, so a waitFor can
		// keep polling.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return rows;
	}

	/** A customer registered with the referrer's phone; answers its ID. */
	static String referred(String phone, String referrer) {
		// Registers through RegisterUser with the shared PASSWORD and answers Data.ID as a string.
		return CourierTestBase.call("CTWebService.asmx/RegisterUser", "username", phone, "password", PASSWORD, "referphone", referrer)
				.getAsJsonObject("Data").get("ID").getAsString();
	}

	/** An order of this customer to that receiver phone, booked and carried to the receiver by the seeded courier. */
	static void delivered(String sender, String receiverPhone) {
		// The order JSON goes as one body and Data is the new order id; courier() then supplies
		// the courier id for the five steps.
		String order = CourierTestBase.call("CTBusinessWebService.asmx/SubmitOrderInfo", "{\"ordermode\":{\"OrderInfo\":{\"ID\":0,\"SumbitUserid\":\"" + sender
				+ "\",\"Num\":\"1\"},\"senderModel\":{\"FullName\":\"寄件人\",\"City\":\"深圳市\",\"Areaname\":\"南山区\"},"
				+ "\"receiverModel\":{\"FullName\":\"收件人\",\"Phone\":\"" + receiverPhone + "\",\"City\":\"深圳市\"}}}").get("Data").getAsString();
		String courier = courier();
		for (String step : new String[] {"StartDelivery", "ConfirmDelivery", "DeliveryToThirdParty", "PostConfirmDelivery", "CompleteDelivery"}) {
			// Every step is sent in this fixed order with the same order id, courier id and
			// signature name x.
			CourierTestBase.call("CTBusinessWebService.asmx/Sumbit" + step + "OrderInfo", "orderid", order, "devileruserid", courier, "signame", "x");
		}
	}

	/** The phone's address book, as the contact picker's answer is read: one contact with one number. */
	public static class PhoneContacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The picker's answer is read in two queries: the contact URI gives _ID 7 and
			// DISPLAY_NAME 韩梅梅, and any URI whose path contains phones gives 13712345678;
			// projection, selection and sort order are ignored.
			boolean phones = uri.getPath().contains("phones");
			MatrixCursor cursor = new MatrixCursor(phones ? new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER}
					: new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
			cursor.addRow(phones ? new Object[] {"13712345678"} : new Object[] {"7", "韩梅梅"});
			return cursor;
		}

		@Override
		public boolean onCreate() {
			// Answering true lets Robolectric finish setting up the provider.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
