/*
 * Backs a list of CenterOrder entries, showing each one's order code and order time in an
 * item_search row. getView inflates one row per position the first time that position is asked for
 * and stores it in map. Later calls return that same View and rebind its text from list.
 * setNotifyChange swaps in a new list and triggers a redraw, and the cached rows are rebound to
 * whatever order now sits at their position.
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
import com.cyrirex.ctongapp.info.center.CenterOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAdapter extends BaseAdapter {
    private Context context;
    private List<CenterOrder> list;
    @SuppressLint("UseSparseArrays")
    Map<Integer, Object> map = new HashMap<>();
    LayoutInflater inflater;


    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view requests no rows and getView never
        // indexes into it.
        return list == null ? 0 : list.size();
    }

    public SearchAdapter(Context context, List<CenterOrder> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public Object getItem(int position) {
        // Returns the position number itself rather than the CenterOrder at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // The recycled view passed in by the list is ignored; only the position cache decides
        // whether to inflate.
        if (map.get(position) == null) {
            view = inflater.inflate(R.layout.item_search, null);
            holder = new ViewHolder();
            holder.yundanhaoTextView = (TextView) view.findViewById(R.id.is_yuandan);
            holder.timeTv = (TextView) view.findViewById(R.id.is_time);
            map.put(position, view);
            view.setTag(holder);
        } else {
            view = (View) map.get(position);
            holder = (ViewHolder) view.getTag();
        }
        // Text is set on every call, cached or not, so a row shows the current list's data after
        // setNotifyChange.
        holder.yundanhaoTextView.setText(list.get(position).getOrderCode());
        holder.timeTv.setText(list.get(position).getOrdertime());
        return view;
    }

    public void setNotifyChange(List<CenterOrder> recentlist) {
        this.list = recentlist;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView yundanhaoTextView;
        TextView timeTv;
    }


}
