/*
 * Lists service branches in a paged XListView, searched either by free text or by a province, city
 * and area chosen in the city picker. Text searches go through getNetAllList, and their responses
 * arrive in this activity's setMessage. Area searches go through getserachIfo, which has its own
 * callback. Both paths share allserchList, pageIndex and searchTex. A non-null sendBackProvince
 * marks the area filter as active and decides which path onLoadMore takes. isAllRefresh makes the
 * first text response after start or pull-to-refresh replace the list instead of adding to it.
 */
package com.cyrirex.ctongapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseCityActivity;
import com.cyrirex.ctongapp.activity.more.cate.ThirdChooseCityActivity;
import com.cyrirex.ctongapp.adapter.NetSearchAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.nets.NetBranchInfo;
import com.cyrirex.ctongapp.httpinfo.nets.NetSearchList;
import com.cyrirex.ctongapp.methods.IActivityResult;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.wedget.XListView;

import java.util.ArrayList;
import java.util.List;

public class NetSearchActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener,NetInfo.CallBackInfo,IActivityResult,AdapterView.OnItemClickListener{
	private EditText editsearch;private ImageView searchImg;//编辑，搜索框
	private NetSearchAdapter searchAdapter;
	private XListView netListview;
	/**
	 * Backing list shared by both search paths and the adapter; onItemClick reads branches from it
	 * by list position.
	 */
	private List<NetBranchInfo> allserchList=new ArrayList<NetBranchInfo>();
	private NetSearchList searchList;
	/**
	 * 1-based page number sent with each request; a new search, a refresh or an area choice resets
	 * it to 1, and load-more advances it.
	 */
	private int pageIndex=1;
	Handler handler;
	/**
	 * Last text submitted from the search box; until then it is empty, so the first load and any
	 * refresh before a search request with an empty term.
	 */
	private String searchTex="";
	/**
	 * Area filter from the city picker; area requests need all three non-null. onRefresh clears
	 * all three, while a text search clears only sendBackProvince, which is enough to send
	 * load-more back to text search.
	 */
	String sendBackCity,sendBackProvince,sendBackAear;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_net_search);
    	handler=new Handler();
    	pubViewInit();
    	showSearch(this);
    	findViews();
    	RefreshListviewInit(netListview, this);
    	// allserchList is still empty here. setMessage fills it on the first response and passes
    	// it to the adapter through setNotiFyChanged.
    	searchAdapter=new NetSearchAdapter(this,allserchList);
    	netListview.setAdapter(searchAdapter);
    	netListview.setAdapter(searchAdapter);
    	netListview.setOnItemClickListener(this);
    	// First request: page 1 with the empty search text; the response arrives in setMessage.
    	getNetAllList(pageIndex,searchTex);
    }
     private void findViews(){
    	 editsearch=(EditText)findViewById(R.id.sh_edit_content);//编辑框
    	 searchImg=(ImageView)findViewById(R.id.sh_search);//搜索
    	 netListview=(XListView)findViewById(R.id.ans_netListview);
    	 
    	 shaoyishao.setVisibility(View.GONE);
    	 editsearch.setHint("输入电话、城市、营业部名称");
    	 searchImg.setOnClickListener(this);
    }
    @Override
	public void pubViewInit() {
		showHeads(false, " 网点查询", "城市选择", this);
		right_show.setOnClickListener(this);//城市选择
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
			// Registers this activity to receive the picker result, then opens ChooseCityActivity;
			// the chosen area arrives later in callBack.
			case R.id.stn_right_btn:
				ThirdChooseCityActivity.setCityResult(this);
				intent.setClass(this, ChooseCityActivity.class);
				startActivity(intent);
			break;
			case R.id.sh_search://点击搜索按钮
				String content=editsearch.getText().toString();
				 if(content!=null&&!"".equals(content)){
					 allserchList.clear();
					 // 新的搜索从第一页开始，不再按地区，并记住搜索词供下拉刷新和上拉加载使用
					 pageIndex=1;
					 searchTex=content;
					 sendBackProvince=null;
					 getNetAllList(pageIndex,content);
				 }else {
					ShowUtils.toastShortShow(getApplicationContext(), "请输入或选择查询条件");
				}
			break;
		}
	}
	/**
	 * Search by area. It needs all three of province, city and area; otherwise it only shows a
	 * toast. A successful response for page 1 replaces the whole list; later pages are appended.
	 */
	private void getserachIfo(int pageindex){
		String   page=String.valueOf(pageindex);
		NetInfo net=new NetInfo();
		if(sendBackProvince!=null&&sendBackCity!=null&&sendBackAear!=null){
			net.GetBranchListbyArea(this,sendBackProvince,sendBackCity,sendBackAear, page,new NetInfo.CallBackInfo() {
				@Override
				public void setMessage(String json) {
					if(json!=null){
						try {
							if(allserchList==null){
								allserchList=new ArrayList<NetBranchInfo>();
							}
							Gson gson=new Gson();
							searchList=gson.fromJson(json, NetSearchList.class);
							if(searchList!=null){//首先解析对象是否为空
								// Only code "1" adds data; for any other code the adapter is still
								// refreshed with the existing list.
								if("1".equals(searchList.getCode())){//其次判断请求是否成功
									if(allserchList==null){
										allserchList=new ArrayList<NetBranchInfo>();
									}
									if(pageindex==1){
										allserchList.clear();
									}
									if(searchList!=null&&searchList.getData()!=null){
										for (int i = 0; i <searchList.getData().size(); i++) {
											allserchList.add(searchList.getData().get(i));
										}
									}
								}
								//判断适配器或者对象是否为空
								if(allserchList==null){
									searchAdapter=new NetSearchAdapter(getApplicationContext(), allserchList);
								}
								if(searchAdapter!=null){
									searchAdapter.setNotiFyChanged(allserchList);
									// An empty list after the update, for example page 1 with no
									// matches, shows a no-data toast.
									if(allserchList.size()==0){
										ShowUtils.toastShortShow(getApplicationContext(), "未查询到数据");
									}
								}
							}else {
								LogUtils.logError("解析异常"+json);
							}
						} catch (Exception e) {
							LogUtils.logError("解析异常"+e.toString());
						}
					}
				}
			});
		}else {
			ShowUtils.toastShortShow(getApplicationContext(), "请选择查询条件");
		}
	
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// After a 2 s delay, drops the area filter and the current rows, then reloads page 1 of
		// the text search with the last searchTex; setting isAllRefresh makes that response
		// replace the list.
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				sendBackProvince=null;
				 sendBackCity=null;
				 sendBackAear=null;
				allserchList.clear();
				isAllRefresh=true;
				onXListViewLoad(netListview);
				pageIndex=1;
				getNetAllList(pageIndex,searchTex);
			}
		}, 2000);
	}
	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable(){

			@Override
			public void run() {
				// The page is advanced before the request, and the response is appended, since
				// isAllRefresh is already false. After an area search the next area page is loaded.
				pageIndex++;
				if(sendBackProvince!=null){
					getserachIfo(pageIndex);
				}else {
					getNetAllList(pageIndex,searchTex);
				}
				onXListViewLoad(netListview);
			}
		}, 2000);
	
	}
	/**
	 * True means the next text-search response replaces allserchList instead of appending;
	 * setMessage clears the flag after the first replacement.
	 */
	boolean isAllRefresh=true;
	/**
	 * Starts a text search request for the given page; NetInfo calls back into setMessage below.
	 */
	void getNetAllList(int pageindex,String seratex){
		String page=String.valueOf(pageindex);
		NetInfo net=new NetInfo();
		net.GetBranchList(this,seratex, page, this);
	}	
	@Override
	public void setMessage(String json) {
		try {
			if(json!=null){
				if(allserchList==null){
					allserchList=new ArrayList<NetBranchInfo>();
				}
				Gson gson=new Gson();
				searchList=gson.fromJson(json, NetSearchList.class);
				if(searchList!=null){//首先解析对象是否为空
					if("1".equals(searchList.getCode())){//其次判断请求是否成功
						if(searchList.getData()!=null){
							// Example: after a refresh, page 1 clears the old rows, and page 2
							// from load-more is then appended because the flag is already false.
							if(isAllRefresh){
								allserchList.clear();
								isAllRefresh=false;
							}
							for (int i = 0; i <searchList.getData().size(); i++) {
								allserchList.add(searchList.getData().get(i));
							}
						}
						//判断适配器或者对象是否为空
						if(searchAdapter!=null){
							// A page with fewer than 10 entries is treated as the last one, so
							// load-more is turned off; 10 or more entries keep it on.
							if(searchList.getData().size()<10){
								netListview.setPullLoadEnable(false);
							}else {
								netListview.setPullLoadEnable(true);
							}
							searchAdapter.setNotiFyChanged(allserchList);
						}
					}
				}else {
					LogUtils.logError("解析异常"+json);
				}
			}
		} catch (Exception e) {
			LogUtils.logError("解析异常"+e.toString());
		}
	}
	/**
	 * 城市选择返回方法
	 */
	@Override
	public void callBack(int resultCode, Intent data) {
		// RESUCT_CODE_CITY is the result code handled from the city chooser. Other codes are ignored.
		if(ConstantPool.RESUCT_CODE_CITY==resultCode){
			if(data!=null){
				 int code=data.getIntExtra("key_city", 0);
				 String province1=data.getStringExtra("province");
				 String city=data.getStringExtra("city");
				 String aear=data.getStringExtra("area");
				 // Storing the chosen area switches load-more to the area search, and the first
				 // page of that search is requested at once.
				 sendBackProvince=province1;
				 sendBackCity=city;
				 sendBackAear=aear;
				 pageIndex=1;
				 getserachIfo(1);
			}
			}
	}
	/**
	 * ListView点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent(this,NetDetailSearchActivity.class);
		NetBranchInfo allserch=new NetBranchInfo();
		// The clicked position is shifted down by one before indexing allserchList, so position 1
		// opens the first branch; the branch is passed on as a Parcelable under "allserch".
		allserch=allserchList.get((position-1));
		Bundle bundle=new Bundle();
		bundle.putParcelable("allserch", allserch);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
