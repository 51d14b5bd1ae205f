/*
 * Shows and edits the signed-in user's profile. onStart requests the profile with
 * NetInfo.GetUserInfo and the inner MYuserInfo callback, which fills the six edit fields and keeps
 * the record's ID, serial number and referral fields. The save button reads the fields back,
 * builds a MemberInfo that reuses those kept values, and sends it as JSON under the key
 * "memberinfo" through updateMemberInfo, whose reply comes to this activity's setMessage. A save
 * made before the load reply arrives therefore sends ID 0.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.RequestTheResult;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.person.MemberInfo;
import com.cyrirex.ctongapp.info.person.PersonsModer;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// 个人信息界面
public class PersonDataActivity extends BaseActivity implements View.OnClickListener,
		NetInfo.CallBackInfo {
	// 修改密码
	private TextView changePdTv;
	private EditText companyEt;
	/**
	 * Each of these strings holds its edit field's text, copied by getPersonInfo just before
	 * saving.
	 */
	String companyInfo;
	private EditText shopEt;
	String shopInfo;
	private EditText addrEt;
	String addrInfo;
	private EditText zhiwuEt;
	String zhiwuInfo;
	private EditText nameEt;
	String nameInfo;
	private EditText phoneNumEt;
	String phoneNumInfo;
	// 保存按钮
	private Button commitBtn;
	/**
	 * One NetInfo instance serves both the load request and the save request.
	 */
	private NetInfo info;

	// 用户Id与SerialNumber
	private String userId = "";
	/**
	 * SerialNumber and the id and referral fields below are set only from the loaded profile and
	 * are sent back unchanged on save.
	 */
	private String serialNumber = "";
	// id 转发人
	int Id = 0;
	String ReferralUserid;

	String ReferralsUserName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_data);
		info = new NetInfo();
		pubViewInit();
		findViews();
	}

	private void findViews() {
		companyEt = (EditText) findViewById(R.id.apd_edit_conpany);
		shopEt = (EditText) findViewById(R.id.apd_edit_shop);
		addrEt = (EditText) findViewById(R.id.apd_edit_addr);
		zhiwuEt = (EditText) findViewById(R.id.apd_edit_zhiwu);
		nameEt = (EditText) findViewById(R.id.apd_edit_name);
		phoneNumEt = (EditText) findViewById(R.id.apd_edit_phone);
		changePdTv = (TextView) findViewById(R.id.apd_change_pd);
		commitBtn = (Button) findViewById(R.id.apd_commit);
		changePdTv.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
	}

	private void getPersonInfo(){
		companyInfo = companyEt.getText().toString();
		shopInfo = shopEt.getText().toString();
		addrInfo = addrEt.getText().toString();
		zhiwuInfo = zhiwuEt.getText().toString();
		nameInfo = nameEt.getText().toString();
		phoneNumInfo = phoneNumEt.getText().toString();
	}
	
	// 设置标题栏
	@Override
	public void pubViewInit() {
		this.showHeads(false, "个人资料", null, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
        // The id is updated only when logged in; otherwise the earlier value is sent.
        if(CheckLoginInfo.IsLogin){
        	userId = CheckLoginInfo.ID;
        }
        // The reply goes to MYuserInfo rather than setMessage, which keeps load replies apart from
        // save replies.
        info.GetUserInfo(this, userId,new MYuserInfo());
	};

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.apd_change_pd:
			
			ShowUtils.testToast(this, "修改");
			intent.setClass(this, ChangePdActivity.class);
			startActivity(intent);
			break;
		case R.id.apd_commit:
			ShowUtils.testToast(this, "提交");
			commitpersondata();
			break;

		default:
			break;
		}
	}

	// 提交个人资料到服务器
	void commitpersondata() {
		// Field text is copied first, so the save sends what is on screen now.
		getPersonInfo();
		MemberInfo info = new MemberInfo();
		info.ID = Id;
		info.SerialNumber = serialNumber;
		info.FullName = nameInfo;
		info.Tel = phoneNumInfo;
		info.Company = companyInfo;
		info.Position = zhiwuInfo;
		info.Address = addrInfo;
		// MemberType 0 and Static "0" are always sent, whatever the loaded record held.
		info.MemberType = 0;
		info.NearMall=shopInfo;
		info.Userid = userId;
		info.Static = "0";
		info.ReferralUserid = ReferralUserid;
		info.ReferralsUserName = ReferralsUserName;
		// Both timestamps are set to the current time, formatted by getDate.
		info.CreateTime = getDate(new Date());
		info.UpDateTime = getDate(new Date());
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("memberinfo", info);
		Gson gson = new Gson();
		// Gson wraps the record in an object with the single key memberinfo.
		String json = gson.toJson(map);
		this.info.updateMemberInfo(this, json, this);
	}

	/**
	 * Formats with the pattern yyyy-MM-dd HH:mm:ss, a 24-hour clock, in the device's default time
	 * zone.
	 */
	public  String getDate(Date date){
		
		SimpleDateFormat sm=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		
		return  sm.format(date);
		
	}

	@Override
	public void setMessage(String json) {
		RequestTheResult theResult;
		if (json != null) {
			try {
				// The reply passes through StringUtils.subStringIn before it is parsed.
				json = StringUtils.subStringIn(json);
				Gson gson = new Gson();
				theResult = new RequestTheResult();
				theResult = gson.fromJson(json, RequestTheResult.class);
				if(null != theResult){
					if(null != theResult.getCode()){
						// Code "1" closes the screen, any other non-null code shows the server's
						// msg, and a null code does nothing.
						if("1".equals(theResult.getCode()))
						{
							finish();
						}
						else {
							ShowUtils.toastShortShow(getApplicationContext(), theResult.getMsg());
						}
					}
				}
			} catch (Exception e) {
				Log.e("error", "json解析异常"+e.toString());
			}
		}
	}
	/**
	 * Handles the profile load reply and writes into the outer activity's fields, so a later save
	 * uses what it stored.
	 */
	class MYuserInfo implements NetInfo.CallBackInfo{

		@Override
		public void setMessage(String json) {
		    try {
		    	if(json != null){
		    		PersonsModer info = new PersonsModer();
		    		Gson gson = new Gson();
		    		info = gson.fromJson(json, PersonsModer.class);
		    		if(null != info){
		    			// If getData() returns null, the exception is caught below and logged, and
		    			// the form stays as it was.
		    			if(info.getData().getMemberInfo() != null){
		    				MemberInfo mInfo = info.getData().getMemberInfo();
		    				if(null != mInfo){
		    					serialNumber = mInfo.SerialNumber;
		    					companyEt.setText(mInfo.Company);
		    				    shopEt.setText(mInfo.NearMall);
		    				    addrEt.setText(mInfo.Address);
		    				    zhiwuEt.setText(mInfo.Position);
		    				    nameEt.setText(mInfo.FullName);
		    				    phoneNumEt.setText(mInfo.Tel);
		    				    Id = mInfo.ID;
		    				    ReferralUserid=mInfo.ReferralUserid;

		    					ReferralsUserName=mInfo.ReferralsUserName;
		    				}
		    			}
		    		}
		    	}
			} catch (Exception e) {
				LogUtils.logError(e.toString());
			}
		}
		
	}
	
	

}
