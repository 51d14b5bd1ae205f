/*
 * Shows the user's pending-shipment and pending-receipt orders in one paged, pull-to-refresh list,
 * and switches between two adapters and two backing lists according to keyInfo (1 or 2). The
 * starting tab comes from the "keyinfo" intent extra. The tab buttons, waybill search, refresh,
 * load-more and a "cancel" broadcast each reset or advance a page index and then issue a NetInfo
 * request. Every response, from either request, lands in the single sendOder callback, which
 * replaces or appends rows according to the isfresh flags. Tapping a row opens DetailOrderActivity
 * with the chosen order.
 */
package com.cyrirex.ctongapp.activity.myorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.home.DetailOrderActivity;
import com.cyrirex.ctongapp.adapter.DaiFaHuoAdapter;
import com.cyrirex.ctongapp.adapter.DaiShouHuoAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.info.center.NewOrderList;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.wedget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {

	private Button sendBtn, receiveBtn;
	private ImageView searchImg;

	private EditText editSearchEt;

	private DaiFaHuoAdapter sendAdapter;// 发货
	private DaiShouHuoAdapter receiveAdapter;// 收货

	private XListView sendlv;

	private String searthtxt = ""; // 填写的查询内容

	private List<CenterOrder> sendList, receiveList;

	/**
	 * 1 selects the shipment tab and 2 the receipt tab; any other value, including the default 0
	 * when the extra is missing, selects no tab and sends no request.
	 */
	int keyInfo; // 发货还是收货情况
	/**
	 * Page indexes start at 1 and are sent as the request's start index. Any fresh load resets
	 * them to 1, and load-more increments them.
	 */
	private int sendPageIndex = 1; // 待发货分页
	private int receivePageIndex = 1;// 待收货分页

	/* 发货状态 */
	private String sendSearchstate = "0,1,2,9";
	/* 收货状态 */
	private String receiveSearchstate = "0,1,2";

	/**
	 * Copied from CheckLoginInfo in onCreate; shipment requests use userid and receipt requests
	 * use userPhone.
	 */
	private String userid, userPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_goods_jilu);
		findViews();
		RefreshListviewInit(sendlv, this);
		// The lists must exist before the adapters are built below, since each adapter is given
		// its list here and is later updated through setNotifyChange.
		listInit();
		pubViewInit();
		sendAdapter = new DaiFaHuoAdapter(MyOrderActivity.this, sendList);
		receiveAdapter = new DaiShouHuoAdapter(MyOrderActivity.this,
				receiveList);
		// The user fields are filled before getIntents, because getIntents sends the first request
		// with them.
		userid = CheckLoginInfo.ID;
		userPhone = CheckLoginInfo.UserName;
		getIntents();
		// 注册刷新数据广播
		myOrderReceive = new MyOrderReceive();
		IntentFilter filter = new IntentFilter();
		filter.addAction("cancel");
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// this activity.
		registerReceiver(myOrderReceive, filter);

		// The adapter's callback repeats the onRefresh logic: after a one-second delay it reloads
		// page 1 of the current tab using the text in the search box.
		sendAdapter.setUpdateL(new DaiFaHuoAdapter.updateLv() {

			@Override
			public void updateLv() {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (editSearchEt != null) {
							searthtxt = editSearchEt.getText().toString();
						}
						if (searthtxt == null) {
							searthtxt = "";
						}

						if (1 == keyInfo) {
							isfreshSender = true;
							sendPageIndex = 1;
							getSendorderList(userid, sendSearchstate,
									searthtxt, sendPageIndex); // 获取待发货订单

						}
						if (2 == keyInfo) {
							receivePageIndex = 1;
							getSendReceiveorderList(userPhone,
									receiveSearchstate, searthtxt,
									receivePageIndex); // 获取待收货订单
							isfreshReceive = true;
						}
						onLoad(sendlv);
					}
				}, 1000);
			}

		});

	}

	private void listInit() {
		sendList = new ArrayList<CenterOrder>();
		receiveList = new ArrayList<CenterOrder>();
	}

	/**
	 * 传递进来的值
	 * 
	 */
	private void getIntents() {

		keyInfo = getIntent().getIntExtra("keyinfo", 0);
		if (keyInfo == 1) {
			showHeads(false, "待发货订单", null, MyOrderActivity.this);
			sendBtn.setSelected(true);
			sendlv.setAdapter(sendAdapter);
			searthtxt = "";
			getSendorderList(userid, sendSearchstate, searthtxt, sendPageIndex); // 获取待发货订单

		} else if (keyInfo == 2) {
			showHeads(false, "待收货订单", null, MyOrderActivity.this);
			searthtxt = "";
			receiveBtn.setSelected(true);
			sendlv.setAdapter(receiveAdapter);
			getSendReceiveorderList(userPhone, receiveSearchstate, searthtxt,
					receivePageIndex);
		}

	}

	private void findViews() {
		sendBtn = (Button) findViewById(R.id.asgj_seng_select_btn);
		receiveBtn = (Button) findViewById(R.id.asgj_receive_select_btn);
		sendlv = (XListView) findViewById(R.id.asgj_send_Listview);

		searchImg = (ImageView) findViewById(R.id.sss_search);
		editSearchEt = (EditText) findViewById(R.id.sss_edit_content);

		findViewById(R.id.asgj_tab_row).setVisibility(View.GONE);
		editSearchEt.setHint("请输入运单号");

		sendBtn.setOnClickListener(this);
		receiveBtn.setOnClickListener(this);

		searchImg.setOnClickListener(this);

		sendlv.setOnItemClickListener(itemClick);

	}

	@Override
	public void pubViewInit() {

	}

	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.asgj_seng_select_btn:
			// Switching tabs clears the search text and the target list and restarts at page 1, so
			// rows from an earlier search or tab are not shown while the new page loads.
			keyInfo = 1;
			editSearchEt.setText("");
			searthtxt = "";
			sendPageIndex = 1;
			if (sendList != null) {
				sendList.clear();
			}
			// Both buttons are deselected first, so only the chosen tab ends up selected.
			setBtnstate();
			sendBtn.setSelected(true);
			sendlv.setAdapter(sendAdapter);
			getSendorderList(userid, sendSearchstate, searthtxt, sendPageIndex);
			break;
		case R.id.asgj_receive_select_btn:
			keyInfo = 2;
			if (receiveList != null) {
				receiveList.clear();
			}
			setBtnstate();
			editSearchEt.setText("");
			searthtxt = "";
			receivePageIndex = 1;
			receiveBtn.setSelected(true);
			sendlv.setAdapter(receiveAdapter);
			getSendReceiveorderList(userPhone, receiveSearchstate, searthtxt,
					receivePageIndex); // 获取待收货订单
			break;
		// 搜索框
		case R.id.sss_search:
			searthtxt = editSearchEt.getText().toString();
			// An empty search box only shows a toast; no list is cleared and no request is made.
			if (searthtxt == null || "".equals(searthtxt)) {
				ShowUtils.toastShortShow(getApplicationContext(), "请输入运单号");
				return;
			}
			if (searthtxt != null && !"".equals(searthtxt)) {
				// Both lists are cleared, not just the current one, before page 1 of the search is
				// requested.
				if (sendList != null) {
					sendList.clear();
				}
				if (receiveList != null) {
					receiveList.clear();
				}
				if (keyInfo == 1) {
					sendPageIndex = 1;
					getSendorderList(userid, sendSearchstate, searthtxt,
							sendPageIndex);
					// Refreshes the adapter with the now-empty list straight away; the search
					// results are added to it when the callback runs.
					sendAdapter.setNotifyChange(sendList);

				}
				if (keyInfo == 2) {
					receivePageIndex = 1;
					getSendReceiveorderList(userPhone, receiveSearchstate,
							searthtxt, receivePageIndex); // 获取待收货订单
					receiveAdapter.setNotifyChange(receiveList);

				}
			}

			break;
		}
	}

	/**
	 * 设置状态
	 */
	private void setBtnstate() {
		sendBtn.setSelected(false);
		receiveBtn.setSelected(false);
	}

	/**
	 * 获取待发货订单接口
	 * 
	 * @param userid
	 * @param SearchState
	 * @param orderNo
	 * @param index
	 */
	void getSendorderList(String userid, String SearchState, String orderNo,
			int index) {
		// The page number is sent as a string, e.g. page 3 becomes "3".
		String startIndex = String.valueOf(index);
		NetInfo info = new NetInfo();
		info.GetOrderList(this, userid, SearchState, orderNo, startIndex,
				sendOder);
	}

	/**
	 * 获取待收货接口
	 * 
	 * @param phone
	 * @param SearchState
	 * @param orderNo
	 * @param index
	 */
	void getSendReceiveorderList(String phone, String SearchState,
			String orderNo, int index) {
		String startIndex = String.valueOf(index);
		NetInfo info = new NetInfo();
		// Uses the same sendOder callback as the shipment request.
		info.GetreceiveOrderList(this, phone, SearchState, orderNo, startIndex,
				sendOder);
	}

	@Override
	public void onRefresh() {
		// After a one-second delay, rereads the search box (null becomes empty text) and reloads
		// page 1 of the current tab. It marks the next response as a refresh, so the callback
		// replaces the rows rather than appending.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (editSearchEt != null) {
					searthtxt = editSearchEt.getText().toString();
				}
				if (searthtxt == null) {
					searthtxt = "";
				}

				if (1 == keyInfo) {
					isfreshSender = true;
					sendPageIndex = 1;
					getSendorderList(userid, sendSearchstate, searthtxt,
							sendPageIndex); // 获取待发货订单

				}
				if (2 == keyInfo) {
					receivePageIndex = 1;
					getSendReceiveorderList(userPhone, receiveSearchstate,
							searthtxt, receivePageIndex); // 获取待收货订单
					isfreshReceive = true;
				}
				onLoad(sendlv);
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {
		// Advances the current tab's page and clears its refresh flag, so the callback appends the
		// next page; the last search text is kept. Example: after pages 1 and 2 are loaded, the
		// next pull requests page 3.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (1 == keyInfo) {
					isfreshSender = false;
					sendPageIndex++;
					getSendorderList(userid, sendSearchstate, searthtxt,
							sendPageIndex); // 获取待发货订单

				}
				if (2 == keyInfo) {
					receivePageIndex++;
					isfreshReceive = false;
					getSendReceiveorderList(userPhone, receiveSearchstate,
							searthtxt, receivePageIndex); // 获取待收货订单

				}
				onLoad(sendlv);
			}
		}, 1000);
	}

	/**
	 * 发货订单接口回调
	 * 
	 */
	private NetInfo.CallBackInfo sendOder = new NetInfo.CallBackInfo() {

		@Override
		public void setMessage(String result) {
			if (result != null) {
				try {
					NewOrderList orderlist = new NewOrderList();
					JSONObject responseObj = new JSONObject(result);
					// A body without a Code field is ignored; only Code "1" is parsed as an order
					// list.
					if (responseObj.has("Code")) {
						String Codestr = responseObj.getString("Code");
						if ("1".equals(Codestr)) {
							Gson gson = new Gson();
							orderlist = gson
									.fromJson(result, NewOrderList.class);
							Log.i("tag", "我的訂單：" + result);
							if (orderlist != null) {
								List<CenterOrder> list = orderlist.getData();
								// The target list is chosen from keyInfo when the response
								// arrives, not from its value when the request was sent.
								if (1 == keyInfo) {
									// A missing data array disables further loading and leaves the
									// current rows untouched.
									if (list == null) {
										sendlv.setPullLoadEnable(false);
										return;
									}
									// Fewer than 10 rows is treated as the last page: 7 rows
									// disable pull-to-load, while exactly 10 keep it on.
									if (list.size() < 10) {
										sendlv.setPullLoadEnable(false);
									} else {
										sendlv.setPullLoadEnable(true);
									}
									if (sendList == null) {
										sendList = new ArrayList<CenterOrder>();
									}
									// A refresh replaces the list; load-more appends to it.
									if (isfreshSender) {
										sendList.clear();
									}
									sendList.addAll(list);
									sendAdapter.setNotifyChange(sendList);
								}
								if (2 == keyInfo) {
									if (list == null) {
										sendlv.setPullLoadEnable(false);
										return;
									} else {
										if (list != null) {
											if (list.size() < 10) {
												sendlv.setPullLoadEnable(false);
											} else {
												sendlv.setPullLoadEnable(true);
											}
										}
										if (receiveList == null) {
											receiveList = new ArrayList<CenterOrder>();
										}
										if (isfreshReceive) {
											receiveList.clear();
										}
										receiveList.addAll(list);
										receiveAdapter.setNotifyChange(receiveList);
									}
								}
							}
						} else {
							responseObj.getString("Data");
						}
					}

				} catch (Exception e) {
					LogUtils.logError(e.toString());
					ShowUtils.testToast(getApplicationContext(), "解析异常");
				}
			}
		}
	};

	/**
	 * When true, the callback clears the list before adding the response. The refresh paths set
	 * it; load-more clears it.
	 */
	boolean isfreshSender = false;
	boolean isfreshReceive = false;
	/*
	 * ListView 监听
	 */
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View v, int position,
				long arg3) {
			// Position 0 is ignored and the rest are shifted down by one, so the row at position 1
			// maps to index 0 of the backing list.
			if (position == 0) {
				return;
			}
			if (keyInfo == 1) { // 发货订单进入订单详情
				Intent intent = new Intent();
				intent.setClass(MyOrderActivity.this,
						DetailOrderActivity.class);
				CenterOrder orderbean = sendList.get(position - 1); // 订单内容
				// The order object travels as an intent extra, and keystate tells
				// DetailOrderActivity which kind of order it received.
				intent.putExtra("orderclass", orderbean); // 传递订单类过去
				intent.putExtra("keystate", ConstantPool.ORDER_DAI_FA_HUO); // 发货请求码
				startActivity(intent);

			} else if (keyInfo == 2) { // 收货订单进入订单详情
				Intent intent = new Intent();
				intent.setClass(MyOrderActivity.this,
						DetailOrderActivity.class);
				CenterOrder orderbean = receiveList.get(position - 1); // 订单内容
				intent.putExtra("orderclass", orderbean); // 传递订单类过去
				intent.putExtra("keystate", ConstantPool.ORDER_DAI_SHOU_HUO); // 收货请求码
				startActivity(intent);
			}
		}
	};
	MyOrderReceive myOrderReceive;

	/**
	 * Handles the "cancel" action registered in onCreate.
	 */
	class MyOrderReceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			//  收到取消订单广播后刷新待发货订单
					if (1 == keyInfo) {
						// Only the shipment tab is reloaded; on the receipt tab this broadcast has
						// no effect. The list is cleared at once, and page 1 is fetched with the
						// current search text.
						isfreshSender = true;
						sendPageIndex = 1;
						sendList.clear();
						getSendorderList(userid, sendSearchstate, searthtxt,
								sendPageIndex); // 获取待发货订单
					}
		}

	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(myOrderReceive);
	}
}
