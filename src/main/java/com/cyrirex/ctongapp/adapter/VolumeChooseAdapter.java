/*
 * Lists volume ranges from VolumeInfo entries as single-line item_volume_choose rows. getView
 * caches one View per position in lMap and, on each call, formats that position's minimum and
 * maximum into a label ending in " m³". A minimum of 0.00 and a maximum of 9999.00 are treated as
 * open ends. setList replaces the data and redraws through the same cache.
 */
package com.cyrirex.ctongapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.info.VolumeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolumeChooseAdapter extends BaseAdapter {
    private Context context;
    private List<VolumeInfo> list;
    /**
     * One View per position, filled in getView and never removed.
     */
    Map<Integer, View> lMap = new HashMap<>();
    private LayoutInflater inflater;

    public void setList(List<VolumeInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public VolumeChooseAdapter(Context context, List<VolumeInfo> volumeList) {
        this.context = context;
        list = volumeList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the VolumeInfo itself, so callers can read its bounds from an item click.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (lMap.get(position) == null) {
            view = inflater.inflate(R.layout.item_volume_choose, null);
            holder = new ViewHolder();
            holder.leftTextView = (TextView) view.findViewById(R.id.ivc_left_choose);
            lMap.put(position, view);
            view.setTag(holder);
        } else {
            view = lMap.get(position);
            holder = (ViewHolder) view.getTag();
        }
        // The three checks use exact equality and run in order, so a later match overwrites an
        // earlier one. For example, min 0, max 5 gives "≤5.0 m³"; min 10, max 9999 gives ">10.0
        // m³"; min 5, max 10 gives "5.0-10.0 m³". With min 0 and max 9999 the first label is
        // overwritten and ">0.0 m³" remains.
        if (list.get(position).getMinValue() == 0.00) {
            holder.leftTextView.setText("≤" + list.get(position).getMaxValue() + " m³");
        }
        if (list.get(position).getMaxValue() == 9999.00) {
            holder.leftTextView.setText(">" + list.get(position).getMinValue() + " m³");
        }
        if ((list.get(position).getMinValue() != 0.00) && (list.get(position).getMaxValue() != 9999.00)) {
            holder.leftTextView.setText(list.get(position).getMinValue() + "-" + list.get(position).getMaxValue() + " m³");
        }
        return view;
    }

    class ViewHolder {
        TextView leftTextView;
        TextView centerTextView;
        TextView belowTextView;
    }


}
