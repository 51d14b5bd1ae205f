/*
 * Lists center orders. Each row shows the customer name, phone, order code, city and creation time
 * of the CenterOrder at that position, plus a marker when its delivery type is "直送". When the
 * adapter is built with ispayShow true, orders whose pay type is "1" also get a paid or unpaid
 * label. setNotifyChange swaps the list and redraws. Row views are inflated once per position,
 * cached in lmap and reused. showDialog builds a payment-choice dialog whose buttons are all wired
 * to DialogClick, which opens PayTapeActivity.
 */
package com.cyrirex.ctongapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.myorder.PayTapeActivity;
import com.cyrirex.ctongapp.info.center.CenterOrder;

import java.util.HashMap;
import java.util.List;

public class CenterReceiveAdapter extends BaseAdapter {
	private Activity context;
	private List<CenterOrder> list;
	private LayoutInflater inflater;

	private boolean ispayShow = false;
	private boolean isRightTvShow = false;
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();

	public CenterReceiveAdapter(Activity activity, List<CenterOrder> list,
			boolean ispayShow) {
		this.context = activity;
		this.list = list;
		this.ispayShow = ispayShow;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		View v = null;
		ViewHolder holder = null;
		// convertView is ignored; a cached view for this position is reused and all its fields are
		// filled again below.
		if (lmap.get(position) == null) {
			v = inflater.inflate(R.layout.item_center_receive_order, null);

			holder = new ViewHolder();

			holder.nameeTv = (TextView) v.findViewById(R.id.icro_name);
			holder.phoneNumTv = (TextView) v
					.findViewById(R.id.icro_left_name_center);
			holder.yundan = (TextView) v.findViewById(R.id.icro_yundan);

			holder.payTapeTv = (TextView) v.findViewById(R.id.icro_address);
			holder.icro_time = (TextView) v.findViewById(R.id.icro_time);
			holder.rightRel = (RelativeLayout) v
					.findViewById(R.id.icro_right_rel);
			holder.cityTv = (TextView) v.findViewById(R.id.icro_cancer);
			holder.icro_zhisong = (ImageView) v.findViewById(R.id.icro_zhisong);
			lmap.put(position, v);
			v.setTag(holder);
		} else {
			v = lmap.get(position);
			holder = (ViewHolder) v.getTag();
		}
		final CenterOrder centerOrder = list.get(position);
		// When ispayShow is false the pay label is never touched, so it keeps the visibility and
		// text it has in the layout.
		if (ispayShow) {// 是否显示支付状态
			// Any pay type other than "1" hides the label with INVISIBLE, which keeps its space in
			// the row, unlike GONE.
			if ("1".equals(centerOrder.getPayType())) {
				holder.payTapeTv.setVisibility(View.VISIBLE);
				// IsPayFor is compared as the string "true"; null or any other value shows the
				// unpaid text.
				if ("true".equals(centerOrder.IsPayFor)) {
					holder.payTapeTv.setText("已付款");
				} else {
					holder.payTapeTv.setText("未付款");
				}
			} else {
				holder.payTapeTv.setVisibility(View.INVISIBLE);

			}
		}
		// GONE rather than INVISIBLE, so rows without the marker free its space.
		if ("直送".equals(centerOrder.getDiviType())) {// 判断直送显示
			holder.icro_zhisong.setVisibility(View.VISIBLE);
		} else {
			holder.icro_zhisong.setVisibility(View.GONE);
		}
		holder.nameeTv.setText(list.get(position).getFullName());
		holder.icro_time.setText(list.get(position).getCreateTime());
		holder.yundan.setText(list.get(position).OrderCode);
		holder.cityTv.setText(centerOrder.getCity());
		holder.phoneNumTv.setText(list.get(position).getPhone());

		return v;
	}

	/**
	 * 刷新适配器数据源，并更新界面
	 * 
	 * @param sendCenterOrdersList
	 */
	public void setNotifyChange(List<CenterOrder> sendCenterOrdersList) {
		this.list = sendCenterOrdersList;
		this.notifyDataSetChanged();
	}

	class ViewHolder {
		private TextView nameeTv;
		private TextView phoneNumTv;
		private TextView yundan;
		private TextView cityTv;
		private TextView payTapeTv;
		private TextView icro_time;
		private ImageView icro_zhisong;

		private RelativeLayout rightRel;// 右边布局

	}

	/**
	 * DialogClick dismisses this dialog and sets the field back to null when it is non-null.
	 */
	Dialog dialog;

	private void showDialog() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_choose_pay, null);
		Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyles);
		Button xianjin = (Button) view.findViewById(R.id.dcp_xianjin);
		Button weixin = (Button) view.findViewById(R.id.dcp_weixin);
		Button zfb = (Button) view.findViewById(R.id.dcp_zfb);
		Button quxiao = (Button) view.findViewById(R.id.dcp_quxiao);

		xianjin.setOnClickListener(new DialogClick());
		weixin.setOnClickListener(new DialogClick());
		zfb.setOnClickListener(new DialogClick());
		quxiao.setOnClickListener(new DialogClick());

		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// wl.y is set to the full display height read from the activity's WindowManager. The
		// attributes are applied through onWindowAttributesChanged before show.
		wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	class DialogClick implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, PayTapeActivity.class);
			// The switch has only a default branch, so every button, including the cancel one,
			// starts PayTapeActivity.
			switch (v.getId()) {
			default:
				context.startActivity(intent);
				break;
			}
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		}
	}
}
