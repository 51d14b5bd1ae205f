/*
 * Backs the list of outgoing CenterOrder entries with item_send_order_list rows showing code,
 * receiver, phone, piece count, volume, address and time. Like the other adapters, getView keeps
 * one View per position in lmap and rebinds it from list on every call. Each bind also sets the
 * visibility of a direct-delivery icon and a detail link from the order's fields. It then wires
 * that link to open SendZiyundan for the order. setNotifyChange replaces the list and redraws,
 * reusing cached rows by position.
 */
package com.cyrirex.ctongapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.center.SendZiyundan;
import com.cyrirex.ctongapp.info.center.CenterOrder;

import java.util.HashMap;
import java.util.List;

public class SendOrderAdapter extends BaseAdapter {
    private Context context;
    private List<CenterOrder> list;
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, View> lmap = new HashMap<>();
    private LayoutInflater inflater;


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public SendOrderAdapter(Context context, List<CenterOrder> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A cache miss inflates the row and finds all ten child views once. After that, the
        // ViewHolder stored as the row's tag supplies them without further lookups.
        if (lmap.get(position) == null) {
            view = inflater.inflate(R.layout.item_send_order_list, null);
            holder = new ViewHolder();
            holder.yundanhaoTv = (TextView) view.findViewById(R.id.isol_yundanhao_num);
            holder.cityTv = (TextView) view.findViewById(R.id.isol_city);
            holder.receiverTv = (TextView) view.findViewById(R.id.isol_receiver);
            holder.telNumTv = (TextView) view.findViewById(R.id.isol_tel_num);
            holder.jianShuTv = (TextView) view.findViewById(R.id.isol_send_order_num);
            holder.tiJiTv = (TextView) view.findViewById(R.id.isol_tiji);
            holder.addressTv = (TextView) view.findViewById(R.id.isol_address);
            holder.timeTv = (TextView) view.findViewById(R.id.isol_time);
            holder.isol_mingxi = (TextView) view.findViewById(R.id.isol_mingxi);
            holder.isol_zhisong = (ImageView) view.findViewById(R.id.isol_zhisong);
            lmap.put(position, view);
            view.setTag(holder);
        } else {
            view = lmap.get(position);
            holder = (ViewHolder) view.getTag();
        }
        // Reads the order once for binding. The click listener below instead reads list at click
        // time.
        CenterOrder centerOrder = list.get(position);
        //直送
        if ("直送".equals(centerOrder.DiviType)) {
            holder.isol_zhisong.setVisibility(View.VISIBLE);
        } else {
            holder.isol_zhisong.setVisibility(View.GONE);
        }

        // The detail link is shown only when getStatic() returns exactly "5"; any other value,
        // including null, hides it.
        if ("5".equals(centerOrder.getStatic())) {
            holder.isol_mingxi.setVisibility(View.VISIBLE);
        } else {
            holder.isol_mingxi.setVisibility(View.GONE);
        }

        holder.yundanhaoTv.setText(centerOrder.getOrderCode());
        holder.cityTv.setText(centerOrder.RevCity);
        holder.receiverTv.setText(centerOrder.getRevFullName());
        holder.telNumTv.setText(centerOrder.getRevPhone());
        holder.jianShuTv.setText(centerOrder.getNum());
        holder.tiJiTv.setText(centerOrder.getVolume());
        // getRevCity() is dereferenced here, so RevCity must be non-null. When it equals
        // getRevProvince(), the province is dropped from the address. Otherwise the address is
        // RevProvince + RevCity + RevAreaname + RevAddress, joined with no separator.
        if (centerOrder.getRevCity().equals(centerOrder.getRevProvince())) {
            holder.addressTv.setText(centerOrder.getRevCity() + centerOrder.getRevAreaname() + centerOrder.getRevAddress());
        } else {
            holder.addressTv.setText(centerOrder.getRevProvince() + centerOrder.getRevCity() + centerOrder.getRevAreaname() + centerOrder.getRevAddress());

        }
        holder.timeTv.setText(centerOrder.getOrdertime());
        // A new listener replaces the old one on every bind. Because it looks up
        // list.get(position) when clicked, it uses the list current at click time, which may
        // differ from the one used to bind the row if setNotifyChange ran in between.
        holder.isol_mingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order's code, piece count and ID to SendZiyundan under the keys
                // "ordercode", "num" and "orderid", which that screen must read with the same
                // names.
                Intent intent = new Intent(context, SendZiyundan.class);
                intent.putExtra("ordercode", list.get(position).getOrderCode());
                intent.putExtra("num", list.get(position).getNum());
                intent.putExtra("orderid", list.get(position).getOrderID());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Only swaps the reference and redraws. Cached rows in lmap stay and are rebound to the new
     * entries at the same positions.
     */
    public void setNotifyChange(List<CenterOrder> sendCenterOrdersList) {
        this.list = sendCenterOrdersList;
        notifyDataSetChanged();
    }


    /**
     * Holds the row's child views so getView can rebind them without calling findViewById again.
     */
    public static class ViewHolder {
        private TextView yundanhaoTv;
        private TextView receiverTv;
        private TextView telNumTv;
        private TextView jianShuTv;
        private TextView tiJiTv;
        private TextView addressTv;
        private TextView cityTv;
        private TextView timeTv;
        private TextView isol_mingxi;
        private ImageView isol_zhisong;
    }


}
