/*
 * Shows one order's details and its tracking history; the order arrives as a serialized
 * CenterOrder under "orderclass". getIntents reads the order and the "keystate" value, and
 * showViews fills the text fields and the status label. wuliuGenzong fetches tracking entries, and
 * its reply replaces the adapter's list and resizes the ListView to the adapter's height. The
 * header's right button opens the order form to view the submitted order, and the freight label
 * opens DetailYFXQActivity with the same order. The tracking label shows a popup for a returned
 * order (status "8") and otherwise opens photo tracking for the order code.
 */
package com.cyrirex.ctongapp.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.DayingOrderCenterDilerActivi;
import com.cyrirex.ctongapp.activity.myorder.ZhaoPianGenZong;
import com.cyrirex.ctongapp.adapter.DetailOrderAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.GenZongInfo;
import com.cyrirex.ctongapp.info.GengZongModel;
import com.cyrirex.ctongapp.info.SearchYunFeiModel;
import com.cyrirex.ctongapp.info.SearchYunfeiInfo;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.PopWindows;
import com.cyrirex.ctongapp.utils.ViewHeightUtils;

import java.util.List;

public class DetailOrderActivity extends BaseActivity implements
		View.OnClickListener {

	private Button stn_right_btn;
	private TextView ado_yundan_num;
	private TextView ado_sign_recei;
	private TextView ado_current_time;
	private TextView ado_send_addr;
	private TextView ado_receive_addr;
	private TextView ado_sender;
	private TextView ado_sender_tel;
	private TextView ado_receiveer;
	private TextView ado_receiveer_tel;
	private TextView ado_money;
	private DetailOrderAdapter detailOrderAdapter;
	private ListView listView;
	private ViewHeightUtils heightUtils;
	/* 传递过来的订单实体类 */
	private CenterOrder centerOrder;

	/* 获取运费的模型实体类 */
	SearchYunfeiInfo searchYunfeiInfo;

	/* 订单状态标识 */
	private int CurrentState;
	/* 查询物流跟踪的订单号 */
	String orderNo;

	private List<GenZongInfo> list;
	/* 运费详情 */
	private TextView ado_yunfeixiangqing;
	private TextView ado_wuliustate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_order);
		getIntents();
		showHeads(false, "运单详情", "订单详情", this);
		right_show = (Button) findViewById(R.id.stn_right_btn);
		// Tapping the header's right button opens DayingOrderCenterDilerActivi with the order, its
		// code and DATING_STATE_TWO as the entry mode.
		right_show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* 跳转到下单页面,进入方式为查看已提交的订单 */
				if (centerOrder == null) {
					// Without an order there is nothing to show, so the tap is ignored.
					return;
				}
				System.out.println(centerOrder.getOrderID()
						+ "centerOrder.getOrderID()");
				Gson gson = new Gson();
				String jsonStr = gson.toJson(centerOrder);
				Intent intent = new Intent(DetailOrderActivity.this,
						DayingOrderCenterDilerActivi.class);
				intent.putExtra("ordercode", centerOrder.getOrderCode());
				// The order is passed whole as a Serializable extra, under the same "orderclass"
				// key this screen reads.
				intent.putExtra("orderclass", centerOrder);
				intent.putExtra("dayingstate", ConstantPool.DATING_STATE_TWO);
				startActivity(intent);
			}
		});

		findviews();
		getIntents();
		listView = (ListView) findViewById(R.id.ado_list);
		// Tracking data has not been fetched yet, so the adapter starts with whatever list holds
		// until the reply in wuliuGenzong calls setList.
		detailOrderAdapter = new DetailOrderAdapter(this, list);
		listView.setAdapter(detailOrderAdapter);
		showViews();
		// 调物流跟踪方法
		wuliuGenzong();
		// Sizes the ListView to the adapter's current content; the tracking callback repeats this
		// once data arrives.
		getListViewHeight(listView, detailOrderAdapter);
	}

	private void findviews() {
		/* 单号 */
		ado_yundan_num = (TextView) findViewById(R.id.ado_yundan_num);
		/* 收货状态 */
		ado_sign_recei = (TextView) findViewById(R.id.ado_sign_recei);
		/* 当前时间 */
		ado_current_time = (TextView) findViewById(R.id.ado_current_time);
		/* 发货地址 */
		ado_send_addr = (TextView) findViewById(R.id.ado_send_addr);
		/* 收货地址 */
		ado_receive_addr = (TextView) findViewById(R.id.ado_receive_addr);
		/* 发货人 */
		ado_sender = (TextView) findViewById(R.id.ado_sender);
		/* 发货人电话 */
		ado_sender_tel = (TextView) findViewById(R.id.ado_sender_tel);
		/* 收货人 */
		ado_receiveer = (TextView) findViewById(R.id.ado_receiveer);
		/* 收货人电话 */
		ado_receiveer_tel = (TextView) findViewById(R.id.ado_receiveer_tel);
		/* 运单费用 */
		ado_money = (TextView) findViewById(R.id.ado_money);

		/* 运费详情 */
		ado_yunfeixiangqing = (TextView) findViewById(R.id.ado_yunfeixiangqing);
		/* 物流状态 */
		ado_wuliustate = (TextView) findViewById(R.id.ado_wuliustate);

		// Both labels route to onClick below, which tells them apart by view id.
		ado_wuliustate.setOnClickListener(this);
		ado_yunfeixiangqing.setOnClickListener(this);

	}

	private void getIntents() {
		Intent intent = getIntent();
		if (intent != null) {
			centerOrder = (CenterOrder) intent
					.getSerializableExtra("orderclass");
			// Defaults to 0 when "keystate" is absent; showViews then changes the status label
			// only if 0 equals one of the ConstantPool states.
			CurrentState = intent.getIntExtra("keystate", 0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ado_yunfeixiangqing:
			/* 查看运费详情 ---- 把订单实体类传递过去计算运费 */
			if (centerOrder != null) {
				orderNo = centerOrder.getOrderCode();
			}
			Intent intent22 = new Intent(DetailOrderActivity.this,
					DetailYFXQActivity.class);
			// The freight screen receives the whole order and reads the cities, volume, count and
			// price from it.
			intent22.putExtra("orderclass", centerOrder);
			startActivity(intent22);
			break;
		case R.id.ado_wuliustate:
			/* 查看照片跟踪/退回原因 */
			if (centerOrder != null && "8".equals(centerOrder.getStatic())) {
				// 退回状态
				getTuihuiYuanyi();
			} else {

				// If centerOrder is null, orderNo keeps any earlier value, possibly null, and that
				// value is what ZhaoPianGenZong receives.
				if (centerOrder != null) {
					orderNo = centerOrder.getOrderCode();
				}
				Intent intent1 = new Intent(DetailOrderActivity.this,
						ZhaoPianGenZong.class);
				intent1.putExtra("ordercode", orderNo);
				startActivity(intent1);

			}

			break;
		default:
			break;
		}

	}

	private void showViews() {
		/*
		 * key为特定的值判断是从哪一层界面传过来的
		 */

		if (CurrentState == ConstantPool.ORDER_DAI_FA_HUO) {
			// Each check is independent, so only the constant equal to CurrentState sets the
			// label; with no match the layout's text stays.
			ado_sign_recei.setText("待发件");
		}
		if (CurrentState == ConstantPool.ORDER_DAI_SHOU_HUO) {
			ado_sign_recei.setText("待收件");
		}
		if (CurrentState == ConstantPool.ORDER_CHU_LI_ZHONG) {
			ado_sign_recei.setText("已入库");
		}
		if (CurrentState == ConstantPool.ORDER_YI_TUI_HUI) {
			ado_sign_recei.setText("已退回");
		}
		if (CurrentState == ConstantPool.ORDER_YI_WAN_CHENG) {
			ado_sign_recei.setText("已完成");
		}
		if (centerOrder != null) {
			ado_yundan_num.setText(centerOrder.getOrderCode());
			ado_current_time.setText(centerOrder.getUpDateTime());
			ado_send_addr.setText(centerOrder.getCity());
			ado_receive_addr.setText(centerOrder.getRevCity());
			ado_sender.setText(centerOrder.getFullName());
			ado_sender_tel.setText(centerOrder.getPhone());
			ado_receiveer.setText(centerOrder.getRevFullName());
			ado_receiveer_tel.setText(centerOrder.getRevPhone());
			ado_money.setText(centerOrder.getTotalMoney());
			
			// The label text matches the click handling: status "8" shows the returned wording,
			// and every other status shows the photo-tracking wording.
			if("8".equals(centerOrder.getStatic())){
				ado_wuliustate.setText("已退回");
			}else{
				ado_wuliustate.setText("照片跟踪");
			}

		}
	}

	private void getListViewHeight(ListView listView, DetailOrderAdapter adapter) {
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Fixes the ListView's height to the value the adapter reports, then requests a new layout
		// pass so the new size takes effect.
		params.height = adapter.getHeight();
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	/*
	 * 物流跟踪
	 */
	void wuliuGenzong() {
		NetInfo info = new NetInfo();

		String ordercode = null;
		// Without an order no request is made, and the list keeps its initial content.
		if (centerOrder != null) {
			ordercode = centerOrder.getOrderCode();
			info.wuLiugenzong(this, ordercode, new NetInfo.CallBackInfo() {
				@Override
				public void setMessage(String json) {
					// Any parse or update failure, including malformed JSON, is only logged, and
					// the list keeps its earlier rows.
					try {
						Gson gson = new Gson();
						GengZongModel gengZongModel = gson.fromJson(json,
								GengZongModel.class);
						if (gengZongModel != null) {
							// The list is stored in the field as well so the activity's list
							// matches the adapter's.
							list = gengZongModel.getData();
							/* 赋值给适配器 */
							detailOrderAdapter.setList(list);
							getListViewHeight(listView, detailOrderAdapter);
						}
					} catch (Exception e) {
						LogUtils.logError("------" + e.toString());
					}
				}
			});
		}
	}

	/* 点击要退回的图标显示退回的原因 */
	private void getTuihuiYuanyi() {

		View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.item_pop_resoin, null);
		// The popup is anchored to the tracking label that was tapped.
		PopWindows.getIntance().PopuWindowShow(this, ado_wuliustate, view,
				false);

		/* 现获取元素 */
		View ipr_resoion_text = view.findViewById(R.id.ipr_resoion);
		ipr_resoion_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		// Tapping the popup's root view dismisses it through the shared PopWindows instance.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopWindows.getIntance().dismisPopWindow();
			}
		});
	}

	/* 查询运费 */
	private void getShipMentInfo(String Privince, String city,
			String areaName, String toPrince, String toCity, String toAreaname) {
		NetInfo netInfo = new NetInfo();
		// Looks up freight for a route given as province, city and area at each end, and parses
		// the reply into SearchYunFeiModel.
		netInfo.GetShipMentInfo(this, Privince, city, areaName, toPrince,
				toCity, toAreaname, new NetInfo.CallBackInfo() {
					@Override
					public void setMessage(String json) {
						// 解析运费
						Gson gson = new Gson();
						SearchYunFeiModel yunFeiModel = gson.fromJson(json,
								SearchYunFeiModel.class);
						if (yunFeiModel != null) {
							// Any code other than "0" counts as success, and its data is kept in
							// searchYunfeiInfo.
							if (!"0".equals(yunFeiModel.getCode())) {
								searchYunfeiInfo = yunFeiModel.getData();
								if (searchYunfeiInfo != null) {
									/*
									 * 获取到运费
									 */

									String volume = centerOrder.getVolume();
									double volddd = Double.parseDouble(volume);
								}
							}
						}

					}
				});
	}
}
