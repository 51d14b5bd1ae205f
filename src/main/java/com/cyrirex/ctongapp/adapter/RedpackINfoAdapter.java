/*
 * Lists RedListInfo entries, showing each entry's message text in the single view of
 * item_red_info. The inflater comes from the activity given to the constructor. Each row is
 * inflated once per position, cached in lMap and rebound on later calls. setList swaps the list
 * and redraws.
 */
package com.cyrirex.ctongapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.info.RedListInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedpackINfoAdapter extends BaseAdapter{
	@SuppressLint("UseSparseArrays") Map<Integer,View> lMap = new HashMap<Integer, View>();
	private List<RedListInfo> list;
	private Activity content;
	private LayoutInflater inflater;
	
	public void setList(List<RedListInfo> list) {
		this.list = list;
		// Rows already cached are kept and rebound to the new entries by position.
		notifyDataSetChanged();
	}
	
	public RedpackINfoAdapter(Activity content, List<RedListInfo> list) {
		super();
		this.content = content;
		this.list = list;
		inflater = (LayoutInflater)content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null and id 0 for every row, so callers identify a row by its position.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View convertView;
		ViewHolder holder;
		// Inflates and tags a holder only the first time a position is requested; otherwise the
		// cached row is reused.
		if(lMap.get(position)==null){
			convertView = inflater.inflate(R.layout.item_red_info, null);
			holder = new ViewHolder();
			holder.iri_red = (TextView) convertView.findViewById(R.id.iri_red);
			
			lMap.put(position, convertView);
			convertView.setTag(holder);
		}else{
			convertView = lMap.get(position);
			holder = (ViewHolder) convertView.getTag();
		}
		holder.iri_red.setText(list.get(position).getMessageTxt());
		return convertView;
	}
	class ViewHolder{
		TextView iri_red;
	}
}
