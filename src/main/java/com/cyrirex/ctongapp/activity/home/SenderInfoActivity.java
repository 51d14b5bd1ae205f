/*
 * Shows a list of saved sender or receiver entries and returns the tapped entry to the calling
 * screen. The "keyinfo" intent extra (1 for senders, 2 for receivers) is read once and then picks
 * the title, adapter, server request and result fields in every later step. onCreate builds both
 * adapters from the static lists held in ListUtils, and onStart asks NetInfo for fresh data,
 * passing the activity itself as the callback. setMessage parses the JSON reply and replaces the
 * adapter content, the local list and the shared static list together, and onItemClick copies the
 * chosen entry's fields into a result intent and finishes.
 */
package com.cyrirex.ctongapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.PersonInfoAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.SenderOrReceiveerInfo;
import com.cyrirex.ctongapp.httpinfo.info.SenderInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.JudgeNetUtils;
import com.cyrirex.ctongapp.utils.ListUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;

import java.util.List;

/**
 * 
 *  发件人、收件人信息管理
 */
public class SenderInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, NetInfo.CallBackInfo{
	private ListView personInfoView;
	/**标识为发件人还是收件人信息  1：发件人  2：收件人*/
	private int keyInfo;
	private List<SenderInfo> senderList;
	private List<SenderInfo> receiveList;
	private PersonInfoAdapter receiveAdapter;
	private PersonInfoAdapter senderAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_person_info);
		Intent data = getIntent();
		if (data != null) {
			// Without the extra, keyInfo stays 0, so no branch that tests for 1 or 2 ever runs: no
			// title, no adapter on the list view and no request.
			keyInfo = data.getIntExtra("keyinfo", 0);
		}
		findviews();
		// The static lists can still hold entries from an earlier visit, so they fill the list
		// before the reply arrives; if they are null the adapters are built with null.
		if(ListUtils.senderlist != null){
			senderList = ListUtils.senderlist;
		}
		if(ListUtils.receiverlist != null){
			receiveList = ListUtils.receiverlist;
		}
		// Both adapters are always created, but only the one matching keyInfo is attached to the
		// list view.
		receiveAdapter = new PersonInfoAdapter(getApplicationContext(), receiveList, keyInfo);
		senderAdapter = new PersonInfoAdapter(getApplicationContext(), senderList, keyInfo);
		if(1 == keyInfo){
			showHeads(false, "寄件人信息", null, this);
			personInfoView.setAdapter(senderAdapter);
		}else if(2 == keyInfo){
			showHeads(false, "收件人信息", null, this);
			personInfoView.setAdapter(receiveAdapter);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// The user id is taken only when the login flag is set; otherwise the screen toasts and
		// goes back without sending a request.
		String useid = null;
		if (CheckLoginInfo.IsLogin) {
			useid = CheckLoginInfo.ID;
		}
		if (useid == null) {
			ShowUtils.testToast(this, "用户id为空");
			onBackPressed();// 返回
		} else {
			if(1 == keyInfo){
	    		NetInfo info = new NetInfo();
	    		// Passing this as the last argument routes the reply to setMessage below.
	    		info.GetSenderList(this, useid, "", this);
			}else if(2 == keyInfo){
				NetInfo info = new NetInfo();
				info.GetReceipterList(this, useid, "", this);
			}
		}
	}

	@Override
	public void pubViewInit() {
	}

	private void findviews() {
		personInfoView = (ListView) findViewById(R.id.ahpi_no_sidelistview);
		personInfoView.setVisibility(View.VISIBLE);
		setListens();
	}
	
	private void setListens(){
		personInfoView.setOnItemClickListener(this);
	}

	/**
	 * Any exception thrown while parsing or updating is caught and only logged, so a bad reply
	 * leaves the current list on screen.
	 */
	@Override
	public void setMessage(String message) {
		try {
			if (message != null) {
				SenderOrReceiveerInfo msgInfo = new SenderOrReceiveerInfo();
				Gson gson = new Gson();
				msgInfo = gson.fromJson(message, SenderOrReceiveerInfo.class);
				if ("0".equals(msgInfo.getCode())) {
					ShowUtils.toastShortShow(getApplicationContext(), "失败");
					return;
				}
				// The previous list is emptied and dropped once a newly parsed one takes its
				// place.
				if (list != null && msgInfo.getData() != null) {
					list.clear();
					list = null;
				}
				list = msgInfo.getData();
				if (1 == keyInfo) {
					if (list != null) {
						senderAdapter.setNotifyChanged(list);
						// senderList may be the same object as the static list, assigned in
						// onCreate, so clearing it also empties that reference until it is
						// reassigned just below.
						if(ListUtils.senderlist != null){
							ListUtils.senderlist.clear();
							ListUtils.senderlist = null;
						}
						senderList = list;
						ListUtils.senderlist = list;
						senderAdapter.setNotifyChanged(senderList);
					}
				}else if(2 == keyInfo){
					if (list != null) {
						receiveAdapter.setNotifyChanged(list);
						if(ListUtils.receiverlist != null){
							ListUtils.receiverlist.clear();
							ListUtils.receiverlist = null;
						}
						receiveList = list;
						ListUtils.receiverlist = list;
						receiveAdapter.setNotifyChanged(receiveList);
						// This flag in JudgeNetUtils is reset only after a successful receiver
						// reply, never for senders.
						JudgeNetUtils.isconnReceive = false;
					}
				}
			}
		} catch (Exception e) {
			Log.e("error", "解析异常" + e.toString());
		}
	}
	
	@Override
	public void onClick(View v) {
	}

	/**  寄件人或收件人信息 */
	private List<SenderInfo> list;
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if(1 == keyInfo){
			senderAdapter.setPosition(position,1);
			Intent intent = new Intent();
			intent.putExtra("keyinfo",1);
			intent.putExtra("name", senderList.get(position).getFullName());
			intent.putExtra("phone", senderList.get(position).getPhone());
			intent.putExtra("province", senderList.get(position).getProvince());
			intent.putExtra("city",senderList.get(position).getCity());
			intent.putExtra("area",senderList.get(position).getAreaName());
			intent.putExtra("address",senderList.get(position).getAddress());
			intent.putExtra("id",senderList.get(position).getID());
			intent.putExtra("company",senderList.get(position).getCompanyName());
			// Both branches return result code RESUCT_CODE. Only the sender branch adds "company".
			setResult(ConstantPool.RESUCT_CODE, intent);
			finish();
		}
		else if(2 == keyInfo){
			receiveAdapter.setPosition(position,2);
			Intent intent = new Intent();
			intent.putExtra("keyinfo",2);
			intent.putExtra("name", receiveList.get(position).getFullName());
			intent.putExtra("phone", receiveList.get(position).getPhone());
			intent.putExtra("province", receiveList.get(position).getProvince());
			intent.putExtra("city",receiveList.get(position).getCity());
			intent.putExtra("area",receiveList.get(position).getAreaName());
			intent.putExtra("address",receiveList.get(position).getAddress());
			intent.putExtra("id",receiveList.get(position).getID());
			setResult(ConstantPool.RESUCT_CODE, intent);
			finish();
		}
	}
}
