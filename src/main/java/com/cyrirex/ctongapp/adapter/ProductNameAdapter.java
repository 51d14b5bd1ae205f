/*
 * Shows the product name of each ProductNameInfo in the single text view of the item_city_list
 * layout. Each row is inflated once per position and kept in map; later calls reuse that view and
 * bind the name again. setNotChanges swaps the list and redraws.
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
import com.cyrirex.ctongapp.info.ProductNameInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductNameAdapter extends BaseAdapter{
	private Context context;
	LayoutInflater inflater;
	List<ProductNameInfo> list;
	@SuppressLint("UseSparseArrays") Map<Integer, View> map = new HashMap<Integer, View>();
	public ProductNameAdapter(Context context,List<ProductNameInfo> list){
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the ProductNameInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int posintion, View view, ViewGroup arg2) {
		View convertView;
		ViewHolder holder;
		// A position not yet in map gets a newly inflated row; otherwise the cached row and its
		// tagged holder are reused.
		if(map.get(posintion)==null){
			convertView = inflater.inflate(R.layout.item_city_list, null);
			holder = new ViewHolder();
			holder.cityTv = (TextView) convertView.findViewById(R.id.icl_city);
			map.put(posintion, convertView);
			convertView.setTag(holder);
		}else{
			convertView = map.get(posintion);
			holder = (ViewHolder) convertView.getTag();
		}
		holder.cityTv.setText(list.get(posintion).getProductName());
		return convertView;
	}
	
	
	/**
	 * Cached rows are kept and rebound to the new list's entries at the same positions.
	 */
	public void setNotChanges(List<ProductNameInfo> list) {
		this.list = list;
		notifyDataSetChanged();
		
	}


	class ViewHolder{
		TextView cityTv ;
	}
}
