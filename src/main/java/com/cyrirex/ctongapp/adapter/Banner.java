/*
 * Supplies banner pages for an adapter-backed view. Each position gets an inflated item_banner
 * view whose image is loaded, through the shared ImageLoader, from the URL string at that list
 * index, with a placeholder drawable while loading, for an empty URI and on failure. Once
 * setInfiniteLoop(true) is called and the list is non-empty, getCount reports Integer.MAX_VALUE
 * and getPosition folds every position back into the list by modulo, so the pages repeat. Inflated
 * views are kept per position in lMap and reused, rather than the convertView passed in.
 */
package com.cyrirex.ctongapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Banner extends BaseAdapter {

	/**
	 * Holds one inflated view per adapter position; entries are never removed, so a position
	 * always gets back the same view and holder.
	 */
	Map<Integer, View> lMap = new HashMap<Integer, View>();
	private List<String> list;
	private Context mContext;
	private ImageLoader imageLoader;
	private int size;// 数据源的size
	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	private boolean isInfiniteLoop;// 是否能无限滚动
	private boolean isshow;// 是否显示文本部分

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public Banner(Context context, List<String> list, boolean isshow) {
		this.mContext = context;
		this.list = list;
		this.isshow = isshow;
		if (list != null)
			size = list.size();
		this.isInfiniteLoop = false;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance();
		// init runs on the shared singleton each time a Banner is constructed, with the library's
		// default configuration built from this context.
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.banner_huancun) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.banner_huancun) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.banner_huancun) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.build();
	}

	/**
	 * Maps an adapter position to a list index: with looping on and size 3, position 7 becomes 7 %
	 * 3 = 1; with looping off the position is used as is. size is read once in the constructor, so
	 * it is the list length at that time.
	 */
	private int getPosition(int position) {
		return isInfiniteLoop ? position % size : position;
	}

	public Banner setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	@Override
	public int getCount() {
		// Looping also needs size > 0; with an empty list the count falls back to list.size(),
		// that is 0, so getView and the modulo in getPosition are never reached.
		return isInfiniteLoop && size > 0 ? Integer.MAX_VALUE : list.size();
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
		View v = null;
		ViewHolder holder = null;
		if (lMap.get(position) == null) {
			v = mInflater.inflate(R.layout.item_banner, null);
			holder = new ViewHolder();

			holder.titleView = (TextView) v.findViewById(R.id.ib_title);
			holder.layout = (LinearLayout) v.findViewById(R.id.ib_ll);
			holder.timeView = (TextView) v.findViewById(R.id.ib_time);
			holder.imageView = (ImageView) v.findViewById(R.id.ib_imgView);
			lMap.put(position, v);
			v.setTag(holder);
		} else {
			v = lMap.get(position);
			holder = (ViewHolder) v.getTag();
		}
		if (isshow) {// 是否显示标题部分
			holder.layout.setVisibility(View.VISIBLE);
		} else {
			holder.layout.setVisibility(View.GONE);
		}
		// The URL is picked through getPosition, so while looping the views show the list entries
		// in order, over and over.
		imageLoader.displayImage(list.get(getPosition(position)),
				holder.imageView, options);
		return v;
	}

	class ViewHolder {
		ImageView imageView;
		TextView titleView;
		TextView timeView;
		LinearLayout layout;
	}

}
