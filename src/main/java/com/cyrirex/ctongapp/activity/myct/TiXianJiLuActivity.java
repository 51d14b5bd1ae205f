/*
 * Shows the user's withdrawal records as a paged pull-to-refresh list. autoRefresh() starts
 * onRefresh, which clears the list and asks for page 1; onLoadMore asks for the following page.
 * Each reply is parsed with Gson into TiXianModle and its entries are appended to txList, which
 * the adapter displays. Whether more pages can be pulled depends on the size of the last page
 * received.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.PubListAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.TiXianModle;
import com.cyrirex.ctongapp.info.TixiInfo;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.wedget.XListView;

import java.util.ArrayList;
import java.util.List;

public class TiXianJiLuActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	private XListView listView;
	private int page;
	private List<TixiInfo> txList;
	private PubListAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pub_list);
		findViews();
		showHeads(false, "提现记录", null, this);

		// txList is still null here; the adapter gets the filled list later through setList in the
		// reply callback.
		listAdapter = new PubListAdapter(this, txList);
		listView.setAdapter(listAdapter);
		listView.autoRefresh();
	}

	private void findViews() {
		listView = (XListView) findViewById(R.id.apl_listview);
		RefreshListviewInit(listView, this);
	}

	@Override
	public void pubViewInit() {

	}

	@Override
	public void onClick(View v) {

	}

	// Reloads the records starting from the first page.
	@Override
	public void onRefresh() {
		// Waits 2 s, and onLoad() is called right after the request is sent, not when its reply
		// arrives.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (txList == null) {
					txList = new ArrayList<TixiInfo>();
				}
				// Clearing and resetting to page 1 makes the appended reply replace the old rows
				// instead of adding to them.
				txList.clear();
				page = 1;
				getMyMoneyJl(page);
				onLoad(listView);
			}
		}, 2000);
	}

	// Loads the next page of records.
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page counter goes up before the request, even when the user is not logged in
				// and no request is made.
				page++;
				getMyMoneyJl(page);
				onLoad(listView);
			}
		}, 2000);
	}

	
	private void getMyMoneyJl(int pages) {
		// Without a login only a toast is shown, and the list is left unchanged.
		if (!CheckLoginInfo.IsLogin) {
			ShowUtils.toastShortShow(this, "请登录后重试");
			return;
		}
		String userid = CheckLoginInfo.ID;
		String pageindex = String.valueOf(pages);
		NetInfo info = new NetInfo();
		info.GetMytIXIjiliu(this, userid, pageindex, new NetInfo.CallBackInfo() {

			@Override
			public void setMessage(String message) {
				if (message != null) {
					Gson gson = new Gson();
					TiXianModle jlModle = gson.fromJson(message,
							TiXianModle.class);
					if (jlModle == null) {
						return;
					}
					List<TixiInfo> datalist = jlModle.getData();
					if (datalist == null) {
						// A reply without a data list also turns off loading more pages.
						listView.setPullLoadEnable(false);
						return;
					}
					// A page shorter than 10 entries is the last one.
					if (datalist.size() < 10) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}
					if (txList == null) {
						txList = new ArrayList<TixiInfo>();
					}
					// Rows are appended to the same list and passed again to the adapter, so
					// earlier pages stay on screen.
					txList.addAll(datalist);
					listAdapter.setList(txList);
				}
			}
		});
	}

	

}
