/*
 * Shows the about screen. It binds the header views, fills the description from the static
 * AboutUsInfo.IntrContents, and opens FeedbackActivity when the feedback text view is tapped. It
 * also initialises the Universal Image Loader singleton with a default configuration. It builds
 * display options for loading, empty-URI and failure placeholders, with memory and disk caching.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.info.AboutUsInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** 
 * @ClassName: AboutUsActivity 
 */
public class AboutUsActivity extends BaseActivity implements  View.OnClickListener{

	ImageView aau_top_logo;
	TextView aau_banben,aau_content;
	TextView aau_share,aau_banquan,
	aau_yijian;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		showHeads(false, "关于我们", null, this);

		findViews();
	}

	private void findViews() {
		aau_top_logo=(ImageView) findViewById(R.id.aau_top_logo);
		aau_banben=(TextView) findViewById(R.id.aau_banben);
		aau_content=(TextView) findViewById(R.id.aau_content);
		aau_yijian=(TextView) findViewById(R.id.aau_yijian);
		aau_share=(TextView) findViewById(R.id.aau_share);
		aau_banquan=(TextView) findViewById(R.id.aau_banquan);

		aau_yijian.setOnClickListener(this);
		// ImageLoader.getInstance returns a process-wide singleton, so init is called on that
		// shared instance every time this screen is created.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(AboutUsActivity.this));

		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.ic_launcher)           //设置正在加载时候的照片
		.showImageForEmptyUri(R.drawable.icon_camera)  //设置uri为空时显示照片
		.showImageOnFail(R.drawable.icon_camera)     //设置下载失败时候的照片
		.cacheInMemory(true)                          //缓存在内存
		.cacheOnDisc(true)                            //缓存在磁盘
		.build();                                     //创建配置

		setView();

	}

	private void setView() {

		// The two leading tabs indent the first line of the introduction text.
		aau_content.setText("\t\t"+AboutUsInfo.IntrContents);
	}

	@Override
	public void pubViewInit() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// aau_yijian is the only view in findViews that is given this listener.
		case R.id.aau_yijian:
			Intent yijianIntent= new Intent(AboutUsActivity.this,FeedbackActivity.class);
			startActivity(yijianIntent);
			break;

		default:
			break;
		}
	}

}
