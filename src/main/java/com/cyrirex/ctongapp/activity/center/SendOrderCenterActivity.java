/*
 * Shows a courier's delivery orders in three tabs (new, in progress, finished), each with its own
 * list and SendOrderAdapter, fetched page by page from the server under status codes "5", "6" and
 * "7". A tab switch or pull-to-refresh resets the page to 1 and sets that tab's reset flag, so the
 * next reply replaces its list. Load-more raises the page so the reply is appended. Every reply
 * reaches setMessage, which files it under the status selected at that moment. A scanned barcode,
 * from the camera callback or a scan-service broadcast, is looked up and moved forward through
 * update4State and/or update5State, after which the list is reloaded from page 1.
 */
package com.cyrirex.ctongapp.activity.center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import cn.hugo.android.scanner.CaptureActivity;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.SendOrderAdapter;
import com.cyrirex.ctongapp.cache.ACache;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.RequestTheResult;
import com.cyrirex.ctongapp.info.CheckCenterLoginInfo;
import com.cyrirex.ctongapp.info.OrderDetailInfo;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.info.center.NewOrderList;
import com.cyrirex.ctongapp.methods.ISaoYiSao;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.DensityUtil;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.SaveJsonObjectUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.wedget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 送单中心主界面
 */
public class SendOrderCenterActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		NetInfo.CallBackInfo, XListView.IXListViewListener {

	private Button newOrderBtn;
	private Button dealwithOrderBtn;
	private Button finishOrderBtn;
	private XListView listView;
	private SendOrderAdapter orderAdapter;// 新的派单

	/**
	 * Page requested next. Tab switches, refresh and the send5 broadcast reset it to 1, and each
	 * load-more raises it by one.
	 */
	private int pageindex = 1;// 传递的页数的默认值
	/**
	 * Only ever set to empty in this class, so every list request goes out without a search
	 * filter.
	 */
	private String searchtex = "";// 传递的搜索条件的默认值为空
	private int currentPage = 0;// 当前筛选的内容

	/**
	 * Mirrors the selected tab; onItemClick uses it to choose which list a tapped row is read
	 * from.
	 */
	private int detailstate;// 来保存是点击的什么状态的详情，供详情跳转时用

	private SendOrderAdapter dealWithAdapter;// 用来保存处理中
	private SendOrderAdapter finishedAdapter;// 用来保存已完成

	/**
	 * Status code of the selected tab: "5" new, "6" in progress, "7" finished. It decides both
	 * what is requested and which list a reply is stored in.
	 */
	private String currentStatic = "5";// 用来传递联网的状态

	private final int NEW_OEDER = 0;
	private final int DETAIL_WITH_OEDER = 1;
	private final int FINISH_OEDER = 2;

	// 用来暂时保存数据
	private List<CenterOrder> sendCenterOrdersList;// new
	private List<CenterOrder> dealWithList;// 处理中
	private List<CenterOrder> finishedList;// 已完成
	private CenterOrder centerOrder;
	/**
	 * Data array of the most recent list reply.
	 */
	List<CenterOrder> list;

	private String userid;// 用来联网
	/**
	 * Reset flags for the three tabs. When one is set, the next reply for that tab clears the list
	 * before adding, so the reply replaces the list instead of extending it; the flag is cleared
	 * once used.
	 */
	private boolean resh1;
	private boolean resh2;
	private boolean resh3;
	private SaveJsonObjectUtils objectUtils;
	List<String> ziList;

	private ACache mACache;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
	 * because unregistering a receiver that was never registered throws.
	 */
	private MySendReceive mySendReceive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_order);
		findViews();

		mACache = ACache.get(this);
		objectUtils = new SaveJsonObjectUtils();
		/**
		 * new ： 新的 detail: 处理中 finished:已完成
		 */
		orderAdapter = new SendOrderAdapter(this, sendCenterOrdersList);
		// Adapters are built over the lists as they are at creation, which are still null; each
		// reply hands over the filled list through setNotifyChange.
		dealWithAdapter = new SendOrderAdapter(this, dealWithList);
		finishedAdapter = new SendOrderAdapter(this, finishedList);
		// 一开始先显示新的派单，需要联网

		listView.setAdapter(orderAdapter);
		// Starts on the new-order tab: detail state, status "5" and page 1 match the button marked
		// selected in findViews.
		detailstate = ConstantPool.DETAIL_STAUE_SEND_ORDER_ONE;
		userid = CheckCenterLoginInfo.ID;
		getOrderList(userid, currentStatic, pageindex, searchtex);

		mySendReceive = new MySendReceive();
		IntentFilter filter = new IntentFilter();
		// "send5" asks for a reload of the current tab; the scan-service action carries a scanned
		// barcode. Both are handled in MySendReceive.
		filter.addAction("send5");
		filter.addAction("com.android.scanservice.scancontext");

		registerReceiver(mySendReceive, filter);
	}

	private void findViews() {
		showHeads(true, "送单", "", this);
		listView = (XListView) findViewById(R.id.aso_send_Listview_center);
		newOrderBtn = (Button) findViewById(R.id.aso_seng_select_btn);
		dealwithOrderBtn = (Button) findViewById(R.id.aos_dealwith_btn);
		finishOrderBtn = (Button) findViewById(R.id.aso_receive_select_btn);
		newOrderBtn.setText("新任务");
		dealwithOrderBtn.setText("处理中任务");
		finishOrderBtn.setText("已完成任务");
		newOrderBtn.setSelected(true);
		setTitleIcon();
		setListens();
		listView.autoRefresh();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 设置标题的图片
	 */
	private void setTitleIcon() {
		Drawable drawableRight = getResources().getDrawable(
				R.drawable.icon_white_camera_ico);
		drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
				drawableRight.getMinimumHeight());
		// Camera icon drawn above the scan label on the right header button, which starts scanning
		// when clicked.
		right_show.setCompoundDrawablesWithIntrinsicBounds(null, drawableRight,
				null, null);
		right_show.setText("扫一扫");
		int px = DensityUtil.dip2px(this, 5);
		right_show.setPadding(0, px/* 这个距离可以设置一个正数的值 */, 0, 0);// 图片与顶部的间距

	}

	private void setListens() {
		RefreshListviewInit(listView, this);
		newOrderBtn.setOnClickListener(this);
		dealwithOrderBtn.setOnClickListener(this);
		finishOrderBtn.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		right_show.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each tab button sets status, detail state and adapter together and marks its reset flag
		// with page 1, so the refresh that follows replaces that tab's list. The scan button is
		// visible only on the new-order tab.
		switch (v.getId()) {
		case (R.id.aso_seng_select_btn):// 新的
			currentPage = NEW_OEDER;
			currentStatic = "5";
			setBtnSelect();// 把之前点击的设置回复原
			detailstate = ConstantPool.DETAIL_STAUE_SEND_ORDER_ONE;

			listView.setAdapter(orderAdapter);
			// 扫一扫按钮
			right_show.setVisibility(View.VISIBLE);
			newOrderBtn.setSelected(true);
			resh1 = true;
			pageindex = 1;
			searchtex = "";

			listView.autoRefresh();
			break;

		case (R.id.aos_dealwith_btn):// 处理中的
			currentStatic = "6";
			currentPage = DETAIL_WITH_OEDER;
			setBtnSelect();
			// 扫一扫按钮
			right_show.setVisibility(View.INVISIBLE);
			dealwithOrderBtn.setSelected(true);

			detailstate = ConstantPool.DETAIL_STAUE_SEND_ORDER_TWO;

			listView.setAdapter(dealWithAdapter);
			resh2 = true;
			pageindex = 1;
			searchtex = "";
			listView.autoRefresh();
			break;

		case (R.id.aso_receive_select_btn):// 已完成
			currentStatic = "7";
			currentPage = FINISH_OEDER;
			setBtnSelect();
			detailstate = ConstantPool.DETAIL_STAUE_SEND_ORDER_THREE;
			listView.setAdapter(finishedAdapter);
			finishOrderBtn.setSelected(true);

			// 扫一扫按钮
			right_show.setVisibility(View.INVISIBLE);

			resh3 = true;
			pageindex = 1;
			searchtex = "";

			onWindowFocusChanged(true);
			listView.autoRefresh();
			break;

		// The barcode callback is registered with CaptureActivity before the scan-button action is
		// broadcast, so a result returned through it goes to getOrderDetail; null barcodes are
		// ignored.
		case R.id.sth_right_btn:/** 扫一扫按钮的 */
			// 接口回调方式
			CaptureActivity.setiSaoYiSao(new ISaoYiSao() {

				@Override
				public void setSaoYiSaoMsg(String barCode) {
					if (barCode != null) {
						getOrderDetail(barCode);
					}

				}
			});
			Intent intent = new Intent("com.android.scanservice.scan.button.down");
			sendBroadcast(intent);

			break;
		}

	}

	/**
	 * 设置底部按钮的是否是选中状态
	 */
	private void setBtnSelect() {
		dealwithOrderBtn.setSelected(false);
		newOrderBtn.setSelected(false);
		finishOrderBtn.setSelected(false);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		ShowUtils.testToast(this, "item");

		// Row positions are one ahead of list indexes: position 0 is skipped, and position 3 opens
		// index 2 of the current tab's list.
		if (position != 0) {
			Intent intent = new Intent();

			// The new-order detail receives only the order; the other two tabs also pass
			// detailstate as orderstate.
			if (detailstate == ConstantPool.DETAIL_STAUE_SEND_ORDER_ONE) {// 新的订单
				centerOrder = sendCenterOrdersList.get(position - 1);
				intent.setClass(this, DetailSendOrderActivi.class);
				if (centerOrder != null) {
					intent.putExtra("orderclass", centerOrder);
				}
				startActivity(intent);
			}
			if (detailstate == ConstantPool.DETAIL_STAUE_SEND_ORDER_TWO) {
				intent.setClass(this, DetailSendOrderActivi.class);
				intent.putExtra("orderstate", detailstate);
				if (dealWithList != null) {
					centerOrder = dealWithList.get(position - 1);
				}
				if (centerOrder != null) {
					intent.putExtra("orderclass", centerOrder);
				}
				startActivity(intent);

			}
			if (detailstate == ConstantPool.DETAIL_STAUE_SEND_ORDER_THREE) {
				intent.setClass(this, DetailSendOrderActivi.class);
				intent.putExtra("orderstate", detailstate);
				if (finishedList != null) {
					centerOrder = finishedList.get(position - 1);
				}
				if (centerOrder != null) {
					intent.putExtra("orderclass", centerOrder);
				}
				startActivity(intent);

			}

		}
	}

	/**
	 * 条形码调用的方法
	 * 
	 * @param ordercode
	 */
	void getOrderDetail(String ordercode) {
		// Looks up the scanned order and advances it. Status "3" with delivery type "直送" goes
		// through update4State and then, on Code "1", through updateState. Status "4" goes
		// straight to updateState. Any other status shows a toast saying the order cannot be sent.
		// Replies without data or an order ID are dropped silently.
		final NetInfo info = new NetInfo();
		info.GetOrderDetails(this, ordercode, new NetInfo.CallBackInfo() {

			@Override
			public void setMessage(String json) {
				Gson gson = new Gson();
				OrderDetailInfo detailInfo = gson.fromJson(json,
						OrderDetailInfo.class);
				if (detailInfo != null && detailInfo.getData() != null
						&& detailInfo.getData().getOrderInfo() != null
						&& detailInfo.getData().getOrderInfo().getID() != null) {
					final String orderid = detailInfo.getData().getOrderInfo()
							.getID();
					String stateString = detailInfo.getData().getOrderInfo()
							.getStatic();
					String zhisong = detailInfo.getData().getOrderInfo()
							.getDiviType();
					if ("3".equals(stateString) && "直送".equals(zhisong)) {
						NetInfo info = new NetInfo();
						info.update4State(SendOrderCenterActivity.this,
								CheckCenterLoginInfo.ID, orderid,
								new NetInfo.CallBackInfo() {

									@Override
									public void setMessage(String json) {
										if (json != null) {
											Gson gson = new Gson();
											RequestTheResult result = gson
													.fromJson(
															json,
															RequestTheResult.class);
											if ("1".equals(result.getCode())) {
												updateState(orderid);
											}
										}
									}
								});
					} else if ("4".equals(stateString)) {
						updateState(orderid);
					} else {
						ShowUtils.toastShortShow(getApplicationContext(),
								"该单号不可送");
					}
				}
			}
		});
	}

	/**
	 * 上下拉加载时联网用的
	 * 
	 * @param userid
	 *            用户的id
	 * @param currentStatic
	 *            订单的状态
	 * @param pageindex
	 *            分页的信息
	 * @param searchtex
	 *            搜索的内容
	 */
	private void getOrderList(String userid, final String currentStatic,
			int pageindex, String searchtex) {

		// Without a logged-in user ID no request is made, and the user is asked to log in instead.
		if (userid != null && !"".equals(userid)) {

			String page = String.valueOf(pageindex);
			NetInfo info = new NetInfo();
			info.GetDriverPostOrderListBySearchTxt(this, userid, currentStatic,
					page, searchtex, new NetInfo.CallBackInfo() {

						@Override
						public void setMessage(String json) {
							// 切换标签前发出的请求，其结果不放进新标签的列表（新标签会自己刷新）
							if (currentStatic.equals(SendOrderCenterActivity.this.currentStatic)) {
								SendOrderCenterActivity.this.setMessage(json);
							}
						}
					});
		} else {
			ShowUtils.toastShortShow(this, "请登录后重试");
		}
	}

	private void updateState(String orderid) {
		NetInfo info = new NetInfo();
		String useridString = CheckCenterLoginInfo.ID;
		// With no logged-in ID the order is not advanced and nothing is shown.
		if (useridString != null && !"".equals(useridString)) {
			info.update5State(this, useridString, orderid, new NetInfo.CallBackInfo() {

				@Override
				public void setMessage(String json) {
					if (json != null) {
						Gson gson = new Gson();
						RequestTheResult result = gson.fromJson(json,
								RequestTheResult.class);
						if ("1".equals(result.getCode())) {
							// On Code "1" the new-order list is emptied and page 1 of the selected
							// tab is reloaded, so the advanced order drops out of the new list.
							if (sendCenterOrdersList != null) {
								sendCenterOrdersList.clear();
							}
							getOrderList(CheckCenterLoginInfo.ID,
									currentStatic, 1, searchtex);
						}
					}
				}
			});
		}

	}

	// 请求订单列表的回调方法
	@Override
	public void setMessage(String json) {

		// A null reply is treated as no more data.
		if (json == null) {
			ShowUtils.testToast(getApplicationContext(), "没有数据了");
		} else {
			try {
				NewOrderList newOrderList = new NewOrderList();
				JSONObject jsonObject = new JSONObject(json);
				// Replies without a Code field are ignored; a Code other than "1" shows the
				// reply's Data field as a message.
				if (jsonObject.has("Code")) {
					String codeString = jsonObject.getString("Code");
					if ("1".equals(codeString)) {

						Gson gson = new Gson();
						newOrderList = gson.fromJson(json, NewOrderList.class);

						if (newOrderList != null) {
							list = newOrderList.getData();
							if (list == null) {
								listView.setPullLoadEnable(false);
							}
							if (list != null) {
								// Ten items count as a full page: a page of 7 turns load-more off,
								// a page of 10 leaves it on, and a null array turns it off.
								if (list.size() < 10) {
									listView.setPullLoadEnable(false);
								} else {
									listView.setPullLoadEnable(true);
								}
							}

							/**
							 * 判断当前选中的是新的 得到新的数据时，把新的放到new的集合中
							 */
							if ("5".equals(currentStatic)) {
								if (sendCenterOrdersList == null) {
									sendCenterOrdersList = new ArrayList<CenterOrder>();
								}
								if (resh1) {
									sendCenterOrdersList.clear();
									resh1 = false;
								}
								// For new orders a null data array leaves the list null rather
								// than empty, and that null is what the adapter receives.
								if (list == null) {
									sendCenterOrdersList = null;
								} else {
									sendCenterOrdersList.addAll(list);
								}
								orderAdapter
										.setNotifyChange(sendCenterOrdersList);

							}
							/**
							 * 判断当前选中的是处理中的 得到新的数据时，把处理中的放到detail的集合中
							 */
							if ("6".equals(currentStatic)) {
								if (dealWithList == null) {
									dealWithList = new ArrayList<CenterOrder>();
								}
								if (resh2) {
									dealWithList.clear();
									resh2 = false;
								}

								if (list != null) {
									dealWithList.addAll(list);
								}

								dealWithAdapter.setNotifyChange(dealWithList);

							}
							/**
							 * 判断当前选中的是已完成 得到新的数据时，把已完成的订单放到finished的集合中
							 */
							if ("7".equals(currentStatic)) {
								if (finishedList == null) {
									finishedList = new ArrayList<CenterOrder>();
								}
								if (resh3) {
									finishedList.clear();
									resh3 = false;
								}
								if (list != null) {
									finishedList.addAll(list);
								}

								finishedAdapter.setNotifyChange(finishedList);
							}

						}

					} else {
						String data = jsonObject.getString("Data");
						ShowUtils.testToast(getApplicationContext(), data + "");
					}
				}
			} catch (Exception e) {
				LogUtils.logError(e.toString());
				ShowUtils.testToast(getApplicationContext(), "解析异常");

			}

		}

	}

	@Override
	public void onRefresh() {
		// Runs after a one-second delay. It resets to page 1, clears the selected tab's list at
		// once and sets its reset flag, then requests the page again.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pageindex = 1;

				// 把当前的内容清除了
				if ("5".equals(currentStatic)) {
					resh1 = true;
					if (sendCenterOrdersList != null)
						sendCenterOrdersList.clear();
				}
				if ("6".equals(currentStatic)) {
					if (dealWithList != null)
						dealWithList.clear();
					resh2 = true;
				}

				if ("7".equals(currentStatic)) {
					resh3 = true;
					if (finishedList != null)
						finishedList.clear();
				}

				onLoad(listView);
				getOrderList(CheckCenterLoginInfo.ID, currentStatic, pageindex,
						searchtex);
			}
		}, 1000);

	}

	@Override
	public void onLoadMore() {
		// Runs after a one-second delay. It raises the page and clears the selected tab's reset
		// flag so the reply is appended: after a page 1 of 10 orders, the next call asks for page
		// 2 and the list grows to as many as 20.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pageindex++;
				if ("5".equals(currentStatic)) {
					resh1 = false;

				}
				if ("6".equals(currentStatic)) {
					resh2 = false;

				}

				if ("7".equals(currentStatic)) {
					resh3 = false;
				}
				getOrderList(CheckCenterLoginInfo.ID, currentStatic, pageindex,
						searchtex);
				onLoad(listView);
			}
		}, 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mySendReceive);
	}

	/**
	 * Handles the two broadcast actions registered in onCreate.
	 */
	class MySendReceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The scan service's barcode is read from the Scan_context extra, shown as a toast and
			// looked up the same way as a camera result.
			if (action.equals("com.android.scanservice.scancontext")) {
				String barcode = intent.getStringExtra("Scan_context");

				Toast.makeText(getBaseContext(), barcode,
						Toast.LENGTH_SHORT).show();
				getOrderDetail(barcode);
			} else if (action.equals("send5")) {

				// send5 reloads page 1 of the selected tab, but only the new-order reset flag is
				// set, so on another tab the reply is appended to what that list already holds.
				resh1 = true;
				pageindex = 1;
				getOrderList(CheckCenterLoginInfo.ID, currentStatic, pageindex,
						searchtex);

			}

		}

	}
}
