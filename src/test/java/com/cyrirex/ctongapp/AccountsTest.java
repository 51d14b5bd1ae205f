/*
 * Drives the login, registration and recovery screens through Robolectric against the test server,
 * filling fields and pressing buttons as a user would. Each test creates its accounts on the
 * server first with customer() and then starts as a guest, so the app's login state comes only
 * from what the screens do. Checks made on the screen show their toast at once and are asserted
 * directly, while server answers arrive later and are waited for.
 */
package com.cyrirex.ctongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.text.InputType;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.cyrirex.ctongapp.activity.main.LoginActivity;
import com.cyrirex.ctongapp.activity.main.MainActivity;
import com.cyrirex.ctongapp.activity.main.ReceiveActivity;
import com.cyrirex.ctongapp.activity.main.RegisterActivity;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.person.PersonsModer;
import com.google.gson.Gson;

/** Customer login, registration and password recovery, reached from the My CT tab. */
public class AccountsTest extends Screens {

	/** The login screen as My CT's login button opens it, for a guest. */
	private static LoginActivity loginScreen() {
		// customer() leaves CheckLoginInfo logged in; clearing it here makes My CT show its login
		// button.
		logout();
		MainActivity main = start();
		click(main, R.id.smt_my_ct_btn);
		click(main, R.id.fmc_login);
		return started(main, LoginActivity.class);
	}

	private static void logIn(LoginActivity login, String phone, String password) {
		type(login, R.id.al_username_et, phone);
		type(login, R.id.al_pd_et, password);
		click(login, R.id.al_logon);
	}

	@Test
	public void customerLogsInAndTheScreenKeepsTheAccount() {
		String id = customer("13900000303");
		LoginActivity login = loginScreen();
		// The account is saved and protection turned on before logging in, because the second
		// screen below must remember both.
		click(login, R.id.al_save);
		click(login, R.id.al_protect);
		logIn(login, "13900000303", PASSWORD);
		waitFor("the login screen to close", login::isFinishing);
		assertTrue(CheckLoginInfo.IsLogin);
		assertEquals(id, CheckLoginInfo.ID);
		// The progress dialog must have been shown with its message and must be dismissed once the
		// login ends.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
				.filter(ProgressDialog.class::isInstance).findFirst().orElseThrow(() -> new AssertionError("no progress shown"));
		assertEquals("正在加载中", shadowOf(progress).getMessage().toString());
		assertFalse(progress.isShowing());

		// A new LoginActivity sees what the first one saved: the phone, the save box selected and,
		// with protection on, the name field typed as a password.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13900000303", text(again, R.id.al_username_et));
		assertTrue(again.findViewById(R.id.al_save).isSelected());
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				((TextView) again.findViewById(R.id.al_username_et)).getInputType());
		// With the field emptied, the saved-accounts popup offers the single saved phone, and
		// picking it fills the field again.
		type(again, R.id.al_username_et, "");
		click(again, R.id.al_has_accout);
		ListView names = (ListView) popup().getContentView().findViewById(R.id.pal_list);
		assertEquals(1, names.getAdapter().getCount());
		shadowOf(names).performItemClick(0);
		assertEquals("13900000303", text(again, R.id.al_username_et));
	}

	@Test
	public void loginRefusesABadPhoneAWrongPasswordAndACourier() {
		customer("13900000304");
		LoginActivity login = loginScreen();
		// A ten-digit phone is refused on the screen, so its toast is there at once; the wrong
		// password and the courier account go to the server and are waited for.
		logIn(login, "1390000030", PASSWORD);
		assertEquals("您的手机格式不正确！", toast());
		logIn(login, "13900000304", "654321");
		waitFor("the server's refusal", () -> "用户名或密码错误".equals(toast()));
		logIn(login, COURIER, PASSWORD);
		waitFor("the courier refused", () -> "当前账号不可登录".equals(toast()));
		assertFalse(CheckLoginInfo.IsLogin);

		click(login, R.id.al_un_login);
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerWithACodeThenLogInWithTheNewAccount() {
		// This customer is the referrer whose phone is typed into ar_jsren_num below.
		customer("13900000400");
		LoginActivity login = loginScreen();
		click(login, R.id.stn_right_btn);
		RegisterActivity register = started(login, RegisterActivity.class);
		type(register, R.id.ar_phone, "13900000401");
		click(register, R.id.ar_get_yzm);
		waitFor("the code", () -> code(register) != null);
		type(register, R.id.ar_edit_yzm, code(register));
		type(register, R.id.ar_pd, "abc401");
		type(register, R.id.ar_qz_pd, "abc401");
		type(register, R.id.ar_jsren_num, "13900000400");
		click(register, R.id.ar_register);
		waitFor("the registration", register::isFinishing);
		// Registering finishes both screens and leaves the app logged in as the new phone.
		assertTrue(login.isFinishing());
		assertEquals("13900000401", CheckLoginInfo.UserName);
		String id = CheckLoginInfo.ID;

		// A one-element array lets the callback lambda hand back the JSON, and the wait polls it.
		String[] profile = new String[1];
		new NetInfo().GetUserInfo(register, id, json -> profile[0] = json);
		waitFor("the profile", () -> profile[0] != null);
		// The server stored the referrer's phone on the new account's profile.
		assertEquals("13900000400", new Gson().fromJson(profile[0], PersonsModer.class).getData().getMemberInfo().ReferralsUserName);

		// loginScreen logs out first, so this login proves the chosen password works.
		LoginActivity again = loginScreen();
		logIn(again, "13900000401", "abc401");
		waitFor("the login", again::isFinishing);
		assertEquals(id, CheckLoginInfo.ID);
	}

	@Test
	public void forgottenPasswordIsReplacedThenLogsIn() {
		String id = customer("13900000505");
		LoginActivity login = loginScreen();
		click(login, R.id.al_fog_pd);
		ReceiveActivity recover = started(login, ReceiveActivity.class);
		type(recover, R.id.arp_phone, "13900000505");
		click(recover, R.id.arp_get_yzm);
		waitFor("the code", () -> code(recover) != null);
		type(recover, R.id.arp_yzm, code(recover));
		type(recover, R.id.arp_new_pd, "new505");
		click(recover, R.id.arp_queren);
		// The recovery screen closes only after the server has accepted the new password; the
		// login screen underneath is still open and is reused.
		waitFor("the new password", recover::isFinishing);

		logIn(login, "13900000505", "new505");
		waitFor("the login", login::isFinishing);
		assertEquals(id, CheckLoginInfo.ID);
	}

	@Test
	public void registerAndRecoveryRefuseWrongCodesAndATakenPhone() {
		customer("13900000402");
		logout();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.ar_phone, "13900000402");
		click(register, R.id.ar_get_yzm);
		waitFor("the code", () -> code(register) != null);
		// Whatever code arrives, the typed one differs from it: 111111 if the code is 000000, else
		// 000000.
		type(register, R.id.ar_edit_yzm, "000000".equals(code(register)) ? "111111" : "000000");
		type(register, R.id.ar_pd, "abc402");
		type(register, R.id.ar_qz_pd, "abc403");
		click(register, R.id.ar_register);
		// Both the passwords and the code are wrong here, and only the password mismatch is
		// reported.
		assertEquals("两次密码不相同！", toast());
		type(register, R.id.ar_qz_pd, "abc402");
		click(register, R.id.ar_register);
		assertEquals("验证码有误", toast());
		// The right code is then tried with another phone and is still refused, so a code holds
		// only for the phone it was sent to. ShadowToast.reset lets the same text prove that a new
		// toast appeared.
		type(register, R.id.ar_edit_yzm, code(register));
		type(register, R.id.ar_phone, "13900000499");
		ShadowToast.reset();
		click(register, R.id.ar_register);
		assertEquals("验证码有误", toast());
		// Back on the first phone, every check on the screen passes and the server refuses the
		// phone, since customer() registered it above.
		type(register, R.id.ar_phone, "13900000402");
		click(register, R.id.ar_register);
		waitFor("the server's refusal", () -> "该手机号已注册".equals(toast()));
		assertFalse(CheckLoginInfo.IsLogin);

		ReceiveActivity recover = Robolectric.buildActivity(ReceiveActivity.class).setup().get();
		// A code typed before any was requested is refused on the screen.
		type(recover, R.id.arp_phone, "13900000402");
		type(recover, R.id.arp_yzm, "123456");
		type(recover, R.id.arp_new_pd, "abc404");
		click(recover, R.id.arp_queren);
		assertEquals("验证码有误！请重新输入", toast());
		click(recover, R.id.arp_get_yzm);
		waitFor("the code", () -> code(recover) != null);
		type(recover, R.id.arp_yzm, code(recover));
		// As with registration, a code sent for one phone is refused for another, and the screen
		// stays open.
		type(recover, R.id.arp_phone, "13900000400");
		ShadowToast.reset();
		click(recover, R.id.arp_queren);
		assertEquals("验证码有误！请重新输入", toast());
		assertFalse(recover.isFinishing());
	}

	@Test
	public void accountShownAgainAfterProtectionIsTurnedOff() {
		LoginActivity login = loginScreen();
		// Two clicks turn protection on and then off; the off state must hold both in this field
		// and in a new screen.
		click(login, R.id.al_protect);
		click(login, R.id.al_protect);
		int plain = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
		assertEquals(plain, ((TextView) login.findViewById(R.id.al_username_et)).getInputType());
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(plain, ((TextView) again.findViewById(R.id.al_username_et)).getInputType());
	}

	@Test
	public void recoveryOfAnUnregisteredPhoneShowsTheServersAnswer() {
		logout();
		ReceiveActivity recover = Robolectric.buildActivity(ReceiveActivity.class).setup().get();
		type(recover, R.id.arp_phone, "13900000809");
		click(recover, R.id.arp_get_yzm);
		waitFor("the code", () -> code(recover) != null);
		type(recover, R.id.arp_yzm, code(recover));
		type(recover, R.id.arp_new_pd, "new809");
		click(recover, R.id.arp_queren);
		// All checks on the screen pass, so the refusal for a phone never registered comes from
		// the server, and the screen stays open.
		waitFor("the server's refusal", () -> "该手机号未注册".equals(toast()));
		assertFalse(recover.isFinishing());
	}
}
