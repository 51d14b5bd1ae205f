/*
 * Shows TixiInfo records with user name, phone, applied account, creation time and a status text
 * chosen from the record's status code. Rows are inflated once per position and cached in lmap,
 * and getView rebinds every field each time. setList replaces the data and triggers a redraw.
 */
package com.cyrirex.ctongapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.info.TixiInfo;

import java.util.HashMap;
import java.util.List;

public class PubListAdapter extends BaseAdapter{
	private Context context;
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();
	private List<TixiInfo> list;
	public PubListAdapter(Context context,List<TixiInfo> list){
		this.context = context;
		this.list = list;

	}
	
	public void setList(List<TixiInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View convertView;
		ViewHolder holder;
		// The first request for a position inflates and caches the row; later ones reuse it
		// without inflating.
		if(lmap.get(position)==null){
			//实例化代Item的Layout
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pub_list, null);
			holder = new ViewHolder();
			holder.UserName = (TextView) convertView.findViewById(R.id.ipl_UserName);
			holder.Tel = (TextView) convertView.findViewById(R.id.ipl_Tel);
			holder.ApplyAccount = (TextView) convertView.findViewById(R.id.ipl_ApplyAccount);
			holder.timeTv = (TextView) convertView.findViewById(R.id.ipl_time);
			holder.tradingStutaTv = (TextView) convertView.findViewById(R.id.ipl_trading_stute);
			
			lmap.put(position, convertView);
			
			convertView.setTag(holder);
		}else{
			convertView =lmap.get(position);
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.UserName.setText(list.get(position).getUserName());
		holder.Tel.setText(list.get(position).getTel());
		holder.ApplyAccount.setText(list.get(position).getApplyAccount());
		holder.timeTv.setText(list.get(position).getCreateTime());
		// Codes "1", "2" and "0" map to transaction succeeded, transaction failed and waiting for
		// back-end processing. Any other code leaves the view's existing text: on a new row that
		// is the layout's default, and on a reused row it is the last status shown there. A null
		// code throws NullPointerException here.
		if (list.get(position).getStatic().equals("1")) {
			holder.tradingStutaTv.setText("交易成功");
		}else if (list.get(position).getStatic().equals("2")) {
			holder.tradingStutaTv.setText("交易失败");
		}else if (list.get(position).getStatic().equals("0")) {
			holder.tradingStutaTv.setText("等待后台处理");
		}
		 
		return convertView;
	}

	class ViewHolder{
		TextView UserName,Tel,ApplyAccount,timeTv,tradingStutaTv;

	}
}
