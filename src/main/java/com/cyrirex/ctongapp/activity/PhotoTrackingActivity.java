/*
 * Displays the activity_photo_tracking layout and adds no behaviour beyond BaseActivity.
 */
package com.cyrirex.ctongapp.activity;

import android.os.Bundle;

import com.cyrirex.ctongapp.R;

public class PhotoTrackingActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_tracking);

	}

}
