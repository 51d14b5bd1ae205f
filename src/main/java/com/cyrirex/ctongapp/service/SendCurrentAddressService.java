/*
 * Started service that, while the centre login flag is set, asks the AMap location manager for a
 * single fix about every 60 seconds on a background thread. Each fix arrives in
 * onLocationChanged(AMapLocation). That method posts the delivery user ID, the province, city and
 * district text, and the coordinates to the UpdateCarStatic endpoint. The loop ends when the login
 * flag clears or onDestroy sets flag to false. onDestroy also releases the location manager and
 * drops the HTTP client, after which later fixes send nothing. Binding is not supported.
 */
package com.cyrirex.ctongapp.service;

import com.cyrirex.ctongapp.utils.ConstantUrls;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.cyrirex.ctongapp.info.CheckCenterLoginInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 心跳开启 上传地址服务
 */
public class SendCurrentAddressService extends Service implements
		AMapLocationListener {
	/**
	 * 用于高德地图定位
	 */
	private LocationManagerProxy aMapLocManager;
	/**
	 * Copied from CheckCenterLoginInfo.ID at start and sent with every upload; stopclint clears
	 * it.
	 */
	private String deliveruserid;
	/*
	 * 初始化client
	 */
	private com.loopj.android.http.AsyncHttpClient client;
	/**
	 * One params object is reused, so each fix overwrites the previous values under the same keys
	 * before posting.
	 */
	private RequestParams params;
	/**
	 * Read and written only through its accessors; the service itself never changes it.
	 */
	boolean isStartService = false;
	/**
	 * onDestroy sets this to false so the location loop ends at its next check.
	 */
	private boolean flag = true;
	/**
	 * 判断服务是否还在启用
	 * @return isStartService
	 */
	public boolean isStartService() {
		return isStartService;
	}
	public void setStartService(boolean isStartService) {
		this.isStartService = isStartService;
	}
	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Stays START_NOT_STICKY, and no thread starts, unless the login flag is on and the ID is
		// non-empty.
		int state = START_NOT_STICKY;
		if(CheckCenterLoginInfo.isCenterLogin){
			deliveruserid = CheckCenterLoginInfo.ID;
			// With a null or empty ID nothing starts and client stays null, so onLocationChanged
			// uploads nothing.
			if(deliveruserid != null && !"".equals(deliveruserid)){
				// 初始化上传client
				client = new AsyncHttpClient();
				params = new RequestParams();
			
			new Thread(new Runnable() {
				@Override
				public void run() {
					while(flag){
						try {
							//如果进入登录，才定位，否则结束线程
							if(CheckCenterLoginInfo.isCenterLogin){
										// Each pass fetches the manager and issues one one-off
										// request, with this service as the listener.
										aMapLocManager = LocationManagerProxy
												.getInstance(SendCurrentAddressService.this);
										// 参数 location_provider ，最短距离更新时间 ，最短距离。
										aMapLocManager.requestLocationData(
												"lbs",
												-1, -1, SendCurrentAddressService.this); // 进行单次定位请求
										// 连续定位，三个参数的requestLocationData方法中最短距离和更新时间都为-1，表示不会更新。
										aMapLocManager.setGpsEnable(false); 
										// Waits 60 seconds between requests; the flag and login
										// state are checked again only after this sleep.
										Thread.sleep(60000);
										
							}else{
								// Logging out ends the thread at the next check, within about a
								// minute.
								break;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				
			}).start();
				
				// The superclass's default start mode is used only on the path that started the
				// thread.
				state = super.onStartCommand(intent, flags, startId);
		    }
		}
		return state;
	}
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The thread may still be sleeping and only exits at its next check.
		flag = false;
		stopLocation();
		stopclint();
	}
	
	
	/**
	 * 销毁定位。
	 */
	private void stopLocation() {
		// Removes this listener and releases the manager; this does nothing if no request was ever
		// made.
		if (aMapLocManager != null) {
			aMapLocManager.removeUpdates(this);
			aMapLocManager.destory();
		}
		aMapLocManager = null;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public void onLocationChanged(Location arg0) {

	}
	@Override
	public void onProviderDisabled(String arg0) {
	}
	@Override
	public void onProviderEnabled(String arg0) {
	}
	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// 获取位置信息
		Double geoLat = amapLocation.getLatitude();
		Double geoLng = amapLocation.getLongitude();
		/*
		 * 获取定位结果时，根据需求获取省级、市级到详细地址。
		 */
		String province = amapLocation.getProvince();
		String city = amapLocation.getCity();
		String areaName = amapLocation.getDistrict();
		// Missing parts become empty, so the joined address never contains the text "null".
		if (province == null) {
			province = "";
		}
		if (city == null) {
			city = "";
		}
		if (areaName == null) {
			areaName = "";
		}
		String geolatStr = String.valueOf(geoLat);
		String geoLngStr = String.valueOf(geoLng);
		// After stopclint these are null, so any fix delivered after destruction is dropped.
		if(client!=null && params !=null){
		
		params.put("deliveruserid", deliveruserid);
		// The three parts are joined directly with no separator.
		params.put("adddress", province + city + areaName);
		params.put("lgt", geoLngStr);
		params.put("lat", geolatStr);
		System.out.println(province + city + areaName+"-=-经纬度："+geoLngStr+":"+geolatStr);
		System.out.println("deliveruserid"+deliveruserid);
		// Asynchronous post; failures are ignored, and success only prints the response body.
		client.post(ConstantUrls.URLS + "CTBusinessWebService.asmx/UpdateCarStatic",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						String result = new String(arg2);
						System.out.println("上传成功："+result);
					}
					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						
					}
				});
		}
	}
	/**
	 * 销毁client
	 */
	private void stopclint() {
		// Clears only when client is set, so the ID and params stay as they are if no client was
		// ever created.
		if (client != null) {
			client = null;
			deliveruserid=null;
			params=null;
		}
	}


}
