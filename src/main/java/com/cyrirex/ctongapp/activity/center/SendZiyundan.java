/*
 * Tracks the scanning of one main order's sub-parcels. The expected codes, the main code plus "-1"
 * up to "-num", form the top list, and the codes scanned so far form the below list. Both lists
 * are kept in ACache, under the main code and under the main code plus "below". Scans arrive from
 * the scan-service broadcast or from the CaptureActivity callback, and both paths feed
 * saceBelowCache. When every code is scanned, the screen broadcasts "send5" and calls
 * update6State, whose reply returns through setMessage.
 */
package com.cyrirex.ctongapp.activity.center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.ZiyundanAdapter;
import com.cyrirex.ctongapp.cache.ACache;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.RequestTheResult;
import com.cyrirex.ctongapp.info.CheckCenterLoginInfo;
import com.cyrirex.ctongapp.methods.ISaoYiSao;
import com.cyrirex.ctongapp.utils.DensityUtil;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.SaveJsonObjectUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/****
 * 子订单
 * 
 */
public class SendZiyundan extends BaseActivity implements View.OnClickListener,
		NetInfo.CallBackInfo {

	private TextView zongdanTv, zongjianshuTv;
	private ListView topListView, belowListView;
	private List<String> topList, belowList;
	private ZiyundanAdapter adapter, belowadapter;
	private ACache mACache;
	private SaveJsonObjectUtils objectUtils;
	private String cacheKey;// 保存缓存的key
	/**
	 * Expected number of sub-parcels, parsed from the "num" extra; scanning counts as complete
	 * once the below list holds this many codes.
	 */
	private int num;
	private boolean resh1;
	private SendOrderCenterActivity.MySendReceive mySendReceive;
	/**
	 * Order id sent with the update6State request; it is separate from cacheKey, which holds the
	 * order code.
	 */
	private String orderid;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_ziyudan);
		showHeads( true, "送单", "", this);

		mACache = ACache.get(this);
		objectUtils = new SaveJsonObjectUtils();
		getIntents();

		// getIntents must run first because both reads use cacheKey; the below list comes back
		// null when its cached array is empty, the top list only when nothing is cached.
		topList = readTopCache(cacheKey);
		belowList = readBelowCache(cacheKey);
		// A reopened order whose scans were already all cached reports its status again at once,
		// before any new scan.
		if (belowList != null && belowList.size() == num) {
			update6State();// 修改状态
		}

		setTitleIcon();
		findviews();
		adapter = new ZiyundanAdapter(topList, this, true);
		belowadapter = new ZiyundanAdapter(belowList, this, false);
		topListView.setAdapter(adapter);
		belowListView.setAdapter(belowadapter);
		// Each ListView takes the height its adapter computes, and this resizing is repeated after
		// every list change.
		getListViewHeight(topListView, adapter);
		getListViewHeight(belowListView, belowadapter);

		// Only on a first visit, with no cached top list, does this build and cache the expected
		// codes; it calls setList on both adapters, so it must come after they are created.
		saceNumCache();// 生成列数

		showViews();

		/*** 监听物理键的消息 ***/
		IntentFilter scanDataIntentFilter = new IntentFilter();
		// 扫描结果的Action
		scanDataIntentFilter.addAction("com.android.scanservice.scancontext");
		// 注册监听函数
		registerReceiver(mScanDataReceiver, scanDataIntentFilter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the registerReceiver call in onCreate, so scan broadcasts are only handled
		// between the two.
		unregisterReceiver(mScanDataReceiver);
	}

	/** 监听物理键 */
	private BroadcastReceiver mScanDataReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			int keyCode = intent.getIntExtra("Scan_Keycode", 0);
			if (action.equals("com.android.scanservice.scancontext")) {
				String barcode = intent
						.getStringExtra("Scan_context");

				// A code already in the below list only triggers a toast; saceBelowCache still
				// runs but moves nothing, because that code has already left the top list.
				if (belowList != null) {
					for (int i = 0; i < belowList.size(); i++) {
						if (barcode.equals(belowList.get(i))) {
							ShowUtils.toastShortShow(getApplicationContext(),
									"该单已存在");
						}
					}
				}
				saceBelowCache(barcode);
			}
		}

	};

	void showViews() {
		zongdanTv.setText("主单号：" + cacheKey);
		zongjianshuTv.setText("总件数：" + num);
	}

	/** 按钮上添加图标 */
	private void setTitleIcon() {
		Drawable drawableRight = this.getResources().getDrawable(
				R.drawable.icon_white_camera_ico);
		drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
				drawableRight.getMinimumHeight());
		right_show.setCompoundDrawablesWithIntrinsicBounds(null, drawableRight,
				null, null);
		right_show.setText("扫一扫");
		int px = DensityUtil.dip2px(this, 5);
		right_show.setPadding(0, px, 0, 0);
	}

	/** 获取intent传来的数据 */
	private void getIntents() {
		Intent intent = getIntent();
		cacheKey = intent.getStringExtra("ordercode");
		orderid = intent.getStringExtra("orderid");
		
		String numbers = intent.getStringExtra("num");
		// Integer.parseInt throws NumberFormatException when the "num" extra is missing or not a
		// number, so callers must always pass it as a numeric string.
		num=Integer.parseInt(numbers);
	}

	private void findviews() {
		zongdanTv = (TextView) findViewById(R.id.az_yundan);
		zongjianshuTv = (TextView) findViewById(R.id.az_jianshu);

		topListView = (ListView) findViewById(R.id.az_top_lv);
		belowListView = (ListView) findViewById(R.id.az_below_lv);

	}

	/** 按adapter设置listView的高 */
	private void getListViewHeight(ListView listView, ZiyundanAdapter adapter) {
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The layout height is replaced with the adapter's value, and requestLayout makes the new
		// height take effect.
		params.height = adapter.getHeight();
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	/** 读取上面数据的缓存 */
	private List<String> readTopCache(String keyCode) {
		List<String> topList = null;
		String orderCode;
		try {
			JSONArray jsonArray = objectUtils.read(this, mACache, keyCode);
			if (jsonArray != null) {
				// A non-null cached array always yields a list, even an empty one, so a cached
				// empty top list is kept and saceNumCache will not build it again.
				if (topList == null) {
					topList = new ArrayList<String>();
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					orderCode = jsonArray.getString(i);
					topList.add(orderCode);
				}
				return topList;
			}
		} catch (Exception e) {
			LogUtils.logError(e.toString());
		}
		return topList;
	}

	/**
	 * Reads the scanned codes stored under the key plus "below" and appends them straight to the
	 * belowList field; it returns null when nothing is cached, when the array is empty or when
	 * reading fails.
	 */
	private List<String> readBelowCache(String keyCode) {
		String orderCode;
		try {
			JSONArray jsonArray = objectUtils.read(this, mACache, keyCode
					+ "below");
			if (jsonArray != null) {
				if (jsonArray.length() > 0) {
					if (belowList == null) {
						belowList = new ArrayList<String>();
					}
					for (int i = 0; i < jsonArray.length(); i++) {
						orderCode = jsonArray.getString(i);
						belowList.add(orderCode);
					}
					return belowList;
				}

			}
		} catch (Exception e) {
			LogUtils.logError(e.toString());
		}
		return null;
	}

	/**
	 * Moves a scanned code from the top list to the below list when it is one of the expected
	 * codes, then saves both. Example with cacheKey "A" and num 3: scanning "A-2" leaves top
	 * ["A-1","A-3"] and below ["A-2"], while an unknown code moves nothing. When topList is null,
	 * nothing is saved at all.
	 */
	private void saceBelowCache(String msg) {

		if (belowList == null) {
			belowList = new ArrayList<String>();
		}

		if (topList != null) {
			for (int i = 0; i < topList.size(); i++) {
				if (topList.get(i).equals(msg)) {
					ShowUtils.toastShortShow(getApplicationContext(), "扫描成功");
					belowList.add(msg);
					topList.remove(i);

				}
				// These steps sit inside the loop, so each pass saves the below list under
				// cacheKey + "below", refreshes both adapters and resizes both lists.
				Gson gson = new Gson();
				String json = gson.toJson(belowList);
				objectUtils.save(json, mACache, this, cacheKey + "below");

				belowadapter.setList(belowList);

				adapter.setList(topList);

				getListViewHeight(belowListView, belowadapter);
				getListViewHeight(topListView, adapter);

				if (topList != null) {
					String topjson = gson.toJson(topList);
					objectUtils.save(topjson, mACache, this, cacheKey);

					// Either test ends the scan, the top list running out or the below list
					// reaching num; with num 3, the third matching code triggers it.
					if (topList.size() == 0 || belowList.size() == num) {

						ShowUtils.toastShortShow(getApplicationContext(),
								"已完成子订单扫描");

						belowadapter.setList(belowList);

						adapter.setList(topList);
						// Clearing the static CaptureActivity callback stops further camera scans
						// from reaching this activity.
						CaptureActivity.setiSaoYiSao(null);

						getListViewHeight(belowListView, belowadapter);
						getListViewHeight(topListView, adapter);
						Intent intent = new Intent();
						intent.setAction("send5");
						sendBroadcast(intent);

						update6State();// 修改状态
						// Returning here ends the loop once the order is complete.
						return;

					}
				}

			}
		}

	}

	// 生成列数
	private void saceNumCache() {

		// Runs only when no top list was cached and num is non-zero; with cacheKey "A" and num 3
		// it builds ["A-1","A-2","A-3"] and caches the list under cacheKey.
		if (topList == null) {
			if (num != 0) {
				if (topList == null) {
					topList = new ArrayList<String>();
				}
				for (int i = 0; i < num; i++) {
					String ordercode = cacheKey + "-" + (i + 1);
					topList.add(ordercode);
				}
				Gson gson = new Gson();
				String json = gson.toJson(topList);
				objectUtils.save(json, mACache, this, cacheKey);

				belowadapter.setList(belowList);
				adapter.setList(topList);

				getListViewHeight(belowListView, belowadapter);
				getListViewHeight(topListView, adapter);
			}

		}
	}

	/** 修改状态 */
	private void update6State() {
		NetInfo info = new NetInfo();
		String useridString = CheckCenterLoginInfo.ID;
		// When no user id is held, the update is skipped without notice; the reply arrives in
		// setMessage because this activity is passed as the callback.
		if (useridString != null && !"".equals(useridString)) {
			info.update6State(this, useridString, orderid, this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sth_right_btn:
			// Installs a static callback on CaptureActivity that handles scan results just as the
			// broadcast receiver does; it is cleared on completion or after a successful status
			// update.
			CaptureActivity.setiSaoYiSao(new ISaoYiSao() {

				@Override
				public void setSaoYiSaoMsg(String msg) {
					if (msg != null) {

						if (belowList != null) {
							for (int i = 0; i < belowList.size(); i++) {
								if (msg.equals(belowList.get(i))) {
									ShowUtils.toastShortShow(
											getApplicationContext(),
											"该单已存在");
								}
							}
						}
						saceBelowCache(msg);
					}
				}

			});

			 // The callback is installed before this broadcast goes out, so a result produced by
			 // it is already handled.
			 Intent intent = new Intent("com.android.scanservice.scan.button.down");
			 sendBroadcast(intent);
			 break;
		default:
			break;
		}

	}

	@Override
	public void setMessage(String json) {
		// Handles the reply to update6State: only a result code of "1" broadcasts "send5" and
		// detaches the CaptureActivity callback, while a null, unparsable or other reply is
		// ignored or logged.
		if (json != null) {
			try {
				Gson gson = new Gson();
				RequestTheResult theResult = gson.fromJson(json,
						RequestTheResult.class);
				if (theResult != null) {
					if ("1".equals(theResult.getCode())) {
						Intent intent = new Intent();
						intent.setAction("send5");
						sendBroadcast(intent);
						CaptureActivity.setiSaoYiSao(null);
					}
				}
			} catch (Exception e) {
				LogUtils.logError(e.toString());
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
	}
}
