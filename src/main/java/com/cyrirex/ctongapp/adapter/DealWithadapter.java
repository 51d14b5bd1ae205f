/*
 * Fills rows of the item_deal_with layout from a list of CenterOrder records, setting name, city,
 * phone and waybill code for each. Like the other adapters here, it builds one view per position
 * on first draw, stores it in lmap and hands the same view back on later draws. setNotifyChanged
 * swaps in a new list and triggers a redraw that rebinds the cached views.
 */
package com.cyrirex.ctongapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.wedget.SlideView;

import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class DealWithadapter extends BaseAdapter{

	/**
	 * Row views keyed by position; filled lazily by getView and kept after the list is replaced.
	 */
	HashMap<Integer, View> lmap=new HashMap<Integer, View>();
	LayoutInflater inflater;
	List<CenterOrder> list;
	Context context;
	SlideView.OnSlideListener listener;
	public DealWithadapter(Context context,List<CenterOrder> list) {
		this.context=context;
		this.list=list;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list getCount is 0, so this is normally reached only with a list, returning
		// the CenterOrder itself.
		return list==null?position:list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// The cache decides reuse; convertView is not consulted.
		if (lmap.get(position)==null) {
			view=inflater.inflate(R.layout.item_deal_with, null);
			holder=new ViewHolder();
			holder.nameeTv=(TextView) view.findViewById(R.id.idw_name);
			holder.cityTv=(TextView) view.findViewById(R.id.idw_city);
			holder.phoneNumTv=(TextView) view.findViewById(R.id.idw_phone);
			holder.yundanTv=(TextView) view.findViewById(R.id.idw_yundan);
			lmap.put(position, view);
			// The holder tag is what the else branch reads back to reach the four TextViews.
			view.setTag(holder);
		}
		else {
			view=lmap.get(position);
			holder=(ViewHolder) view.getTag();
		}
		
		// The same CenterOrder is read again through list.get below; both refer to the current
		// list at this position.
		CenterOrder info=list.get(position);
		holder.nameeTv.setText(list.get(position).getFullName());
		holder.cityTv.setText(info.getCity());
		holder.phoneNumTv.setText(list.get(position).getPhone());
		holder.yundanTv.setText(list.get(position).getOrderCode());
		return view;
	}
	public static class ViewHolder{
		private TextView nameeTv;
		private TextView phoneNumTv;
		private TextView cityTv;
		private TextView yundanTv;
	}
	/**
	 * Points the adapter at the new list and redraws; rows already in lmap are refilled from it.
	 */
	public void setNotifyChanged(List<CenterOrder> list) {
		this.list=list;
		this.notifyDataSetChanged();
	}
	
	

}
