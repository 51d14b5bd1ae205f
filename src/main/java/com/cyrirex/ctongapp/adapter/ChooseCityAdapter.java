/*
 * Shows a list of city names, one TextView per row. The list may be given at construction or later
 * through setNotChanges, which also redraws. The one-argument constructor leaves list null, and
 * getCount treats that as zero rows until a list is set. Row views are cached per position in map,
 * and their text is refreshed from the current list on each getView.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCityAdapter extends BaseAdapter {
	List<String> list;
	@SuppressLint("UseSparseArrays")
	Map<Integer, View> map = new HashMap<Integer, View>();
	private Context context;
	private LayoutInflater inflater;

	public ChooseCityAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ChooseCityAdapter(Context context) {
		this.context = context;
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
	public View getView(int posintion, View convertView, ViewGroup parent) {
		View v = null;
		ViewHolder holder = null;
		// Because rows are cached by position, a new list reuses the same view for a position with
		// the new city text. Positions beyond a shorter list are simply never asked for.
		if (map.get(posintion) == null) {
			v = inflater.inflate(R.layout.item_city_list, null);
			holder = new ViewHolder();
			holder.cityTv = (TextView) v.findViewById(R.id.icl_city);
			map.put(posintion, v);
			v.setTag(holder);
		} else {
			v = map.get(posintion);
			holder = (ViewHolder) v.getTag();
		}
		holder.cityTv.setText(list.get(posintion));
		return v;
	}

	/**
	 * 实时更新listview
	 * 
	 * @param list
	 */
	public void setNotChanges(List<String> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView cityTv;
	}
}
