/*
 * Login screen that checks a phone-number user name and a password, sends them through
 * NetInfo.UserLogin and, on a successful reply, records the session and closes the login
 * activities. The remember-account and account-masking flags are read from and written back to
 * MyApplication, and checkState restores them into the buttons and user-name field at start-up.
 * Past user names with their login times are kept as a JSON array under the "login_cache" key:
 * readMycacheUserinfo loads and sorts them into list, MyAdapter shows them in a drop-down popup,
 * and jsonInit adds the current name after a successful login. After login, the user ID is sent as
 * a push alias through mHandler, and a second request fetches member data before the activities in
 * finishLoginList are finished.
 */
package com.cyrirex.ctongapp.activity.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.cache.ACache;
import com.cyrirex.ctongapp.callbackinfo.LoginCallBackInfo;
import com.cyrirex.ctongapp.fragment.MainMyCTFragment;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpdata.NetInfo.CallBackInfo;
import com.cyrirex.ctongapp.httpinfo.RegisterInfo;
import com.cyrirex.ctongapp.httpinfo.RequestFail;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.MyLoginUserinfo;
import com.cyrirex.ctongapp.info.person.MemberInfo;
import com.cyrirex.ctongapp.info.person.PersonsModer;
import com.cyrirex.ctongapp.md.Md5to;
import com.cyrirex.ctongapp.methods.IUserListens;
import com.cyrirex.ctongapp.utils.CompareTimeUtils;
import com.cyrirex.ctongapp.utils.DensityUtil;
import com.cyrirex.ctongapp.utils.EmailAndPhone;
import com.cyrirex.ctongapp.utils.ExampleUtil;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.SaveJsonObjectUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.utils.SpUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**登录LoginActivity   
*/  
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class LoginActivity extends BaseActivity implements OnClickListener{
	
	private Button saveBtn;
	private Button protectBtn;
	private TextView forgetPd;
	private Button loginBtn;
	private Button Unlogin;
	private EditText userNameEt;
	private ImageView imgView;
	private EditText passdEt; 
    private MyAdapter adapter;
    // State codes stored through MyApplication: "1"/"2" for remembering the account, "3"/"4" for
    // masking it.
    private final String SAVA_CHECKED="1";
    private final String SAVA_UNCHECKED="2";
    private final String ACOUNT_PROTECT="3";
    private final String ACOUNT_UNPROTECT="4";
    // Null until checkState finds a stored value; onClick treats null like the unchecked or
    // unprotected state, so the first click switches it on.
    private String saveState;
    private String protectState;
	private static final int MSG_SET_ALIAS = 1001;//JPush
	protected static final String TAG = "LoginActivity";//登陆
	SaveJsonObjectUtils objectUtils;  //缓存
	ACache mACache;
	// One list object shared with MyAdapter; readMycacheUserinfo clears and refills it in place
	// rather than replacing it, so the adapter keeps the same reference.
	List<MyLoginUserinfo> list;
	RegisterInfo info;
	PopupWindow mWindow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		findviews();
		objectUtils=new SaveJsonObjectUtils();
		// objectUtils and mACache must exist before readMycacheUserinfo, which reads the cache
		// through both.
		mACache=ACache.get(this);
		readMycacheUserinfo();
		// Created after the cache read, so the adapter starts with the loaded entries.
		adapter=new MyAdapter(list, this);
		
		//退出多activity
		MyApplication.getInstance().finishLoginList.add(this);
		showHeads(false, "登录", "注册", this);
		
		// Runs after findviews because it writes into saveBtn, protectBtn and userNameEt.
		checkState();
	}
	
	
	// Makes the typed user name the newest cache entry: earlier entries with exactly the same name
	// are removed, a new entry stamped with the current time is appended, and the whole list is
	// written back to "login_cache" as Gson JSON.
	private void jsonInit(Activity mActivity){
		if (list==null) {
			list=new ArrayList<MyLoginUserinfo>();
		}
		SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getUserName()!=null) {
				if (list.get(i).getUserName().equals(userNameEt.getText().toString())) {
					list.remove(i);
				}
			}
		}
		MyLoginUserinfo lu=new MyLoginUserinfo();
		// java.sql.Date extends java.util.Date, so SimpleDateFormat formats it as "yyyy-MM-dd
		// HH:mm:ss".
		lu.setTime(df.format(new Date(System.currentTimeMillis())));
		lu.setUserName(userNameEt.getText().toString());
		list.add(lu);
		Gson gson=new Gson();
		String jsonstring=gson.toJson(list);
		objectUtils.save(jsonstring, mACache, mActivity, "login_cache");
		
	}
	
	
	private void checkState() {
		// Only a stored state changes the defaults; the saved account is filled in only when the
		// save flag equals "1".
		if (MyApplication.getInstance().getSaveState()!=null) {
			saveState=MyApplication.getInstance().getSaveState();
			if (SAVA_CHECKED.equals(MyApplication.getInstance().getSaveState())) {
				saveBtn.setSelected(true);
				if (MyApplication.getInstance().getAccount()!=null) {
					userNameEt.setText(MyApplication.getInstance().getAccount());
				}
				
			}else{
				saveBtn.setSelected(false);
			}
			
		}
		if (MyApplication.getInstance().getProtectState()!=null) {
			protectState=MyApplication.getInstance().getProtectState();
			if (ACOUNT_PROTECT.equals(MyApplication.getInstance().getProtectState())) {
				// The password variation masks the account characters; the visible-password
				// variation in the else branch shows them as typed.
				userNameEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				protectBtn.setSelected(true);
				userNameEt.setPressed(true);
			}else{
				userNameEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
		}
	}

	// Rebuilds list from "login_cache": a null array leaves it empty, and each entry must carry
	// string fields "time" and "userName". A missing field throws JSONException, which the outer
	// catch logs, leaving only the entries read before it. A non-empty result is sorted with
	// CompareTimeUtils.
	private void readMycacheUserinfo() {
		/**
		 * 获取用户缓存的登陆信息
		 */
		JSONArray jsonString;
		try {
			jsonString = objectUtils.read(this, mACache, "login_cache");
			if (list==null) {
				list=new ArrayList<MyLoginUserinfo>();
			}
			
			
			if (jsonString!=null) {
				// Cleared before refilling so repeated calls, such as after the clean button, do
				// not duplicate entries.
				list.clear();
				if(jsonString.length()==0){
				}else{
					for (int i = 0; i < jsonString.length(); i++) {
						MyLoginUserinfo loginUserinfo=new MyLoginUserinfo();
						loginUserinfo.setTime(jsonString.getJSONObject(i).getString("time"));
						loginUserinfo.setUserName(jsonString.getJSONObject(i).getString("userName"));
						list.add(loginUserinfo);
					}
				}
				
			}else{
				list.clear();
			}
			 //使用Collections的sort方法，对list进行排序
			 if (list.size()>0) {
				 CompareTimeUtils  timeUtils=new CompareTimeUtils();
				 Collections.sort(list, timeUtils);
			}
			  

			

		} catch (Exception e) {
			LogUtils.logError(e.toString());
		}
	}

	private void findviews(){
		saveBtn=(Button) findViewById(R.id.al_save);
		protectBtn=(Button) findViewById(R.id.al_protect);
		userNameEt=(EditText) findViewById(R.id.al_username_et);
		imgView=(ImageView) findViewById(R.id.al_has_accout);
		passdEt=(EditText) findViewById(R.id.al_pd_et);
		loginBtn=(Button) findViewById(R.id.al_logon);
		Unlogin=(Button) findViewById(R.id.al_un_login);
		forgetPd=(TextView) findViewById(R.id.al_fog_pd);
		// Listeners are attached only after every view has been found, since setListens
		// dereferences each one.
		setListens();
	}

	private void setListens(){
		saveBtn.setOnClickListener(this);
		protectBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		Unlogin.setOnClickListener(this);
		forgetPd.setOnClickListener(this);
		imgView.setOnClickListener(this);
	}
	
	/***
	 * 弹出窗口
	 * **/
	void popInit(View textView){
        // Builds and shows the account drop-down under the given view, using the shared adapter
        // and list.
        View view=LayoutInflater.from(this).inflate(R.layout.pop_acount_list, null);
        ListView listView=(ListView) view.findViewById(R.id.pal_list);
        TextView cheanTv=(TextView) view.findViewById(R.id.pal_clean);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Uses the activity's list by position; it is the same object the adapter
				// displays, so positions line up.
				userNameEt.setText(list.get(position).getUserName());
				mWindow.dismiss();
			}
		});
        
        cheanTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the stored cache, then reloads, which leaves list empty; the adapter is
				// reset and notified so the list empties while the popup stays open at its old
				// size.
				objectUtils.clear(mACache, "login_cache");
				readMycacheUserinfo();
				listView.setAdapter(adapter);
				adapter.setNotifyChanged(list);
			}
		});
        Window window=getWindow();
        WindowManager manager=window.getWindowManager();
        Display dm=manager.getDefaultDisplay();
        int with=dm.getWidth();
        int hight=dm.getHeight();        
        // Popup width is the screen width minus 10 dp.
        with=with-DensityUtil.dip2px(this, 10);
       
        int lenth=0;
        if (list!=null) {
        	// At most four rows set the height; a longer list scrolls inside the popup.
        	if (list.size()<=4) {
        		lenth=list.size();
			}else{
			lenth=4;
			}
		}
        
       // One 36 dp slot per row plus one more, e.g. 6 cached names give 4 rows, so (4*36)+36 = 180
       // dp; an empty list gives 36 dp.
       hight=DensityUtil.dip2px(this, (lenth*36)+36);
       // The clean button is hidden when there is nothing to clear.
       if (list!=null) {
    	   if (list.size()==0) {
    		   cheanTv.setVisibility(View.GONE);
    	   }else{
    		   cheanTv.setVisibility(View.VISIBLE);
    	   }
    	   
    	   
    	   
	   }else{
		   cheanTv.setVisibility(View.GONE);
		   
	   }

        // Focusable, so the popup takes focus and key events while open.
        mWindow= new PopupWindow(view,with,hight,true);
        //设置Content
        mWindow.setContentView(view);
        //设置popuWindow弹出窗体背景
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置x,y偏移量
        mWindow.showAsDropDown(textView,5,1);
        //监听菜单消失
        mWindow.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Undoes the selected state set on the icon before the popup was opened.
				textView.setSelected(false);
			}
		});
        mWindow.update();

    }

	// Row adapter over cached logins; getItem and getItemId return placeholders, and clicks are
	// resolved through the activity's list instead.
	class MyAdapter extends BaseAdapter{
		private List<MyLoginUserinfo> list;
		private Context context;
		public MyAdapter(List<MyLoginUserinfo> list,Context context) {
			super();
			this.list = list;
			this.context=context;
		}

		@Override
		public int getCount() {
			return list==null?0:list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder{
			TextView userTv;
			
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when no recycled view is given, and keeps its TextView in a
			// ViewHolder tag so later reuse skips findViewById.
			if (convertView==null) {
				convertView= LayoutInflater.from(context).inflate(R.layout.item_pop_acount_list, null);
				holder=new ViewHolder();
				holder.userTv=(TextView) convertView.findViewById(R.id.ipal_user);
				convertView.setTag(holder);
				
			}else{
				 holder=(ViewHolder) convertView.getTag();
			}
			 holder.userTv.setText(list.get(position).getUserName());
			return convertView;
		}
		
		public void setNotifyChanged(List<MyLoginUserinfo> list){
			
			// Replaces the adapter's reference and redraws; callers pass the activity's list, so
			// both keep pointing at one object.
			this.list=list;
			notifyDataSetChanged();
		}
		
	}
	
	
	
	
	/**JPush推送**/
	private final Handler mHandler = new Handler() {
		// Created without a Looper, so it runs on the thread that built the activity;
		// MSG_SET_ALIAS carries the alias string in msg.obj and registers it with no tags.
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				Log.d(TAG, "Set alias in handler.");
				JPushInterface.setAliasAndTags(getApplicationContext(),(String) msg.obj, null, mAliasCallback);
				break;
			default:
				Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};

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
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				if (ExampleUtil.isConnected(getApplicationContext())) {
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_ALIAS, alias),
							1000 * 60);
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
	
	
	
			
		@Override
	public void onClick(View view) {
		// One Intent is shared by the branches that start another activity.
		Intent intent=new Intent();
		switch (view.getId()) {
		
		case R.id.al_has_accout://图标
			imgView.setSelected(true);
			// Marks the icon selected before showing the popup; the popup's dismiss listener
			// clears it again.
			popInit(imgView);
			break;
		case R.id.al_save://记住账号
			// Toggles the remember flag between "1" and "2", keeping the field, the button and
			// MyApplication in step.
			if (SAVA_CHECKED.equals(saveState)) {
				saveState=SAVA_UNCHECKED;
				MyApplication.getInstance().setSaveState(saveState);
				saveBtn.setSelected(false);
				
			}else{
				saveState=SAVA_CHECKED;
				saveBtn.setSelected(true);
				MyApplication.getInstance().setSaveState(saveState);
			}
	
			break;
		case R.id.al_protect://账号保护
			// Toggles masking between "3" and "4", switching the user-name input type along with
			// the stored state.
			if (ACOUNT_PROTECT.equals(protectState)) {
				protectBtn.setSelected(false);
				protectState=ACOUNT_UNPROTECT;
				userNameEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				MyApplication.getInstance().setProtectState(protectState);
			}else{
				protectState=ACOUNT_PROTECT;
				protectBtn.setSelected(true);
				userNameEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				MyApplication.getInstance().setProtectState(protectState);
			}
			break;
		case R.id.al_logon://登录
			toLogin();
			break;
		case R.id.al_un_login://暂不登录
			finish();
			break;
		case R.id.al_fog_pd:
			intent.setClass(this, ReceiveActivity.class);
			startActivity(intent);
			break;
		case R.id.stn_right_btn://注册
			intent.setClass(this, RegisterActivity.class);
			startActivity(intent);
			MyApplication.getInstance().finishLoginList.add(this);
			break;

		default:
			break;
		}
	}
	

	/**登录*/
	private void toLogin(){
		// Checks run in order (empty name, name not matching EmailAndPhone.isMobileNO, empty
		// password), and only the first failure is shown; the network call starts only if all
		// pass.
		String userName=userNameEt.getText().toString();
		String pd=passdEt.getText().toString();
		Md5to.MD5(pd);
		if (userName==null||"".equals(userName)) {
			ShowUtils.toastShortShow(this, "请输入用户名！");			
		}else if (!EmailAndPhone.isMobileNO(userName)) {
			ShowUtils.toastShortShow(this, "您的手机格式不正确！");
		}else if (pd==null||"".equals(pd)) {
			ShowUtils.toastShortShow(this, "请输入密码！");		
		}else{
			login(userName, pd);
		}
	}
	
	/**
	 * 登录
	 * */
	private void login(String UserName,String passWord) {
		// Sends the request; the reply arrives in CallBack.setMessage.
		NetInfo datas=new NetInfo();
		CallBack CallBack=new CallBack();
		datas.UserLogin(LoginActivity.this, UserName, passWord,CallBack);
	}	
	/*****
	 * 回调
	 * ******/
	public void LoginCallBackInfo(IUserListens mIUserListens) {
		// Hands a fresh LoginCallBackInfo to the given listener through setuserInfo.
		LoginCallBackInfo loginInfo=new LoginCallBackInfo();
		mIUserListens.setuserInfo(loginInfo);
	}
	@Override
	public void pubViewInit() {
		
	}
	
	/** 登录回来的信息*/
	class CallBack implements CallBackInfo {

		@Override
		public void setMessage(String json) {
			// A null reply or one without a "Code" field does nothing. "0" means failure and shows
			// the server's Msg; any other code is parsed as RegisterInfo.
			if (json != null) {
				RequestFail reFail= new  RequestFail();
				try {
					JSONObject object=new JSONObject(json);
					if (object.has("Code")) {
						String code=object.getString("Code");
						
						if ("0".equals(code)) {
							Gson gson=new Gson();
							reFail=gson.fromJson(json, RequestFail.class);
							ShowUtils.toastShortShow(LoginActivity.this, reFail.getMsg());
						}else{
							if (info == null) {
								info = new RegisterInfo();
							}
							Gson gson=new Gson();
							info=gson.fromJson(json, RegisterInfo.class);
							
							// User type "3" is refused before any session data or cache is
							// written.
							if ("3".equals(info.getData().getUserType())) {
								ShowUtils.toastShortShow(getApplicationContext(), "当前账号不可登录");
							}else{
								//写入登录信息
								jsonInit(LoginActivity.this);
								// The account is stored for the next visit only when remember is
								// on.
								if (SAVA_CHECKED.equals(saveState)) {
									MyApplication.getInstance().setAccount(userNameEt.getText().toString());
								}
								MyApplication.getInstance().loginInfo.getLoginState();
								MyApplication.getInstance().loginInfo.getLoginState();
								JPushInterface.resumePush(LoginActivity.this);
								
								MainMyCTFragment ctFragment=new MainMyCTFragment();
								LoginCallBackInfo(ctFragment.new Userlisttens());
								//得到当前登陆用户ID
								CheckLoginInfo.ID=info.getData().getID();
								SpUtils.setId(LoginActivity.this, info.getData().getID());
								CheckLoginInfo.UserName=info.getData().getUserName();
								SpUtils.setUserName(LoginActivity.this, info.getData().getUserName());
								SpUtils.setIsLogin(LoginActivity.this, true);
								CheckLoginInfo.IsLogin=true;
								// Alias is "A_" plus the user ID, e.g. ID 42 gives "A_42"; it goes
								// through mHandler so a timeout retry can reuse the same message
								// type.
								mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, "A_" + info.getData().getID()));
								Log.i("LoginActivity","A_" + info.getData().getID());
								//得到当前登陆用户资料
								NetInfo netInfo=new NetInfo();
								// Fetches the profile; only when it contains MemberInfo are the
								// member type set and the login activities closed, so without it
								// the screen stays open even though login state is already
								// recorded.
								netInfo.GetUserInfo(LoginActivity.this, info.getData().getID(), new CallBackInfo() {
									
									@Override
									public void setMessage(String json) {
										try {
											if (json != null) {
												PersonsModer moder=new PersonsModer();
										    	Gson gson=new Gson();
										    	moder=gson.fromJson(json,PersonsModer.class);
										    	if (moder!=null) {
										    		if(moder.getData().getMemberInfo()!=null) {
										    			MemberInfo dataInfo=moder.getData().getMemberInfo();
										    			if (dataInfo!=null) {
										    				CheckLoginInfo.MemberType=dataInfo.getMemberType();
										    			    // Finishes each activity that registered in
										    			    // finishLoginList, then this one.
										    			    for (int i = 0; i < MyApplication.getInstance().finishLoginList.size(); i++) {
																MyApplication.getInstance().finishLoginList.get(i).finish();
															}
											    			finish();
										    			}
										    		
										    		}
										    	}
										    	
											}
											
										} catch (Exception e) {
											LogUtils.logError(e.toString());
										}
										
									}
								});
							}
							
						}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.logError(e.toString());
				}
			}
		}
	}

	

}
