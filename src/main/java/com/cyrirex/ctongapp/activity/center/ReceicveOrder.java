/*
 * Shows a center user's orders in three tabs (new, in progress, finished), each with its own list
 * and CenterReceiveAdapter, and lets the user open, accept or scan orders. A tab switch,
 * pull-to-refresh, load-more or search sends the tab's status filter and page number through
 * NetInfo. The reply comes back to setMessage, which either appends to the active tab's list or
 * replaces it, depending on that tab's reset flag. currentPage, currentStatic and orderState
 * together describe the active tab and are always changed together. A "sendbroad_check" broadcast,
 * which this screen also sends after accepting an order, empties every list and moves to the
 * in-progress tab.
 */
package com.cyrirex.ctongapp.activity.center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.CenterReceiveAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.RequestTheResult;
import com.cyrirex.ctongapp.info.CheckCenterLoginInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.CurrentLacation;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.info.center.NewOrderList;
import com.cyrirex.ctongapp.methods.ISaoYiSao;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.utils.ToLoginUtlis;
import com.cyrirex.ctongapp.wedget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

// 收单
public class ReceicveOrder extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, NetInfo.CallBackInfo, ISaoYiSao, XListView.IXListViewListener {
	private Button neworderBtn;
	private Button ChuLiBtn;
	private Button finnishBtn;
	private XListView Listview;
	private List<CenterOrder> sendCenterOrdersList;
	private List<CenterOrder> dealWithList;
	private List<CenterOrder> finishedList;
	private CenterReceiveAdapter newOrderAdapter;
	private CenterReceiveAdapter dealWithAdapter;
	private CenterReceiveAdapter finishedAdapter;
	/**
	 * Each tab list stays null until that tab's first successful reply creates it in setMessage.
	 * Clicking a tab sets its list back to null.
	 */
	private List<CenterOrder> newOrdersList;
	private Timer timer;
	private final int NEW_OEDER = 0;
	private final int DETAIL_WITH_OEDER = 1;
	private final int FINISH_OEDER = 2;
	/**
	 * Index of the visible tab. setMessage, onRefresh, onLoadMore and the search branch all use it
	 * to pick the list and the status filter.
	 */
	private int currentPage = NEW_OEDER;
	/**
	 * orderState is always DETAIL_STAUE_RECEIVE_ORDER_ONE plus the tab index (_ONE new, _TWO in
	 * progress, _THREE finished); onItemClick compares against these, so they must stay in step.
	 */
	private int orderState = NEW_OEDER + ConstantPool.DETAIL_STAUE_RECEIVE_ORDER_ONE;
	private int detailstate;
	/**
	 * Status filter sent with every list request: "1,2" for new orders, "3" for in progress and
	 * "4,5,6,7" for finished. It is set again wherever currentPage changes.
	 */
	private String currentStatic = "1,2";
	private Myreceive myReceive;
	private String userid;// 用户ID
	/**
	 * Starts at 1. It is reset to 1 on refresh and search, and only onLoadMore raises it.
	 */
	private int pageindex = 1;// 当前页數
	private View include;// 搜索栏
	/**
	 * An empty value means no filter. Every tab switch clears it.
	 */
	private String searchtex = "";// 搜索文本
	private int position;// 当前Listview点击的下标
	/**
	 * While a tab's flag is true, that tab's next successful reply empties the list before adding,
	 * so it replaces the shown orders. setMessage then sets the flag to false, so later pages
	 * append.
	 */
	boolean resh1 = true;
	boolean resh2 = true;
	boolean resh3 = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_state);
		timer = new Timer();
		showHeads(true, "收单", null, ReceicveOrder.this);
		searchList(ReceicveOrder.this);// 数据的搜索
		findViews();
		// The adapters are built while all three lists are still null. setMessage later hands each
		// filled list over through setNotifyChange.
		adapterInit();
		Listview.setAdapter(newOrderAdapter);
		resh2 = true;
		resh1 = true;
		resh3 = true;
		// The first request loads page 1 of new orders, with status "1,2" and no search text.
		getOrderList(userid, currentStatic, pageindex, searchtex);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// 注册广播接收撞见
		if (myReceive == null) {
			// The null check means only one receiver is ever registered, even though onStart runs
			// again each time the screen comes back. onDestroy removes it.
			myReceive = new Myreceive();
			IntentFilter filter = new IntentFilter();
			filter.addAction("sendbroad_check");
			registerReceiver(myReceive, filter);
		}
	}

	private void adapterInit() {
		newOrderAdapter = new CenterReceiveAdapter(ReceicveOrder.this,
				newOrdersList, true);
		dealWithAdapter = new CenterReceiveAdapter(ReceicveOrder.this,
				dealWithList, false);
		finishedAdapter = new CenterReceiveAdapter(ReceicveOrder.this,
				finishedList, false);
	}

	private void findViews() {
		neworderBtn = (Button) findViewById(R.id.aos_unfinish_btn);
		ChuLiBtn = (Button) findViewById(R.id.aos_unreceive_btn);
		finnishBtn = (Button) findViewById(R.id.aos_his_btn);
		findViewById(R.id.aos_has_return).setVisibility(View.GONE);
		include = findViewById(R.id.aos_search);
		// The search bar is hidden on the new-order tab; the other two tabs show it.
		include.setVisibility(View.GONE);
		Listview = (XListView) findViewById(R.id.aso_order_Listview);
		RefreshListviewInit(Listview, this);
		// Pull-up loading stays off until setMessage receives a reply with ten or more rows.
		Listview.setPullLoadEnable(false);

		neworderBtn.setSelected(true);
		neworderBtn.setText("新订单");
		ChuLiBtn.setText("处理中运单");
		finnishBtn.setText("已完成运单");
		setListens();
	}

	private void setListens() {
		neworderBtn.setOnClickListener(this);
		ChuLiBtn.setOnClickListener(this);
		finnishBtn.setOnClickListener(this);
		Listview.setOnItemClickListener(this);
		right_show.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aos_unfinish_btn:
			// 新订单
			if (newOrdersList != null) {
				// Until the refresh reply rebuilds the list in setMessage, the adapter is handed
				// null for this tab.
				newOrdersList.clear();
				newOrdersList = null;
			}
			searchtex = "";
			sss_edit_content.setText("");
			currentPage = NEW_OEDER;
			currentStatic = "1,2";
			orderState = NEW_OEDER + ConstantPool.DETAIL_STAUE_RECEIVE_ORDER_ONE;
			include.setVisibility(View.GONE);
			setBtnChecked();
			// The active tab's button is disabled so tapping it again does nothing. setBtnChecked
			// re-enables the other two.
			neworderBtn.setEnabled(false);
			neworderBtn.setSelected(true);
			Listview.setAdapter(newOrderAdapter);
			newOrderAdapter.setNotifyChange(newOrdersList);
			// The tab is reloaded through onWindowFocusChanged, which calls autoRefresh on the
			// list.
			onWindowFocusChanged(true);
			break;
		case R.id.aos_unreceive_btn:
			// 处理中运单
			searchtex = "";
			sss_edit_content.setText("");
			if (dealWithList != null) {
				dealWithList.clear();
				dealWithList = null;
			}
			dealWithList = null;
			currentPage = DETAIL_WITH_OEDER;
			currentStatic = "3";
			orderState = DETAIL_WITH_OEDER + ConstantPool.DETAIL_STAUE_RECEIVE_ORDER_ONE;
			include.setVisibility(View.VISIBLE);
			setBtnChecked();
			ChuLiBtn.setEnabled(false);
			ChuLiBtn.setSelected(true);
			Listview.setAdapter(dealWithAdapter);
			if (dealWithList != null) {
			ShowUtils.testToast(getApplicationContext(), ""+dealWithList.size());	
			}
			dealWithAdapter.setNotifyChange(dealWithList);
			onWindowFocusChanged(true);
			break;
		case R.id.aos_his_btn:
			// 已完成运单
			searchtex = "";
			sss_edit_content.setText("");
			if (finishedList != null) {
				finishedList.clear();
				finishedList = null;
			}
			currentPage = FINISH_OEDER;
			currentStatic = "4,5,6,7";
			orderState = FINISH_OEDER + ConstantPool.DETAIL_STAUE_RECEIVE_ORDER_ONE;
			setBtnChecked();
			finnishBtn.setEnabled(false);
			include.setVisibility(View.VISIBLE);
			finnishBtn.setSelected(true);
			Listview.setAdapter(finishedAdapter);

			onWindowFocusChanged(true);
			break;
		case R.id.sss_search:
			// 数据的搜索
			searchtex = sss_edit_content.getText().toString();
			if (searchtex == null || "".equals(searchtex)) {
				ShowUtils.toastShortShow(getApplicationContext(), "请输入运单号");
				searchtex = "";
				break;
			}
			// The list is cleared first so the search reply replaces the shown orders instead of
			// being appended to them. A tab just chosen has no list until its first reply.
			if (DETAIL_WITH_OEDER == currentPage && dealWithList != null) {
				dealWithList.clear();
			}
			if (FINISH_OEDER == currentPage && finishedList != null) {
				finishedList.clear();
			}
			// A search always restarts at page 1 and uses the active tab's status filter.
			pageindex = 1;
			getOrderList(userid, currentStatic, pageindex, searchtex);
			break;

		default:
			break;
		}
	}

	/**
	 * Clears the selection on all three buttons and enables them. The caller then selects and
	 * disables the chosen one, so exactly one tab is marked.
	 */
	private void setBtnChecked() {
		neworderBtn.setSelected(false);
		ChuLiBtn.setSelected(false);
		finnishBtn.setSelected(false);
		neworderBtn.setEnabled(true);
		ChuLiBtn.setEnabled(true);
		finnishBtn.setEnabled(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 never maps to an order, so data row n sits at position n+1 and is read with
		// position - 1. For example, tapping position 3 opens the order at index 2.
		if (position != 0) {
			Intent intent = new Intent();
			if (orderState == ConstantPool.DETAIL_STAUE_RECEIVE_ORDER_ONE) {// 新订单
				CenterOrder centerOrder = newOrdersList.get(position - 1);
				Gson gson = new Gson();
				// centerOrder 转json
				String json = gson.toJson(centerOrder);
				intent.setClass(ReceicveOrder.this,
						DetailNewOrderActivity.class);
				intent.putExtra("json", json);
				intent.putExtra("orderstate", ConstantPool.ORDER_STAUE_ONE);
				intent.putExtra("dayingstate", ConstantPool.DATING_STATE_ONE);
				intent.putExtra("ordercode", newOrdersList.get(position - 1)
						.getOrderCode());
				String ischange = newOrdersList.get(position - 1).getStatic();
				// Orders with status "2" are already accepted and open straight away. Any other
				// status goes through confirm2State, which only acts on status "1".
				if ("2".equals(ischange)) {
					startActivityForResult(intent, ConstantPool.REQUEST_CODE);
				} else {// 受理这个订单
					confirm2State(newOrdersList.get(position - 1).getOrderID(),
							newOrdersList.get(position - 1).getStatic(),
							intent);
				}
			}
			if (orderState == ConstantPool.DETAIL_STAUE_RECEIVE_ORDER_TWO) {// 处理中订单

				intent.setClass(ReceicveOrder.this,
						DayingOrderCenterActivi.class);
				intent.putExtra("ordercode", dealWithList.get(position - 1)
						.getOrderCode());
				// The CenterOrder itself goes into the extra, so it must be Serializable or
				// Parcelable for putExtra to accept it.
				intent.putExtra("orderclass", dealWithList.get(position - 1));
				// Each tab passes its own dayingstate to the detail screen: DATING_STATE_ONE for new,
				// _TWO for in progress, _THREE for finished.
				intent.putExtra("dayingstate", ConstantPool.DATING_STATE_TWO);
				startActivity(intent);
			}
			if (orderState == ConstantPool.DETAIL_STAUE_RECEIVE_ORDER_THREE) {// 以完成订单
				intent.setClass(ReceicveOrder.this,
						DayingOrderCenterActivi.class);
				intent.putExtra("ordercode", finishedList.get(position - 1)
						.getOrderCode());
				intent.putExtra("orderclass", finishedList.get(position - 1));
				intent.putExtra("dayingstate", ConstantPool.DATING_STATE_THREE);
				startActivity(intent);
			}
		}

	}

	/**
	 * 获取订单列表
	 */
	private void getOrderList(String driverid, String orderstatic,
			int pageIndex, String searchTxt) {
		// The driverid argument is not used; the request sends the logged-in center ID. Because
		// this activity is passed as the callback, the reply arrives in setMessage below.
		String driverId = CheckCenterLoginInfo.ID;
		String pageIndexx = String.valueOf(pageIndex);
		NetInfo netInfo = new NetInfo();
		netInfo.GetDriverOrderListBySearchTxt(ReceicveOrder.this, driverId,
				orderstatic, pageIndexx, searchTxt, this);

	}

	// 信息确认到了受单这个状态
	private void confirm2State(String orderid, String state, final Intent intent) {
		// An empty or null order ID only shows a toast. A status other than "1" sends nothing and
		// opens nothing.
		if (orderid != null && !"".equals(orderid)) {
			if ("1".equals(state)) {
				NetInfo netInfo = new NetInfo();

				netInfo.update2State(ReceicveOrder.this,
						CheckCenterLoginInfo.ID, orderid,
						new NetInfo.CallBackInfo() {

							@Override
							public void setMessage(String json) {
								if (json != null) {
									Gson gson = new Gson();
									RequestTheResult result = gson.fromJson(
											json, RequestTheResult.class);
									if (result != null) {
										String code = result.getCode();
										// Any code other than "0" counts as success. The detail
										// screen is opened, and the broadcast makes Myreceive
										// reset all tabs and switch to the in-progress tab.
										if (!"0".equals(code)) {
											// 如果确认成功才跳转的其必看页面
											startActivityForResult(intent, ConstantPool.REQUEST_CODE);
											// 刷新列表
											Intent intent = new Intent();
											// This local intent shadows the parameter, but the
											// detail screen has already been started with the
											// prepared parameter intent.
											intent.setAction("sendbroad_check");
											sendBroadcast(intent);
										}
									}

								}
							}
						});

			}

		} else {
			ShowUtils.toastShortShow(getApplicationContext(), "当前订单不存在");
		}
	}

	@Override
	public void setMessage(String json) {
		if (json != null) {
			try {
				JSONObject jsObject = new JSONObject(json);
				// The refresh or load indicator is stopped for every reply that parses as JSON,
				// even when Code is not "1".
				onLoad(Listview);
				if (jsObject.has("Code")) {
					String code = jsObject.getString("Code");
					// Only Code "1" changes the lists. Any other code, or a missing Code, leaves
					// every tab as it was.
					if ("1".equals(code)) {
						Gson gson = new Gson();
						NewOrderList orderList = gson.fromJson(json,
								NewOrderList.class);
						if (orderList != null) {
							list = orderList.getData();
							if (list == null) {
								Listview.setPullLoadEnable(false);
							} else {
								if (list != null) {
									// A reply of ten rows enables pull-up loading for the next
									// page. A reply of seven is taken as the last page and
									// disables it.
									if (list.size() < 10) {
										// 当返回来的数据小于10时
										Listview.setPullLoadEnable(false);
									}else{
										 Listview.setPullLoadEnable(true);
									}
								}
								if (currentPage == NEW_OEDER) {
									if (newOrdersList == null) {
										newOrdersList = new ArrayList<CenterOrder>();
									}
									if (resh1) {
										newOrdersList.clear();
										resh1 = false;
									}
									if (list != null) {
										newOrdersList.addAll(list);
									}
									newOrderAdapter
											.setNotifyChange(newOrdersList);
								}
								if (DETAIL_WITH_OEDER == currentPage) {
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
								if (FINISH_OEDER == currentPage) {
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
						}
					}
				}
			} catch (Exception e) {
				// On a parse error the exception is logged and a test toast is shown. The lists
				// stay unchanged.
				LogUtils.logError(e.toString());
				ShowUtils.testToast(getApplicationContext(), "解析异常");
			}
		}

	}

	/**
	 * Holds the rows from the last successful reply. onLoadMore checks its size to decide whether
	 * another page exists.
	 */
	List<CenterOrder> list;

	@Override
	public void setSaoYiSaoMsg(String msg) {

		// Scanning checks the driver login (CheckLoginInfo), not the center login that the list
		// requests use.
		if (!CheckLoginInfo.IsLogin) {// 判断是不是已經登錄
			ToLoginUtlis.toLoginDialog(ReceicveOrder.this);
		} else {
			String driverid = CheckLoginInfo.ID;
			String province = CurrentLacation.getProvince();
			String city = CurrentLacation.getCity();
			String area = CurrentLacation.getAreaName();
			String lag = String.valueOf(CurrentLacation.getLatitude());
			String lng = String.valueOf(CurrentLacation.getLongitude());
			String orderid = "";
			String stateIndex = "4,5,6,7";
			String backremark = "";
			if (province == null) {
				province = "";
			}
			String address = province + city + area;
			if (address == null) {
				address = "";
			}
			// Finds the in-progress order whose code equals the scanned text. If several match,
			// the last one wins. If none match, orderid stays empty and is still sent.
			if (dealWithList != null) {
				for (int i = 0; i < dealWithList.size(); i++) {
					if (msg.equals(dealWithList.get(i).getOrderCode())) {
						orderid = dealWithList.get(i).getID();
					}
				}
			}
			if (msg != null) {
				NetInfo netInfo = new NetInfo();
				// The scanned order is sent with status "4,5,6,7" and the current address and
				// coordinates. On code "1" only a toast is shown; the lists are not reloaded.
				netInfo.updateOrderStatic(ReceicveOrder.this, driverid,
						address, lag, lng, orderid, stateIndex, backremark,
						new NetInfo.CallBackInfo() {

							@Override
							public void setMessage(String json) {
								if (json != null) {
									try {
										Gson gson = new Gson();
										RequestTheResult theResult = gson
												.fromJson(json,
														RequestTheResult.class);
										if (theResult != null) {
											String code = theResult.getCode();
											if ("1".equals(code)) {
												ShowUtils
														.toastShortShow(
																getApplicationContext(),
																"成功");
											}
										}
									} catch (Exception e) {
										LogUtils.logError("解析时异常"
												+ e.toString());
									}
								}

							}
						});

			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Every focus change, including the direct calls from tab switches and the receiver,
		// reloads the list through autoRefresh.
		Listview.autoRefresh();
	}

	@Override
	public void onRefresh() {
		// The request runs one second later on mHandler. currentPage is read only when the
		// runnable runs, so a tab switch during the delay changes which tab reloads.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Pull-to-refresh always goes back to page 1. The tab's reset flag makes the reply
				// replace its list rather than append to it.
				pageindex = 1;// 当下拉刷新时设置页码为1
				if (currentPage == NEW_OEDER) {
					if (newOrdersList != null) {
						newOrdersList.clear();
					}
					currentStatic = "1,2";
					resh1 = true;
					getOrderList(userid, currentStatic, pageindex, searchtex);
				}
				if (DETAIL_WITH_OEDER == currentPage) {

					resh2 = true;
					currentStatic = "3";
					getOrderList(userid, currentStatic, pageindex, searchtex);
				}
				if (FINISH_OEDER == currentPage) {

					resh3 = true;
					currentStatic = "4,5,6,7";
					getOrderList(userid, currentStatic, pageindex, searchtex);
				}
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (currentPage == NEW_OEDER) {
					currentStatic = "1,2";
				}
				if (DETAIL_WITH_OEDER == currentPage) {
					currentStatic = "3";
				}
				if (FINISH_OEDER == currentPage) {
					currentStatic = "4,5,6,7";
				}
				// Another page is requested only when the last reply held exactly ten rows. For
				// example, if page 2 returned 10 rows, page 3 is requested; a reply of 7 stops
				// paging.
				if (list.size() == 10) {
					pageindex += 1;
				getOrderList(userid, currentStatic, pageindex, searchtex);
				}
				// This runs whether or not a request was sent. When one was sent, setMessage calls
				// onLoad again once the reply arrives.
				onLoad(Listview);
			}
		}, 1000);
	}

	@Override
	protected void onDestroy() {
		// The receiver registered once in onStart is unregistered here, after the superclass call.
		super.onDestroy();
		// 注销广播
		unregisterReceiver(myReceive);

	}

	// 广播接收器
	class Myreceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Setting all three flags makes each tab's next reply replace its list instead of
			// appending to it.
			resh1 = true;
			resh3 = true;
			resh2 = true;
			if (newOrdersList != null) {
				newOrdersList.clear();
			}
			if (dealWithList != null) {
				dealWithList.clear();
			}
			if (finishedList != null) {
				finishedList.clear();
			}

			// After clearing, the receiver switches to the in-progress tab the same way that tab's
			// button does, except that the search text is kept.
			if (intent != null) {
				if (dealWithList != null) {
					dealWithList.clear();
					dealWithList = null;
				}
				dealWithList = null;
				currentPage = DETAIL_WITH_OEDER;
				currentStatic = "3";
				orderState = DETAIL_WITH_OEDER + ConstantPool.DETAIL_STAUE_RECEIVE_ORDER_ONE;
				include.setVisibility(View.VISIBLE);
				setBtnChecked();
				ChuLiBtn.setEnabled(false);
				ChuLiBtn.setSelected(true);
				Listview.setAdapter(dealWithAdapter);
				// Reloads the in-progress tab through autoRefresh, using status "3" and the
				// current pageindex.
				onWindowFocusChanged(true);
			}

		}

	}

}
