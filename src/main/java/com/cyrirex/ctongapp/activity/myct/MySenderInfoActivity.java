/*
 * Lists the signed-in user's saved senders or receivers, chosen by the "keyinfo" extra (1 senders,
 * 2 receivers), and opens EditAddressInfo to add or edit one. onCreate shows any list already
 * cached in ListUtils, then onStart requests the matching list from NetInfo with this activity as
 * callback. setMessage parses the reply, replaces the cache and refreshes the adapter. Because the
 * request is made in onStart, the list is fetched again each time the screen comes back into view,
 * such as after editing. The header button sends the add mode, and a row tap sends that entry's
 * fields plus its index.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.SenderAndReceiveAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.SenderOrReceiveerInfo;
import com.cyrirex.ctongapp.httpinfo.info.SenderInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.MessageItem;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.JudgeNetUtils;
import com.cyrirex.ctongapp.utils.ListUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.SideXListView;

/**
 * 我的成堂 寄件人收件人管理
 *
 */
public class MySenderInfoActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,
	  NetInfo.CallBackInfo,SideXListView.IXListViewListener{
	/**
	 * 个人信息管理界面
	 */
	private SideXListView personInfoView;
    /**
     * Mode taken from the "keyinfo" extra; 1 selects senders and 2 receivers, while any other
     * value, including the default 0, binds no adapter and sends no request.
     */
    private int keyInfo;
	/**
	 * Last parsed reply list; after a reply it is the same object stored in the cache and in the
	 * shown list.
	 */
	private List<SenderInfo> list;
	//寄件人
	private SenderAndReceiveAdapter senderAdapter;
	
	private List<SenderInfo> senderList;
	//收件人
	private SenderAndReceiveAdapter receiveAdapter;
	
	private List<SenderInfo> receiveList;
	       //1代表新增寄件人，2代表新增收件人
	private int personType = 1;
	
	/**
	 * Enables both pull-to-refresh and load-more on the list and routes them to onRefresh and
	 * onLoadMore.
	 */
	private void findviews(){
		personInfoView = (SideXListView) findViewById(R.id.pi_listview);
		personInfoView.setPullLoadEnable(true);
        personInfoView.setPullRefreshEnable(true);
        personInfoView.setXListViewListener(this);
		setListens();
	}
	
	private void setListens(){
		personInfoView.setOnItemClickListener(this);
	}

	@Override
	public void pubViewInit() {
	}
	
   //初始化SideListView的数据
	private List<MessageItem> sideList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_info);
		sideList = new ArrayList<MessageItem>();
		receiveAdapter = new SenderAndReceiveAdapter(receiveList,false,this);
		senderAdapter = new SenderAndReceiveAdapter(senderList,false,this);
		findviews();
		Intent intent = getIntent();
		if(intent != null){
			keyInfo = intent.getIntExtra("keyinfo", 0);
		}
		/**
		 * 使用缓存数据
		 */
		if(ListUtils.senderlist != null)
		{
			// Lists cached from an earlier load are shown before the server reply arrives, so the
			// screen has data while the request runs.
			senderList = ListUtils.senderlist;
		}
		if(ListUtils.receiverlist != null){
			receiveList = ListUtils.receiverlist;
		}
		// The title and the bound adapter both follow the mode; personType copies it so the add
		// button sends the same value.
		if(1 == keyInfo){
			this.showHeads(false, "寄件人信息","新增", this);
			personInfoView.setAdapter(senderAdapter);
			senderAdapter.setNotifyChanged(senderList);
			personType = 1;
		}
		else if(2 == keyInfo){
			this.showHeads(false, "收件人信息", "新增", this);
			personInfoView.setAdapter(receiveAdapter);
			receiveAdapter.setNotifyChanged(receiveList);
			personType  = 2;
		}
		// right_show comes from BaseActivity and gets this activity as its click listener.
		right_show.setOnClickListener(this);
	}

	//从服务器获取数据
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so changes made in EditAddressInfo appear once the user returns
		// here.
		getSenderDateInfo(keyInfo);
	}
	
	//新增按钮点击事件
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
				switch (v.getId()) {
				case R.id.stn_right_btn:
					intent.setClass(this,EditAddressInfo.class);
					intent.putExtra("keyinfo", ConstantPool.ADD_INFO);
					intent.putExtra("keystate", personType);
					// The new entry comes last in the list.
					List<SenderInfo> shown = 1 == personType ? senderList : receiveList;
					// Example: with 5 entries shown the new one gets position 5; with no list yet
					// it gets 0.
					intent.putExtra("position", shown == null ? 0 : shown.size());
					startActivity(intent);
					break;
			default:
				break;
		}
	}

	//实现收件人item的点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 is skipped and each later row maps to entry position-1, so tapping row 3 edits
		// list entry 2.
		if(position != 0){
			Intent intent = new Intent();
			if(1 == keyInfo){
				intent.setClass(this, EditAddressInfo.class);
				intent.putExtra("keyinfo", ConstantPool.MODIFY_INFO);
				intent.putExtra("keystate", personType);
				// Only the sender branch sends a company, and only when it is set; the receiver
				// branch never adds one.
				if(senderList.get(position-1).getCompanyName() != null){
					intent.putExtra("company", senderList.get(position-1).getCompanyName());
				}
				intent.putExtra("id", senderList.get(position-1).getID());
				intent.putExtra("name", senderList.get(position-1).getFullName());
				intent.putExtra("phone", senderList.get(position-1).getPhone());
				intent.putExtra("city", senderList.get(position-1).getCity());
				intent.putExtra("province", senderList.get(position-1).getProvince());
				intent.putExtra("area", senderList.get(position-1).getAreaName());
				intent.putExtra("address", senderList.get(position-1).getAddress());
				// The zero-based list index is sent as position, the same key onClick uses for a
				// new entry.
				intent.putExtra("position", position-1);
				startActivity(intent);
			}
			else if(2 == keyInfo){
				intent.setClass(this, EditAddressInfo.class);
				intent.putExtra("keyinfo", ConstantPool.MODIFY_INFO);
				intent.putExtra("keystate", personType);
				intent.putExtra("id", receiveList.get(position-1).getID());
				intent.putExtra("name", receiveList.get(position-1).getFullName());
				intent.putExtra("phone", receiveList.get(position-1).getPhone());
				intent.putExtra("city", receiveList.get(position-1).getCity());
				intent.putExtra("province", receiveList.get(position-1).getProvince());
				intent.putExtra("area", receiveList.get(position-1).getAreaName());
				intent.putExtra("address", receiveList.get(position-1).getAddress());
				intent.putExtra("position", position-1);
				startActivity(intent);
			}
		}
	}
	//从服务器获取，寄件人，收件人数据
	private void getSenderDateInfo(int state){
		String useid = null;
		// The id is taken only when the user is logged in; otherwise a toast is shown and no
		// request is sent.
		if(CheckLoginInfo.IsLogin){
			useid = CheckLoginInfo.ID;
		}
		if(null == useid){
			ShowUtils.testToast(this, "用户id为空");
		}
		else{
			NetInfo newsinfo = new NetInfo();
			// The request is picked by the keyInfo field, not the state argument; both calls pass
			// this activity as callback, so the reply reaches setMessage.
			if(1 == keyInfo){
				newsinfo.GetSenderList(this, useid, "", this);
			}
			if(2 == keyInfo){
				newsinfo.GetReceipterList(this, useid, "", this);
			}
		}
	}
    
	//实现json解析的方法
		@Override
		public void setMessage(String json) {
			try {
				if(null != json){
					Gson gson = new Gson();
					 // The reply is parsed as SenderOrReceiveerInfo and its data list replaces the
					 // cached one; a null data list leaves the screen unchanged.
					 SenderOrReceiveerInfo orReceiveerInfo = gson.fromJson(json, SenderOrReceiveerInfo.class);
					 if(null == list){
						 list = new ArrayList<SenderInfo>();
					 }
					 list = orReceiveerInfo.getData();
					 if (list != null) {
						 ShowUtils.testToast(getApplicationContext(), list.size()+"");
						 if(1 == keyInfo){
							 if(null != ListUtils.senderlist){
								 ListUtils.senderlist = null;
							 }
							 ListUtils.senderlist = list;
							 senderList = list;
							 senderAdapter.setNotifyChanged(senderList);
						 }
						 else if(2 == keyInfo){
							 if(null != ListUtils.receiverlist){
								 ListUtils.receiverlist = null;
							 }
							 receiveAdapter.setNotifyChanged(list);
							 receiveList = list;
							 ListUtils.receiverlist = receiveList;
							 // For receivers, one MessageItem per entry is appended to sideList
							 // with its index as state, e.g. three receivers add "0", "1" and "2";
							 // JudgeNetUtils.isconnReceive is then cleared.
							 for(int i=0;i<receiveList.size();i++){
					    		MessageItem sideItem = new MessageItem(); 
					        	sideItem.setState(i+"");
					    		sideList.add(sideItem);
					    	}
							 JudgeNetUtils.isconnReceive = false;
						 }
					}
				}
			} catch (Exception e) {
				// Any parse or runtime error is logged, and the list shown stays as it was.
				Log.e("error", "解析异常"+e.toString());
			}
		}

		//下拉刷新
		@Override
		public void onRefresh() {
			// No new request is made; after a 2000 ms delay the list is handed to
			// onmSideXListViewLoad from BaseActivity.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					onmSideXListViewLoad(personInfoView);
				}
			}, 2000);
		}

		@Override
		public void onLoadMore() {
			// Load-more behaves like refresh: the same delayed call and no request.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					onmSideXListViewLoad(personInfoView);
				}
			}, 2000);
		}
}
