/*
 * Shows the logged-in center user's delivery totals for two directions, send (divitype "1") and
 * receive ("2"), and lets the user share a screenshot of the page from a grid of share targets.
 * onCreate builds the views, asks getAllMyResult for the all-time total from
 * CheckCenterLoginInfo.CreateTime to today, and fills the "since" line. The search icon then asks
 * getMyResult for a chosen date range. Both go through NetInfo.GetMyResults, store the returned
 * data in per-direction fields, and write to the screen only while currentstate still matches the
 * requested direction. Tapping send or receive swaps divitype and currentstate and restores that
 * direction's cached range and results.
 */
package com.cyrirex.ctongapp.activity.center;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.InstrTpFriendAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.CheckCenterLoginInfo;
import com.cyrirex.ctongapp.info.MyResultInfo;
import com.cyrirex.ctongapp.test.ChooseTime;
import com.cyrirex.ctongapp.utils.ScreenShot;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.summerxia.dateselector.widget.DateTimeSelectorDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/* * 我的业绩
 */
public class MyResultsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Direction code sent to the server; onClick changes it together with currentstate, "1" with
	 * SEND_STATE and "2" with RECEIVE_STATE.
	 */
	private String divitype="1";
	private Button sendBtn,receiveBtn;
	private GridView gridView;
	private InstrTpFriendAdapter friendAdapter;
	private ImageView amr_search;
	private TextView amr_myreslt,amr_create_usertime,amr_start_timne,amr_end_timne;
	private TextView amr_result_start_time,amr_result_end_time,all_result_order;
	private TextView chooseSeBtn,chooseReBtn;
	/**
	 * Today as yyyy-MM-dd, refreshed by getcurrentTime; it is the default for every date view and
	 * the end of the all-time range.
	 */
	String currentTime;
	private DateTimeSelectorDialogBuilder dialogBuilder;
	private final String SEND_SEND_STYPE1 ="1";
	private final String SEND_RECE_STYPE2 ="2";
	private final int SEND_STATE=1;
	private final int RECEIVE_STATE=2;
	private  int currentstate=SEND_STATE;
	/**
	 * Last range result per direction, so switching tabs can show it again without a new request.
	 */
	String mysendRestlt,myReceRestlt;
	/**
	 * All-time totals per direction, filled by getAllMyResult and shown in all_result_order.
	 */
	private String allSendorder,allReceorder;
	/**
	 * Maps grid position to a share target: 0 shares to WeChat moments, 1 only shows a
	 * not-yet-open toast, 2 shares to QZone, and any other position does nothing.
	 */
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

	

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch(position){
			case 0:
				shareWeChartfrend();
				break;
			case 1:
				ShowUtils.toastShortShow(getApplicationContext(), "暂为开通此功能！");
				break;
			case 2:
				shareqzoneInit();
				break;
			}
			
		}

		
	};
	/**
	 * Dates read from the pickers on the last search in each direction; they stay null until the
	 * first search there, and onClick uses that null to choose between restoring results and
	 * resetting to today and "0".
	 */
	private String starsendttime;
	private String endsendtime;
	private String starReceivettime;
	private String endReceivetime;
	/**
	 * True until that direction's all-time total has arrived; getAllMyResult sends a request only
	 * while at least one of the two is still true.
	 */
	private boolean isgetSendAll=true;
	private boolean isgetreceAll=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_results);
		showHeads(false, "我的业绩", null, this);
		friendAdapter = new InstrTpFriendAdapter(this,true);
		// Must run before findViews, which writes currentTime into four date views.
		getcurrentTime();
		ShareSDK.initSDK(this);
		findViews();
		// findViews must come first, since gridView is only assigned there.
		gridView.setAdapter(friendAdapter);
		// Starts in the send direction, so the first total fetched is the send total from account
		// creation up to today.
		getAllMyResult(divitype, CheckCenterLoginInfo.CreateTime, currentTime);
		gridView.setOnItemClickListener(listener);
		shouAlltime();
	}
	
	/**
	 * Sets text only when one of the two buttons is selected; if neither is, only the title and
	 * image go out.
	 */
	private void shareqzoneInit() {  
		/**
		 * QQ空间的文字与图片不能同时存在，所以这里截图缓存到sd卡中，
		 * 通过设置图片路径在QQ空间显示出来。
		 */
        Platform.ShareParams sp = new Platform.ShareParams();
        Bitmap b =ScreenShot.takeScreenShot(MyResultsActivity.this); //保存在sd卡的根目录上
        ScreenShot.savePic(b, "sdcard/share.png");
		sp.setTitle("我的业绩");
		if(sendBtn.isSelected()){
			sp.setText("我送单的业绩");
		}else if(receiveBtn.isSelected()){
			sp.setText("我收单的业绩");
		}
		sp.setImagePath("sdcard/share.png");  
        // The three callbacks only report the outcome as a toast; nothing on the page changes.
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);  
        qzone.setPlatformActionListener(new PlatformActionListener() {  
                       
                        @Override  
                        public void onError(Platform arg0, int arg1, Throwable arg2) {  
                                ShowUtils.toastShortShow(MyResultsActivity.this, "onError");  
                        }  
                        @Override  
                        public void onComplete(Platform arg0, int arg1,  
                                        HashMap<String, Object> arg2) {  
                                // 分享成功回调  
                                ShowUtils.toastShortShow(MyResultsActivity.this, "分享成功");  
                        }  
                        @Override  
                        public void onCancel(Platform arg0, int arg1) {  
                                ShowUtils.toastShortShow(MyResultsActivity.this, "onCancel");  
                        }  
                });  
        // 执行图文分享  
        qzone.share(sp);  
}
	/**
	 * Unlike the QZone path, the screenshot bitmap is handed over directly through setImageData,
	 * with no file and no text.
	 */
	private void shareWeChartfrend() {
		//获取分享的内容
        Platform.ShareParams sp = new Platform.ShareParams();
        Bitmap b =ScreenShot.takeScreenShot(MyResultsActivity.this);
     
        sp.setShareType(4);
		sp.setTitle("我的业绩");

		sp.setImageData(b);  
       
        Platform WeChat = ShareSDK.getPlatform(WechatMoments.NAME);  
        WeChat.setPlatformActionListener(new PlatformActionListener() {  
                       
                        @Override  
                        public void onError(Platform arg0, int arg1, Throwable arg2) {  
                                ShowUtils.toastShortShow(MyResultsActivity.this, "onError");  
                           
                        }  
                        @Override  
                        public void onComplete(Platform arg0, int arg1,  
                                        HashMap<String, Object> arg2) {  
                                // 分享成功回调  
                        	ShowUtils.toastShortShow(MyResultsActivity.this, "分享成功");  
                                
                        }  
                        @Override  
                        public void onCancel(Platform arg0, int arg1) {  
                        	ShowUtils.toastShortShow(MyResultsActivity.this, "onCancel");                                
                        }  
                });  
        // 执行图文分享  
        WeChat.share(sp); 
	}
	/**
	 * Posts only a title and text to SinaWeibo, with the same toast-only callbacks as the other
	 * share methods.
	 */
	private void shareXinlan( ) {
		
        //获取分享的内容
        Platform.ShareParams sp = new Platform.ShareParams();
      ScreenShot.takeScreenShot(MyResultsActivity.this);
       
		sp.setTitle("我的业绩");
		sp.setText("我的业绩");

        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);  
        sina.setPlatformActionListener(new PlatformActionListener() {  
                       
                        @Override  
                        public void onError(Platform arg0, int arg1, Throwable arg2) {  
                                ShowUtils.toastShortShow(MyResultsActivity.this, "onError");  
                        }  
                        @Override  
                        public void onComplete(Platform arg0, int arg1,  
                                        HashMap<String, Object> arg2) {  
                                // 分享成功回调  
                        	ShowUtils.toastShortShow(MyResultsActivity.this, "分享成功");  
                              
                        }  
                        @Override  
                        public void onCancel(Platform arg0, int arg1) {  
                        	ShowUtils.toastShortShow(MyResultsActivity.this, "onCancel");   
                             
                        }  
                });  
        // 执行图文分享  
        sina.share(sp);  
	}
	
	
	/**
	 * Parsing and then formatting with the same pattern makes the output yyyy-MM-dd even when
	 * CreateTime carries trailing text, such as a time, or single-digit month and day, because
	 * parse stops after the pattern and format pads.
	 */
	private void shouAlltime() {
		String createusertime=CheckCenterLoginInfo.CreateTime;
		String timeNum = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    try {
			Date data = sdf.parse(createusertime);
			timeNum = sdf.format(data);
		} catch (Exception e) {
			// A missing or undated create time leaves the line empty.
			e.printStackTrace();
			return;
		}  
	    // The formatted string of a positive year has exactly two dashes, so the split yields
	    // year, month and day in order.
	    String [] timenum = timeNum.split("-");
	    amr_create_usertime.setText("自"+timenum[0]+"年"+timenum[1]+"月"+timenum[2]+"日至今，共完成");
	}

	/**
	 * Caches the views, writes today into all four date labels with a result of "0", and registers
	 * the listeners; it needs setContentView and getcurrentTime to have run.
	 */
	private void findViews() {
		sendBtn = (Button) findViewById(R.id.s2cb_seng_select_btn);
		receiveBtn = (Button) findViewById(R.id.s2cb_receive_select_btn);
		gridView = (GridView) findViewById(R.id.amr_gridv);
		all_result_order=(TextView) findViewById(R.id.all_result_order);
		chooseSeBtn=(TextView) findViewById(R.id.amr_se_or_re_one);
		chooseReBtn=(TextView) findViewById(R.id.amr_se_or_re_two);
		amr_myreslt = (TextView) findViewById(R.id.amr_myreslt);
		amr_create_usertime = (TextView) findViewById(R.id.amr_create_usertime);
		amr_start_timne=(TextView) findViewById(R.id.amr_start_timne);
		amr_end_timne=(TextView) findViewById(R.id.amr_end_timne);
		amr_result_start_time=(TextView) findViewById(R.id.amr_result_start_time);
		amr_result_end_time=(TextView) findViewById(R.id.amr_result_end_time);
		
		amr_search=(ImageView) findViewById(R.id.amr_search);
		amr_start_timne.setText(currentTime);
		amr_end_timne.setText(currentTime);
		amr_result_start_time.setText(currentTime);
		amr_result_end_time.setText(currentTime);
		amr_myreslt.setText("0");
	
		receiveBtn.setText("收件");
		sendBtn.setText("送件");
		chooseSeBtn.setText("送件");
		chooseReBtn.setText("送件");
		// Starts with send selected, to match the initial currentstate of SEND_STATE.
		sendBtn.setSelected(true);
		setListens();
	}

	private void setListens() {
		receiveBtn.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		amr_search.setOnClickListener(this);
		// The start date uses one DateTimeSelectorDialogBuilder, created on the first tap and then
		// reused; its save listener writes the picked string straight into amr_start_timne.
		amr_start_timne.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 if (dialogBuilder == null) {
					 dialogBuilder = DateTimeSelectorDialogBuilder.getInstance_2(MyResultsActivity.this);
					 dialogBuilder.setOnSaveListener(new DateTimeSelectorDialogBuilder.OnSaveListener() {
	    		        

					@Override
					public void onSaveSelectedDate(String selectedDate) {
						amr_start_timne.setText(selectedDate);
					}
	                });
				}
				 dialogBuilder.show();
				 
			}
		});
		// The end date is handled by ChooseTime, which is given the view to fill.
		amr_end_timne.setOnClickListener(new ChooseTime(this, amr_end_timne));
		
		
	}

	/**
	 * Formats the current instant with the default time zone, so "today" is the device's local
	 * date.
	 */
	private void getcurrentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		java.sql.Date curDate = new java.sql.Date(System.currentTimeMillis());//获取当前时间
		currentTime = formatter.format(curDate);
	}
	/**
	 * Turns a yyyy-MM-dd string into epoch seconds at local midnight, as text; integer division
	 * drops the milliseconds, e.g. 1,000,999 ms becomes "1000". It returns null when parsing
	 * fails.
	 */
	public String paserMiaotime(String dataTime){
		String s = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d = sdf.parse(dataTime);
			long Times = d.getTime() / 1000;
			s = String.valueOf(Times);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Reads both pickers into the current direction's range fields before checking them, so
		// the stored range changes even if the check then fails.
		case R.id.amr_search://确定查询
			
			if(currentstate==SEND_STATE){
				starsendttime = amr_start_timne.getText().toString();
				endsendtime = amr_end_timne.getText().toString();
				// getText().toString() does not return null, so in practice these checks catch
				// only an empty label.
				if (starsendttime==null||"".equals(starsendttime)) {
					ShowUtils.toastShortShow(this, "请选择开始时间");
				}else if(endsendtime==null||"".equals(endsendtime)){
					ShowUtils.toastShortShow(this, "请选择结束时间");
				}else{
					// divitype is "1" here, because SEND_STATE is only set together with
					// SEND_SEND_STYPE1.
					getMyResult(divitype, starsendttime, endsendtime);
				}
					
			}
			if(currentstate==RECEIVE_STATE){
				starReceivettime=amr_start_timne.getText().toString();
				endReceivetime = amr_end_timne.getText().toString();
				if (starReceivettime==null||"".equals(starReceivettime)) {
					ShowUtils.toastShortShow(this, "请选择开始时间");
				}else if(endReceivetime==null||"".equals(endReceivetime)){
					ShowUtils.toastShortShow(this, "请选择结束时间");
				}else{
					getMyResult(divitype, starReceivettime, endReceivetime);
				}
			}
			
			break;
		// Switching to send: setCheckedbtn clears both selections before send is selected again
		// further down.
		case R.id.s2cb_seng_select_btn://送件
			getcurrentTime();
			setCheckedbtn();
			divitype=SEND_SEND_STYPE1;
			currentstate=SEND_STATE;
			// These defaults are overwritten by the block below whenever both stored send dates
			// are non-null.
			if(starsendttime!=null&&!"".equals(starsendttime)){
				amr_start_timne.setText(starsendttime);
			}else{
				amr_start_timne.setText(currentTime);
			}
			if(endsendtime!=null&&!"".equals(endsendtime)){
				amr_end_timne.setText(endsendtime);
			}else{
				amr_end_timne.setText(currentTime);
			}
			// Both non-null means a send search has happened, so its stored result and range come
			// back; otherwise the counters reset to "0" and the dates to today.
			if(starsendttime!=null&&endsendtime!=null){
				amr_myreslt.setText(mysendRestlt);
				amr_start_timne.setText(starsendttime);
				amr_end_timne.setText(endsendtime);
				amr_result_start_time.setText(starsendttime);
				amr_result_end_time.setText(endsendtime);
			}else{
				amr_myreslt.setText("0");
				amr_start_timne.setText(currentTime);
				amr_end_timne.setText(currentTime);
				amr_result_start_time.setText(currentTime);
				amr_result_end_time.setText(currentTime);
			}
			chooseSeBtn.setText("送件");
			chooseReBtn.setText("送件");
			sendBtn.setSelected(true);
			// Shows the cached all-time send total; while it has not arrived the value is null,
			// and setText(null) leaves the view empty.
			all_result_order.setText(allSendorder);
			
			break;
		// Mirrors the send branch for the receive direction, using the receive fields and labels.
		case R.id.s2cb_receive_select_btn://收件
			getcurrentTime();
			currentstate=RECEIVE_STATE;
			setCheckedbtn();
			divitype=SEND_RECE_STYPE2;
			if(starReceivettime!=null&&!"".equals(starReceivettime)){
				amr_start_timne.setText(starReceivettime);
			}else{
				amr_start_timne.setText(currentTime);
			}
			if(endReceivetime!=null&&!"".equals(endReceivetime)){
				amr_end_timne.setText(endReceivetime);
			}else{
				amr_end_timne.setText(currentTime);
			}
			
			if(starReceivettime!=null&&endReceivetime!=null){
				amr_myreslt.setText(myReceRestlt);
				amr_start_timne.setText(starReceivettime);
				amr_end_timne.setText(endReceivetime);
				amr_result_start_time.setText(starReceivettime);
				amr_result_end_time.setText(endReceivetime);
			}else{
				amr_myreslt.setText("0");
				amr_start_timne.setText(currentTime);
				amr_end_timne.setText(currentTime);
				amr_result_start_time.setText(currentTime);
				amr_result_end_time.setText(currentTime);
			}
			all_result_order.setText(allReceorder);
			chooseSeBtn.setText("收件");
			chooseReBtn.setText("收件");
			receiveBtn.setSelected(true);
			all_result_order.setText(allReceorder);
			// Asks for the receive all-time total; this goes ahead until both totals have arrived,
			// after which getAllMyResult returns early.
			getAllMyResult(divitype, CheckCenterLoginInfo.CreateTime, currentTime);
			break;
		}
		
	}

	/**
	 * Clears both buttons so that the caller can leave exactly one selected.
	 */
	private void setCheckedbtn() {
		sendBtn.setSelected(false);
		receiveBtn.setSelected(false);
		
	}
	/**
	 * Fetches the total over [starttime, endTime] once per direction. The callback ignores a null
	 * reply and a code of "0", and otherwise stores the data under the direction that was asked
	 * for.
	 */
	private void getAllMyResult(final String divitype,String starttime,String endTime){
		if(!CheckCenterLoginInfo.isCenterLogin){
			ShowUtils.toastShortShow(MyResultsActivity.this,"请登录后重试");
			return;
		}
		// Trace: at start both flags are true, so send is fetched; once it arrives isgetSendAll is
		// false, but isgetreceAll is still true, so the first receive tap still fetches; once both
		// are false, every call returns here.
		if(isgetreceAll||isgetSendAll){

		}else{
			return;
		}
		String userid = CheckCenterLoginInfo.ID;
		NetInfo info = new NetInfo();
		// The final divitype parameter shadows the field, so the callback sees the direction at
		// request time even if the user switches tabs before the reply.
		info.GetMyResults(this, userid,divitype, starttime,endTime, new NetInfo.CallBackInfo() {

			@Override
			public void setMessage(String json) {
				if(json != null){
					Gson gson = new Gson();
					MyResultInfo info = gson.fromJson(json, MyResultInfo.class);
					if(info != null&&!"0".equals(info.getCode())){
						// Kept under the direction asked for; shown only while its tab is open.
						if(SEND_SEND_STYPE1.equals(divitype)){
							allSendorder = info.getData();
							if(currentstate==SEND_STATE){
								all_result_order.setText(allSendorder);
							}
							isgetSendAll=false;
						}
						if(SEND_RECE_STYPE2.equals(divitype)){
							isgetreceAll=false;
							allReceorder = info.getData();
							if(currentstate==RECEIVE_STATE){
								all_result_order.setText(allReceorder);
							}
						}
						
					}
				}
			}
		});
	}
	/**
	 * Range query for the direction passed in. A send result is kept only when the code is "1"; a
	 * receive result is kept for any code other than "0".
	 */
	void getMyResult(final String divitype,String starttime,String endTime){
		if(!CheckCenterLoginInfo.isCenterLogin){
			ShowUtils.toastShortShow(MyResultsActivity.this,"请登录后重试");
			return;
		}
		String userid = CheckCenterLoginInfo.ID;
		NetInfo info = new NetInfo();
		info.GetMyResults(this, userid,divitype, starttime, endTime, new NetInfo.CallBackInfo() {

			@Override
			public void setMessage(String json) {
					Gson gson = new Gson();
					MyResultInfo info = gson.fromJson(json, MyResultInfo.class);
					if(info != null&&!"0".equals(info.getCode())){
						if("1".equals(info.getCode())&& SEND_SEND_STYPE1.equals(divitype)){
							mysendRestlt = info.getData();
							if(currentstate==SEND_STATE){
								amr_myreslt.setText(mysendRestlt);
								// The range labels take the fields as they are when the reply
								// arrives, which may differ from the dates sent if another search
								// ran in between.
								amr_result_start_time.setText(starsendttime);
								amr_result_end_time.setText(endsendtime);
							}
						}
						if(SEND_RECE_STYPE2.equals(divitype)){
							myReceRestlt = info.getData();
							if(currentstate==RECEIVE_STATE){
								amr_myreslt.setText(myReceRestlt);
								amr_result_start_time.setText(starReceivettime);
								amr_result_end_time.setText(endReceivetime);
							}
						}
						
					}
				}
		});
		
	}
}
