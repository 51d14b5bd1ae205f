/*
 * Shows one branch's name, address and service scope from a NetBranchInfo parcel passed as
 * "allserch". It offers two actions, navigating to the branch and calling it. The navigation tap
 * opens NaviStartActivity, adding the coordinates and a joined address only when both coordinates
 * exist. The call tap starts a phone call to the branch number when one is set.
 */
package com.cyrirex.ctongapp.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.map.NaviStartActivity;
import com.cyrirex.ctongapp.httpinfo.nets.NetBranchInfo;

public class NetDetailSearchActivity extends BaseActivity implements
		View.OnClickListener {
	
	private NetBranchInfo allserch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_net_detail_search);
		pubViewInit();
		allserch = getIntent().getParcelableExtra("allserch");
		init();
	}

	private void init() {
		TextView netName = (TextView) findViewById(R.id.net_name);
		TextView netWhere = (TextView) findViewById(R.id.net_where);
		TextView netFanwen = (TextView) findViewById(R.id.net_fanwen);
		// Name, address and scope are shown only when both name and address are present; otherwise
		// the layout's text stays.
		if (allserch.getBranchName() != null && allserch.getAddress() != null) {
			netName.setText(allserch.getBranchName());
			netWhere.setText(allserch.getAddress());
			netFanwen.setText(allserch.getSendScope());
		}
		
		TextView call = (TextView) findViewById(R.id.inl_to_here);
		TextView tell = (TextView) findViewById(R.id.inl_tell);
		call.setOnClickListener(this);
		tell.setOnClickListener(this);
	}

	@Override
	public void pubViewInit() {
		showHeads(false, " 网点详情", null, this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inl_to_here:
			Intent intent = new Intent(NetDetailSearchActivity.this,
					NaviStartActivity.class);
			// Without both coordinates the navigation screen still opens, but with no extras.
			if (allserch.getLatitude() != null
					&& allserch.getLongitude() != null) {
				intent.putExtra("keylacati", allserch.getLatitude());
				intent.putExtra("keylong", allserch.getLongitude());
				// The address joins province, city, county and street with no separators between
				// them.
				intent.putExtra("address",
						allserch.getProvince() + allserch.getCity()
								+ allserch.getCounties()
								+ allserch.getAddress());
			}
			startActivity(intent);
			break;
		case R.id.inl_tell:
			if (allserch.getBranchTel() != null) {
				// ACTION_CALL places the call directly instead of opening the dialer, and Android
				// requires the CALL_PHONE permission for it.
				Intent intent2 = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + allserch.getBranchTel()));
				startActivity(intent2);
			}
			break;

		default:
			break;
		}
	}
}
