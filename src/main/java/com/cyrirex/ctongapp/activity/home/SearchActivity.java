/*
 * Looks up orders by waybill number, either typed into the search box or read by the scanner, and
 * keeps a history of found orders. Requests go through NetInfo.GetOrderList and are answered in
 * setMessage. setMessage shows the current results in serachlist, appends new orders to cacheList
 * and saves it as JSON under "search_cache". It then calls readCache to rebuild hisList for the
 * history list. Clicking a row in either list opens DetailOrderActivity with that CenterOrder.
 */
package com.cyrirex.ctongapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.SearchAdapter;
import com.cyrirex.ctongapp.cache.ACache;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.Searchinfo;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.info.center.NewOrderList;
import com.cyrirex.ctongapp.methods.ISaoYiSao;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.SaveJsonObjectUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.utils.Util;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener,ISaoYiSao,NetInfo.CallBackInfo{
	private TextView saoyisaoTextView;
	private ListView serachlist,hislistview;
	private ACache mACache;
	private int CallBankJSON_SERACH=10,CallBankJSON_SHAOYISHAO=11;
	private int callBackState=0;
	private String pageindex="1";
	private String searchtex="";
	private EditText editSearch;
	private ImageView serachImg;
	private List<CenterOrder> list;//当前绑定活动的列表数据
	private List<CenterOrder> cacheList;//缓存列表数据
	private List<CenterOrder> hisList;//搜索历史列表数据
	private SearchAdapter searchResultAdapter,hisAdapter;//搜索结果和历史列表的适配器
	private SaveJsonObjectUtils objectUtils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_order);
		findViews();
		objectUtils=new SaveJsonObjectUtils();
		mACache=ACache.get(this);
		Searchinfo info=new Searchinfo();
		info.setTime("2014-02-05 01-04-01");
		info.setYundanNum("246489346647897");
		// list and hisList are still null here; the adapters receive real lists later through
		// setNotifyChange.
		searchResultAdapter=new SearchAdapter(this, list);
		hisAdapter=new SearchAdapter(this, hisList);
		serachlist.setAdapter(searchResultAdapter);
		hislistview.setAdapter(hisAdapter);
		readCache();
		pubViewInit();
	}
	/**
	 * Loads the saved JSON array and turns it into CenterOrder objects with a TypeToken, then
	 * copies them into hisList. cacheList is replaced by the saved contents, so later saves start
	 * from what was stored. A missing or empty cache leaves the history untouched, and errors are
	 * only logged.
	 */
	private void readCache(){
		try {
			JSONArray array=objectUtils.read(this, mACache,"search_cache");
			if(array!=null&&array.length()!=0){
				 Gson gson = new Gson();
				 Type listType = new TypeToken<ArrayList<CenterOrder>>(){}.getType();
				 cacheList=gson.fromJson(array.toString(), listType);
				 if(cacheList!=null){
					 if(hisList==null){
						 hisList=new ArrayList<CenterOrder>();
					 }
					 hisList.clear();
					 hisList.addAll(cacheList);
					 hisAdapter.setNotifyChange(hisList);
				 }
			}
		} catch (Exception e) {
			LogUtils.logError(e.toString());
		}
		
	}
	
	@Override
	public void pubViewInit() {
		showHeads(false, "我要查件", null, this);
		backBtn.setVisibility(View.VISIBLE);
	}
	private void findViews(){
		 serachlist=(ListView)findViewById(R.id.as_resutl);
		 hislistview=(ListView)findViewById(R.id.as_his_resutl);
		 saoyisaoTextView=(TextView)findViewById(R.id.sh_shaoyishao);
		 editSearch=(EditText)findViewById(R.id.sh_edit_content);
		 serachImg=(ImageView)findViewById(R.id.sh_search);
		 setListens();
	}
	private void getEditInfo(){
		 searchtex=editSearch.getText().toString();
	}
	private void setListens(){
		serachImg.setOnClickListener(this);
		saoyisaoTextView.setOnClickListener(this);
		serachlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(SearchActivity.this,DetailOrderActivity.class);
				intent.putExtra("orderclass",(Serializable)list.get(position));
				startActivity(intent);
			}});
		hislistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(SearchActivity.this,DetailOrderActivity.class);
				intent.putExtra("orderclass",(Serializable)hisList.get(position));
				startActivity(intent);
			}});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Registers this activity as the scanner receiver, so the scanned text comes back through
		// setSaoYiSaoMsg.
		case R.id.sh_shaoyishao://扫一扫
			 callBackState=CallBankJSON_SHAOYISHAO;
			 CaptureActivity.setiSaoYiSao(this);
			 Util.startToSYs(this,CaptureActivity.class,true);
			break;
		case R.id.sh_search://搜索
			 getEditInfo();
			callBackState=CallBankJSON_SERACH;
			if(editSearch.getText().toString()!=null&&!"".equals(editSearch.getText().toString())){
				 getOrderList(editSearch.getText().toString());
			}else {
				ShowUtils.toastShortShow(getApplicationContext(), "请输入运单号");
			}
			break;
		default:
			break;
		}
		
	}
	private void getOrderList( String ordercode){
		getEditInfo();
		if(searchtex==null){
			searchtex="";
		}
		NetInfo net=new NetInfo();
		// The order code is the third argument and the page is always "1"; the answer is delivered
		// to setMessage.
		net.GetOrderList(this,"", "", ordercode,"1",this);
	}
	@Override
	public void setSaoYiSaoMsg(String msg) {
		ShowUtils.toastLongShow(getApplicationContext(), msg);
		// Scanned text is put into the search box and searched directly, after the current result
		// list is emptied.
		if(msg!=null){
			editSearch.setText(msg);
			   if(list==null){
				   list=new ArrayList<CenterOrder>();
			   }else {
				list.clear();
			   }
			   getOrderList(msg);
		}
	}
	@Override
	public void setMessage(String json) {
		if(json!=null){
			try {
				JSONObject jsonObject=new JSONObject(json);
				if(jsonObject.has("Code")){
					String codeString=jsonObject.getString("Code");
					// Code "1" means success; any other code shows the response's Data field as a
					// message.
					if("1".equals(codeString)){
						// Results are replaced, not appended.
						if(list!=null){
							list.clear();
							list=null;
						}
						//绑定列表
						Gson gson=new Gson();
						NewOrderList newordersList=gson.fromJson(json, NewOrderList.class);
						if(newordersList!=null&&newordersList.getData()!=null){
						List<CenterOrder> datalist=newordersList.getData();
						if(datalist!=null){
							if(list==null){
								list=new ArrayList<CenterOrder>();
							}
							list.clear();
							list.addAll(datalist);
							searchResultAdapter.setNotifyChange(list);
							//绑定缓存
							if(cacheList==null){
								cacheList=new ArrayList<CenterOrder>();
							}
							// The duplicate check compares only the first returned order's code
							// with the cache. If that code is already cached, nothing is added;
							// otherwise every returned order is appended. Example: the cache holds
							// A and the response returns A and B, so B is not added either.
							boolean isadd=true;
							for (int i = 0; i <cacheList.size(); i++) {
								if(cacheList.get(i).getOrderCode().equals(datalist.get(0).getOrderCode())){
									isadd=false;
								}
							}
							if(isadd) cacheList.addAll(datalist);
							// The whole cache is rewritten each time, then readCache reloads it so
							// the history list shows the new entry.
							Gson gson2=new Gson();
							String cacheJson=gson2.toJson(cacheList);
							objectUtils.save(cacheJson, mACache, this,"search_cache");
							readCache();
						}else {
							ShowUtils.toastShortShow(getApplicationContext(),"当前订单不存在");
						}
						}
					}else {
						String data=jsonObject.getString("Data");
						ShowUtils.testToast(getApplicationContext(), data+"");
					}
				}
			} catch (Exception e) {
				// Parse or JSON errors are logged and also shown as a short message.
				LogUtils.logError(e.toString());
				ShowUtils.testToast(getApplicationContext(), "解析异常");
			}
			
		}
	}
}
