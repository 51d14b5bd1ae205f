/*
 * Second step of a chained region picker. It lists the cities of the province passed in the
 * "province" extra, fetched through NetInfo.GetCityList, and sends the tapped city on to
 * ThirdChooseCityActivity. Until a response arrives, the adapter shows the last list cached in
 * ListUtils.subChoseCity, and every successful response overwrites that cache. The activity adds
 * itself to the application-wide finishChooseList so the final step can close it once an area is
 * chosen.
 */
package com.cyrirex.ctongapp.activity.more.cate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.ChooseCityAdapter;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.ChooseSingLeAddress;
import com.cyrirex.ctongapp.utils.ListUtils;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: SubChooseCityActivity 
 */
public class SubChooseCityActivity extends BaseActivity implements AdapterView.OnItemClickListener ,View.OnClickListener ,NetInfo.CallBackInfo{


	//点击哪一个省份

	private String province;
	
	
	
	private ListView cityListView;
	



	//一级选择城市适配器
	private ChooseCityAdapter SubchooseCityAdapter;


	//网络请求城市列表

	private List<String> list;


	List<Class> list2;
	
	
	
	//联网获得城市列表实体
	private ChooseSingLeAddress singLeAddress;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);


		showHeads(false, "城市选择",null, this);

		findViews();
		// The cache is static, so on entry it may still hold the cities of a previously chosen
		// province until the fetch in onStart replaces it.
		if (ListUtils.subChoseCity!=null) {
			list = ListUtils.subChoseCity;
		}
		setClassinit();

		SubchooseCityAdapter = new ChooseCityAdapter(SubChooseCityActivity.this, list);
		cityListView.setAdapter(SubchooseCityAdapter);

		// 获取省份

		getIntents();

	}

	private void setClassinit() {
		if (MyApplication.getInstance().finishChooseList==null) {
			MyApplication.getInstance().finishChooseList = new ArrayList<>();
		}
		MyApplication.getInstance().finishChooseList.add(this);
	}

	private void getIntents() {

		province=getIntent().getStringExtra("province");

	}




	@Override
	protected void onStart() {

		super.onStart();
		// This runs on every start, including a return from the next step, so the list is fetched
		// again each time. province is already set because onCreate reads the intent before
		// onStart runs.
		getNetCityInfo(province);

	}
	private void findViews() {
		cityListView = (ListView) findViewById(R.id.acc_city_Listview);

		setListens();
	}

	/**
	 * 设置监听
	 */
	private void setListens() {
		cityListView.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		default:
			break;
		}



	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 子城市选择项
		Intent intent = new Intent();

		
		// After a response, list is the same list handed to the adapter, so the position indexes
		// the row that is shown.
		String city= list.get(position);
		
	
		CityPutUtils.putDate(intent, province, city, null);
		intent.setClass(SubChooseCityActivity.this, ThirdChooseCityActivity.class);
		startActivity(intent);

	}


	private void getNetCityInfo(String proviceName) {
	NetInfo netInfo=new NetInfo();
	netInfo.GetCityList(this, proviceName, this);
		
	

	}

	@Override
	public void setMessage(String Message) {
		if (Message!=null) {
			if (Message!=null) {
				try {
					singLeAddress = new ChooseSingLeAddress();
					Gson gson=new Gson();
					singLeAddress=gson.fromJson(Message, ChooseSingLeAddress.class);
					// A code of "0" shows only the server message and keeps the current list. Any
					// other code replaces the list, the static cache and the adapter contents
					// together. Any exception from parsing or updating is only logged.
					if ("0".equals(singLeAddress.getCode())) {
						ShowUtils.toastShortShow(SubChooseCityActivity.this, singLeAddress.getMsg());
					}else {
						if (SubchooseCityAdapter!=null) {
							list = singLeAddress.getData();
							ListUtils.subChoseCity=list;
							SubchooseCityAdapter.setNotChanges(list);
						}
					}

				} catch (Exception e) {
					LogUtils.logError(e.toString());
				}

			}

		}
	}



}
