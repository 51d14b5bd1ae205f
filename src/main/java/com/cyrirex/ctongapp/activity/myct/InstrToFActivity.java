/*
 * Shows a grid of share targets and shares to one of three platforms through ShareSDK when an item
 * is tapped: WeChat Moments, Sina Weibo or QQ Zone. Each share method builds a
 * Platform.ShareParams, looks up the platform by name, attaches a listener that toasts the
 * outcome, and calls share. The two image shares capture the current screen with ScreenShot:
 * WeChat gets the Bitmap directly, while QQ Zone gets a saved file path.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.InstrTpFriendAdapter;
import com.cyrirex.ctongapp.utils.ScreenShot;
import com.cyrirex.ctongapp.utils.ShowUtils;

import java.util.HashMap;

public class InstrToFActivity extends BaseActivity implements View.OnClickListener {

	private InstrTpFriendAdapter friendAdapter;
	private GridView gridView;
	/**
	 * Positions 0 to 2 must line up with the order of items in InstrTpFriendAdapter; any other
	 * position is ignored.
	 */
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (position) {
			case 0:// 朋友圈
				shareWeChartfrend();
				break;
			case 1:// 新浪微博
				shareXinlan();
				break;
			case 2:// QQ空间
				shareqzoneInit();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instr_to_f);
		// The adapter can be built early, but it is attached only after findViews, because
		// gridView is null until then.
		friendAdapter = new InstrTpFriendAdapter(this, false);
		showHeads(false, "介绍给朋友", null, this);
		findViews();
		gridView.setAdapter(friendAdapter);
		gridView.setOnItemClickListener(listener);
	}

	@Override
	public void pubViewInit() {
	}

	private void findViews() {
		gridView = (GridView) findViewById(R.id.aitf_grid);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 分享	QQ空间
	 */
	private void shareqzoneInit() {
		Platform.ShareParams sp = new Platform.ShareParams();
		Bitmap b = ScreenShot.takeScreenShot(this);
		// The picture must be saved before share runs, and the path string here must match the one
		// passed to setImagePath.
		ScreenShot.savePic(b, "sdcard/share.png");

		sp.setTitle("我的业绩");

		sp.setImagePath("sdcard/share.png");
		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		// Errors and cancels show the literal words "onError" and "onCancel"; only completion
		// shows 分享成功.
		qzone.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				ShowUtils.toastShortShow(InstrToFActivity.this, "onError");
			}

			@Override
			public void onComplete(Platform arg0, int arg1,
					HashMap<String, Object> arg2) {
				ShowUtils.toastShortShow(InstrToFActivity.this, "分享成功");
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				ShowUtils.toastShortShow(InstrToFActivity.this, "onCancel");
			}
		});
		qzone.share(sp);
	}

	/**
	 * 分享微信朋友
	 */
	private void shareWeChartfrend() {
		Platform.ShareParams sp = new Platform.ShareParams();
		Bitmap b = ScreenShot.takeScreenShot(this);

		sp.setShareType(4);
		sp.setTitle("我的业绩");
		// The screenshot is passed as an in-memory Bitmap, so no file is written, unlike the QQ
		// Zone share.
		sp.setImageData(b);
		Platform weXin = ShareSDK.getPlatform(WechatMoments.NAME);
		weXin.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				ShowUtils.toastShortShow(InstrToFActivity.this, "onError");
			}

			@Override
			public void onComplete(Platform arg0, int arg1,
					HashMap<String, Object> arg2) {
				ShowUtils.toastShortShow(InstrToFActivity.this, "分享成功");
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				ShowUtils.toastShortShow(InstrToFActivity.this, "onCancel");
			}
		});
		weXin.share(sp);
	}

	/**
	 * 分享新浪微博
	 */
	private void shareXinlan() {

		Platform.ShareParams sp = new Platform.ShareParams();
		ScreenShot.takeScreenShot(this);
		// The Weibo share params carry only a title and text; no image is set.
		sp.setTitle("我的业绩");
		sp.setText("我的业绩");
		Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				ShowUtils.toastShortShow(InstrToFActivity.this, "onError");
			}

			@Override
			public void onComplete(Platform arg0, int arg1,
					HashMap<String, Object> arg2) {
				ShowUtils.toastShortShow(InstrToFActivity.this, "分享成功");
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				ShowUtils.toastShortShow(InstrToFActivity.this, "onCancel");
			}
		});
		sinaWeibo.share(sp);
	}

}
