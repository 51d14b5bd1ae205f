/*
 * Shows the address of each AddressInfo in an item_pop_addr row, caching one view per position in
 * vMap and rebinding it on later calls. setList swaps in a new list and redraws, and getList
 * returns the current list reference so callers can look up the entry for a tapped position.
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
import com.cyrirex.ctongapp.info.AddressInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pop1Adapter extends BaseAdapter{
	private List<AddressInfo> list;
	private Context context;
	private int selectedPosition = -1;
	public Pop1Adapter(List<AddressInfo> list, Context context) {
		this.list = list;
		this.context = context;
	}
	@Override
	public int getCount() {
		return list == null ? 0 :list.size() ;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null and id 0 for every row, so the entry for a row is found through getList and
		// the position instead.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
	
	@SuppressLint("UseSparseArrays") Map<Integer, View> vMap = new HashMap<Integer, View>();
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		View convertView;
		ViewHolder holder;
		// Inflates only on the first request for a position; later calls reuse the cached row and
		// its tagged holder.
		if(vMap.get(position)==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_addr, null);
			holder = new ViewHolder();
			holder.addresstv = (TextView) convertView.findViewById(R.id.ipa_addr);
			vMap.put(position, convertView);
			convertView.setTag(holder);
		}else{
			convertView = vMap.get(position);
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.addresstv.setText(list.get(position).getAddress());
		return convertView;
	}
	class ViewHolder{
		TextView addresstv;
	}
	public List<AddressInfo> getList() {
		return list;
	}
	/**
	 * Cached rows remain in vMap and are rebound to the new list's entries at the same positions.
	 */
	public void setList(List<AddressInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
}
