/*
 * Reads a branch's latitude, longitude and address from the starting intent and shows them. A
 * click on the button opens whatever app handles a geo: view intent for that point. onCreate must
 * fill the three fields before onClick can use them. The button's listener is attached only when
 * both coordinates are present.
 */
package com.cyrirex.ctongapp.activity.map;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;

/**
 * 到这里去: shows the branch that NetSearchAdapter / NetDetailSearchActivity pass (extras keylacati,
 * keylong, address) and hands the route to the system's map app with a geo: intent.
 */
public class NaviStartActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The coordinates are kept as the strings the caller sent and are pasted unchanged into the
	 * text and the geo URI.
	 */
	private String latitude;
	private String longitude;
	private String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navistart);
		showHeads(false, "到这里去", null, this);
		latitude = getIntent().getStringExtra("keylacati");
		longitude = getIntent().getStringExtra("keylong");
		address = getIntent().getStringExtra("address");
		TextView endTv = (TextView) findViewById(R.id.navi_end_edit);
		Button naviBtn = (Button) findViewById(R.id.navi_navi_button);
		// The callers leave the extras out when the branch has no coordinates.
		if (latitude == null || longitude == null) {
			endTv.setText("该网点暂无位置信息");
			naviBtn.setEnabled(false);
		} else {
			// The address goes on the first line and "(lat, long)" below it. If only the address
			// extra is missing, string concatenation shows it as null.
			endTv.setText(address + "\n(" + latitude + ", " + longitude + ")");
			naviBtn.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.navi_navi_button) {
			// The URI centres on lat,long, and its q part repeats the point with the Uri-encoded
			// address in parentheses as its label. Spaces or commas in the address therefore stay
			// inside the label.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + ","
					+ longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(address) + ")"));
			// When no installed app can take the intent, startActivity throws
			// ActivityNotFoundException, which becomes a short toast instead of a crash.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "未找到地图应用", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
