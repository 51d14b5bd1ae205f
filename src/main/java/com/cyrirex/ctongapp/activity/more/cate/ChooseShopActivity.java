/*
 * Lets the user pick a mall within the province, city and area passed in the starting intent.
 * onStart requests GetMallShopList for that region, and MyAdapter shows each result's address.
 * Tapping a row builds an intent carrying the echoed keyshop state and the chosen address under
 * "shopstate", hands it to the static activityResult, and finishes.
 */
package com.cyrirex.ctongapp.activity.more.cate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.NearModel;
import com.cyrirex.ctongapp.info.NearShapInfo;
import com.cyrirex.ctongapp.methods.IActivityResult;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @category 商场选择
 */

@SuppressLint("UseSparseArrays")
public class ChooseShopActivity extends BaseActivity implements View.OnClickListener,
		NetInfo.CallBackInfo {

	private ListView shopListview;
	private List<NearShapInfo> topList;
	private MyAdapter myAdapter;
	/**
	 * Set through setActivityResult by the caller before a row can be tapped; the click handler
	 * calls it without a null check.
	 */
	private static IActivityResult activityResult;
	private int shopState;
	private String province, city, area;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);

		findViews();
		// Must run before onStart, which sends province, city and area in the request.
		getIntents();
		showHeads(false, "商场选择", null, this);
		myAdapter = new MyAdapter(this, topList);
		shopListview.setAdapter(myAdapter);
	};

	@Override
	protected void onStart() {

		super.onStart();
		NetInfo info = new NetInfo();
		info.GetMallShopList(this, province, city, area, this);
	}

	private void getIntents() {
		Intent intent = getIntent();
		if (null == intent) {
			return;
		}
		// Defaults to 0 when the extra is absent, which matches neither BACK_SHOP_STATE constant
		// compared below.
		this.shopState = intent.getIntExtra("keyshop", 0);
		province = intent.getStringExtra("province");
		city = intent.getStringExtra("city");
		area = intent.getStringExtra("area");
		ShowUtils.testToast(this, province + city + area);
	}

	private void findViews() {
		shopListview = (ListView) findViewById(R.id.acc_city_Listview);
		setListens();
	}

	private void setListens() {
		shopListview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						Intent intent = new Intent();
						// keyshop is echoed only for the two known states; any other value leaves
						// it out of the result.
						if (shopState == ConstantPool.BACK_SHOP_STATE_ONE) {
							intent.putExtra("keyshop", ConstantPool.BACK_SHOP_STATE_ONE);
						}
						if (shopState == ConstantPool.BACK_SHOP_STATE_TWO) {
							intent.putExtra("keyshop", ConstantPool.BACK_SHOP_STATE_TWO);
						}
						intent.putExtra("shopstate", topList.get(position)
								.getAddress());
						// The first argument is always BACK_SHOP_STATE_ONE, whatever shopState is;
						// the state travels in the keyshop extra instead.
						activityResult.callBack(ConstantPool.BACK_SHOP_STATE_ONE, intent);
						finish();
					}
				});
	}

	public static void setActivityResult(IActivityResult activityResult) {
		ChooseShopActivity.activityResult = activityResult;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void setMessage(String string) {
		if (null == string) {
			return;
		}
		try {
			Gson gson = new Gson();
			NearModel topModel;
			// Any parse failure is caught below and only logged, leaving the current rows in
			// place.
			topModel = gson.fromJson(string, NearModel.class);
			if (null == topModel) {
				return;
			}
			topList = topModel.getData();
			myAdapter.setTopList(topList);
		} catch (Exception e) {
			LogUtils.logError(e.toString());
		}

	}

	class MyAdapter extends BaseAdapter {

		private Context context;
		private List<NearShapInfo> topList;
		Map<Integer, View> map = new HashMap<Integer, View>();

		public void setTopList(List<NearShapInfo> topList) {
			this.topList = topList;
			notifyDataSetChanged();
		}

		public MyAdapter(Context context, List<NearShapInfo> topList) {
			this.context = context;
			this.topList = topList;
		}

		@Override
		public int getCount() {
			// A null list, as before the first response, shows zero rows.
			return topList == null ? 0 : topList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			if (map.get(position) == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.item_city_list, null);
				holder = new ViewHolder();
				holder.cityTv = (TextView) view.findViewById(R.id.icl_city);
				map.put(position, view);
				view.setTag(holder);
			} else {
				view = map.get(position);
				holder = (ViewHolder) view.getTag();
			}
			holder.cityTv.setText(topList.get(position).getAddress());
			return view;
		}
	}

	/**
	 * Holds the row's text view, stored as the row's tag to skip repeated findViewById.
	 */
	class ViewHolder {
		TextView cityTv;
	}
}
