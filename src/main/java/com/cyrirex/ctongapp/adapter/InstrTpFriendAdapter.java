/*
 * Supplies a fixed set of three share targets to a grid, each cell showing an icon and a caption
 * from the parallel img and name arrays. The is6img flag chosen at construction decides which of
 * two ImageViews in the cell shows the icon; the other is removed with GONE. A fresh cell is
 * inflated on every getView call.
 */
package com.cyrirex.ctongapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;

public class InstrTpFriendAdapter extends BaseAdapter{

	private Context context;
	 /**
	  * Indexed in step with name, so both arrays must keep the same length and order; getCount
	  * reads this array.
	  */
	 int[] img={R.drawable.weixinquan_ico,R.drawable.xlwb_ico,R.drawable.qqzone_ico};
	 String[] name={"朋友圈","新浪微博","QQ空间"};
	 private boolean is6img=false;
	 
	
	public InstrTpFriendAdapter(Context context,boolean is6img) {
		this.context=context;
		this.is6img=is6img;
	}
	@Override
	public int getCount() {
		// Three cells, one per icon.
		return img.length;
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		
		// Inflates a new cell every time and ignores the recycled view.
		View view=LayoutInflater.from(context).inflate(R.layout.item_instr_to_f_grid, null);
		ImageView imageView=(ImageView) view.findViewById(R.id.iitfg_img);
		ImageView imageView6=(ImageView) view.findViewById(R.id.iitfg_img_6);
		TextView nameTv=(TextView) view.findViewById(R.id.iitfg_hsare_name);
		// The two ImageViews are toggled together so exactly one is visible in a cell.
		if (is6img) {
			imageView6.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
			imageView6.setImageResource(img[position]);
		}else {
			imageView6.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(img[position]);
		}
		nameTv.setText(name[position]);
		return view;
	}

}
