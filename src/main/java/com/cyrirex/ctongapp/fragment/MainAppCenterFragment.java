/*
 * Shows an app-center screen with two states: a login form for a center account, and after login a
 * panel of entries (collect orders, send orders, results, messages) with red badge dots. Login
 * goes through NetInfo.UserLogin, and the JSON reply arrives in setMessage; an accepted reply
 * fills the static CheckCenterLoginInfo fields, sets a JPush alias through mHandler, swaps the
 * layouts and starts SendCurrentAddressService. Logout through the bottom dialog reverses this: it
 * stops the service, posts an empty address with zero coordinates, clears the statics and sets an
 * empty alias. Badge dots are recomputed from MessageDao on resume and on the UPDATE_CENTER_MESS
 * broadcast.
 */
package com.cyrirex.ctongapp.fragment;

import com.cyrirex.ctongapp.utils.ConstantUrls;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.center.CenterMessageActivity;
import com.cyrirex.ctongapp.activity.center.MyResultsActivity;
import com.cyrirex.ctongapp.activity.center.ReceicveOrder;
import com.cyrirex.ctongapp.activity.center.SendOrderCenterActivity;
import com.cyrirex.ctongapp.activity.myct.ChangePdActivity;
import com.cyrirex.ctongapp.app.MessageDao;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.RegisterInfo;
import com.cyrirex.ctongapp.httpinfo.RequestFail;
import com.cyrirex.ctongapp.info.CheckCenterLoginInfo;
import com.cyrirex.ctongapp.service.SendCurrentAddressService;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.DensityUtil;
import com.cyrirex.ctongapp.utils.ExampleUtil;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NetInfo.CallBackInfo so that login passes this fragment to NetInfo and gets the
 * server reply back through setMessage.
 */
public class MainAppCenterFragment extends BaseFragment implements
		NetInfo.CallBackInfo {
	private Center Listens;
	private TextView collectSingleTv;
	private TextView sendSingleTv;
	private TextView resultTv;
	private TextView messageView;
	private Button saveBtn, protectBtn;
	private EditText UserEt, pDEt;
	private Button loginBtn;
	// 未登录
	private String username;
	private String password;
	private View shoudanView;
	private View songdanView;
	private View xitongView;
	/**
	 * Action the receiver is registered for in onCreateView; any broadcast with this action makes
	 * the fragment recheck all three badges.
	 */
	public static String UPDATE_CENTER_MESS = "com.UPDATE_CENTER_MESS";
	/**
	 * Codes persisted through MyApplication: "1"/"2" are checked/unchecked for saving the account,
	 * and "3"/"4" are protected/unprotected for masking the account field.
	 */
	private final String SAVACHECKED = "1";
	private final String SAVAUNCHECKED = "2";
	private final String ACOUNTPROTECT = "3";
	private final String ACOUNTUNPROTECT = "4";
	/**
	 * Both states stay null until checkState finds a stored value; the toggles in Center treat
	 * null like the unchecked or unprotected code, so the first click selects.
	 */
	private String protectState;
	private String saveState;
	LinearLayout topShowLayout; // 布局
	LinearLayout belowShowLayout;
	// 登录成功
	RegisterInfo info;
	/**
	 * Created only in the logged-out branch of onCreateView, or lazily by the logout confirm
	 * button when the fragment was created already logged in.
	 */
	private AsyncHttpClient client;
	String deliveruserid;
	private RequestParams params;
	private SendCurrentAddressService addressService;
	/**
	 * One intent for SendCurrentAddressService, shared by startService, stopServece and onDestroy;
	 * onDestroy nulls it, after which start and stop do nothing.
	 */
	Intent intent;
	Dialog dialog;
	private MyCenterBroad centerBroad;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_app_center, container, false);
		showFragmentTitle(view, "应用中心");
		shoudanView = view.findViewById(R.id.shoudanRed);
		songdanView = view.findViewById(R.id.songdanRed);
		xitongView = view.findViewById(R.id.xitongRed);
		// This instance is used only for its start flag, which is read before stopping and set in
		// startService.
		addressService = new SendCurrentAddressService();
		intent = new Intent(getActivity(), SendCurrentAddressService.class);
		// findViews must run before showViews, checkState and setListens, which all dereference
		// the views it assigns.
		findViews(view);
		right_show.setVisibility(View.VISIBLE);
		backBtn.setVisibility(View.VISIBLE);
		// The login flag is static, so a fragment re-created after a login shows the panel
		// directly and restarts the upload service.
		if (CheckCenterLoginInfo.isCenterLogin) {
			showViews();
			topShowLayout.setVisibility(View.VISIBLE);
			// 开启后台上传数据
			Handler handler = new Handler();
			startService(intent);
		} else {
			// showViews hides both layouts, so exactly one is visible after each branch.
			showViews();
			belowShowLayout.setVisibility(View.VISIBLE);
			right_show.setVisibility(View.INVISIBLE);
			backBtn.setVisibility(View.INVISIBLE);
			// 服务停止
			if (addressService.isStartService()) {
				stopServece();
			}
			// 创建一个请求串ID
			// ID，address ，lng ，lat
			client = new AsyncHttpClient();
			params = new RequestParams();
		}
		setTitleIcon();
		setListens();
		Listens = new Center();
		checkState();
		// Guard keeps the receiver to one registration per instance; onDestroy unregisters it.
		if (centerBroad == null) {
			centerBroad = new MyCenterBroad();
			getActivity().registerReceiver(centerBroad, new IntentFilter(UPDATE_CENTER_MESS));
		}
		return view;
	}

	@Override
	public void onResume() {
		// Each message type drives one badge: type "1" the collect dot, "2" the send dot, "3" the
		// message dot; a dot is shown when at least one stored message of that type exists.
		if (MessageDao.findByType("1") != null) {
			shoudanView.setVisibility(View.VISIBLE);
		} else {
			shoudanView.setVisibility(View.GONE);
		}
		if (MessageDao.findByType("2") != null) {
			songdanView.setVisibility(View.VISIBLE);
		} else {
			songdanView.setVisibility(View.GONE);
		}
		if (MessageDao.findByType("3") != null) {
			xitongView.setVisibility(View.VISIBLE);
		} else {
			xitongView.setVisibility(View.GONE);
		}
		super.onResume();
	}

	// 开启Service服务
	private void startService(Intent intent) {
		// Sets the start flag before asking the activity to start the service; a null intent
		// (after onDestroy) does nothing.
		if (intent != null) {
			System.out.println("intent");
			addressService.setStartService(true);
			getActivity().startService(intent);
		}
	}

	// 停止Service服务
	private void stopServece() {
		// Does not reset the start flag, so isStartService can still report true after a stop.
		if (intent != null) {
			getActivity().stopService(intent);

		}
	}

	/**
	 * Puts the logout icon and the change-password icon in the end slot of their buttons, with a
	 * 10dp end padding converted to pixels by DensityUtil.
	 */
	private void setTitleIcon() {
		 // 右侧退出登录
		 Drawable drawableRight=getResources().getDrawable(R.drawable.appcenter_exit1);
		 drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
		 drawableRight.getMinimumHeight());
		 right_show.setCompoundDrawablesWithIntrinsicBounds(null, null,
		 drawableRight, null);
		 int px = DensityUtil.dip2px(getActivity(), 10);
		 right_show.setPadding(0, 0, px, 0);
		// 左侧
		Drawable drawableLeft = getResources().getDrawable(
				R.drawable.lastpassword);
		drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
				drawableLeft.getMinimumHeight());
		backBtn.setCompoundDrawablesWithIntrinsicBounds(null, null,
				drawableLeft, null);
		int px1 = DensityUtil.dip2px(getActivity(), 10);
		backBtn.setPadding(0, 0, px1, 0);
	}

	// 清空布局
	void showViews() {
		//已登录
		topShowLayout.setVisibility(View.GONE);
		//未登陆
		belowShowLayout.setVisibility(View.GONE);
	}

	/**
	 * Marks this tab as the current one in MyApplication and selects the app-center tab button in
	 * the host activity.
	 */
	@Override
	public void onStart() {
		super.onStart();
		MyApplication.getInstance().setHomeView(false);
		MyApplication.mTabState = ConstantPool.MAIN_APP_CETEN_INDEX;

	    showUnSelecttan(getActivity());
		getActivity().findViewById(R.id.smt_app_center_btn)
				.setSelected(true);
	}

	private void findViews(View view) {
		topShowLayout = (LinearLayout) view.findViewById(R.id.fac_isLogin_ll);
		belowShowLayout = (LinearLayout) view.findViewById(R.id.fac_no_login_LL);
		collectSingleTv = (TextView) view.findViewById(R.id.fac_collect_the_single);
		sendSingleTv = (TextView) view.findViewById(R.id.fac_send_single);
		resultTv = (TextView) view.findViewById(R.id.fac_my_results);
		messageView = (TextView) view.findViewById(R.id.fac_center_mess);
		UserEt = (EditText) view.findViewById(R.id.fac_username_et);
		pDEt = (EditText) view.findViewById(R.id.fac_pd_et);
		loginBtn = (Button) view.findViewById(R.id.fac_logon);
		saveBtn = (Button) view.findViewById(R.id.fac_save);
		protectBtn = (Button) view.findViewById(R.id.fac_protect);
	}

	/**
	 * getText().toString() never yields null, so toLogin only has to check for empty strings.
	 */
	private void getUserinfo() {
		username = UserEt.getText().toString();
		password = pDEt.getText().toString();
	}

	/**
	 * Each view gets its own Center, and all of them route clicks through Center.onClick by view
	 * id.
	 */
	private void setListens() {
		collectSingleTv.setOnClickListener(new Center());
		sendSingleTv.setOnClickListener(new Center());
		resultTv.setOnClickListener(new Center());
		messageView.setOnClickListener(new Center());
		backBtn.setOnClickListener(new Center());
		loginBtn.setOnClickListener(new Center());
		saveBtn.setOnClickListener(new Center());
		protectBtn.setOnClickListener(new Center());
		right_show.setOnClickListener(new Center());
	}

	// 检测保存密码和密码是否为星号
	private void checkState() {
		// 密码和保存框的状态
		if (MyApplication.getInstance().getSaveCenterState() != null) {
			saveState = MyApplication.getInstance().getSaveCenterState();
			if (SAVACHECKED.equals(MyApplication.getInstance()
					.getSaveCenterState())) {
				saveBtn.setSelected(true);
				if (MyApplication.getInstance().getCenterAccount() != null) {
					UserEt.setText(MyApplication.getInstance().getCenterAccount());
				}
			} else {
				saveBtn.setSelected(false);
			}
		}
		if (MyApplication.getInstance().getProtectCenterState() != null) {
			protectState = MyApplication.getInstance().getProtectCenterState();
			if (ACOUNTPROTECT.equals(MyApplication.getInstance()
					.getProtectCenterState())) {
				UserEt.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);// 显示星号
				protectBtn.setSelected(true);
				UserEt.setPressed(true);
			} else {
				UserEt.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
		}
	}

	/**
	 * Checks the username first: an empty username shows a toast and stops, an empty password
	 * shows a toast, and only when both are filled does the login request go out.
	 */
	private void toLogin() {
		getUserinfo();
		if (username == null || "".equals(username)) {
			ShowUtils.toastShortShow(getActivity(), "请输入用户名！");
			return;
		}
		if (password == null || "".equals(password)) {
			ShowUtils.toastShortShow(getActivity(), "请输入密码！");
		} else {
			login(username, password);
		}
	}

	/**
	 * The reply comes back asynchronously through setMessage on this fragment.
	 */
	private void login(String UserName, String PassWord) {
		NetInfo datas = new NetInfo();
		datas.UserLogin(getActivity(), UserName, PassWord, this);
	}

	/**
	 * Null replies and replies without "Code" are ignored. Code "0" is read as a RequestFail and
	 * its message is shown. Any other code is read as a RegisterInfo, and only user type "3" logs
	 * in; other types leave the form as it was.
	 */
	@Override
	public void setMessage(String jsons) {
		if (jsons != null) {
			RequestFail fail = new RequestFail();
			try {
				JSONObject jsonObject = new JSONObject(jsons);
				if (jsonObject.has("Code")) {
					String Code = jsonObject.getString("Code");
					if ("0".equals(Code)) {
						Gson gson = new Gson();
						fail = gson.fromJson(jsons, RequestFail.class);
						ShowUtils.toastShortShow(getActivity(), fail.getMsg());
					} else {
						if (info == null) {
							info = new RegisterInfo();
						}
						Gson gson = new Gson();
						info = gson.fromJson(jsons, RegisterInfo.class);
						if (("3").equals(info.getData().getUserType())) {
							// The account is stored only when saving is checked, and it is taken
							// from the field's current text.
							if (SAVACHECKED.equals(saveState)) {
								MyApplication.getInstance().setCenterAccount(
										UserEt.getText().toString());
							}
							CheckCenterLoginInfo.ID = info.getData().getID();
							CheckCenterLoginInfo.UserName = info.getData()
									.getUserName();
							CheckCenterLoginInfo.CreateTime = info.getData()
									.getCreateTime();
							
							CheckCenterLoginInfo.UpdateTime = info.getData().getUpdateTime();
							// Center's panel entries and title buttons act only while this static
							// flag is true.
							CheckCenterLoginInfo.isCenterLogin = true;
							// 设置 JPush 别名
							mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS,"A_"+ info.getData()
											.getID()));
							Log.i(TAG, "A_" + info.getData()
									.getID());
							showViews();
							topShowLayout.setVisibility(View.VISIBLE);
							// Hides the soft keyboard for both fields, since either may hold focus
							// after typing.
							InputMethodManager imm = (InputMethodManager) getActivity()
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(UserEt.getWindowToken(),
									0);
							imm.hideSoftInputFromWindow(pDEt.getWindowToken(), 0);
							right_show.setVisibility(View.VISIBLE);
							backBtn.setVisibility(View.VISIBLE);
							System.out.println("登陆成功");
							startService(intent);
						}
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				LogUtils.logError(e1.toString());
			}
		}
	}

	/**
	 * Stops the upload service whenever the fragment is destroyed, even while logged in, and
	 * unregisters the broadcast receiver.
	 */
	@Override
	public void onDestroy() {
		// 服务停止
		if (intent != null) {
			if (addressService != null) {
				stopServece();
				addressService = null;
			}
			intent = null;
		}
		if (centerBroad != null) {
			getActivity().unregisterReceiver(centerBroad);
		}
		super.onDestroy();
	}

	/**
	 * Entries that open activities or the logout dialog act only while logged in; the save,
	 * protect and login buttons work in either state.
	 */
	class Center implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.fac_collect_the_single:
				if (CheckCenterLoginInfo.isCenterLogin) {
					// Deletes the type-"1" messages before opening the screen, so onResume keeps
					// the dot hidden on return.
					MessageDao.deleteByType("1");
					shoudanView.setVisibility(View.GONE);
					intent.setClass(getActivity(), ReceicveOrder.class);
					startActivity(intent);
				}
				break;
			case R.id.fac_send_single:
				if (CheckCenterLoginInfo.isCenterLogin) {
					MessageDao.deleteByType("2");
					songdanView.setVisibility(View.GONE);
					ShowUtils.testToast(getActivity(), sendSingleTv.getText()
							.toString());
					intent.setClass(getActivity(), SendOrderCenterActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.fac_my_results:
				if (CheckCenterLoginInfo.isCenterLogin) {
					intent.setClass(getActivity(), MyResultsActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.fac_center_mess:
				if (CheckCenterLoginInfo.isCenterLogin) {
					MessageDao.deleteByType("3");
					xitongView.setVisibility(View.GONE);
					intent.setClass(getActivity(), CenterMessageActivity.class);
					startActivity(intent);
				}
				break;
			// Flips the save code; null or "2" becomes "1", and "1" becomes "2". The new value is
			// persisted at once, and the button selection follows it.
			case R.id.fac_save:
				if (SAVACHECKED.equals(saveState)) {
					saveState = SAVAUNCHECKED;
					MyApplication.getInstance().setSaveCenterState(saveState);
					saveBtn.setSelected(false);
				} else {
					saveState = SAVACHECKED;
					saveBtn.setSelected(true);
					MyApplication.getInstance().setSaveCenterState(saveState);
				}
				break;
			// Flips the protect code and changes the account field between masked and visible
			// input immediately, then persists the new code.
			case R.id.fac_protect:
				if (ACOUNTPROTECT.equals(protectState)) {
					protectBtn.setSelected(false);
					protectState = ACOUNTUNPROTECT;
					UserEt.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					MyApplication.getInstance().settProtectCenterState(
							protectState);
				} else {
					protectState = ACOUNTPROTECT;
					protectBtn.setSelected(true);
					UserEt.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					MyApplication.getInstance().settProtectCenterState(
							protectState);
				}
				break;
			case R.id.fac_logon:
				toLogin();
				break;
			// The title's back button is reused here to open the change-password screen.
			case R.id.stn_backBtn: // 修改密码
				if (CheckCenterLoginInfo.isCenterLogin) {
					intent.setClass(getActivity(), ChangePdActivity.class);
					startActivity(intent);
				}
				break;
			// The title's right button asks for logout confirmation through the bottom dialog.
			case R.id.stn_right_btn: // 退出登录
				if (CheckCenterLoginInfo.isCenterLogin) {
					showDialog();
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Applies the same per-type badge logic as onResume whenever UPDATE_CENTER_MESS is received.
	 */
	class MyCenterBroad extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if (MessageDao.findByType("1") != null) {
				shoudanView.setVisibility(View.VISIBLE);
			} else {
				shoudanView.setVisibility(View.GONE);
			}
			if (MessageDao.findByType("2") != null) {
				songdanView.setVisibility(View.VISIBLE);
			} else {
				songdanView.setVisibility(View.GONE);
			}
			if (MessageDao.findByType("3") != null) {
				xitongView.setVisibility(View.VISIBLE);
			} else {
				xitongView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds a full-width dialog with the logout layout, sets its animation and window size, and
	 * lets a touch outside cancel it; the button listeners are attached after show().
	 */
	private void showDialog() {
		View dialoglayout = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_tuichu_denglu, null);
		final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyles);
		
		final Button button = (Button) dialoglayout.findViewById(R.id.dcp_tuichu);
		final Button yes = (Button) dialoglayout.findViewById(R.id.dcp_yes);
		final Button no = (Button) dialoglayout.findViewById(R.id.dcp_no);
		dialog.setContentView(dialoglayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// 获取Dialog的window的布局参数，设置显示的位置和全屏显示
		// 这样写就可以设定dialog显示的位置了
		Window win = dialog.getWindow();

		 win.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画

		WindowManager.LayoutParams wl = win.getAttributes();
		wl.x = 0;
		wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// 将属性设置给窗体
		dialog.onWindowAttributesChanged(wl);

		// 当点击边缘部分，Dialog是否会被撤销。
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				showViews();
				belowShowLayout.setVisibility(View.VISIBLE);
				right_show.setVisibility(View.INVISIBLE);
				backBtn.setVisibility(View.INVISIBLE);
				// 停止数据上传
				stopServece();
				// 清除当前用户在服务端的信息
				if (client == null) {
					client = new AsyncHttpClient();
					params = new RequestParams();
				}
				deliveruserid = CheckCenterLoginInfo.ID;
				params.put("deliveruserid", deliveruserid);
				params.put("adddress", "");
				// Zero coordinates are sent as the strings "0.0" together with an empty address.
				params.put("lgt", String.valueOf(0.0));
				params.put("lat", String.valueOf(0.0));
				client.post(ConstantUrls.URLS + "CTBusinessWebService.asmx/UpdateCarStatic", params,
						new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(int statusCode,
									Header[] headers, byte[] responseBody) {
								Toast.makeText(getActivity(), "清除成功",
										Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {
								Toast.makeText(getActivity(), "清除失败",
										Toast.LENGTH_SHORT).show();
							}
						});
				// 更新登录状态，清除当前登录用户的基本信息
				CheckCenterLoginInfo.isCenterLogin = false;
				CheckCenterLoginInfo.ID = null;
				CheckCenterLoginInfo.UserCode = null;
				CheckCenterLoginInfo.UserName = null;
				// 清除 JPush 别名
				mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
			}
		});
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Sends the start request again with the shared intent, which also sets the start
				// flag back to true.
				dialog.dismiss();
				// 开启后台
				startService(intent);
			}
		});

	}

		protected static final String TAG = "LoginActivity";
		/**
		 * Message type mHandler switches on; the login, the logout and the timeout retry all use
		 * it.
		 */
		private static final int MSG_SET_ALIAS = 1001;
		/**
		 * Runs on the thread that creates the fragment; it passes msg.obj to JPush as the alias,
		 * with null tags and mAliasCallback as the callback.
		 */
		private final Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_SET_ALIAS:
					Log.d(TAG, "Set alias in handler.");
					JPushInterface.setAliasAndTags(getActivity(), (String) msg.obj, null,
							mAliasCallback);
					break;
				default:
					Log.i(TAG, "Unhandled msg - " + msg.what);
				}
			}
		};
		/**
		 * Code 0 is only logged. For 6002 the code's own log calls it a timeout, and the alias is
		 * resent after 1000*60 = 60000 ms, but only if ExampleUtil reports a connection. Any other
		 * code is only logged, with no retry.
		 */
		private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				String logs;
				switch (code) {
				case 0:
					logs = "Set tag and alias success";
					Log.i(TAG, logs);
					break;

				case 6002:
					// 延迟 60 秒来调用 Handler 设置别名
					logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
					Log.i(TAG, logs);
					if (ExampleUtil.isConnected(getActivity())) {
						mHandler.sendMessageDelayed(
								mHandler.obtainMessage(MSG_SET_ALIAS, alias),1000*60);
					} else {
						Log.i(TAG, "No network");
					}
					break;

				default:
					logs = "Failed with errorCode = " + code;
					Log.e(TAG, logs);
				}
			}

		};
	
}
