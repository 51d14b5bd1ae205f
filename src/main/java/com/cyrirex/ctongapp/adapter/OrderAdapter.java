/*
 * Shows CenterOrder entries as list rows, inflating one item_order_info view per position and
 * keeping it in lmap for reuse. The constructor chosen fixes a mode: isAddShow moves the phone
 * into an extra text view and shows the update time in its place, while isRightTvShow hides phone
 * and address for orders whose PayType is "1" and shows a tappable label instead. Tapping that
 * label calls showDialog, which opens a bottom payment chooser held in the dialog field.
 * DialogClick starts PayTapeActivity for every button except cancel, then dismisses the dialog and
 * clears the field.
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

public class OrderAdapter extends BaseAdapter{
	private List<CenterOrder> list;
	private Activity context;
	private LayoutInflater inflater;
	/**
	 * Display modes. Each constructor sets only one of these flags, so the other stays false for
	 * the adapter's lifetime.
	 */
	private boolean isAddShow = false;
	private boolean isRightTvShow = false;
	/**
	 * The dialog opened by the latest showDialog call; DialogClick dismisses it and sets it back
	 * to null.
	 */
	Dialog dialog;
	/**
	 * One row view per position, kept for the adapter's lifetime; getView ignores the recycled
	 * view it is passed and reuses the entry stored here instead.
	 */
	@SuppressLint("UseSparseArrays") HashMap<Integer, View> lmap = new HashMap<Integer, View>();
	public OrderAdapter(Activity context,List<CenterOrder> list,boolean isAddShow){
		this.context = context;
		this.list = list;
		this.isAddShow = isAddShow;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Calling with four arguments selects the isRightTvShow mode and leaves isAddShow false.
	 */
	public OrderAdapter(Activity context,List<CenterOrder> list,boolean isRightTvShow,String cancer){
		this.context = context;
		this.list = list;
		this.isRightTvShow = isRightTvShow;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the order, so callers must index the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		View convertView;
		ViewHolder holder;
		// The first request for a position inflates and caches a row; later requests rebind that
		// same view. Every visibility that a mode can change is set again below, so a reused row
		// does not keep settings from an earlier bind.
		if(lmap.get(position)==null){
			convertView = inflater.inflate(R.layout.item_order_info, null);
			holder = new ViewHolder();
			holder.nameeTv = (TextView) convertView.findViewById(R.id.ioi_name);
			holder.phoneNumTv = (TextView) convertView.findViewById(R.id.ioi_phone_num);
			holder.yundan = (TextView) convertView.findViewById(R.id.ioi_yundan);//运单号
			holder.cityTv = (TextView) convertView.findViewById(R.id.ioi_address);
			holder.addPhoneTv = (TextView) convertView.findViewById(R.id.ioi_add_tv);
			holder.rightRel = (RelativeLayout) convertView.findViewById(R.id.ioi_right_rel);
			holder.cancerTv = (TextView) convertView.findViewById(R.id.ioi_cancer);
			holder.ioi_zhisong = (ImageView) convertView.findViewById(R.id.ioi_zhisong);
			lmap.put(position, convertView);
			convertView.setTag(holder);
			
		}else{
			convertView = lmap.get(position);
			holder = (ViewHolder) convertView.getTag();
		}
		
		// In add mode addPhoneTv carries the phone and phoneNumTv shows the update time; otherwise
		// phoneNumTv shows the phone.
		if(isAddShow){
			
			holder.addPhoneTv.setVisibility(View.VISIBLE);
			holder.addPhoneTv.setText(list.get(position).getPhone());
			holder.phoneNumTv.setText(list.get(position).getUpDateTime());
		}else{
			
			holder.phoneNumTv.setText(list.get(position).getPhone());
		}
		
		if(isRightTvShow){
			holder.phoneNumTv.setVisibility(View.INVISIBLE);
			holder.cityTv.setVisibility(View.INVISIBLE);
			holder.cancerTv.setVisibility(View.VISIBLE);
			holder.cancerTv.setText("寄付");
			// Only PayType "1" gets the clickable label, and its listener is attached again on
			// each bind. Any other type restores phone and address and removes the label with
			// GONE, so it takes no space.
			if("1".equals(list.get(position).PayType)){
				holder.phoneNumTv.setVisibility(View.INVISIBLE);
				holder.cityTv.setVisibility(View.INVISIBLE);
				holder.cancerTv.setVisibility(View.VISIBLE);
				holder.cancerTv.setText("寄付");
				holder.cancerTv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						showDialog();
					}
				});
			}else{
				holder.phoneNumTv.setVisibility(View.VISIBLE);
				holder.cityTv.setVisibility(View.VISIBLE);
				holder.cancerTv.setVisibility(View.GONE);
			}
		}else{
			holder.phoneNumTv.setVisibility(View.VISIBLE);
			holder.cityTv.setVisibility(View.VISIBLE);
			holder.cancerTv.setVisibility(View.GONE);
		}
		
		CenterOrder centerOrder = list.get(position);
		// The marker icon appears only when the divi type equals the literal string exactly; GONE
		// hides it without leaving a gap.
		if("直送".equals(centerOrder.getDiviType())){
			holder.ioi_zhisong.setVisibility(View.VISIBLE);
		}else{
			holder.ioi_zhisong.setVisibility(View.GONE);
		}
		holder.nameeTv.setText(list.get(position).getRevFullName());
		holder.yundan.setText(list.get(position).OrderCode);
		// Province, city and area are joined with no separator; Java string concatenation renders
		// a null part as "null".
		holder.cityTv.setText(centerOrder.getRevProvince()+centerOrder.getRevCity()+centerOrder.getRevAreaname());
		return convertView;
	}
	/**
	 * Swaps in the new list and redraws. Cached rows in lmap are kept and rebound to the new
	 * list's entries by position.
	 */
	public void setNotifyChange(List<CenterOrder> sendCenterOrdersList) {
		list = sendCenterOrdersList;
		notifyDataSetChanged();
		
	}
	class ViewHolder{
		private TextView nameeTv;
		private TextView phoneNumTv;
		private TextView cityTv;
		private TextView yundan;
		private TextView addPhoneTv;
		private RelativeLayout rightRel;
		private TextView cancerTv;
		private ImageView ioi_zhisong;
	}
	
	/**
	 * Builds a new dialog from dialog_choose_pay on each call and gives all four buttons their own
	 * DialogClick, so they share one handling path.
	 */
	private void showDialog() {
		
		//inflate,映射
				View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_pay, null);
				dialog = new Dialog(context,R.style.transparentFrameWindowStyles);
				Button xianjin = (Button)view.findViewById(R.id.dcp_xianjin);
				Button weixin = (Button)view.findViewById(R.id.dcp_weixin);
				Button zfb = (Button)view.findViewById(R.id.dcp_zfb);
				Button quxiao = (Button)view.findViewById(R.id.dcp_quxiao);
				xianjin.setOnClickListener(new DialogClick());
				weixin.setOnClickListener(new DialogClick());
				zfb.setOnClickListener(new DialogClick());
				quxiao.setOnClickListener(new DialogClick());
				dialog.setContentView(view, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				//获取Dialog所在的窗体
				Window dialogWindow = dialog.getWindow();
				//设置Dialog从窗体底部弹出
				dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
				WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
				layoutParams.x = 0;
				// Together with the x of 0 and the animation style set above, this offset places
				// the chooser at the bottom of the screen. The value is the display height read
				// from the activity's window manager.
				layoutParams.y = context.getWindowManager().getDefaultDisplay().getHeight();
				//设置Dialog的属性
				layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; 
				layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; 
				// Applies the edited width, height and offsets to the dialog window before show.
				dialog.onWindowAttributesChanged(layoutParams);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
	}

	class DialogClick implements android.view.View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(context, PayTapeActivity.class);
			// The cancel button only closes the dialog. Every other id starts PayTapeActivity with
			// an intent that carries no extras, so the started screen cannot tell from the intent
			// which payment button was tapped.
			switch(arg0.getId()){
			case R.id.dcp_quxiao:
				break;
			default:
				context.startActivity(intent);
				break;
			}
			//先判断,然后再置空
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		}
		
	}
}
