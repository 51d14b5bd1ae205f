/*
 * Shows three tabs of messages from the server in one pull-to-refresh list, and each tab has its
 * own adapter and backing list. A tab button, a pull-down or a pull-up sets the tab index, the
 * type code and the page number. getMessageInfo then asks NetInfo for that page, and setMessage
 * merges the JSON reply into the selected tab's list. Refresh flags for each tab are set when that
 * tab is clicked, and they make the tab's next reply replace its list instead of appending to it.
 * The three adapters start with the lists still null and only receive data later through setList.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.MessageAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.message.CenterMessage;
import com.cyrirex.ctongapp.info.message.CenterModle;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.wedget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener, NetInfo.CallBackInfo, XListView.IXListViewListener {
	private Button receMessageBtn;
	private Button sendMessageBtn;
	private Button sysMessageBtn;
	private String paytape;
	private XListView listView;
	List<CenterMessage> list;
	private MessageAdapter messageOneAdapter;
	private MessageAdapter messageTwoAdapter;
	private MessageAdapter messageThreeAdapter;
	private List<CenterMessage> receiveOrderList;
	private List<CenterMessage> sendOrderList;
	private List<CenterMessage> customOrderList;
	/**
	 * Tab indices compared against currntPage: 0, 1 and 2 go with messageOneAdapter,
	 * messageTwoAdapter and messageThreeAdapter in that order.
	 */
	private final int fristpage = 0;
	private final int twopage = 1;
	private final int threepage = 2;
	private String messageState="0";
	/**
	 * Type codes sent as mstype: "1" goes with tab 0, "2" with tab 1 and "3" with tab 2.
	 */
	private final String receivetype="1";
	private final String sendtype="2";
	private final String customtype="3";
	private String mstype = "1";
	/**
	 * Page number sent with each request; a tab click or a pull-down resets it to 1, and a pull-up
	 * increments it.
	 */
	private int pageInde = 0;
	private int currntPage = 0;
	/**
	 * When true, the next reply for that tab clears the tab's list before adding to it; setMessage
	 * then sets the flag back to false.
	 */
	boolean isreceiveresh = false;
	boolean issendresh = false;
	boolean iscustomresh = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_state);
		findViews();
		showHeads(true, "消息", null, this);
		messageOneAdapter = new MessageAdapter(this,
				ConstantPool.MESSAGE_STATE_ONE, receiveOrderList);
		messageTwoAdapter = new MessageAdapter(this,
				ConstantPool.MESSAGE_STATE_TWO, sendOrderList);
		messageThreeAdapter = new MessageAdapter(this,
				ConstantPool.MESSAGE_STATE_THREE, customOrderList);
		listView.setAdapter(messageOneAdapter);
		// The first load asks for state "0", type "1" and page 0, for the tab that findViews
		// marked as selected.
		getMessageInfo(messageState, mstype, pageInde);
		// 初始化listview控件
		RefreshListviewInit(listView, this);
	}

	private void findViews() {
		receMessageBtn = (Button) findViewById(R.id.aos_unfinish_btn);
		sendMessageBtn = (Button) findViewById(R.id.aos_unreceive_btn);
		sysMessageBtn= (Button) findViewById(R.id.aos_his_btn);
		findViewById(R.id.aos_search).setVisibility(View.GONE);
		findViewById(R.id.aos_has_return).setVisibility(View.GONE);
		listView = (XListView) findViewById(R.id.aso_order_Listview);
		receMessageBtn.setSelected(true);
		receMessageBtn.setText("发件消息");
		sendMessageBtn.setText("收件消息");
		sysMessageBtn.setText("红包消息");
		setListens();
	}

	private void setListens() {
		receMessageBtn.setOnClickListener(this);
		sendMessageBtn.setOnClickListener(this);
		sysMessageBtn.setOnClickListener(this);
	}

	private void setBtnChecked() {
		receMessageBtn.setEnabled(true);
		sendMessageBtn.setEnabled(true);
		sysMessageBtn.setEnabled(true);
		receMessageBtn.setSelected(false);
		sendMessageBtn.setSelected(false);
		sysMessageBtn.setSelected(false);
	}

	@Override
	public void pubViewInit() {

	}

	@Override
	public void onClick(View view) {
		// Each case switches the adapter and type and resets to page 1. setBtnChecked first
		// re-enables and deselects all three buttons, and then the chosen button is selected and
		// disabled so it can't be clicked again while its tab is shown.
		switch (view.getId()) {
		case R.id.aos_unfinish_btn:
			mstype = receivetype;
			pageInde=1;
			setBtnChecked();
			isreceiveresh = true;
			currntPage = fristpage;
			receMessageBtn.setSelected(true);
			receMessageBtn.setEnabled(false);
			listView.setAdapter(messageOneAdapter);

			// Called directly so that listView.autoRefresh() runs for the adapter that was just
			// set.
			this.onWindowFocusChanged(true);
			break;
		case R.id.aos_unreceive_btn:
			issendresh = true;
			mstype = sendtype;
			pageInde=1;
			setBtnChecked();
			currntPage = twopage;
			listView.setAdapter(messageTwoAdapter);
			sendMessageBtn.setSelected(true);
			sendMessageBtn.setEnabled(false);
			this.onWindowFocusChanged(true);
			break;
		case R.id.aos_his_btn:
			iscustomresh = true;
			mstype = customtype;
			pageInde=1;
			setBtnChecked();
			currntPage = threepage;
			listView.setAdapter(messageThreeAdapter);
			sysMessageBtn.setSelected(true);
			sysMessageBtn.setEnabled(false);
			this.onWindowFocusChanged(true);
			break;
		}
	}
	
	private void getMessageInfo(String msstatic,String mstype,int pageindex){
	   	// When the user is logged out, only a toast is shown and no request is made, so the list
	   	// keeps its current content.
	   	if (!CheckLoginInfo.IsLogin) {
			ShowUtils.toastShortShow(getApplicationContext(), "您当前未登录");
		} else {
	    	String userid=CheckLoginInfo.ID;
			String page=String.valueOf(pageindex);
			NetInfo info = new NetInfo();
			// The tab is captured before the call. For example, a request sent on tab 0 whose
			// reply arrives after the user has switched to tab 2 fails tab == currntPage and is
			// ignored.
			final int tab = currntPage;
			info.GetDriveMessage(this, userid, msstatic, mstype, page, new NetInfo.CallBackInfo() {
				@Override
				public void setMessage(String json) {
					// A reply for a tab that is no longer selected is dropped.
					if (tab == currntPage) {
						MessageActivity.this.setMessage(json);
					}
				}
			});
		}
	}
	
	@Override
	public void setMessage(String json) {
		if (json != null) {
			Gson gson = new Gson();
			CenterModle centerModle = gson.fromJson(json,
					CenterModle.class);
			if (centerModle != null) {
				list = centerModle.getData();
				if(list!=null){
					// A page of fewer than 10 items is treated as the last one: a reply with 7
					// items turns pull-up loading off, and one with 10 turns it back on. A null
					// data list leaves everything unchanged.
					if(list.size()<10){
						listView.setPullLoadEnable(false);
					}else{
						listView.setPullLoadEnable(true);
					}
					// The reply goes to the tab that is selected, which getMessageInfo checked is the
					// one it was requested for.
					if (currntPage == fristpage) {
						// The lists are created on the first reply because the adapters were built
						// while the lists were still null.
						if (receiveOrderList == null) {
							receiveOrderList = new ArrayList<CenterMessage>();
						}
						if(isreceiveresh){
							receiveOrderList.clear();
							isreceiveresh=false;
						}
						receiveOrderList.addAll(list);
						messageOneAdapter.setList(receiveOrderList);
					}
					if (currntPage == twopage) {
						if (sendOrderList == null) {
							sendOrderList = new ArrayList<CenterMessage>();
						}
						if(issendresh){
							sendOrderList.clear();
							issendresh=false;
						}
						sendOrderList.addAll(list);
						messageTwoAdapter.setList(sendOrderList);
					}
					if(currntPage==threepage){
						if (customOrderList == null) {
							customOrderList = new ArrayList<CenterMessage>();
						}
						if(iscustomresh){
							customOrderList.clear();
							iscustomresh=false;
						}
						customOrderList.addAll(list);
						messageThreeAdapter.setList(customOrderList);
					}
				}
			}
		}
	}
	//xlist窗口获得焦点
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		listView.autoRefresh();
	};
	//实现listview下拉刷新
	@Override
	public void onRefresh() {
		// After a 2000 ms delay, the selected tab's list is emptied and page 1 is requested.
		// onLoad runs as soon as the request is sent, not when the reply comes back.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pageInde = 1;
				if (currntPage == fristpage) {
					if (receiveOrderList == null) {
						receiveOrderList = new ArrayList<CenterMessage>();
					}
					receiveOrderList.clear();
					getMessageInfo(messageState, mstype, pageInde);
				}
				if (currntPage == twopage) {
					// Tabs two and three get a new empty list here; setMessage appends the reply
					// to it and passes it to the adapter with setList.
					sendOrderList = new ArrayList<CenterMessage>();
					sendOrderList.clear();
					getMessageInfo(messageState, mstype, pageInde);
				}
				if(currntPage == threepage){
					customOrderList = new ArrayList<CenterMessage>();
					customOrderList.clear();
					getMessageInfo(messageState, mstype, pageInde);
				}
				onLoad(listView);
			}
		}, 2000);
	}
	//上拉列表
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// All tabs share one page counter, and the three branches make the same call, so
				// the request uses whichever type is currently selected. The reply is appended
				// because the refresh flags are already false by then.
				pageInde++;
				if (currntPage == fristpage) {
					getMessageInfo(messageState, mstype, pageInde);
				}
				if (currntPage == twopage) {
					getMessageInfo(messageState, mstype, pageInde);
				}
				if(currntPage == threepage){
					getMessageInfo(messageState, mstype, pageInde);
				}
				onLoad(listView);
			}
		}, 2000);
	}
}
