/*
 * Bound service that runs countdowns on background threads. Binding starts a countdown from 60 to
 * 0 that broadcasts each value with action "connt" once a second. It also returns a MyBinder,
 * through which the client reaches this instance. The client can then call MyMethod, which runs a
 * separate countdown from 30 to 0, writes each value to a Button on the UI thread and fires the
 * callback at zero.
 */
package com.cyrirex.ctongapp.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Button;

import com.cyrirex.ctongapp.methods.IUnbindServicemsg;

/**
* 绑定服务倒计时测试
*/
public class CountService extends Service {

	Button button;
	/**
	 * Shared between the counting thread and the UI runnables. Each runnable reads num when it
	 * actually runs, not when it was posted.
	 */
	int num;
	Activity mActivity;


	private MyBinder myBinder = new MyBinder();


	@Override
	public IBinder onBind(Intent arg0) {
		Log.i("","BindService-->onBind()");
		// One Intent is reused for every broadcast; each pass overwrites the num extra before
		// sending.
		final Intent intent = new Intent();
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {       
				// Counts from 60 down to 0 inclusive, so there are 61 broadcasts about one second
				// apart.
				for (int i = 60; i >= 0; i--) {    
					intent.setAction("connt");
					intent.putExtra("num", i);    
					sendBroadcast(intent);   
					try {    
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
				}
			}
		});
		t.start();
		
		
		// The returned binder lets a client call getService1 to reach this service instance.
		return myBinder;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) { 
		Log.i("","BindService-->onStartCommand()");
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override    
	  public void onDestroy() {  
		 
		super.onDestroy();   
		Log.i("","BindService-->onDestroy()");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i("","BindService-->onUnbind()");
		return super.onUnbind(intent);  
	}
	
	class TimeCount extends Thread{

		@Override
		public void run() {
			super.run();
	
		}
		
	}
	
	private IUnbindServicemsg servicemsg;
	/**
	 *实现自己的计数器方法
	 * @param mActivity 上下文 
	 * @param button 显示倒计时的button
	 * @param servicemsg 通知调用停止解绑
	 * 
	 */
	public void MyMethod(final Activity mActivity,final Button button,final IUnbindServicemsg servicemsg){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				// 31 updates, from 30 down to 0, one second apart.
				for(int i = 30;i>=0;i--){
					try {
					num = i;
					mActivity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									button.setText(""+num);
									// The callback runs on the UI thread once a runnable sees num
									// at zero.
									if(num == 0){
										servicemsg.setMsg();
									}
									
								}
							});
					
					// An interrupt only cuts short this one-second wait; the loop keeps counting.
					Thread.sleep(1000);
					
					} catch (InterruptedException e) {
						e.printStackTrace();
						Log.e("e",""+e.toString());
					}
					
				}
				
			}
		}).start();
		
	}
	
	/**
	 * 绑定的对象本地化
	 *
	 */
	public class MyBinder extends Binder{
		public  CountService  getService1(){
			return CountService.this;
		}
	}


}
