package com.cyrirex.ctongapp.activity.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.home.DetailOrderActivity;
import com.cyrirex.ctongapp.adapter.OrderAdapter;
import com.cyrirex.ctongapp.info.center.CenterOrder;

import java.util.List;

/**
 * Lists returned orders through an OrderAdapter; this class loads no data.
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
		// Created before findViews and attached once listView has been found.
		hasReturnAdapter=new OrderAdapter(this,newOrdersList,false,null);
		findViews();
		listView.setAdapter(hasReturnAdapter);
		showHeads(false, "\u5df2\u9000\u56de\u8ba2\u5355",null, this);// 头部标题设置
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
		// Every row opens the same detail screen with "detail" set to 1007; the clicked position
		// is not passed.
		intent.putExtra("detail",1007);
		startActivity(intent);
	}
}
