/*
 * Base activity whose helpers look up shared header, search bar and pull-to-refresh views by
 * resource id in the current layout, so subclasses call them after setContentView. showHeads and
 * showHeadsNoBack choose between two header id sets by their flag and differ only in what the back
 * button does. The refresh helpers turn on pull refresh, pull load and auto load, and the onLoad
 * family stops both spinners and stamps the current time from getTime. Found views are kept in
 * public fields so subclasses can reach them, and onmScrollViewLoad relies on scrollViewinitView
 * having set mScrollView first.
 */
package com.cyrirex.ctongapp.activity;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.wedget.XListView;
import com.cyrirex.ctongapp.wedget.XListView.IXListViewListener;
import com.cyrirex.ctongapp.wedget.XScrollView;
import com.cyrirex.ctongapp.wedget.XScrollView.IXScrollViewListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.maxwin.view.SideXListView;

public class BaseActivity extends FragmentActivity {
	/**
	 * Created with no looper argument, so it posts to the thread that builds the activity;
	 * subclasses use it for delayed refresh work.
	 */
	public Handler mHandler = new Handler();
	private TextView titleTv;
	public Button backBtn, right_show;
	public XScrollView mScrollView; // 滚动类
	public ImageView serchImg, sss_search;
	public EditText searchEt, sss_edit_content;
	public TextView shaoyishao;

	public void pubViewInit() {

	}

	// 头部 是否有右边按钮
	public void showHeads(boolean rightIsImg, String titles, String rightShows, OnClickListener listener) {
		// True picks the sth_ ids, false the stn_ ids; the chosen ids must exist in the layout, or
		// findViewById returns null and the calls below throw.
		if (rightIsImg) {
			backBtn = (Button) findViewById(R.id.sth_backBtn);
			right_show = (Button) findViewById(R.id.sth_right_btn);
			titleTv = (TextView) findViewById(R.id.sth_title_tv);
		} else {
			backBtn = (Button) findViewById(R.id.stn_backBtn);
			right_show = (Button) findViewById(R.id.stn_right_btn);
			titleTv = (TextView) findViewById(R.id.stn_title_tv);
		}
		// A null right text hides the button with INVISIBLE, so it still takes its space and still
		// gets the listener below.
		if (rightShows == null) {
			right_show.setVisibility(View.INVISIBLE);
		} else {
			right_show.setText(rightShows);
		}
		titleTv.setText(titles);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button closes the screen through the normal back handling.
				onBackPressed();
			}
		});
		right_show.setOnClickListener(listener);
	}

	// 头部 是否有右边按钮，返回按钮使用传入的监听
	public void showHeadsNoBack(boolean rightIsImg, String titles, String rightShows, OnClickListener listener) {
		if (rightIsImg) {
			backBtn = (Button) findViewById(R.id.sth_backBtn);
			right_show = (Button) findViewById(R.id.sth_right_btn);
			titleTv = (TextView) findViewById(R.id.sth_title_tv);
		} else {
			backBtn = (Button) findViewById(R.id.stn_backBtn);
			right_show = (Button) findViewById(R.id.stn_right_btn);
			titleTv = (TextView) findViewById(R.id.stn_title_tv);
		}
		if (rightShows == null) {
			right_show.setVisibility(View.INVISIBLE);
		} else {
			right_show.setText(rightShows);
		}
		titleTv.setText(titles);
		// One listener handles both buttons here, so it must tell them apart by view id.
		backBtn.setOnClickListener(listener);
		right_show.setOnClickListener(listener);
	}

	// 搜索内容
	public void showSearch(OnClickListener listener) {
		// The edit field is only looked up; just the image and the text view get the click
		// listener.
		searchEt = (EditText) findViewById(R.id.sh_edit_content);
		serchImg = (ImageView) findViewById(R.id.sh_search);
		shaoyishao = (TextView) findViewById(R.id.sh_shaoyishao);
		serchImg.setOnClickListener(listener);
		shaoyishao.setOnClickListener(listener);
	}

	public interface Search {
		void serchImg();

		void searchEt();

		void shaoYiShao();
	}

	// 车讯搜索内容
	public void searchList(OnClickListener listener) {
		sss_search = (ImageView) findViewById(R.id.sss_search);
		sss_edit_content = (EditText) findViewById(R.id.sss_edit_content);
		// This hint replaces whatever hint the layout gives the field.
		sss_edit_content.setHint("请输入运单号查询");
		sss_search.setOnClickListener(listener);
	}

	public void RefreshListviewInit(XListView xListView, IXListViewListener listener) {
		xListView.setPullRefreshEnable(true);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(listener);
	}

	/**
	 * Stops both refresh and load-more, so it can be called after either action; onLoad and
	 * onmSideXListViewLoad do the same on their views.
	 */
	public void onXListViewLoad(XListView xListView) {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(getTime());
	}

	/**
	 * mScrollView回调接口
	 */
	public void onmScrollViewLoad() {
		mScrollView.stopRefresh();
		mScrollView.stopLoadMore();
		mScrollView.setRefreshTime(getTime());
	}

	public void onmSideXListViewLoad(SideXListView xListView) {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(getTime());
	}

	/**
	 * 下拉刷新链接上拉加载更多的滚动view
	 * 
	 * @param iListener
	 */
	public void scrollViewinitView(IXScrollViewListener iListener) {
		// mScrollView is assigned only here, so onmScrollViewLoad must not run before this method.
		mScrollView = (XScrollView) findViewById(R.id.scroll_view);
		mScrollView.setPullRefreshEnable(true);
		mScrollView.setPullLoadEnable(true);
		mScrollView.setAutoLoadEnable(true);
		mScrollView.setIXScrollViewListener(iListener);
		mScrollView.setRefreshTime(getTime());
	}

	private String getTime() {
		// Formats month, day and 24-hour time, e.g. 5 March at 14:07 gives "03-05 14:07"; a new
		// formatter is built on each call.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return format.format(new Date());
	}

	public void onLoad(XListView xListView) {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(getTime());
	}
}
