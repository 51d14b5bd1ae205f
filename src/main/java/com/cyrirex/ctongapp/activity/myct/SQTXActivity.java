/*
 * Runs the withdrawal request screen, where the user enters cardholder name, card number, amount
 * and phone, and must confirm with an SMS code before the request is sent. The balance arrives as
 * the "money" intent extra. The code button checks the phone, asks the server for a code through
 * getValidaterMessage and starts a countdown on the button; the reply's code and the phone it was
 * sent to are kept in fields. The commit button runs getViewInfo, then commitShenqing, which posts
 * the request as JSON with this activity as the callback. setMessage reads the reply, and on
 * success shows a dialog and closes the screen a second later.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.dialog.MyTiXianDialog;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.ValidaterMessage;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.SQTXXModel;
import com.cyrirex.ctongapp.info.ShenQingTiXianInfo;
import com.cyrirex.ctongapp.info.TixiInfo;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.EmailAndPhone;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.utils.StringUtils;
import com.cyrirex.ctongapp.utils.TimeCount;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SQTXActivity extends BaseActivity implements
		View.OnClickListener, NetInfo.CallBackInfo {

	/**
	 * Counts down on receiveBtn for ConstantPool.CONUT_TIME_ in 1000 ms ticks after a code is
	 * requested.
	 */
	private TimeCount timeCount;
	/**
	 * Schedules the dialog dismissal and finish() one second after a successful submission.
	 */
	Timer timer;
	private EditText nameEt;
	private EditText kaNumEt;
	private EditText phoneNumEt;
	private EditText yZMEt;
	private Button receiveBtn;
	private Button commitBtn;
	private EditText ast_edit_money;
	/**
	 * The code returned by the server; it stays null until a request succeeds, so any typed code
	 * is rejected before then.
	 */
	String yzmmsg;
	/** 验证码发往的手机号 */
	String yzmPhone;
	String YZM;
	MyTiXianDialog tiXianDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenqing_tixian);
		timer = new Timer();
		findViews();
		getINtents();
		// Built after findViews(), because it needs receiveBtn to exist.
		timeCount = new TimeCount(ConstantPool.CONUT_TIME_, 1000, receiveBtn, this);
		tiXianDialog = new MyTiXianDialog(this,
				R.style.transparentFrameWindowStyle);

	}

	String money;
	String name;
	String cartName;
	String cartNum;
	String phoneNum;
	String editMoney;

	private void getINtents() {
		money = getIntent().getStringExtra("money");
		// A missing or empty extra becomes "0", so parsing in commitShenqing gives 0 and the
		// request is refused as having no balance.
		if (money == null || "".equals(money)) {
			money = "0";
		}
	}

	private void findViews() {
		nameEt = (EditText) findViewById(R.id.ast_edit_name);
		kaNumEt = (EditText) findViewById(R.id.ast_edit_ka_nUm);
		phoneNumEt = (EditText) findViewById(R.id.ast_edit_phone);
		yZMEt = (EditText) findViewById(R.id.ast_edit_yzm);
		ast_edit_money = (EditText) findViewById(R.id.ast_edit_money);
		receiveBtn = (Button) findViewById(R.id.ast_get_yzm);
		commitBtn = (Button) findViewById(R.id.ast_queren_tixian);
		showHeads(false, "申请提现", "提现记录", this);
		// The right header control is hidden, but setListens still gives it this activity as click
		// listener.
		right_show.setVisibility(View.INVISIBLE);
		setListens();
	}

	/**
	 * Checks run in a fixed order: name, card number, amount, phone, then phone format and code;
	 * the first failure shows a toast and stops. The typed code must equal the stored code and the
	 * phone must equal the one the code was sent to, so a code sent to one number and then used
	 * with a changed number is rejected.
	 */
	private void getViewInfo() {

		cartName = nameEt.getText().toString();
		cartNum = kaNumEt.getText().toString();
		phoneNum = phoneNumEt.getText().toString();
		editMoney = ast_edit_money.getText().toString();
		YZM = yZMEt.getText().toString();

		if (cartName == null || "".equals(cartName)) {
			ShowUtils.toastShortShow(this, "请输入持卡人姓名");
			return;
		}
		if (cartNum == null || "".equals(cartNum)) {
			ShowUtils.toastShortShow(this, "请输入持卡号");
			return;
		}
		if (editMoney == null || "".equals(editMoney)) {
			ShowUtils.toastShortShow(this, "请输入金额");
			return;
		}
		if (phoneNum == null || "".equals(phoneNum)) {
			ShowUtils.toastShortShow(this, "请输入手机号");
			return;
		}
		if (EmailAndPhone.isMobileNO(phoneNum)) {
			if (YZM == null || "".equals(YZM)) {
				ShowUtils.toastShortShow(this, "请输入验证码");
				return;
			}
			if (YZM.equals(yzmmsg) && phoneNum.equals(yzmPhone)) {
				commitShenqing();
			} else {
				ShowUtils.toastShortShow(this, "验证码不正确,请重新输入");
			}
		} else {
			ShowUtils.toastShortShow(this, "请正确输入手机号");
		}
	}

	private TixiInfo tixiInfo;

	/**
	 * The reply is parsed with Gson into ValidaterMessage and kept in the message field; only Code
	 * "1" stores its data as the expected code. Any exception is swallowed, which leaves the
	 * previous code and phone in place.
	 */
	void getValidaterMessage(final String phone) {
		NetInfo netinfo = new NetInfo();
		netinfo.getValidaterMessage(this, phone, new NetInfo.CallBackInfo() {

			@Override
			public void setMessage(String message) {
				if (message != null) {
					try {
						Gson gson = new Gson();
						ValidaterMessage message2 = gson.fromJson(message,
								ValidaterMessage.class);
						SQTXActivity.this.message = message2;
						if (message2 != null) {
							if ("1".equals(message2.getCode())) {
								SQTXActivity.this.yzmmsg = message2.getData();
								SQTXActivity.this.yzmPhone = phone;
								tixiInfo.setStatic("0");
							}
						}

					} catch (Exception e) {
					}

				}
			}
		});

	}

	private void setListens() {
		receiveBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
		right_show.setOnClickListener(this);
	}

	@Override
	public void pubViewInit() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ast_get_yzm:
			String phoneNum = phoneNumEt.getText().toString();
			if (phoneNum == null || "".equals(phoneNum)) {
				ShowUtils.toastShortShow(getApplicationContext(), "请输入手机号码");
				return;
			}
			if (EmailAndPhone.isMobileNO(phoneNum)) {
				getValidaterMessage(phoneNum);
				// The countdown starts as soon as the request is sent, whatever the server later
				// answers.
				timeCount.start();
			} else {
				ShowUtils.toastShortShow(getApplicationContext(), "手机格式不正确");
			}
			break;
		case R.id.ast_queren_tixian:
			getViewInfo();
			break;
		case R.id.stn_right_btn:
			Intent intent = new Intent();
			intent.setClass(this, TiXianJiLuActivity.class);
			tiXianDialog.show();
			break;
		}
	}

	/**
	 * Requires a logged-in user, whose ID is parsed as an int. A zero balance is refused, and so
	 * is an amount strictly above the balance: with balance "100", an amount of "150" is refused
	 * and "100" is accepted.
	 */
	private void commitShenqing() {
		SQTXXModel modle = new SQTXXModel();
		ShenQingTiXianInfo info = new ShenQingTiXianInfo();
		if (!CheckLoginInfo.IsLogin) {
			ShowUtils.toastShortShow(getApplicationContext(), "请登录后重试");
			return;
		}
		String useID = CheckLoginInfo.ID;
		int id = Integer.parseInt(useID);
		String userName = CheckLoginInfo.UserName;

		double moneyd = Double.parseDouble(money);
		double edmoney = Double.parseDouble(editMoney);
		if (moneyd == 0) {
			ShowUtils.toastShortShow(getApplicationContext(), "当前余额不足");
			return;
		}
		if (moneyd < edmoney) {
			ShowUtils.toastShortShow(getApplicationContext(), "当前余额不足");
			return;
		}

		// Only Userid, UserName, ApplyAccount, BankCarNo, CardHolder and Tel come from the user;
		// the other fields are fixed values.
		info.ID = 0;
		info.Userid = id;
		info.Static = 0;
		info.WDCode = "";
		info.UserName = userName;
		info.ApplyTime = "2014-02-02";
		info.ApplyAccount = edmoney;
		info.BankCarNo = cartNum;
		info.BankName = "";
		info.CardHolder = cartName;
		info.Tel = phoneNum;
		info.CreateTime = "2014-02-02";
		info.UpDateTime = "2014-02-02";

		modle.setDatamodel(info);
		Gson gson = new Gson();
		String json = gson.toJson(modle);

		NetInfo netInfo = new NetInfo();
		// This activity is the callback, so the server's answer arrives in setMessage below.
		netInfo.SumbitWithDrawlApplyInfo(this, json, this);
	}

	ValidaterMessage message;

	/**
	 * The JSON is first cut out of the raw reply by StringUtils.subStringIn. A Code of "0" means
	 * failure, and any other Code means success; a reply without Code does nothing.
	 */
	@Override
	public void setMessage(String message) {
		if (message == null) {
			return;
		}
		String json = StringUtils.subStringIn(message);
		JSONObject object;
		try {
			object = new JSONObject(json);
			if (object.has("Code")) {
				String codeString = object.getString("Code");
				if ("0".equals(codeString)) {
					ShowUtils
							.toastShortShow(getApplicationContext(), "提交失败");
					return;
				}
				ShowUtils.toastShortShow(getApplicationContext(), "提交成功");
				tiXianDialog.show();
				
				// The task runs on the Timer's own thread after 1000 ms, and then dismisses the
				// dialog and closes the activity.
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						if (tiXianDialog != null) {
							tiXianDialog.dismiss();
							finish();
						}
					}
				}, 1000);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
