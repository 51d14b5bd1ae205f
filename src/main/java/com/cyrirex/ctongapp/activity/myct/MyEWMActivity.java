/*
 * Shows the user's referral QR code. When the user is logged in, it builds a referral URL from the
 * user name, encodes it as a square bitmap, saves the bitmap as "mypic1.png" and displays it.
 * Tapping the user label opens UserMyEWMActivity.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.print.BarcodeCreater;
import com.cyrirex.ctongapp.print.PrintService;

import java.io.UnsupportedEncodingException;

public class MyEWMActivity extends BaseActivity implements View.OnClickListener{
	private ImageView amewm_ewm;
	private TextView amewm_user;
	String apurl = "";
    private Bitmap btMap=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_er_wei_ma);
		showHeads(false, "我的二维码", null, this);
		amewm_user=(TextView)findViewById(R.id.amewm_user);
		amewm_user.setOnClickListener(this);
		if (CheckLoginInfo.IsLogin) {
			apurl = "http://203.0.113.10:8974/CTWebApp?ReferralsPhone="
					+ CheckLoginInfo.UserName;
		}
		//二维码图片
	    amewm_ewm=(ImageView)findViewById(R.id.amewm_ewm);
	    // The byte round trip only runs for a non-empty URL, and it decodes the UTF-8 bytes with
	    // the platform default charset.
	    if(apurl.length()>0){
	    	try {
	    		apurl=new String(apurl.getBytes("utf8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	    }
	     // Width and height are both PrintService.imageWidth times 20, so the image is square.
	     btMap= BarcodeCreater
				.encode2dAsBitmap(apurl,
						PrintService.imageWidth*20,
						PrintService.imageWidth*20, 2);
	    	BarcodeCreater.saveBitmap2file(btMap, "mypic1.png");
	    	amewm_ewm.setImageBitmap(btMap);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.amewm_user:
			Intent intent=new Intent(this,UserMyEWMActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}
}
