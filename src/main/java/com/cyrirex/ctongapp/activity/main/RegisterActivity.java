/*
 * Registers a new user from a phone number, an SMS verification code, a password typed twice and
 * an optional referrer number. Tapping the code button starts the TimeCount countdown on that
 * button and requests a ValidaterMessage, storing it together with the phone number it was
 * requested for. toRegister later compares the typed code and phone against that stored pair on
 * the device before sending an MD5 of the password through NetInfo. On success the user id and
 * name go into CheckLoginInfo and SpUtils, the user is marked logged in, and every activity in
 * MyApplication's finishLoginList is finished along with this one.
 */
package com.cyrirex.ctongapp.activity.main;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.fragment.MainMyCTFragment;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.RegisterInfo;
import com.cyrirex.ctongapp.httpinfo.ValidaterMessage;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.md.Md5to;
import com.cyrirex.ctongapp.methods.IUnbindServicemsg;
import com.cyrirex.ctongapp.service.CountService;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.EmailAndPhone;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.utils.SpUtils;
import com.cyrirex.ctongapp.utils.TimeCount;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private EditText phomeNumEt, edit_YZM, pdEt, pd2Et, jsrNum;
	private Button getYZMbtn, registerBtn;
	private String phoneNum;
	private TimeCount timeCount;

	/**
	 * Holds the last parsed registration response and is reassigned on each register callback.
	 */
	private RegisterInfo info;
	/**
	 * Stays null until a code-request callback has parsed a response; toRegister reads null as "no
	 * network answer yet".
	 */
	ValidaterMessage message;
	/** 验证码发往的手机号 */
	private String yzmPhone;
	private CountReceive countReceive;
	int i = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		findViews();
		showHeads(false, "注册", "登录", this);
		// Built after findViews because it drives getYZMbtn, ticking every 1000 ms for
		// ConstantPool.CONUT_TIME_.
		timeCount = new TimeCount(ConstantPool.CONUT_TIME_, 1000, getYZMbtn, this);
	}

	// 查找控件
	private void findViews() {
		phomeNumEt = (EditText) findViewById(R.id.ar_phone);
		edit_YZM = (EditText) findViewById(R.id.ar_edit_yzm);
		pdEt = (EditText) findViewById(R.id.ar_pd);
		pd2Et = (EditText) findViewById(R.id.ar_qz_pd);
		jsrNum = (EditText) findViewById(R.id.ar_jsren_num);

		getYZMbtn = (Button) findViewById(R.id.ar_get_yzm);
		registerBtn = (Button) findViewById(R.id.ar_register);

		setListens();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registers a fresh receiver for action "count" on every onStart; CountReceive.onReceive
		// does nothing with it.
		countReceive = new CountReceive();
		IntentFilter filter = new IntentFilter();
		filter.addAction("count");
		registerReceiver(countReceive, filter);
	}

	private void setListens() {
		getYZMbtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
	}

	@Override
	public void pubViewInit() {
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// The header's right button, whose click reaches this listener through showHeads. Adding
		// this activity to finishLoginList lets a later successful registration close it too.
		case R.id.stn_right_btn:
			intent.setClass(RegisterActivity.this, LoginActivity.class);
			MyApplication.getInstance().finishLoginList.add(this);
			startActivity(intent);

			break;
		case R.id.ar_get_yzm:
			// Checks run in order, empty and then isMobileNO, and the first failure shows a toast
			// and stops before any countdown or request.
			phoneNum = phomeNumEt.getText().toString();
			if (phoneNum == null || "".equals(phoneNum)) {
				ShowUtils.toastShortShow(this, "请输入您的手机号码");
				return;
			}
			if (!EmailAndPhone.isMobileNO(phoneNum)) {
				ShowUtils.toastShortShow(RegisterActivity.this, "您的手机格式有误！请检查后重试");
				return;
			}
			// The countdown starts before the response arrives, so the button is locked whatever
			// the request's outcome.
			timeCount.start();// 开始倒计时
			getValidaterMessage(phoneNum); // 获取验证码

			break;
		case R.id.ar_register:
			toRegister();
			break;
		}

	}

	// 注册事件
	private void toRegister() {
		// Every check stops at the first failure with its own toast, so the code comparison runs
		// only when all fields pass.
		String Myphone = phomeNumEt.getText().toString();
		String yzm = edit_YZM.getText().toString();
		String pd = pdEt.getText().toString();
		String p2d = pd2Et.getText().toString();
		String jsrPhone = jsrNum.getText().toString();

		if (Myphone == null || "".equals(Myphone)) {
			ShowUtils.toastShortShow(RegisterActivity.this, "请输入您的手机号！");
			return;
		}
		if (!EmailAndPhone.isMobileNO(Myphone)) {
			ShowUtils.toastShortShow(RegisterActivity.this, "您输入的手机号格式不正确！");
			return;
		}
		if (yzm == null || "".equals(yzm)) {
			ShowUtils.toastShortShow(RegisterActivity.this, "请输入您获取的验证码！");
			return;
		}
		if (pd == null || "".equals(pd)) {
			ShowUtils.toastShortShow(RegisterActivity.this, "请输入密码！");
			return;
		}
		if (p2d == null || "".equals(p2d)) {
			ShowUtils.toastShortShow(RegisterActivity.this, "请在次输入密码！");
			return;
		}
		if (!pd.equals(p2d)) {
			ShowUtils.toastShortShow(RegisterActivity.this, "两次密码不相同！");
			return;
		}
		if (null == message) {
			ShowUtils.toastShortShow(getApplicationContext(), "请检查网络连接情况");
		} else {
			// A response without data ends registration silently, with no toast.
			if (null == message.getData()) {
				return;
			}
			// 验证验证码是否有误
			if (yzm.equals(message.getData()) && Myphone.equals(yzmPhone)) {
				// Only the MD5 of the password is sent; the confirmation field is used only for
				// the equality check above.
				String passPd = Md5to.MD5(pd);
				register(Myphone, passPd, jsrPhone);
			} else {
				ShowUtils.toastShortShow(getApplicationContext(), "验证码有误");
			}
		}

		if (jsrPhone != null && !"".equals(jsrPhone)) {

		}

	}

	void getValidaterMessage(final String phone) {
		NetInfo netInfo = new NetInfo();
		netInfo.getValidaterMessage(this, phone, new NetInfo.CallBackInfo() {

			@Override
			public void setMessage(String string) {
				if (null != string) {
					try {
						Gson gson = new Gson();
						// If parsing throws, message keeps its earlier value, because the
						// exception is swallowed.
						message = gson.fromJson(string, ValidaterMessage.class);
						// Set even when the parsed message is null, so it always names the last
						// number whose response was parsed.
						yzmPhone = phone;
						if (null == message) {
							return;
						}
						if ("1".equals(message.getCode())) {
						}
					} catch (Exception e) {

					}
				}
			}
		});
	}

	// 注册事件
	private void register(String phone, String pwd, String rephone) {
		// The callback parses the response into info and branches on its code.
		NetInfo datas = new NetInfo();
		datas.RegisterNewUser(this, phone, pwd, rephone, new NetInfo.CallBackInfo() {

			@Override
			public void setMessage(String string) {
				Gson gson = new Gson();
				// If fromJson throws, info keeps its previous value (or this empty instance), and
				// the checks below run on that.
				if (null == info) {
					info = new RegisterInfo();
				}
				try {
					info = gson.fromJson(string, RegisterInfo.class);
				} catch (Exception e) {
					LogUtils.logError("解析异常" + e.toString());
				}
				if (null == info) {
					return;
				}
				if (null != info.getCode()) {
					// Code "0" shows the server message and stops. Any other non-null code is
					// taken as success and shows the message as well.
					if ("0".equals(info.getCode())) {
						ShowUtils.toastShortShow(RegisterActivity.this, ""
								+ info.getMsg());
						return;
					}
					ShowUtils.toastShortShow(RegisterActivity.this, ""
							+ info.getMsg());
					// The success path reads getData() without a null check, so a success response
					// must carry data.
					CheckLoginInfo.ID = info.getData().getID();

					CheckLoginInfo.UserName = info.getData().getUserName();

					SpUtils.setUserName(RegisterActivity.this, info.getData()
							.getUserName());
					SpUtils.setId(RegisterActivity.this, info.getData().getID());// 设置本地id
					SpUtils.setIsLogin(RegisterActivity.this, true);
					CheckLoginInfo.IsLogin = true;
					{
						// These login-state checks only raise test toasts and do not change the
						// flow.
						if (MyApplication.getInstance().loginInfo
								.getLoginState() == ConstantPool.LOGIN_HONE_STATE_ONE) {
							ShowUtils.testToast(getApplicationContext(),
									"yuejie");
						}
						if (MyApplication.getInstance().loginInfo
								.getLoginState() == ConstantPool.LOGIN_MY_CT_STATE_TWO) {
							ShowUtils.testToast(getApplicationContext(), "登陆");
						}
						
						new MainMyCTFragment();

						SpUtils.setIsLogin(RegisterActivity.this, true);
						// Finishes every activity registered for closing after login, including
						// this one if the header login button was tapped earlier, then finishes
						// itself.
						for (int i = 0; i < MyApplication.getInstance().finishLoginList
								.size(); i++) {

							MyApplication.getInstance().finishLoginList.get(i).finish();
						}

						finish();
						return;
					}
				}
			}
		});
	}

	// 接收 count 广播
	class CountReceive extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}

	// 绑定服务对象
	private CountService service;
	private boolean flag;
	/**
	 * Once bound, gives getYZMbtn to CountService.MyMethod. Its setMsg callback unbinds this
	 * connection and restores the button's text, selection and enabled state.
	 */
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.i("", "onServiceDisconnected()");
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			CountService bindService = ((CountService.MyBinder) binder).getService1(); // Service对象
			bindService.MyMethod(RegisterActivity.this, getYZMbtn,
					new IUnbindServicemsg() {

						@Override
						public void setMsg() {
							RegisterActivity.this.unbindService(conn);
							getYZMbtn.setText("获取验证码");
							getYZMbtn.setSelected(false);
							getYZMbtn.setEnabled(true);
						}
					});

			// Marks that the service connection is live.
			flag = true; // 标识当前是否已处于绑定状态
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the countdown from touching getYZMbtn after the activity is gone.
		if (timeCount != null) {
			timeCount.cancel();
			timeCount = null;
		}
	}
}
