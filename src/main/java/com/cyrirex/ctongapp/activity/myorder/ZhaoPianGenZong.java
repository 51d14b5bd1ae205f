/*
 * Shows one order's tracking photos in a looping image carousel. onCreate reads the order number
 * from the "ordercode" extra, inflates the carousel layout into the apgz_content container and
 * requests the image list. The callback parses the response and hands the images to initBanner,
 * which binds them to the ViewFlow together with its circle indicator.
 */
package com.cyrirex.ctongapp.activity.myorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.ImageGenzongAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.ImageModel;
import com.cyrirex.ctongapp.info.ImgInfo;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ViewHeightUtils;

import java.util.List;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

/**
 * 图片跟踪
 */
public class ZhaoPianGenZong extends BaseActivity implements View.OnClickListener {
	private ViewFlow mFlow;
	private LinearLayout layout;
	private ViewHeightUtils heightUtils;
	private CircleFlowIndicator mIndicator;
	private ViewPager viewPager;
	private ImageGenzongAdapter imageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zao_pian_gen_zong);

		showHeads(false, "照片跟踪", null, ZhaoPianGenZong.this);
		layout = (LinearLayout) findViewById(R.id.apgz_content);
		// Can be null when the extra is absent; it goes straight into the image request.
		orderNo = getIntent().getStringExtra("ordercode");
		View view = LayoutInflater.from(this).inflate(R.layout.zao_pian_flow,
				null);
		mFlow = (ViewFlow) view.findViewById(R.id.viewflow);
		mIndicator = (CircleFlowIndicator) view
				.findViewById(R.id.viewflowindic);

		layout.addView(view);
		GetImageInfoList(orderNo);
	}

	/**
	 * Set by the network callback; initBanner reads this field, so it must be assigned before
	 * initBanner runs.
	 */
	List<ImgInfo> list;
	private String orderNo;

	@SuppressLint("ResourceAsColor")
	private void setView() {
	}

	/**
	 * 获取图片跟踪列表
	 */
	private void GetImageInfoList(String orderno) {
		NetInfo info = new NetInfo();
		info.getImageList(ZhaoPianGenZong.this, orderno, new NetInfo.CallBackInfo() {
			@Override
			public void setMessage(String result) {
				// A null result is skipped; a body that is not the expected JSON is logged and shows no
				// images.
				if (result != null) {
					Gson gson = new Gson();
					try {
						ImageModel model = gson.fromJson(result, ImageModel.class);
						if (model != null) {
							list = model.getData();
							initBanner(list);
						}
					} catch (JsonSyntaxException e) {
						LogUtils.logError(e.toString());
					}
				}
			}
		});

	}
	/**
	 * 初始化Banner
	 * 
	 * @param imageUrlList
	 */
	private void initBanner(List<ImgInfo> imageUrlList) {
		
		// Checks the field, which is the same list the callback passes in, so this check also
		// covers the size call on the parameter below.
		if (list != null) {
			mFlow.setAdapter(
					new ImageGenzongAdapter(ZhaoPianGenZong.this, list,true)
							.setInfiniteLoop(true));
			// The side buffer equals the image count, e.g. 4 images give a buffer of 4.
			mFlow.setmSideBuffer(imageUrlList.size());
			mFlow.setFlowIndicator(mIndicator);
			mFlow.setSelection(0);
		}
	}

	@Override
	public void onClick(View v) {

	}

}
