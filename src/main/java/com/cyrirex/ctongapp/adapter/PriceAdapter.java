/*
 * Builds a fixed two-row billing-detail list from item_price, caching one view per position in
 * lMap. Both rows show the same label: a fixed billing-method text followed by a range phrase
 * coloured red through an HTML font tag that Html.fromHtml turns into styled text. No data list is
 * passed in, so the content does not vary from row to row.
 */
package com.cyrirex.ctongapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;

import java.util.HashMap;
import java.util.Map;

public class PriceAdapter extends BaseAdapter{
	/*
	 * 
	 * 计费明细当结点
	 */
	private LayoutInflater mInflater;
	private Context context;
	@SuppressLint("UseSparseArrays") Map< Integer, View> lMap = new HashMap<Integer, View>();
	public PriceAdapter(Context context){
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		// Always two rows, whatever the caller supplies.
		return 2;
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
	public View getView(int position, View view, ViewGroup arg2) {
		View convertView;
		ViewHolder holder;
		// Inflates and tags a holder only on the first request for a position; otherwise the
		// cached row is reused.
		if(lMap.get(position)==null){
			convertView = mInflater.inflate(R.layout.item_price, null);
			holder = new ViewHolder();
			holder.pricetapeTv = (TextView) convertView.findViewById(R.id.ip_stand_price_tape);
			holder.tijiView = (TextView) convertView.findViewById(R.id.ip_tiji);
			holder.acountView = (TextView) convertView.findViewById(R.id.ip_num);
			convertView.setTag(holder);
			lMap.put(position, convertView);
		}else{
			convertView = lMap.get(position);
			holder = (ViewHolder) convertView.getTag();
		}
		 //计费方式文字，计费范围部分显示为红色
		String paytape = "本省內运算";
		String html = "<font color='red'>"+paytape+"</font>";
		String s = "标准计费方式"+html;
		// Html.fromHtml converts the font tag into a colour span, so only the range phrase is
		// drawn in red.
		CharSequence charSequence = Html.fromHtml(s);
		holder.pricetapeTv.setText(charSequence);
			
		return convertView;
	}
	
	class ViewHolder {
		TextView pricetapeTv;
		TextView tijiView;
		TextView acountView;
	}
}
