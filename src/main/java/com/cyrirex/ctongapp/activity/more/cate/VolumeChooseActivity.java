/*
 * Lets the user pick a single-item volume and returns the chosen VolumeInfo through a static
 * IActivityResult registered with setVolumeChoseBack. The list is kept in
 * MyApplication.volumeList, so NetInfo.getVolumeList is called only when that cache is missing or
 * empty. A later response fills both the cache and the adapter.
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
import com.cyrirex.ctongapp.adapter.VolumeChooseAdapter;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.VolumeInfo;
import com.cyrirex.ctongapp.info.VolumeModel;
import com.cyrirex.ctongapp.methods.IActivityResult;

import java.util.List;

/** 
 * @ClassName: VolumeChooseActivity 
 */
public class VolumeChooseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView listView;
	private List<VolumeInfo> list;
	VolumeChooseAdapter chooseAdapter;
	private static IActivityResult volumeChoseBack;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);
		listView=(ListView) findViewById(R.id.acc_city_Listview);
		showHeads(false, "单件体积选择", null,this);
		if (MyApplication.getInstance().volumeList!=null) {
			if (MyApplication.getInstance().volumeList.size()!=0) {
			list=	MyApplication.getInstance().volumeList;
			}
		}
		chooseAdapter=new VolumeChooseAdapter(this, list);
		
		listView.setAdapter(chooseAdapter);
		listView.setOnItemClickListener(this);
		
		// An empty cached list is treated like a missing one, because list stays null in that
		// case, so the fetch runs again.
		if (list==null||list.size()==0) {
			getVolumeList();
		}
	}
	

	/**
	 * 获得单件体积信息
	 */
	private void getVolumeList() {
		NetInfo netInfo=new NetInfo();
		netInfo.getVolumeList(this, new NetInfo.CallBackInfo() {
			
			@Override
			public void setMessage(String Message) {
				VolumeModel model=new VolumeModel();
				Gson gson=new Gson();
				model=gson.fromJson(Message, VolumeModel.class);
				if (model!=null) {
					// Only code "1" updates anything. Other codes and a null parse result leave
					// the list as it is, and no message is shown.
					if ("1".equals(model.getCode())) {
						list=model.getData();
						MyApplication.getInstance().volumeList=list;
						chooseAdapter.setList(list);
					}
				}
				
			}
		});
		
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent();
		// putExtra compiles here only because VolumeInfo is Serializable or Parcelable, and the
		// receiver reads it under the "volume" key. Result code 100 is passed to volumeChoseBack,
		// which must be set before a row is tapped.
		intent.putExtra("volume", list.get(position));
		volumeChoseBack.callBack(100, intent);
		
		finish();
	}
	
	public static void setVolumeChoseBack(IActivityResult volumeback) {
		
		VolumeChooseActivity.volumeChoseBack = volumeback;
	}

}
