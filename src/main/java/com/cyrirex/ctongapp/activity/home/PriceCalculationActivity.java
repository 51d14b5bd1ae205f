/*
 * Shows a price list in an XListView filled only by PriceAdapter. Pull-to-refresh and load-more
 * fetch nothing: each waits one second on mHandler and then calls onLoad to end the list's loading
 * state.
 */
package com.cyrirex.ctongapp.activity.home;

import android.os.Bundle;
import android.view.View;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.PriceAdapter;
import com.cyrirex.ctongapp.wedget.XListView;

public class PriceCalculationActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{
	
	private XListView priceListView;
	private PriceAdapter priceAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_price_jisuan);
		showHeads(false, "价格列表", null, this);
		findViews();
		// PriceAdapter is built from the context alone; no data is passed in here.
		priceAdapter=new PriceAdapter(this);
		priceListView.setAdapter(priceAdapter);
	}
	
    private void findViews(){
    	priceListView=(XListView) findViewById(R.id.apj_price_list);
    	RefreshListviewInit(priceListView, this);
    }
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad(priceListView);
			}
		}, 1000);
	}
	
	@Override
	public void onLoadMore() {
		
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad(priceListView);
			}
		}, 1000);
	}
}
