/*
 * Resets the account password in two requests. First a verification code is requested for the
 * entered phone. Then the code, phone and new password are checked locally and sent through
 * NetInfo.GetLostPassword. The code response is kept in message and the phone it was requested for
 * in yzmPhone, and both must match the submitted values before the second request is made. A
 * TimeCount bound to the request button runs a countdown after each valid request and is cancelled
 * in onDestroy.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.ValidaterMessage;
import com.cyrirex.ctongapp.httpinfo.info.ReceivePdInfo;
import com.cyrirex.ctongapp.md.Md5to;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.EmailAndPhone;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.utils.TimeCount;

/** 
 * @ClassName: ChangePdActivity 
 */
public class ChangePdActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneEt,yZMEt,newPdEt;
	private Button receiveYZMbtn,querenbtn;
	/**
	 * Holds the parsed code response. It stays null until a response arrives, so every submit
	 * before then fails the code check.
	 */
	private ValidaterMessage message;
	/** 验证码发往的手机号 */
	String yzmPhone;
	String phoneNum;
	/**
	 * getInfo fills these from the text fields on each submit, so they match the fields at that
	 * moment.
	 */
	String yanzhengma,newpd;
	TimeCount timeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pd);
		pubViewInit();
		findViews();
		// 验证码按钮的60秒倒计时
		timeCount=new TimeCount(ConstantPool.CONUT_TIME_, 1000L, receiveYZMbtn, ChangePdActivity.this);

	}


	private void findViews() {
		phoneEt = (EditText) findViewById(R.id.acp_phone);
		yZMEt = (EditText) findViewById(R.id.acp_edit_yzm);
		newPdEt = (EditText) findViewById(R.id.acp_pd);

		receiveYZMbtn = (Button) findViewById(R.id.acp_get_yzm);
		querenbtn = (Button) findViewById(R.id.acp_commit);

		setListens();
	}


	private void setListens() {
		receiveYZMbtn.setOnClickListener(this);
		querenbtn.setOnClickListener(this);
	}

	@Override
	public void pubViewInit() {
		showHeads(false, "修改密码", null, this);
	}

	private void getInfo() {
		phoneNum=phoneEt.getText().toString();
		yanzhengma=yZMEt.getText().toString();
		newpd=newPdEt.getText().toString();
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.acp_get_yzm:

			phoneNum=phoneEt.getText().toString();
			if (phoneNum!=null&&!"".equals(phoneNum)) {
				if (EmailAndPhone.isMobileNO(phoneNum)) {
					// The countdown starts before the request is sent, and only after the phone
					// passes EmailAndPhone.isMobileNO.
					timeCount.start();
					getValidaterMessage(phoneNum);	
				}else {
					ShowUtils.toastShortShow(ChangePdActivity.this, "您的手机格式有误！请检查后重试");
				}
			}else {
				ShowUtils.toastShortShow(ChangePdActivity.this, "请输入您的手机号码");
			}

			// This runs after every tap on the request button, whichever branch was taken, and
			// shows the button's current text.
			ShowUtils.testToast(ChangePdActivity.this,receiveYZMbtn.getText().toString());
			break;

		case R.id.acp_commit:
			getInfo();
			changepdInfo();
			break;

		default:
			break;
		}

	}

	/**
	 * 进行修改密码 
	 */
	private void changepdInfo() {

		// The checks run in a fixed order: non-empty phone, phone format, non-empty new password,
		// then the code. For example, if a code was requested for one number and the field was
		// then changed to another, the submit fails at phoneNum.equals(yzmPhone) even with the
		// right code.
		if (phoneNum!=null&&!"".equals(phoneNum)) {
			if (EmailAndPhone.isMobileNO(phoneNum)) {
				if (newpd!=null&&!"".equals(newpd)) {
					if (message!=null) {
						if (message.getData()!=null) {
							if (message.getData().equals(yanzhengma) && phoneNum.equals(yzmPhone)) {
								// Only the value returned by Md5to.MD5 for the new password is
								// sent, never the typed text.
								String passd=Md5to.MD5(newpd);
								getReceive(phoneNum,passd);
							}else {
								ShowUtils.toastShortShow(ChangePdActivity.this, "验证码有误请重新输入");
							}
						}else {
							ShowUtils.toastShortShow(ChangePdActivity.this, "验证码有误请重新输入");
						}
					}else {
						ShowUtils.toastShortShow(ChangePdActivity.this, "验证码有误请重新输入");
					}

				}else {
					ShowUtils.toastShortShow(ChangePdActivity.this, "请输入新密码");
				}
			}else {
				ShowUtils.toastShortShow(ChangePdActivity.this, "您的手机格式有误！请检查后重试");
			}
		}else {
			ShowUtils.toastShortShow(ChangePdActivity.this, "请输入您的手机号码");
		}


	}

	/**
	 * 获取验证码请求
	 */
	void getValidaterMessage(final String phone){
		NetInfo netInfo=new NetInfo();
		netInfo.getValidaterMessage(this, phone , new NetInfo.CallBackInfo() {

			@Override
			public void setMessage(String Message) {

				if (Message!=null) {
					try {
						Gson gson =new Gson();
						message=gson.fromJson(Message, ValidaterMessage.class);
						// yzmPhone records the number the code was requested for, not the current
						// field. It is set even when the response code is not "1", and such a
						// response is only logged.
						yzmPhone=phone;
						if (message!=null) {
							if (!"1".equals(message.getCode())) {

								LogUtils.logError("请求异常");
							}
						}
					} catch (Exception e) {
						LogUtils.logError("解析错误"+e.toString());
					}
				}

			}
		});
	}


	/**
	 * 找回密码请求
	 */
	private void getReceive(String pn,String pd){

		NetInfo netInfo=new NetInfo();
		// The fourth argument to GetLostPassword is always an empty string here.
		netInfo.GetLostPassword(ChangePdActivity.this, pn, pd,"", new NetInfo.CallBackInfo() {
			@Override
			public void setMessage(String Message) {
				if (Message!=null) {
					Gson gson =new Gson();
					try {
						ReceivePdInfo info=gson.fromJson(Message, ReceivePdInfo.class);
						if (info!=null) {		
							// Code "1" closes the screen. Otherwise the server message is shown if
							// present. Malformed JSON is caught and ignored, so the user sees no
							// feedback.
							if (info.getCode()!=null&&"1".equals(info.getCode())) {

								ChangePdActivity.this.finish();
							}else if (info.getMsg()!=null) {
								ShowUtils.toastShortShow(ChangePdActivity.this, info.getMsg());
							}
						}
					} catch (JsonSyntaxException e) {

					}
				}
			}
		});
	}



	/**
	 * 取消倒计时
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the countdown from updating the button after the activity is destroyed,
		// and setting the field to null drops the reference.
		if (timeCount!=null) {
			timeCount.cancel();
			timeCount=null;
		}
	}
}
