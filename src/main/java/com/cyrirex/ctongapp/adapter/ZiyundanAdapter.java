/*
 * Shows a list of strings in item_ziyundan rows, with the text colored red or black_6 depending on
 * the istop flag fixed at construction. Alongside the data it keeps height, the height of one
 * inflated row times the item count plus one. The constructor and setList both recompute this
 * value when the list is set, and a null list gives 0. getView caches one row View per position in
 * lMap and rebinds its text on every call.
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
import com.cyrirex.ctongapp.utils.ViewHeightUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZiyundanAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private LayoutInflater inflater;

    /**
     * Derived total height, set only through setHeight from the constructor or setList.
     */
    private int height;
    @SuppressLint("UseSparseArrays")
    Map<Integer, View> lMap = new HashMap<>();
    private ViewHeightUtils heightUtils;
    /**
     * Chosen once in the constructor and applied to every row's text color in getView.
     */
    boolean istop = false;

    @SuppressWarnings("unused")
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }


    /**
     * inflater is used before the null check, so a row is inflated even when list is null; only
     * the height calculation depends on the list.
     */
    public void setList(List<String> list) {
        this.list = list;
        View view = inflater.inflate(R.layout.item_ziyundan, null);
        if (list != null) {
            // With 3 strings and a measured row height of 40, allCount is 4 and height becomes
            // 160. An empty list still gives one row's height.
            int allCount = list.size() + 1;
            int height = heightUtils.getHiight(view) * allCount;
            setHeight(height);
        } else {
            setHeight(0);
        }

        notifyDataSetChanged();
    }

    /**
     * inflater and heightUtils must be set before the height calculation below, which uses both.
     */
    public ZiyundanAdapter(List<String> showList, Context context, boolean istop) {
        this.list = showList;
        this.context = context;
        this.istop = istop;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        heightUtils = new ViewHeightUtils();
        // This tests the field that was just assigned from showList, so the two checks are
        // equivalent.
        if (list != null) {
            View view = inflater.inflate(R.layout.item_ziyundan, null);
            int allCount = showList.size() + 1;
            int height = heightUtils.getHiight(view) * allCount;
            setHeight(height);
        } else {
            setHeight(0);
        }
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
    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (lMap.get(position) == null) {
            view = inflater.inflate(R.layout.item_ziyundan, null);
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.iz_showzi);
            lMap.put(position, view);
            view.setTag(holder);
        } else {
            view = lMap.get(position);
            holder = (ViewHolder) view.getTag();
        }
        // Color is reapplied on every bind, so cached rows always match istop.
        if (istop) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.black_6));
        }

        // toString on a String returns the same text. A null element in the list would throw here.
        holder.textView.setText(list.get(position).toString());
        return view;
    }

    class ViewHolder {
        TextView textView;
    }

}
