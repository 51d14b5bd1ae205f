/*
 * Shows branch search results (NetBranchInfo) as rows with name and address, and a "to here"
 * control that opens NaviStartActivity with the branch's coordinates and full address. Unlike the
 * other adapters, it reuses convertView with a tagged holder, and it rebinds the click listener on
 * each draw so the listener uses the row's current position. The context-only constructor leaves
 * the list null, giving zero rows until setNotiFyChanged supplies results.
 */
package com.cyrirex.ctongapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.map.NaviStartActivity;
import com.cyrirex.ctongapp.httpinfo.nets.NetBranchInfo;

import java.util.List;

public class NetSearchAdapter extends BaseAdapter{
	
	private Context context;
	private LayoutInflater inflater;
	private List<NetBranchInfo> list;
	public NetSearchAdapter(Context context,List<NetBranchInfo> list) {
		this.context=context;
		this.list=list;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Starts empty; getCount returns 0 until a list is supplied.
	 */
	public NetSearchAdapter(Context context) {
		this.context=context;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return list==null?0:list.size();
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
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder holder;
		// Standard recycling: a new row is inflated only when the widget has none to reuse.
		if (view==null) {
			view=inflater.inflate(R.layout.item_net_list, null);
			holder=new ViewHolder();
			holder.shopNameTv=(TextView) view.findViewById(R.id.inl_shop_name_tv);
			holder.addressTv=(TextView) view.findViewById(R.id.inl_addr_tv);
			holder.toHereTv=(TextView) view.findViewById(R.id.inl_to_here);
			holder.telTv=(TextView) view.findViewById(R.id.inl_tel);
			view.setTag(holder);
		}else {
			holder=(ViewHolder) view.getTag();
		}
		
		NetBranchInfo info=list.get(position);
		// A null entry leaves the name and address views with whatever they held before.
		if (info!=null) {
			holder.shopNameTv.setText(info.getBranchName());
			holder.addressTv.setText(info.getAddress());
		}
		// Replaced on every bind, so a recycled row's control points at the position now shown.
		holder.toHereTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				Intent intent=new Intent(context, NaviStartActivity.class);
				// Coordinates and address go into the intent only when both latitude and longitude
				// are present; the activity starts either way.
				if (list.get(position).getLatitude()!=null&&list.get(position).getLongitude()!=null) {
					intent.putExtra("keylacati", list.get(position).getLatitude());
					intent.putExtra("keylong", list.get(position).getLongitude());
					// The address is built by joining province, city, counties and street address
					// with no separator.
					intent.putExtra("address", list.get(position).getProvince()+
							list.get(position).getCity()+list.get(position).getCounties()+list.get(position).getAddress());
				}
				
				context.startActivity(intent);
	
			}
		});
		return view;
	}
	
	class ViewHolder{
		TextView shopNameTv;
		TextView addressTv;
		TextView toHereTv;
		TextView telTv;
	}
	/**
	 * Replaces the results and redraws; recycled rows are rebound from the new list.
	 */
	public void setNotiFyChanged(List<NetBranchInfo> allserchList) {
		this.list=allserchList;
		this.notifyDataSetChanged();
	}

}
