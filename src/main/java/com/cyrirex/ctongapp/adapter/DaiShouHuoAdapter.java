/*
 * Binds a list of CenterOrder records to rows of the item_dai_shouhuo layout, showing waybill
 * code, name, phone and city, plus a payment label when the sign-off way is "2". Row views are
 * built once per position and kept in lmap, so the recycled convertView is ignored and each
 * position always gets back its own view object. setNotifyChange swaps the backing list and
 * triggers a redraw, and getView then refills the cached views from the new list.
 */
package com.cyrirex.ctongapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.info.center.CenterOrder;

import java.util.HashMap;
import java.util.List;

public class DaiShouHuoAdapter extends BaseAdapter{

	private Activity context;
	private LayoutInflater inflater;
	private List<CenterOrder> list;
	private boolean isAddShow=false;
	/**
	 * Row views keyed by list position; an entry is added the first time a position is drawn and
	 * stays for the adapter's lifetime.
	 */
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, View> lmap=new HashMap<Integer, View>();
	public DaiShouHuoAdapter(Activity context,List<CenterOrder> list) {
		this.context=context;
		this.list=list;
     inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	@Override
	public int getCount() {
		// A null list is treated as empty, so the widget shows no rows instead of failing.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the CenterOrder at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

private boolean isRightTvShow=false;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// Only the first request for a position inflates a view; later requests take the cached
		// one, whatever convertView holds.
		if (lmap.get(position)==null) {
			view=inflater.inflate(R.layout.item_dai_shouhuo, null);
			holder=new ViewHolder();
			holder.yundan=(TextView) view.findViewById(R.id.idsh_yundan);//运单
			holder.nameeTv=(TextView) view.findViewById(R.id.idsh_name);//名称
			holder.phoneNumTv=(TextView) view.findViewById(R.id.idsh_left_name_center);//电话
			holder.payTapeTv=(TextView) view.findViewById(R.id.idsh_address);//支付方式
			holder.cityTv=(TextView) view.findViewById(R.id.idsh_cancer);//城市
			lmap.put(position, view);
			// Storing the holder as the tag lets the cached branch get back the looked-up
			// TextViews without calling findViewById again.
			view.setTag(holder);
		}else {
			view=lmap.get(position);
			holder=(ViewHolder) view.getTag();
		}
		
		
		CenterOrder info=list.get(position);//签收方式为2时显示付款
		// The literal is on the left so a null sign-off way goes to the else branch instead of
		// throwing.
		if ("2".equals(info.getSignWay())) {
			holder.payTapeTv.setText("付款");
			holder.payTapeTv.setVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE rather than GONE keeps the label's space, so the other fields stay in the
			// same place on every row.
			holder.payTapeTv.setVisibility(View.INVISIBLE);
		}
		
		
		holder.nameeTv.setText(list.get(position).getFullName());
		// The waybill code is read straight from the OrderCode field, not through a getter.
		holder.yundan.setText((list.get(position).OrderCode));
		holder.cityTv.setText(info.getCity());
		holder.phoneNumTv.setText((list.get(position).getPhone()));
		
		return view;
	}

	class ViewHolder{
		private TextView yundan;
		private TextView nameeTv;
		private TextView phoneNumTv;
		private TextView payTapeTv;
		private TextView cityTv;
		private RelativeLayout rightRel;
	}
	/**
	 * Replaces the list reference and redraws; getCount and getView read the new list from then
	 * on.
	 */
	public void setNotifyChange(List<CenterOrder> sendCenterOrdersList) {
		this.list=sendCenterOrdersList;
		this.notifyDataSetChanged();
	}
	

}
