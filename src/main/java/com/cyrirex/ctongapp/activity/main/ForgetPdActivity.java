/*
 * Activity shell that only runs the base onCreate and leaves pubViewInit empty, so it sets no
 * layout or views.
 */
package com.cyrirex.ctongapp.activity.main;

import android.os.Bundle;

import com.cyrirex.ctongapp.activity.BaseActivity;

/**找回密码ForgetPdActivity   
*/  
public class ForgetPdActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		
	}

	@Override
	public void pubViewInit() {
	}

}
