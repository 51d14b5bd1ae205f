/*
 * Lists PersonContactInfo entries, each row showing a name and a number from item_contact_person.
 * Rows are inflated once per position and kept in lmMap; later getView calls for that position
 * rebind the same view and ignore the recycled view they are passed.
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
import com.cyrirex.ctongapp.info.PersonContactInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonContactAdapter extends BaseAdapter{
	/**
	 * Maps each position to its inflated row for the adapter's lifetime; entries are never
	 * removed.
	 */
	@SuppressLint("UseSparseArrays") Map<Integer, View> lmMap = new HashMap<Integer, View> ();
	private List<PersonContactInfo> list;
	private Context context;
	public PersonContactAdapter(List<PersonContactInfo> list,Context context){
		this.list = list;
		this.context = context;
	}
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the contact object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder ;
		View convertView;
		// A position with no cached view gets a new row and holder; otherwise the holder is read
		// back from the row's tag.
		if(lmMap.get(position)==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_person, null);
			holder.nameTv = (TextView) convertView.findViewById(R.id.icp_contact_name);
			holder.numTv = (TextView) convertView.findViewById(R.id.icp_contact_num);
			lmMap.put(position, convertView);
			convertView.setTag(holder);
		}else{
			convertView = lmMap.get(position);
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.nameTv.setText(list.get(position).getName());
		holder.numTv.setText(list.get(position).getNum());
		
		return convertView;
	}
	class ViewHolder{
		TextView nameTv;
		TextView numTv;
	}
}
