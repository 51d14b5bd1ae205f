/*
 * Sends the typed feedback text for the logged-in user, or opens the login dialog when nobody is
 * logged in. The user's ID, name and text go into a Feedbook, which is wrapped under the
 * "datamodel" key, turned into JSON and submitted through NetInfo. setMessage shows a custom toast
 * for any non-null reply.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.Feedbook;
import com.cyrirex.ctongapp.utils.ToLoginUtlis;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener,
		NetInfo.CallBackInfo {
	private Button commitBtn;
	private EditText afb_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		showHeads(false, "意见反馈", null, this);
		findViews();
	}

	@Override
	public void pubViewInit() {

	}

	private void findViews() {
		commitBtn = (Button) findViewById(R.id.afb_conmitfeed);
		afb_content = (EditText) findViewById(R.id.afb_content);
		setListtens();
	}

	private void setListtens() {
		commitBtn.setOnClickListener(this);
	}

	/**
	 * The toast's text comes from the toast_feed layout as is: the TextView is looked up but never
	 * set, and the toast is placed at the top for the long duration.
	 */
	private void toastShow() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View toaView = layoutInflater.inflate(R.layout.toast_feed, null);
		TextView view = (TextView) toaView.findViewById(R.id.tf_toast_tv);
		Toast myToast = new Toast(this);
		myToast.setView(toaView);
		myToast.setGravity(Gravity.TOP, 0, 0);
		myToast.setDuration(Toast.LENGTH_LONG);
		myToast.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.afb_conmitfeed:// 提交反馈
			commitFeedback();
			break;
		default:
			break;
		}
	}

	private void commitFeedback() {
		if (!CheckLoginInfo.IsLogin) {// 未登录
			ToLoginUtlis.toLoginDialog(FeedbackActivity.this);
		} else {
			Feedbook mFeedbook = new Feedbook();
			// CheckLoginInfo.ID must parse as an int, or the submit fails before any request.
			mFeedbook.userid = Integer.parseInt(CheckLoginInfo.ID);
			mFeedbook.UserName = CheckLoginInfo.UserName;
			mFeedbook.FBStatic = 0;
			mFeedbook.FBContext = afb_content.getText().toString();
			mFeedbook.FBCode = "0";
			mFeedbook.FeedbackTime = "2014-02-02";
			mFeedbook.CreateTime = "2014-02-02";
			mFeedbook.UpDateTime = "2014-02-02";
			Gson gson = new Gson();
			// The request body has the shape {"datamodel": {...Feedbook fields...}}.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("datamodel", mFeedbook);
			String fbString = gson.toJson(params);
			Log.e("", "" + fbString);
			NetInfo mNetInfo = new NetInfo();
			mNetInfo.submitFeedbook(this, fbString, this);
		}

	}

	@Override
	public void setMessage(String score) {
		// Any non-null reply shows the same toast, whatever it contains; a null reply does
		// nothing.
		if (score != null) {
			Log.e("", score);
			toastShow();
		}
	}
}
