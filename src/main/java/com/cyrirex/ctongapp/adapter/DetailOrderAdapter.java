/*
 * Draws a vertical timeline of tracking entries (GenZongInfo) with the item_detail_order_list
 * layout, choosing dot images, connector visibility and text colour by where a row sits in the
 * list. It also works out a total pixel height for the list, one row's measured height times the
 * entry count plus one, and recomputes it whenever setList replaces the data, so the caller can
 * size the list container. getView picks one of four styles by position and list size and hands it
 * to setTextColor, which also fills in the memo and time text.
 */
package com.cyrirex.ctongapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.info.GenZongInfo;
import com.cyrirex.ctongapp.utils.ViewHeightUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "ResourceAsColor", "UseSparseArrays" })
public class DetailOrderAdapter extends BaseAdapter{

	private Context context;
	private List<GenZongInfo> list;
	private LayoutInflater inflater;
	// Row style codes: ONE for a single-entry list, TWO for the last row, THREE for middle rows,
	// FOUR for the first row of a longer list.
	private final int NEW_STUTE_ONE=0;
	private final int NEW_STUTE_TWO=1;
	private final int NEW_STUTE_THREE=2;
	private final int NEW_STUTE_FOUR=3;
	// Total height for the list, set in the constructor and in setList; 0 when the list is null.
	private int height;
	private ViewHeightUtils heightUtils;
	
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public DetailOrderAdapter(Context context,List<GenZongInfo> list) {
		this.context=context;
		this.list=list;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		heightUtils=new ViewHeightUtils();
		// A throwaway row is inflated only so its height can be measured by
		// ViewHeightUtils.getHiight.
		View view=inflater.inflate(R.layout.item_detail_order_list, null);
		if (list!=null) {
			// Example: a measured row height of 60 and 3 entries give 60 * (3 + 1) = 240, one row
			// more than the entries.
			int h=heightUtils.getHiight(view)*(list.size()+1);
			setHeight(h);
		}else {
			setHeight(0);
		}
		
	}
	
	// Must be used to replace the data so the height is recomputed before the redraw; assigning
	// the list alone would leave height stale.
	public void setList(List<GenZongInfo> list) {
		this.list=list;
		View view=inflater.inflate(R.layout.item_detail_order_list, null);
		if (list!=null) {
			int h=heightUtils.getHiight(view)*(list.size()+1);
			setHeight(h);
		}else {
			setHeight(0);
		}
		notifyDataSetChanged();
	}
	
	// Row views keyed by position, created on first draw and reused for every later draw of that
	// position.
	Map<Integer, View> lMap=new HashMap<Integer, View>();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		if (lMap.get(position)==null) {
			view=inflater.inflate(R.layout.item_detail_order_list, null);
			holder=new ViewHolder();
			holder.imgTop=(ImageView) view.findViewById(R.id.ido_top);
			holder.imgCenter=(ImageView) view.findViewById(R.id.ido_center);
			holder.imgBelow=(ImageView) view.findViewById(R.id.ido_below);
			holder.leftTv=(TextView) view.findViewById(R.id.ido_Left_tv);
			holder.contentTv=(TextView) view.findViewById(R.id.ido_right_content_tv);
			holder.timeTv=(TextView) view.findViewById(R.id.ido_time_tv);
			holder.idol_ll=(LinearLayout) view.findViewById(R.id.idol_ll);
			lMap.put(position, view);
			view.setTag(holder);
		}else {
			view=lMap.get(position);
			holder=(ViewHolder) view.getTag();
		}
		
		// Skipped for a one-entry list, where position 0 is both first and last and is handled
		// below as style ONE.
		if (list.size()-1!=0) {
		// With size 4, position 3 gets style TWO and positions 1 and 2 get style THREE.
		if (position==list.size()-1) {
			setTextColor(NEW_STUTE_TWO, holder,position);
		}
		
		// Excludes position 0 so the first row is styled only by the block below.
		if (position!=0&&position!=list.size()-1) {
			setTextColor(NEW_STUTE_THREE, holder,position);
		}
	}
		
		// Position 0 gets FOUR when there are several entries and ONE when it is the only entry,
		// so exactly one style applies to every row.
		if (list.size()!=1) {
			if (position==0) {
				setTextColor(NEW_STUTE_FOUR, holder,position);
			}
		}else {
			if (position==0) {
			setTextColor(NEW_STUTE_ONE, holder,position);
			}
		}
		
		
		return view;
	}
	
	class ViewHolder{
		ImageView imgTop;
		ImageView imgCenter;
		ImageView imgBelow;
		TextView leftTv;
		TextView contentTv;
		TextView timeTv;
		LinearLayout idol_ll;
	}
	
	// Besides the style, each call shows the memo block only when the memo is non-empty and sets
	// the memo and creation time texts.
	private void setTextColor(int stute,ViewHolder holder ,int position) {
		if (NEW_STUTE_ONE==stute) {
			holder.imgTop.setVisibility(View.INVISIBLE);
			// A lone entry has no row above, so its top connector is hidden and it gets the green
			// dot.
			holder.imgCenter.setImageResource(R.drawable.icon_green_point);
		}
		
		
		if (NEW_STUTE_TWO==stute) {
			holder.imgCenter.setImageResource(R.drawable.icon_green_point);
			// The last row has nothing below it, so the lower connector is hidden; its dot is
			// green.
			holder.imgBelow.setVisibility(View.INVISIBLE);
			holder.leftTv.setTextColor(context.getResources().getColor(R.color.color_dark_black));
			holder.contentTv.setTextColor(context.getResources().getColor(R.color.color_dark_black));
			holder.timeTv.setTextColor(context.getResources().getColor(R.color.color_dark_black));
		}
		
		if (NEW_STUTE_THREE==stute) {
			holder.imgCenter.setImageResource(R.drawable.icon_black_point);
			// Middle rows turn both connectors visible, since a cached view could have been styled
			// otherwise earlier.
			holder.imgTop.setVisibility(View.VISIBLE);
			holder.imgBelow.setVisibility(View.VISIBLE);
			holder.leftTv.setTextColor(context.getResources().getColor(R.color.color_dark_black));
			holder.contentTv.setTextColor(context.getResources().getColor(R.color.color_dark_black));
			holder.timeTv.setTextColor(context.getResources().getColor(R.color.color_dark_black));
		}
		
		
		if (NEW_STUTE_FOUR==stute) {
			// The first row of a longer list hides its top connector and uses the black dot.
			holder.imgTop.setVisibility(View.INVISIBLE);
			holder.imgCenter.setImageResource(R.drawable.icon_black_point);
		
		}
		// An empty or null memo removes the memo block with GONE, so it takes no space.
		if("".equals(list.get(position).getTrMemo())||list.get(position).getTrMemo()==null){
			holder.idol_ll.setVisibility(View.GONE);
		}else {
			holder.idol_ll.setVisibility(View.VISIBLE);	
		}
 		holder.leftTv.setText((list.get(position).getTrMemo()));
		holder.timeTv.setText(list.get(position).getCreateDate());
	}
}
