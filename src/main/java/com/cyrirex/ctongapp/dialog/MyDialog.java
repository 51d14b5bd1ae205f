/*
 * A themed dialog offering register, login and cancel buttons. onCreate sets the layout, binds the
 * three buttons and registers this dialog as their shared click listener, so one onClick
 * dispatches by view id. Register and login each start their activity through the context given at
 * construction and then dismiss the dialog, while cancel only dismisses it.
 */
package com.cyrirex.ctongapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.main.LoginActivity;
import com.cyrirex.ctongapp.activity.main.RegisterActivity;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.utils.ConstantPool;

public class MyDialog extends Dialog implements android.view.View.OnClickListener {
	Button cancerTv, login, registrt;
	/**
	 * The context passed at construction, used to start the register and login activities.
	 */
	private Context context;
	
	public MyDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_yjie);
		findViews();
	}

	/**
	 * This must run after setContentView, because findViewById searches the content view that call
	 * sets.
	 */
	private void findViews() {
		cancerTv = (Button) findViewById(R.id.dy_cancer);
		login = (Button) findViewById(R.id.dy_login);
		registrt = (Button) findViewById(R.id.dy_register);
		setListens();
	}

	private void setListens() {
		cancerTv.setOnClickListener(this);
		registrt.setOnClickListener(this);
		login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.dy_register:// 注册
			intent.setClass(context, RegisterActivity.class);
			context.startActivity(intent);
			this.dismiss();
			break;
		case R.id.dy_login:// 登录
			intent.setClass(context, LoginActivity.class);
			// Records this login state on the shared application instance before the login screen
			// starts.
			MyApplication.getInstance().loginInfo
					.setLoginState(ConstantPool.LOGIN_HONE_STATE_ONE);
			context.startActivity(intent);
			this.dismiss();
			break;
		case R.id.dy_cancer:// 取消
			this.dismiss();
			break;
		// Clicks from any other view do nothing, and the dialog stays open.
		default:
			break;
		}

	}

}
