/*
 * Shows a list of images with optional title and time captions using the item layout image_item,
 * loading each picture through Universal Image Loader. The constructor configures the shared
 * loader with default settings and builds display options: stub image while loading, camera icon
 * for an empty URL or a failed load, and caching in memory and on disk. Views are created once per
 * position and kept in lMap. A loop flag, off by default, makes getPosition wrap a position back
 * into the list range; getView uses it only for its log line.
 */
package com.cyrirex.ctongapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.info.ImgInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class ImageGenzongAdapter extends BaseAdapter {

	private Context mContext;
	private List<ImgInfo> list;
	private LayoutInflater mInflater;
	private boolean isInfiniteLoop;
	/**
	 * The list size captured once in the constructor; setInfiniteLoop and getPosition rely on it,
	 * and later list changes do not update it.
	 */
	private int size;
	/**
	 * When false, each row's caption layout is removed with GONE and only the image shows.
	 */
	private boolean isshow;
	Map<Integer, View> lMap=new HashMap<Integer, View>();
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public ImageGenzongAdapter(Context context, List<ImgInfo> list,
			boolean isshow) {
		mContext = context;
		this.list = list;
		this.isshow = isshow;
		if (list != null) {
			size = list.size();
		}
		isInfiniteLoop = false;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader= ImageLoader.getInstance();
		// The loader is a process-wide singleton, configured here with the library's default
		// configuration for this context.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.ic_launcher)
					.showImageForEmptyUri(R.drawable.icon_camera)
					.showImageOnFail(R.drawable.icon_camera).cacheInMemory(true)
					.cacheOnDisc(true).build();
		}


	private int getPosition(int position) {
		// In loop mode a position wraps by the stored size: with size 4, position 9 maps to 1.
		return isInfiniteLoop ? position % size : position;
	}

	/**
	 * Returns this so the flag can be set in the same expression that builds the adapter.
	 */
	public ImageGenzongAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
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
	public View getView(int position, View convertView, ViewGroup container) {
		View view;
		ViewHolder holder;
		// The view cached for a position is reused; convertView is not used.
		if (lMap.get(position)==null) {
			view = mInflater.inflate(R.layout.image_item, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.ii_title);
			holder.layout=(LinearLayout) view.findViewById(R.id.ii_ll);
			holder.timeView = (TextView) view.findViewById(R.id.ii_time);
			holder.imageView = (ImageView) view.findViewById(R.id.imgView);
			lMap.put(position, view);
			view.setTag(holder);
		}else {
			view=lMap.get(position);
			holder=(ViewHolder) view.getTag();
		}
		
		
		// Set on every draw, so a cached view always matches the flag given at construction.
		if (isshow) {
			holder.layout.setVisibility(View.VISIBLE);
		}
		else {
			holder.layout.setVisibility(View.GONE);
		}
	
		holder.titleView.setText(list.get(position).getImgTilte());
		holder.timeView.setText(list.get(position).getUnloadTime());
		// The loader fetches asynchronously and applies the options: stub until loaded, camera
		// icon on a missing URL or failure.
		imageLoader.displayImage(list.get(position).getURLPath(), holder.imageView, options);
		
		Log.e("", "ImageGenzongAdapter"+list.get(getPosition(position)).getURLPath());

		
		return view;
	}

	class ViewHolder {
		TextView titleView;
		TextView timeView;
		ImageView imageView;
		LinearLayout layout;
	}


}
