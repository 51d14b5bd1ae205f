/*
 * Switches on the device's Bluetooth adapter and can later shut down the JQPrinter and Bluetooth.
 * openBuleTouth gets the default adapter through getBluetooth, stores it in the shared
 * MyApplication instance and enables it, either directly or through the system enable request,
 * depending on mBtOpenSilent. If the device has no adapter, the owning Activity is finished. exit
 * closes the printer before it disables Bluetooth and finishes the Activity.
 */
package com.cyrirex.ctongapp.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.Toast;

import com.cyrirex.ctongapp.app.MyApplication;
import com.jq.printer.JQPrinter;

public class DayinUtils {
	
	
	/**
	 * Request code passed to startActivityForResult when the system is asked to enable Bluetooth;
	 * the Activity's result handler receives it back.
	 */
	private static final int REQUEST_BT_ENABLE = 0;
	private static final int REQUEST_BT_ADDR = 1;
	
	private Activity mActivity;                                
	private JQPrinter printer = null;
	public DayinUtils(Activity activity) {
		this.mActivity = activity;                              
	}
	
	/**                                                         
	 * 查找本地蓝牙硬件或驱动                                         
	 * @return                                                  
	 */                                                         
	public BluetoothAdapter getBluetooth() {                                   
		// getDefaultAdapter returns null on hardware without Bluetooth. In that case a toast is
		// shown, the Activity is finished and null is returned, so callers must check the result.
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();    
		if (btAdapter == null){                                 
			Toast.makeText(mActivity, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();
			mActivity.finish();                                                
			btAdapter = null;                                                     
		}
		return btAdapter;                                                   
                                        
	}
	
	/**
	 * Starts as true, so openBuleTouth calls enable() directly; the system request branch runs
	 * only when this field is false.
	 */
	private boolean mBtOpenSilent = true;


	public void openBuleTouth(BluetoothAdapter mBluetooth) {
		// The adapter comes from getBluetooth, so a missing adapter also finishes the Activity,
		// and the method then does nothing more.
		BluetoothAdapter mBtAdapter = getBluetooth();
		if(mBtAdapter!=null) {
			// Stored in MyApplication before the enabled check, so it is saved even when Bluetooth
			// is already on.
			MyApplication.getInstance().btAdapter = mBtAdapter;                                         
			if (!mBtAdapter.isEnabled()) {                               
	            Toast.makeText(mActivity, "正在开启蓝牙", Toast.LENGTH_SHORT).show();
				if (!mBtOpenSilent) {                                                  
					Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
					mActivity.startActivityForResult(mIntent, REQUEST_BT_ENABLE);                
				} else {                                                                   
					// enable() only starts turning the adapter on, so the "opened" toast that
					// follows can appear before Bluetooth is fully ready.
					mBtAdapter.enable();                             
					Toast.makeText(mActivity, "本地蓝牙已打开", Toast.LENGTH_SHORT).show();          
				}                                                                          
			} else {       
				Toast.makeText(mActivity, "本地蓝牙已打开", Toast.LENGTH_SHORT).show();   
			}                                                                             
		}
		
	}
	 /**                                                        
	  * 关闭打印机和蓝牙，并结束当前界面                                                 
	  *                                 
	  * @param bluetooth                                         
	  */                                                        
	 private void exit(BluetoothAdapter bluetooth) {                                                       
       if(printer!=null) {
    	   // close() returning false picks the failure toast; in both cases the field is cleared
    	   // afterward, so a later exit does not close the printer again.
    	   if(!printer.close()) {
    		   Toast.makeText(mActivity, "打印机关闭失败", Toast.LENGTH_SHORT).show();
    	   } else{
    		   Toast.makeText(mActivity, "打印机关闭成功", Toast.LENGTH_SHORT).show();
    	   }
		   printer = null;
       } 
       if (bluetooth != null) {                                          
           // Disabling is skipped when Bluetooth is already off, so the "closed" toast appears
           // only after an actual disable call.
           if (bluetooth.isEnabled()) {                               
               bluetooth.disable();                                   
               Toast.makeText(mActivity, "关闭蓝牙成功", Toast.LENGTH_LONG).show();
           }                                                          
       } 
       
       // Runs in every case, even when the printer and the adapter are both null.
       mActivity.finish();                                                 
      }
	 
	

}
