/*
 * Freight lookup: the user picks an origin and destination city and a per-item volume range, then
 * queries the server and sees one of three returned prices. A city pick opens ChooseCityActivity
 * after registering this activity through ThirdChooseCityActivity.setCityResult; callBack accepts
 * results with code RESUCT_CODE_CITY and uses currentCity to decide which end to fill. A volume
 * pick registers an anonymous IActivityResult with VolumeChooseActivity that sets the volume label
 * and current_state. The search button checks the inputs, then getShipMentInfo sends both
 * province/city/area triples and stores the prices, and redTextShow renders the result sentence
 * and the price that matches current_state.
 */
package com.cyrirex.ctongapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseCityActivity;
import com.cyrirex.ctongapp.activity.more.cate.ThirdChooseCityActivity;
import com.cyrirex.ctongapp.activity.more.cate.VolumeChooseActivity;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.SearchYunFeiModel;
import com.cyrirex.ctongapp.info.SearchYunfeiInfo;
import com.cyrirex.ctongapp.info.VolumeInfo;
import com.cyrirex.ctongapp.methods.IActivityResult;
import com.cyrirex.ctongapp.methods.IGoodNameCallBack;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.ShowUtils;

/**
 *  运费查询界面
 */
public class YunfeiSearchActivity extends BaseActivity implements IActivityResult,IGoodNameCallBack{
	 TextView ayfcx_tiji;
	 TextView ayfcx_serach_result;
	TextView ayfcx_chufa_city;
	TextView ayfcx_daoda_city;
	TextView ayfcx_search;
	TextView ayfcx_money_num;
	TextView ayfcx_recycle;
	/**
	 * Volume states map to the three prices: 1 selects price_one (range starting at 0), 2 selects
	 * price_two (bounded range) and 3 selects price_three (range whose maximum is 9999).
	 */
	private final int VALUME_STAYTE_ONE = 1;
	private final int VALUME_STAYTE_TWO = 2;
	private final int VALUME_STAYTE_THREE = 3;
	/**
	 * Stays 0 until a volume is picked; in state 0 redTextShow leaves the price text unchanged.
	 */
	private int current_state = 0;
	private String allResult;
	SearchYunfeiInfo searchYunfeiInfo;
	private String chufaCity = "";
	private String daoDaCity = "";
	/**
	 * Values for currentCity. Each city click sets one of them before launching the picker, and
	 * callBack reads it to choose origin or destination.
	 */
	private final int CHUFA_CITY = 10;
	private final int DAODA_CITY = 11;
	private int currentCity = 0;
	/**
	 * Route names as returned by the server, not the picked labels. A non-empty
	 * resultbackchufaCity marks that a successful result is on screen.
	 */
	private String resultbackchufaCity;
	private String resultbackDaodaCity;
	private String price_one;
	private String price_two;
	private String price_three;
	private String VolumeNum;
	String sendBackProvince = null;
	String sendBackCity = null;
	String sendBackAear = null;
	String receiveBackProvince = null;
	String receiveBackCitys = null;
	String receiveBackAear = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yunfeichaxun);
		// 设置头部显示   标题
		showHeads(false,"运费查询", null, SerachListen);
		findViews();
	}
	
	/**
	 * Each value is wrapped in red font tags and the whole sentence is rendered through
	 * Html.fromHtml; values go in as they are, so a null argument shows as the text null.
	 */
	private void redTextShow(String chufaCity,String DaodaCity,String VlmeNum){
		String one = "<font color='red'>" + chufaCity + "</font>";
		String two = "<font color='red'>" + DaodaCity + "</font>";
		String three = "<font color='red'>" + VlmeNum + "</font>";
		allResult = "您的出发城市是"+one+"到达城市是"+two+"的路线，单件体积为"+three+"m³";
		Spanned s = Html.fromHtml(allResult);
		ayfcx_serach_result.setText(s);
		if(current_state == VALUME_STAYTE_ONE){
			ayfcx_money_num.setText(price_one);
		}
		if(current_state == VALUME_STAYTE_TWO){
			ayfcx_money_num.setText(price_two);
		}
		if(current_state == VALUME_STAYTE_THREE){
			ayfcx_money_num.setText(price_three);
		}
	}
	
	private void findViews(){
		ayfcx_tiji = (TextView) findViewById(R.id.ayfcx_tiji);
		ayfcx_serach_result = (TextView) findViewById(R.id.ayfcx_serach_result);
		ayfcx_chufa_city = (TextView) findViewById(R.id.ayfcx_chufa_city);
		ayfcx_daoda_city = (TextView) findViewById(R.id.ayfcx_daoda_city);
		ayfcx_search = (TextView) findViewById(R.id.ayfcx_search);
		ayfcx_money_num = (TextView) findViewById(R.id.ayfcx_money_num);
		ayfcx_recycle = (TextView)findViewById(R.id.ayfcx_recycle);
		setListen();
		shoViews();
	}
	
	private void setListen(){
		//点击选择出发城市
		ayfcx_chufa_city.setOnClickListener(SerachListen);
		//点击选择到达城市
		ayfcx_daoda_city.setOnClickListener(SerachListen);
		ayfcx_tiji.setOnClickListener(SerachListen);
		ayfcx_search.setOnClickListener(SerachListen);
		ayfcx_recycle.setOnClickListener(SerachListen);
	}
	
	private void shoViews(){
		
	}
	
	/**
	 * Resets the stored result, the prices and the three input labels, then redraws the sentence
	 * with empty red slots. current_state and the sendBack/receiveBack triples are kept, but the
	 * search button still stops at its empty-city check.
	 */
	private void clearResult(){
		if(searchYunfeiInfo != null){
			searchYunfeiInfo = null;
		}
		resultbackchufaCity = "";
		resultbackDaodaCity = "";
		price_one = "";
		price_two = "";
		price_three = "";
		VolumeNum = "";
		ayfcx_chufa_city.setText("");
		ayfcx_daoda_city.setText("");
		ayfcx_tiji.setText("");
		redTextShow(resultbackchufaCity,resultbackDaodaCity,VolumeNum);
	}
	/**
	 * One listener serves the header and all five views, switching on the clicked view id.
	 */
	private View.OnClickListener SerachListen = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
	        switch(v.getId()){
	        case R.id.ayfcx_chufa_city:
	        	currentCity = CHUFA_CITY;
	        	ThirdChooseCityActivity.setCityResult(YunfeiSearchActivity.this);
	        	intent.setClass(YunfeiSearchActivity.this, ChooseCityActivity.class);
				startActivity(intent);
	        	break;
	        case R.id.ayfcx_daoda_city:
	        	currentCity = DAODA_CITY;
	        	ThirdChooseCityActivity.setCityResult(YunfeiSearchActivity.this);
	        	intent.setClass(YunfeiSearchActivity.this, ChooseCityActivity.class);
				startActivity(intent);
	        	break;
	        case R.id.ayfcx_tiji:
	        	// The callback is registered again before each launch. Worked cases: min 0, max 1
	        	// gives "≤1" and state 1; min 1, max 3 gives "1-3" and state 2; min 3, max 9999
	        	// gives ">3" and state 3. Min 0 with max 9999 runs the first branch, then the
	        	// third overrides it, giving state 3.
	        	VolumeChooseActivity.setVolumeChoseBack(new IActivityResult() {
					@Override
					public void callBack(int resultCode, Intent data) {
						VolumeInfo volumInfo = (VolumeInfo) data.getSerializableExtra("volume");
						if(volumInfo.getMinValue() == 0){
							ayfcx_tiji.setText("≤"+volumInfo.getMaxValue()+"m³");
							VolumeNum = "≤"+volumInfo.getMaxValue();
							current_state = VALUME_STAYTE_ONE;
						}
						if(!(volumInfo.getMaxValue() == 9999||volumInfo.getMinValue() == 0)){
							ayfcx_tiji.setText(volumInfo.getMinValue()+"-"+volumInfo.getMaxValue());
							VolumeNum = volumInfo.getMinValue()+"-"+volumInfo.getMaxValue();
							current_state = VALUME_STAYTE_TWO;
						}
						if(volumInfo.getMaxValue() == 9999){
							ayfcx_tiji.setText(">"+volumInfo.getMinValue());
							VolumeNum = ">"+volumInfo.getMinValue();
							current_state = VALUME_STAYTE_THREE;
						}
						// Redrawing only when a route is on screen lets a new volume pick update
						// the shown price without a new request.
						if(resultbackchufaCity != null && !"".equals(resultbackchufaCity)){
							redTextShow(resultbackchufaCity,resultbackDaodaCity,VolumeNum);	
						}
					}
				});
	        	 intent.setClass(YunfeiSearchActivity.this, VolumeChooseActivity.class);
	   	   	     startActivity(intent);
	        	 break;
	        case R.id.ayfcx_search:
	        	// Checks run in order and stop at the first failure. The labels show only the city
	        	// name, so the stored province, city and area triples are checked as well, because
	        	// the request needs all six values.
	        	String string_Num = ayfcx_tiji.getText().toString();
	        	String chufa_city = ayfcx_chufa_city.getText().toString();
	        	String daoda_city = ayfcx_daoda_city.getText().toString();
	        	if (chufa_city == null || "".equals(chufa_city)) {
					 ShowUtils.toastShortShow(getApplicationContext(),"请选择出发城市");
				} else if (daoda_city == null || "".equals(daoda_city)) {
					ShowUtils.toastShortShow(getApplicationContext(),"请选择到达城市");
				} else if (string_Num == null  || "".equals(string_Num)) {
					ShowUtils.toastShortShow(getApplicationContext(),"请选择单位体积");
				}else if (sendBackProvince == null || sendBackCity == null || sendBackAear == null ) {
					ShowUtils.toastShortShow(getApplicationContext(),"请选择出发城市");
				}else if (receiveBackProvince == null || receiveBackCitys == null || receiveBackAear == null ) {
					ShowUtils.toastShortShow(getApplicationContext(),"请选择到达城市");
				}else{
					getShipMentInfo();
				}
	        	break;
	        case R.id.ayfcx_recycle:
	        	clearResult();
	        	break;
	        }
		}
	};
	
	
	private void getShipMentInfo(){
		NetInfo netInfo = new NetInfo();
		netInfo.GetShipMentInfo(this, sendBackProvince, sendBackCity, sendBackAear, receiveBackProvince, receiveBackCitys, receiveBackAear, new NetInfo.CallBackInfo() {
			@Override
			public void setMessage(String message) {
				Gson gson = new Gson();
				SearchYunFeiModel yunFeiModel = gson.fromJson(message, SearchYunFeiModel.class);
				// A null model leaves the screen as it was.
				if(yunFeiModel != null){
					// Code "0" means there is no freight data. The price text and the old route are
					// cleared, so a later volume pick does not redraw them.
					if("0".equals(yunFeiModel.getCode())){
						ayfcx_serach_result.setText("没有运费信息！！！");
						ayfcx_money_num.setText("");
						resultbackchufaCity = "";
					}else{
						searchYunfeiInfo = yunFeiModel.getData();
						if(searchYunfeiInfo != null){
							resultbackchufaCity = searchYunfeiInfo.getSendCity();
							resultbackDaodaCity = searchYunfeiInfo.getToCity();
							price_one = searchYunfeiInfo.getV1();
							price_two = searchYunfeiInfo.getV2();
							price_three = searchYunfeiInfo.getV3();
							// VolumeNum is the label from the last volume pick, and the price
							// shown is chosen by current_state.
							redTextShow(resultbackchufaCity,resultbackDaodaCity,VolumeNum);	
						}
					}
				}
			}
		});
	}
	/**
	 * Last city result read in callBack; the origin branch copies these into the sendBack fields.
	 */
	String procince = null;
	String city = null;
	String Aear = null;
	@Override
	public void callBack(int resultCode, Intent data) {
		// Only result code RESUCT_CODE_CITY is handled. currentCity decides whether the origin or the
		// destination is filled.
		if(ConstantPool.RESUCT_CODE_CITY == resultCode){
			if(data != null){
				 data.getIntExtra("key_city",0);
				 procince = data.getStringExtra("province");
				 city = data.getStringExtra("city");
				 Aear = data.getStringExtra("area");
				 if(currentCity == CHUFA_CITY){
					 sendBackProvince = procince;
					 sendBackCity = city;
					 sendBackAear = Aear;
					 ayfcx_chufa_city.setText(sendBackCity);
				 }
				 if(currentCity == DAODA_CITY){
					 receiveBackProvince = data.getStringExtra("province");
					 receiveBackCitys = data.getStringExtra("city");
					 receiveBackAear = data.getStringExtra("area");
					 ayfcx_daoda_city.setText(receiveBackCitys);
				 }
			}
		}
		
	}

	@Override
	public void setGoodNameBack(String name) {
		
	}
}
