/*
 * Lists the users the logged-in user has introduced, in pages, in a pull-to-refresh list.
 * onRefresh and onLoadMore set the page number and the replace flag. getMyUserList then asks
 * NetInfo for that page, and its callback parses the reply and merges it into UserList. The
 * adapter is created while the list is still null and gets its data through setList.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.MyInstruserAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.MyUserListInfo;
import com.cyrirex.ctongapp.info.MyUserListMOdel;
import com.cyrirex.ctongapp.wedget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyInstrUserActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	private XListView listView;
	private MyInstruserAdapter instruserAdapter;
	private List<MyUserListInfo> UserList;
	private boolean isReshUser = false;
	/**
	 * Pages start at 1; a pull-down resets the page to 1 and a pull-up increments it.
	 */
	private int pageinde=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_instr_user);
		instruserAdapter = new MyInstruserAdapter(this, UserList);
		showHeads(false, "我介绍的用户", null, this);
		findViews();
		listView.setAdapter(instruserAdapter);
		getMyUserList(pageinde);
	}

	private void findViews() {
		listView = (XListView) findViewById(R.id.amiu_instr_listview);
		RefreshListviewInit(listView, this);
	}

	@Override
	public void onClick(View v) {

	}
	
	private void getMyUserList(int page){
		NetInfo info=new NetInfo();
		 // When the user is logged out, nothing is requested and no message is shown.
		 if (CheckLoginInfo.IsLogin) {
			String  userid=CheckLoginInfo.ID;
			String pageindex=String.valueOf(page);
			 info.GetMyUserList(this,userid,pageindex, new NetInfo.CallBackInfo() {
				@Override
				public void setMessage(String json) {
					if(json!=null){
						Gson gson=new Gson();
						MyUserListMOdel userListMOdel=gson.fromJson(json,MyUserListMOdel.class);
						if(userListMOdel!=null){
							List<MyUserListInfo> list=userListMOdel.getData();
							if(list!=null){
							// Fewer than 10 entries marks the last page; a full page turns loading
							// back on.
							if(list.size()<10){
							   listView.setPullLoadEnable(false);
							}else{
							   listView.setPullLoadEnable(true);
							}
							// Created on the first reply, since the adapter was built before any
							// data existed.
							if (UserList == null) {
								UserList = new ArrayList<MyUserListInfo>();
							}
							// True only after a pull-down, so page 1 replaces the list; pages
							// loaded through onLoadMore are appended.
							if(isReshUser){
								UserList.clear();
							}
							UserList.addAll(list);
							instruserAdapter.setList(UserList);
							}else{
								// A reply without a data list ends paging the same way a short
								// page does.
								listView.setPullLoadEnable(false);
							}
						}
					}
				}
			});
			 
		 }
	}

	@Override
	public void onRefresh() {
		// Runs after a 1000 ms delay; onLoad stops the refresh indicator right after the request
		// is sent, without waiting for the reply.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isReshUser=true;
				pageinde=1;
				getMyUserList(pageinde);
				onLoad(listView);
			}

		}, 1000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isReshUser=false;
				pageinde++;
				getMyUserList(pageinde);
				onLoad(listView);
			}
		}, 1000);
	}
}
