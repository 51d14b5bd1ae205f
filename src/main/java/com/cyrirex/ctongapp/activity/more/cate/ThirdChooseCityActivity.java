/*
 * Final step of the region picker. It lists the areas for the "province" and "city" extras,
 * fetched through NetInfo.GetAreaList on each start. On a tap it hands province, city and area
 * back through the static IActivityResult registered with setCityResult. It then finishes every
 * activity recorded in MyApplication's finishChooseList, clears that list and finishes itself,
 * which closes the whole chain. Like the previous step, it seeds its adapter from a static cache,
 * here ListUtils.thirdChoseCity.
 */
package com.cyrirex.ctongapp.activity.more.cate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.home.HomeOrderActivity;
import com.cyrirex.ctongapp.adapter.ChooseCityAdapter;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.ChooseSingLeAddress;
import com.cyrirex.ctongapp.methods.IActivityResult;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.ListUtils;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: ThirdChooseCityActivity 
 */
public class ThirdChooseCityActivity extends BaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener ,NetInfo.CallBackInfo{


	//点击哪一个省份

	private String province,city;





	private ListView cityListView;






	//三级选择城市适配器
	private ChooseCityAdapter ThurdchooseCityAdapter;


	//网络请求城市列表

	private List<String> list;


	
	
	
	//联网获得城市列表实体
	private ChooseSingLeAddress singLeAddress;
	
	/**
	 * This field is static so the caller can register it before the chain starts. It must be set
	 * before a row is tapped, because onItemClick calls it directly.
	 */
	private static IActivityResult cityResult;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);


		showHeads(false, "城市选择",null, this);

		findViews();
		if (ListUtils.thirdChoseCity!=null) {
			list = ListUtils.thirdChoseCity;
		}
		setClassinit();

		ThurdchooseCityAdapter = new ChooseCityAdapter(ThirdChooseCityActivity.this, list);
		cityListView.setAdapter(ThurdchooseCityAdapter);

		// 获取省份

		getIntents();

	}

	private void setClassinit() {
		// This only makes sure the list exists. This activity is not added to it; instead it
		// finishes itself at the end of onItemClick.
		if (MyApplication.getInstance().finishChooseList==null) {
			MyApplication.getInstance().finishChooseList = new ArrayList<Activity>();
		}
	}

	private void getIntents() {
		Intent intent=getIntent();
		province=intent.getStringExtra("province");
		city = intent.getStringExtra("city");

	}

	@Override
	protected void onStart() {

		super.onStart();
		getCityinfo(province, city);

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

		String area=list.get(position);


		int cityCode=0;

		// The three checks copy chooseCityState into the "key_city" extra only when it equals one
		// of the three BACK_CITY_STATE constants. Any other state leaves the extra out, and
		// cityCode stays 0 unused.
		if(MyApplication.chooseCityState==ConstantPool.BACK_CITY_STATE_ONE){
			cityCode=ConstantPool.BACK_CITY_STATE_ONE;

			intent.putExtra("key_city", cityCode);

		}
		if(MyApplication.chooseCityState==ConstantPool.BACK_CITY_STATE_TWO){

			cityCode=ConstantPool.BACK_CITY_STATE_TWO;
			intent.putExtra("key_city", cityCode);

		}
		if(MyApplication.chooseCityState==ConstantPool.BACK_CITY_STATE_THREE){
			cityCode=ConstantPool.BACK_CITY_STATE_THREE;

			intent.putExtra("key_city",cityCode);
		}



		// String concatenation turns a missing city extra into the text "null" rather than a null
		// reference.
		HomeOrderActivity.cityadder=city+"";
		CityPutUtils.putDate(intent, province, city, area);

		// The callback runs before any activity is finished, so the receiver gets the intent while
		// the chain is still open. The result code passed is ConstantPool.RESUCT_CODE_CITY.
		cityResult.callBack(ConstantPool.RESUCT_CODE_CITY, intent);


		// 关闭整条城市选择链上的页面
		for (int i = 0; i < MyApplication.getInstance().finishChooseList.size(); i++) {
			Activity activity=MyApplication.getInstance().finishChooseList.get(i);
			activity.finish();
		}
		// Clearing drops the references to the finished activities, so the next selection chain
		// starts from an empty list.
		MyApplication.getInstance().finishChooseList.clear();

		this.finish();

	}


	private void getCityinfo(String provicename,String cityname) {
		
		NetInfo netInfo =new NetInfo();
		netInfo.GetAreaList(this, provicename, cityname,this);

	}

	public static void setCityResult(IActivityResult getCityResult) {
		
		ThirdChooseCityActivity.cityResult = getCityResult;
	}

	@Override
	public void setMessage(String Message) {
		if (Message!=null) {
			if (Message!=null) {
				try {
					singLeAddress = new ChooseSingLeAddress();
					Gson gson=new Gson();
					singLeAddress=gson.fromJson(Message, ChooseSingLeAddress.class);
					// This follows the same handling as the city step. Code "0" shows the server
					// message, and any other code replaces the list, the cache and the adapter
					// data. Exceptions are only logged.
					if ("0".equals(singLeAddress.getCode())) {
						ShowUtils.toastShortShow(ThirdChooseCityActivity.this, singLeAddress.getMsg());
					}else {
						if (ThurdchooseCityAdapter!=null) {
							list = singLeAddress.getData();
							ListUtils.thirdChoseCity=list;
							ThurdchooseCityAdapter.setNotChanges(list);
						}
					}

				} catch (Exception e) {
					LogUtils.logError(e.toString());
				}

			}

		}
	}


}
