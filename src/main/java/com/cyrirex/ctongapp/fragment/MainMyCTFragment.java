package com.cyrirex.ctongapp.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.main.LoginActivity;
import com.cyrirex.ctongapp.activity.main.RegisterActivity;
import com.cyrirex.ctongapp.activity.myct.InstrToFActivity;
import com.cyrirex.ctongapp.activity.myct.MessageActivity;
import com.cyrirex.ctongapp.activity.myct.MyEWMActivity;
import com.cyrirex.ctongapp.activity.myct.MyInstrUserActivity;
import com.cyrirex.ctongapp.activity.myct.MyRedPackgeActivity;
import com.cyrirex.ctongapp.activity.myct.MySenderInfoActivity;
import com.cyrirex.ctongapp.activity.myct.PersonDataActivity;
import com.cyrirex.ctongapp.activity.myct.SettingActivity;
import com.cyrirex.ctongapp.app.MessageDao;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.callbackinfo.LoginCallBackInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.methods.IUserListens;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.utils.SpUtils;
import com.cyrirex.ctongapp.utils.ToLoginUtlis;

public class MainMyCTFragment extends BaseFragment {

	private ImageButton settingbtn;
	private TextView backBtn, senderInfoTv;
	private Button loginBtn;
	private TextView receiveInfoTv;
	private TextView personInfoTv;
	private TextView myIntro, redPackeg, myEWMTv, message, intro2f;
	private TextView userNameTv;
	public static String  UPDATE_MY_MES ="com.UPDATE_MY_MES" ;
	private MyUPDate receiver;
	// red dot shown while unread messages of type "4" exist
	private View xiaoxiRed;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_ct, container,
				false);
		xiaoxiRed = view.findViewById(R.id.xiaoxiRed);
		showFragmentTitle(view, "我的潮通");
		findViews(view);
		return view;

	}

	@Override
	public void onStart() {
		super.onStart();
		 if (receiver == null) {
			receiver = new MyUPDate();
		}
		getActivity().registerReceiver(receiver, new IntentFilter(UPDATE_MY_MES));

		MyApplication.getInstance().setHomeView(true);
		showUnSelecttan(getActivity());
		MyApplication.mTabState = ConstantPool.MAIN_MY_CT_INDEX;
		getActivity().findViewById(R.id.smt_my_ct_btn).setSelected(true);
		loginState();

	}
	
	

	@Override
	public void onResume() {
		
		if(MessageDao.findByType("4")  != null){
			xiaoxiRed.setVisibility(View.VISIBLE);
		}else {
			xiaoxiRed.setVisibility(View.GONE);
			
		}
		
		
		super.onResume();
	}

	@Override
	public void onDestroy() {
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	private void loginState() {
		if (CheckLoginInfo.IsLogin) {
			loginBtn.setText("退出");
			right_show.setVisibility(View.INVISIBLE);
			userNameTv.setText(CheckLoginInfo.UserName);
		} else {
			loginBtn.setText("登录");
			userNameTv.setText("登录提示");
			right_show.setVisibility(View.VISIBLE);

		}
	}

	public IUserListens userListens = new IUserListens() {

		@Override
		public void setuserInfo(LoginCallBackInfo backInfo) {

		}
	};

	private void findViews(View view) {
		backBtn = (TextView) view.findViewById(R.id.stn_backBtn);
		backBtn.setVisibility(View.INVISIBLE);
		loginBtn = (Button) view.findViewById(R.id.fmc_login);
		userNameTv = (TextView) view.findViewById(R.id.fmc_userName);
		settingbtn = (ImageButton) view.findViewById(R.id.fmc_setting);
		personInfoTv = (TextView) view.findViewById(R.id.fmc_person_info);
		senderInfoTv = (TextView) view.findViewById(R.id.fmc_sender_Info);
		receiveInfoTv = (TextView) view.findViewById(R.id.fmc_receive_info);
		myIntro = (TextView) view.findViewById(R.id.fmc_my_intro);
		redPackeg = (TextView) view.findViewById(R.id.fmc_red_packegs);
		myEWMTv = (TextView) view.findViewById(R.id.fmc_my_ewm);
		message = (TextView) view.findViewById(R.id.fmc_message);
		intro2f = (TextView) view.findViewById(R.id.fmc_intro_to_f);
		right_show.setVisibility(View.VISIBLE);
		right_show.setText("注册");

		setlistens();
	}

	private void setlistens() {
		ClickListens listens = new ClickListens();
		loginBtn.setOnClickListener(listens);
		settingbtn.setOnClickListener(listens);
		personInfoTv.setOnClickListener(listens);
		senderInfoTv.setOnClickListener(listens);
		receiveInfoTv.setOnClickListener(listens);
		myIntro.setOnClickListener(listens);
		redPackeg.setOnClickListener(listens);
		myEWMTv.setOnClickListener(listens);
		message.setOnClickListener(listens);
		intro2f.setOnClickListener(listens);
		right_show.setOnClickListener(listens);
	}

	void sd() {
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle("tishi");

		alert.setMessage("您现在还没有登录");
	}

	class ClickListens implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent mIntent = new Intent();
			switch (v.getId()) {
			case R.id.fmc_login:
				if (!CheckLoginInfo.IsLogin) {

					CheckLoginInfo.IsLogin = false;
					SpUtils.setIsLogin(getActivity(), false);
					MyApplication.getInstance().loginInfo
							.setLoginState(ConstantPool.LOGIN_MY_CT_STATE_TWO);

					mIntent.setClass(getActivity(), LoginActivity.class);
					startActivity(mIntent);

				} else {
					ToLoginUtlis.exitLogin(getActivity(), userNameTv, loginBtn);
				}
				break;
			case R.id.fmc_person_info:
				if (!CheckLoginInfo.IsLogin) {
					ToLoginUtlis.toLoginDialog(getActivity());
				} else {
					ShowUtils.testToast(getActivity(), personInfoTv.getText()
							.toString());
					mIntent.setClass(getActivity(), PersonDataActivity.class);

					startActivity(mIntent);

				}
				break;
			case R.id.fmc_setting:
				mIntent.setClass(getActivity(), SettingActivity.class);
				startActivity(mIntent);
				break;
			case R.id.fmc_sender_Info:
				if (!CheckLoginInfo.IsLogin) {
					ToLoginUtlis.toLoginDialog(getActivity());
				} else {
					ShowUtils.testToast(getActivity(), senderInfoTv.getText()
							.toString());
					mIntent.putExtra("keyinfo", 1);
					mIntent.setClass(getActivity(), MySenderInfoActivity.class);

					startActivity(mIntent);
				}
				break;
			case R.id.fmc_receive_info:
				if (!CheckLoginInfo.IsLogin) {
					ToLoginUtlis.toLoginDialog(getActivity());
				} else {
					
					ShowUtils.testToast(getActivity(), receiveInfoTv.getText()
							.toString());
					mIntent.putExtra("keyinfo", 2);
					mIntent.setClass(getActivity(), MySenderInfoActivity.class);

					startActivity(mIntent);
				}
				break;
			case R.id.fmc_my_intro:
				if (!CheckLoginInfo.IsLogin) {
					ToLoginUtlis.toLoginDialog(getActivity());
				} else {
					
				
					ShowUtils.testToast(getActivity(), myIntro.getText()
							.toString());
					mIntent.setClass(getActivity(), MyInstrUserActivity.class);

					startActivity(mIntent);
				}
				break;
			case R.id.fmc_red_packegs:
				if (!CheckLoginInfo.IsLogin) {
					ToLoginUtlis.toLoginDialog(getActivity());
				} else {
					

					mIntent.setClass(getActivity(), MyRedPackgeActivity.class);
					startActivity(mIntent);
				}
				break;
			case R.id.fmc_my_ewm:
				
				if (CheckLoginInfo.IsLogin) {
					mIntent.setClass(getActivity(), MyEWMActivity.class);
					startActivity(mIntent);
				} else {
					ToLoginUtlis.toLoginDialog(getActivity());
				}
				break;
			case R.id.fmc_message:
				if (!CheckLoginInfo.IsLogin) {
					ToLoginUtlis.toLoginDialog(getActivity());
				} else {
					MessageDao.deleteByType("4");
					xiaoxiRed.setVisibility(View.GONE);
					mIntent.setClass(getActivity(), MessageActivity.class);

					startActivity(mIntent);
				}
				break;
			case R.id.fmc_intro_to_f:
				if (!CheckLoginInfo.IsLogin) {
					ToLoginUtlis.toLoginDialog(getActivity());
				} else {
					
				
					mIntent.setClass(getActivity(), InstrToFActivity.class);

					startActivity(mIntent);
				}
				break;

			case R.id.stn_right_btn:

				if (!CheckLoginInfo.IsLogin) {
					right_show.setVisibility(View.INVISIBLE);
				} else {
					right_show.setVisibility(View.VISIBLE);
				}
				mIntent.setClass(getActivity(), RegisterActivity.class);
				startActivity(mIntent);

				break;
			}

		}
	}

	public class Userlisttens implements IUserListens {

		@Override
		public void setuserInfo(LoginCallBackInfo backInfo) {

		}

	}

	class MyUPDate extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(MessageDao.findByType("4")  != null){
				xiaoxiRed.setVisibility(View.VISIBLE);
			}else {
				xiaoxiRed.setVisibility(View.GONE);
				
			}
		}

		
	}


}
