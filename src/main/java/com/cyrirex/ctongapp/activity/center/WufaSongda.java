/*
 * Collects a typed reason for one order and sends it to the server, either as a cancellation or as
 * an undeliverable report. onCreate builds the views and then reads the intent, and the
 * "orderstate" extra sets currentState. That state chooses the header, the input hint and which
 * request onClick sends. A successful cancellation broadcasts the "cancel" action. A successful
 * undeliverable report finishes every activity held in the application's finishsendDetail list and
 * clears it. Either path closes this screen only when the reply's code is "1".
 */
package com.cyrirex.ctongapp.activity.center;

import android.content.Intent;
import android.os.Bundle;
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
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.RequestTheResult;
import com.cyrirex.ctongapp.info.CheckCenterLoginInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.utils.ShowUtils;

public class WufaSongda extends BaseActivity implements View.OnClickListener {

	private Button commitBtn;
	private EditText afb_content;
	/* 订单号 */
	String orderid;

	/**
	 * Zero means an undeliverable report, and it is also the value when the "orderstate" extra is
	 * absent; any other value means a cancellation.
	 */
	int currentState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		findViews();
		showHeads(false, "无法送达", null, this);
		// Must run after findViews because it sets the hint on afb_content, and after the first
		// showHeads so that its title replaces the generic one.
		getIntents();
	}

	/* 接收信息 */
	private void getIntents() {
		Intent intent = getIntent();
		orderid = intent.getStringExtra("orderid");
		if (intent.hasExtra("orderstate")) {
			// When the extra is missing, currentState stays at zero and the screen uses the
			// undeliverable mode.
			currentState = intent.getIntExtra("orderstate", 0);
		}
		if (currentState != 0) {
			showHeads(false, "取消订单", null, this);
			afb_content.setHint("请输入取消原因");
		} else {
			showHeads(false, "无法送达", null, this);
			afb_content.setHint("请输入无法送达原因");
		}
	}

	private void findViews() {
		commitBtn = (Button) findViewById(R.id.afb_conmitfeed);
		afb_content = (EditText) findViewById(R.id.afb_content);
		commitBtn.setText("确定");
		setListtens();
	}

	private void setListtens() {
		commitBtn.setOnClickListener(this);
	}

	@Override
	public void pubViewInit() {
	}

	private void toastShow() {
		View toaView = LayoutInflater.from(this).inflate(R.layout.toast_feed,
				null);
		TextView tv_toastmessage = (TextView) toaView
				.findViewById(R.id.tf_toast_tv);
		Toast toastStart = new Toast(this);
		toastStart.setView(toaView);
		toastStart.setGravity(Gravity.TOP, 0, 0);
		toastStart.setDuration(Toast.LENGTH_LONG);
		toastStart.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.afb_conmitfeed:
			// 提交反馈信息
			if (currentState != 0) {
				String backremark = afb_content.getText().toString();
				// Empty input stops here with a prompt, and break leaves the switch without
				// sending a request.
				if (backremark == null || "".equals(backremark)) {
					ShowUtils.toastShortShow(getApplicationContext(), "请输入取消原因");
					break;
				}
				cancelOrder(orderid, backremark);
			} else {
				commitFeedback();
			}
			break;
		default:
			break;
		}
	}

	private void cancelOrder(String orderid, String backremark) {
		NetInfo info = new NetInfo();
		// The cancel request sends CheckLoginInfo.ID, while the undeliverable report below sends
		// CheckCenterLoginInfo.ID.
		info.cancelOrder(this, CheckLoginInfo.ID, orderid, backremark,
				new NetInfo.CallBackInfo() {
					@Override
					public void setMessage(String json) {
						// A null reply only shows a test toast, and the screen stays open.
						if (json == null) {
							ShowUtils.testToast(getApplicationContext(), "null");
						} else {
							Gson gson = new Gson();
							RequestTheResult result = gson.fromJson(json,
									RequestTheResult.class);
							if (result != null) {
								if ("1".equals(result.getCode())) {
									Intent intent = new Intent();
									// Screens listening for the "cancel" action can react once the
									// order is cancelled.
									intent.setAction("cancel");
									sendBroadcast(intent);
									ShowUtils.toastShortShow(
											getApplicationContext(), "取消成功");
									finish();
								} else {
									ShowUtils.toastShortShow(
											getApplicationContext(), "取消失败");

								}
							}
						}
					}
				});
	}

	private void commitFeedback() {
		String content = afb_content.getText().toString();
		if ((content != null && !"".equals(content))) {

			NetInfo info = new NetInfo();
			// With no order id, nothing is sent and no message is shown.
			if (orderid != null) {
				info.update8State(this, CheckCenterLoginInfo.ID, orderid,
						content, new NetInfo.CallBackInfo() {
							@Override
							public void setMessage(String json) {
								if (json != null) {
									Gson gson = new Gson();
									RequestTheResult result = gson.fromJson(
											json, RequestTheResult.class);

									if (result != null) {
										if ("1".equals(result.getCode())) {
											ShowUtils.toastShortShow(
													getApplicationContext(),
													"提交成功");
											/* 关闭发件详情界面 */
											for (int i = 0; i < MyApplication
													.getInstance().finishsendDetail
													.size(); i++) {
												MyApplication.getInstance().finishsendDetail
														.get(i).finish();
											}
											// The list is cleared after the loop so a later report
											// does not finish the same activities again.
											MyApplication.getInstance().finishsendDetail
													.clear();
											finish();
										}
									}
								}

							}
						});
			}
		} else {
			ShowUtils.toastShortShow(getApplicationContext(), "请输入无法送达原因");
		}
	}
}
