/*
 * Runs the settings screen: it opens the feedback and about-us screens, shows and clears the cache
 * size, and checks for a newer app version. The cache label is filled from DataCleanManager's
 * sizes of the internal and external cache folders. The version check compares the installed
 * versionCode with AboutUsInfo.AppVersion and opens AboutUsInfo.AppDownUrl when the published
 * value is higher.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.info.AboutUsInfo;
import com.cyrirex.ctongapp.utils.DataCleanManager;
import com.cyrirex.ctongapp.utils.ShowUtils;

public class SettingActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView feedTv;
	private TextView AboutTv;
	private TextView as_xinxi;
	private TextView as_huancun;
	private TextView as_gengxin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		showHeads(false, "设置", null, this);
		findViews();
	}

	private void findViews() {
		getCacheSide();
		feedTv = (TextView) findViewById(R.id.as_yijian);
		AboutTv = (TextView) findViewById(R.id.as_about_us);
		as_xinxi = (TextView) findViewById(R.id.as_xinxi);
		as_huancun = (TextView) findViewById(R.id.as_huancun);
		as_gengxin = (TextView) findViewById(R.id.as_gengxin);
		// Shows the combined size of both cache folders as formatted by DataCleanManager, or null
		// if measuring threw.
		as_xinxi.setText(getCacheSide());
		setListens();
	}

	private void setListens() {
		feedTv.setOnClickListener(this);
		AboutTv.setOnClickListener(this);
		as_huancun.setOnClickListener(this);
		as_gengxin.setOnClickListener(this);
	}

	@Override
	public void pubViewInit() {
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.as_yijian:
			intent.setClass(this, FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.as_about_us:
			intent.setClass(this, AboutUsActivity.class);
			startActivity(intent);
			break;
		case R.id.as_huancun:
			cleanCache();
			getCacheSide();
			// After clearing, the label is set to "0" directly rather than to a measured size.
			as_xinxi.setText("0");
			break;
		case R.id.as_gengxin:
			checkVersion();
			break;
		}
	}

	void cleanCache() {
		DataCleanManager.cleanInternalCache(this);
		DataCleanManager.cleanExternalCache(this);
	}

	/**
	 * Adds the sizes of the internal and external cache directories and formats the total; any
	 * exception is printed, and null is returned.
	 */
	private String getCacheSide() {
		String str = null;
		try {
			long size1 = DataCleanManager.getFolderSize(getCacheDir())
					+ DataCleanManager.getFolderSize(getExternalCacheDir());
			str = DataCleanManager.getFormatSize(size1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * If the package lookup fails, versionCode stays 0, so any published version above 0 opens the
	 * download link. AppVersion is parsed as a double and compared with the integer code: with
	 * AppVersion "12" and installed code 11 the URL opens, while "11" gives the up-to-date toast.
	 * A null AppVersion always gives that toast.
	 */
	private void checkVersion() {
		final String pkName = "com.cyrirex.ctongapp";
		int versionCode = 0;
		try {
			versionCode = getPackageManager().getPackageInfo(pkName, 0).versionCode;
			Log.e("verCode", versionCode + "");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.e("", e.toString());
		}
		if (AboutUsInfo.AppVersion != null && Double.parseDouble(AboutUsInfo.AppVersion) > versionCode) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AboutUsInfo.AppDownUrl)));
		} else {
			ShowUtils.toastShortShow(getApplicationContext(), "已是最新版本");
		}
	}

}
