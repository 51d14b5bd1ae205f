/*
 * Shows the logged-in user's red-packet account. One request supplies the phone number and total
 * balance, and another supplies a paged detail list. getRedPageInfo goes through NetInfo, while
 * getRedPageMessage posts userid and pageindex directly with AsyncHttpClient and shows a loading
 * dialog for the life of the request. A pull-down clears the detail list and reloads page 1, and a
 * pull-up asks for the next page and appends it. The buttons open the withdraw screen with the
 * shown balance, the withdraw records and the introduced-users list.
 */
package com.cyrirex.ctongapp.activity.myct;

import com.cyrirex.ctongapp.utils.ConstantUrls;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.RedpackINfoAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.RedListInfo;
import com.cyrirex.ctongapp.info.RedListModle;
import com.cyrirex.ctongapp.info.RedPageInfo;
import com.cyrirex.ctongapp.info.RedPageModle;
import com.cyrirex.ctongapp.utils.LoadingDialog;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.wedget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyRedPackgeActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	private TextView phoneNumTv;
	private TextView moneyTv;
	private Button tixianBtn;
	private Button tixianJLBtn;
	/**
	 * Detail page number; it starts at 1, a pull-down resets it and a pull-up increments it.
	 */
	private int pageIndex = 1;
	private XListView packageMsg;
	/**
	 * Replaced by a new dialog for each detail request and set to null once that request finishes.
	 */
	LoadingDialog dialog;
	private RedpackINfoAdapter redpackINfoAdapter;
	private List<RedListInfo> redlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myred_packge);
		showHeads(false, "我的红包", "我的用户", this);
		redpackINfoAdapter = new RedpackINfoAdapter(this, redlist);
		findViews();
		packageMsg.setAdapter(redpackINfoAdapter);
		//初始化listview控件
		RefreshListviewInit(packageMsg, this);
		// Both requests start together, and their replies can arrive in either order since each
		// one fills its own views.
		getRedPageInfo();
		getRedPageMessage(pageIndex);
	}

	private void findViews() {
		phoneNumTv = (TextView) findViewById(R.id.amp_phone);
		moneyTv = (TextView) findViewById(R.id.amp_money);
		tixianBtn = (Button) findViewById(R.id.amp_tixian);
		tixianJLBtn = (Button) findViewById(R.id.amp_tixianjilu);
		packageMsg = (XListView) findViewById(R.id.amp_ct_Listview);
		setListens();
	}

	private void setListens() {
		tixianBtn.setOnClickListener(this);
		right_show.setOnClickListener(this);
		tixianJLBtn.setOnClickListener(this);
		tixianJLBtn.setOnClickListener(this);
	}

	@Override
	public void pubViewInit() {

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.amp_tixian:
			intent.setClass(this, SQTXActivity.class);
			// The balance is passed as shown on screen, already formatted with two decimals; an
			// empty label is sent as "0".
			String Money = moneyTv.getText().toString();
			if (Money == null || "".equals(Money)) {
				Money = "0";
			}
			intent.putExtra("money", Money);
			this.startActivity(intent);
			break;
		case R.id.amp_tixianjilu:
			intent.setClass(this, TiXianJiLuActivity.class);
			this.startActivity(intent);
			break;
		case R.id.stn_right_btn:
			intent.setClass(this, MyInstrUserActivity.class);
			startActivity(intent);
			break;
		}
	}

	private void getRedPageInfo() {
		if (!CheckLoginInfo.IsLogin) {
			ShowUtils.toastShortShow(getApplicationContext(), "请登录后重试");
		} else {
			String userid = CheckLoginInfo.ID;
			NetInfo info = new NetInfo();
			info.GetMyRedcrossInfo(this, userid, new NetInfo.CallBackInfo() {
				@Override
				public void setMessage(String json) {
					try {
						Gson gson = new Gson();
						RedPageModle modle = gson.fromJson(json,
								RedPageModle.class);
						// Only code "1" updates the header, using the first entry of the data
						// list. A null parse result or a balance that isn't a number throws inside
						// the try and is only logged, leaving the views unchanged.
						if ("1".equals(modle.getCode())) {
							List<RedPageInfo> pageInfoList = modle.getData();
							if (pageInfoList != null && pageInfoList.size() > 0){
								RedPageInfo pageInfo = pageInfoList.get(0);
								if (pageInfo != null && CheckLoginInfo.IsLogin) {
									phoneNumTv.setText(CheckLoginInfo.UserName);
									String allmoney = pageInfo.getTotalAccount();
									double money = Double
											.parseDouble(allmoney);
									// "#.00" always prints two decimals and no leading zero: 12.5
									// becomes "12.50" and 0.5 becomes ".50".
									DecimalFormat df = new DecimalFormat(
											"#.00");
									String allMoneyStr = df.format(money);
									moneyTv.setText(allMoneyStr);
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

	private void getRedPageMessage(int pageinde) {
		if (!CheckLoginInfo.IsLogin) {
			ShowUtils.toastShortShow(getApplicationContext(), "请登录后重试");
		} else {
			String page = String.valueOf(pageinde);
			String userid = CheckLoginInfo.ID;
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("userid", userid);
			params.put("pageindex", page);
			dialog=new LoadingDialog(this);
			client.post(this,
					ConstantUrls.URLS + "CTWebService.asmx/GetMyRedcrossDetailInfo",
					params, new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
							// Showing the dialog is skipped when the activity is already
							// finishing.
							if(!MyRedPackgeActivity.this.isFinishing()&&dialog!=null){
								dialog.show();
							}
						}

						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] responseBody) {
							// Replies other than 200, and a null body, change nothing; the body is
							// decoded with the platform default charset.
							if (statusCode == 200) {
								if(responseBody!=null){
									String jsonString = new String(responseBody);
									Gson gson = new Gson();
									RedListModle modle = null;
									try {
										modle = gson.fromJson(
												jsonString, RedListModle.class);
									} catch (Exception e) {
										// A malformed body leaves modle null, so the list stays as
										// it was.
										LogUtils.logError(e.toString());
									}
									if (modle != null) {
										List<RedListInfo> list = modle.getData();
										if(list!=null){
											// Fewer than 10 rows marks the last page and turns
											// pull-up off. A missing data list leaves that setting
											// as it is but still passes the current list to the
											// adapter.
											if(list.size()<10){
												packageMsg.setPullLoadEnable(false);
											}else{
												packageMsg.setPullLoadEnable(true);
											}
										}
										if(redlist==null){
										  redlist = new ArrayList<RedListInfo>();
										}
										if(list!=null){
											redlist.addAll(list);
										}
										redpackINfoAdapter.setList(redlist);
									}
								}
							}
						}

						// On failure nothing is shown; only onFinish follows, which closes the
						// dialog.
						@Override
						public void onFailure(int statusCode,
								Header[] headers, byte[] responseBody,
								Throwable error) {
						}
						@Override
						public void onFinish() {
							super.onFinish();
							if(dialog!=null){
								dialog.dismiss();
								dialog=null;
							}
						}
					});
		}
	}
    //监听下拉刷新
	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
			    pageIndex = 1;
			    // Clearing the list before the request makes page 1 replace the old rows, since
			    // the success handler only appends.
			    if (redlist != null) {
			    	redlist.clear();
			    }
				getRedPageMessage(pageIndex);
				onLoad(packageMsg);
			}
		}, 1000);
	}
	//上拉列表
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The incremented page is requested after a 1000 ms delay; onLoad runs right away
				// rather than waiting for the reply.
				pageIndex++;
				getRedPageMessage(pageIndex);
				onLoad(packageMsg);
			}
		}, 1000);
	}
}
