/*
 * Lists SenderInfo entries as address rows and marks one row with an image. The marked index lives
 * in default SharedPreferences: setPosition writes it under "sender" when state is 1 or "receive"
 * when state is 2, and each getView reads it back through getPosition into the position field.
 * When ischecked is false, which happens only if the second constructor is passed false, the mark
 * is hidden on every row. Row views are cached per position in lmap and rebound on each call.
 */
package com.cyrirex.ctongapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.httpinfo.info.SenderInfo;
import com.cyrirex.ctongapp.info.MessageItem;
import com.cyrirex.ctongapp.wedget.SlideView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人
 * 
 *
 */
@SuppressLint("UseSparseArrays")
public class PersonInfoAdapter extends BaseAdapter {

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View view, ViewGroup arg2) {
		View convertView ;
		ViewHolder holder; 
		// Reads the marked index on every bind. For example, with state 2 and "receive" stored as
		// 4, only row 4 shows the image. If nothing is stored yet the default is -1, so no row
		// matches. With state 0, as left by the second constructor, getPosition returns 0 and the
		// first row is marked.
		this.position = getPosition(state);
		// Inflates and caches a row only on the first request for this position; otherwise the
		// cached row and its tagged holder are reused.
		if(lmap.get(position)==null){
			//实例化代Item的Layout
			convertView = inflater.inflate(R.layout.item_person_no_side,null);
			holder = new ViewHolder();
			holder.nameeTv = (TextView) convertView.findViewById(R.id.ipns_name);
			holder.phoneNumTv = (TextView) convertView.findViewById(R.id.ipns_phone_num);
			holder.cityTv = (TextView) convertView.findViewById(R.id.ipns_city);
			holder.address = (TextView) convertView.findViewById(R.id.ipns_address);
			holder.imgshow = (ImageView) convertView.findViewById(R.id.ipns_img);
			lmap.put(position, convertView);
			convertView.setTag(holder);
		}else{
			convertView =lmap.get(position);
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the matching row is made visible here. Other rows, cached ones included, are hidden.
		if(this.position == position){
			holder.imgshow.setVisibility(View.VISIBLE);
		}else {
			holder.imgshow.setVisibility(View.GONE);
		}
		// Runs after the match test, so when ischecked is false it overrides a matching row as
		// well.
		if(ischecked == false){
			holder.imgshow.setVisibility(View.GONE);
		}
		SenderInfo info = list.get(position);
		holder.nameeTv.setText(list.get(position).getFullName());
		// Province, city and area name are joined with no separator.
		holder.cityTv.setText(info.getProvince()+info.getCity()+info.getAreaName());
		holder.phoneNumTv.setText(list.get(position).getPhone());
		holder.address.setText(list.get(position).getAddress());
		return convertView;
	}
	/** 初始化item布局中的控件 */
    public static class ViewHolder {
    	private TextView nameeTv;
		private TextView phoneNumTv;
		private TextView cityTv;
		private TextView address;
		public ImageView imgshow;
        public ViewGroup leftHolder;
        public ViewGroup rightHolder;
    }
	/**
	 * Index of the marked row. getView overwrites it from preferences, so a value passed to
	 * setPosition lasts only when state is 1 or 2.
	 */
	private int position;
	/**
	 * Chooses the preference key: 1 selects "sender" and 2 selects "receive". Any other value
	 * stores nothing and reads back 0.
	 */
	private int state;
	public PersonInfoAdapter(Context context,List<SenderInfo> list,int state){
		this.context = context;
		this.list = list;
		this.state = state;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * State stays 0 here, so the first row is the marked one unless ischeck is false.
	 */
	public PersonInfoAdapter(Context context,List<SenderInfo> list,boolean ischeck,SlideView.OnSlideListener listener,List<MessageItem> sideList){
		this.context = context;
		this.list = list;
		ischecked = ischeck;
		this.listener = listener;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	Context context;
	List<SenderInfo> list;
	private boolean ischecked = true;
	//设置改变默认选项方法
	public void setPosition(int position,int state){
	    this.position = position;
	    this.state = state;
		if(1 == state){
			SharedPreferences mSharedPreferences = 
					PreferenceManager.getDefaultSharedPreferences(context);
			
			mSharedPreferences.edit().putInt("sender", position).commit();
		}else if(2 == state){
			SharedPreferences mSharedPreferences = 
					PreferenceManager.getDefaultSharedPreferences(context);
			
			mSharedPreferences.edit().putInt("receive", position).commit();
		}	
	}
	/**
	 * Returns the stored index for the key chosen by state, -1 if none has been saved, or 0 when
	 * state is neither 1 nor 2.
	 */
	private int getPosition(int state){
		int position = 0;
		if(1 == state){
			SharedPreferences mSharedPreferences = 
					PreferenceManager.getDefaultSharedPreferences(context);
			position = mSharedPreferences.getInt("sender", -1);
		}else if(2 == state){
			SharedPreferences mSharedPreferences = 
					PreferenceManager.getDefaultSharedPreferences(context);
			position = mSharedPreferences.getInt("receive", -1);
		}	
		return position;
	}
	SlideView.OnSlideListener listener;
	private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean> ();
	LayoutInflater inflater;
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();
	@Override
	public int getCount() {
		return list == null ? 0 :list.size() ;
	}

	@Override
	public Object getItem(int position) {
		// Returns the SenderInfo at that position, or the position itself when there is no list.
		return list == null ? position : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Swaps in the new list and redraws; rows cached in lmap are rebound to the new entries by
	 * position.
	 */
	public void setNotifyChanged(List<SenderInfo> list){
		this.list = list;
		notifyDataSetChanged();
	}
}
