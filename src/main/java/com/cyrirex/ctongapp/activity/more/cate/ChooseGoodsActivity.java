/*
 * Lets the user pick a product name, reusing the city-choice list layout. The product list is
 * requested once in onCreate and the parsed data replaces the adapter's list. Tapping a row passes
 * its name to the static goodNameCallBack and closes the screen.
 */
package com.cyrirex.ctongapp.activity.more.cate;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.ProductNameAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.ProductModel;
import com.cyrirex.ctongapp.info.ProductNameInfo;
import com.cyrirex.ctongapp.methods.IGoodNameCallBack;
import com.cyrirex.ctongapp.utils.ListUtils;

import java.util.List;

public class ChooseGoodsActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, NetInfo.CallBackInfo {
	private List<ProductNameInfo> list;
	ListView choosegoodSname;
	ListUtils listUtils;
	private ProductNameAdapter adapter;
	/**
	 * Static hook that the caller must set before a row can be tapped, since onItemClick calls it
	 * without a null check.
	 */
	public static IGoodNameCallBack goodNameCallBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);
		showHeads(false, "商品名称", null, this);
		listUtils = new ListUtils();
		// list is still null here, so the adapter starts empty until setMessage supplies data.
		adapter = new ProductNameAdapter(this.getApplicationContext(), list);
		choosegoodSname = (ListView) findViewById(R.id.acc_city_Listview);
		choosegoodSname.setAdapter(adapter);
		choosegoodSname.setOnItemClickListener(this);
		getProductInfo();

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		goodNameCallBack.setGoodNameBack(list.get(position).getProductName());
		finish();
	}

	void getProductInfo() {
		NetInfo info = new NetInfo();
		info.getProductList(this, this);
	}

	@Override
	public void setMessage(String string) {
		if (null == string) {
			return;
		}
		Gson gson = new Gson();
		ProductModel model;
		try {
			model = gson.fromJson(string, ProductModel.class);
		} catch (JsonSyntaxException e) {
			return;
		}
		if (null == model) {
			return;
		}
		// Empties the old list before the reference is replaced with the new data.
		if (null != list) {
			list.clear();
		}
		list = model.getData();
		adapter.setNotChanges(list);
	}

}
