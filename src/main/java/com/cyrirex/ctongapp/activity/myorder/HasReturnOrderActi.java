/*
 * Shows the user's returned orders in one ListView. onCreate fills the adapter's list from a
 * single page-1 request with an empty search, and there is no paging or refresh. The anonymous
 * callback appends the reply's orders to newOrdersList and notifies the adapter. A tap on a row
 * opens DetailOrderActivity with that order and the returned-order key.
 */
package com.cyrirex.ctongapp.activity.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.home.DetailOrderActivity;
import com.cyrirex.ctongapp.adapter.OrderAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.info.center.NewOrderList;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists the user's returned orders (状态 "8") through an OrderAdapter.
 */
public class HasReturnOrderActi extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView listView;
	private List<CenterOrder> finishedList, dealWithList, newOrdersList;
	private OrderAdapter hasReturnAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_has_return);
		newOrdersList = new ArrayList<CenterOrder>();
		// The adapter wraps the same list object that the callback later fills, so it starts
		// empty.
		hasReturnAdapter=new OrderAdapter(this,newOrdersList,false,null);
		findViews();
		listView.setAdapter(hasReturnAdapter);
		showHeads(false, "\u5df2\u9000\u56de\u8ba2\u5355",null, this);// 头部标题设置
		// CheckLoginInfo.ID is passed as it stands.
		new NetInfo().GetOrderList(this, CheckLoginInfo.ID, "8", "", "1", new NetInfo.CallBackInfo() {

			@Override
			public void setMessage(String info) {
				try {
					// A reply with Code other than "1" is ignored. JSON or Gson errors end in the
					// catch, which logs them.
					if (info != null && "1".equals(new JSONObject(info).getString("Code"))) {
						List<CenterOrder> list = new Gson().fromJson(info, NewOrderList.class).getData();
						if (list != null) {
							newOrdersList.addAll(list);
						}
						hasReturnAdapter.setNotifyChange(newOrdersList);
					}
				} catch (Exception e) {
					LogUtils.logError(e.toString());
				}
			}
		});
	}

	private void findViews() {
		listView = (ListView) findViewById(R.id.asr_order_Listview);
		setListens();
	}

	private void setListens() {
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent(this,DetailOrderActivity.class);
		// The "detail" extra is sent as the fixed number 1007, alongside the order and keystate.
		intent.putExtra("detail",1007);
		// The tap position is used directly as the index into newOrdersList.
		intent.putExtra("orderclass", newOrdersList.get(position));
		intent.putExtra("keystate", ConstantPool.ORDER_YI_TUI_HUI);// 已退回
		startActivity(intent);
	}
}
