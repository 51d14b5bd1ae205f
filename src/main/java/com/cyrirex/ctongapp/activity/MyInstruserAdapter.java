/*
 * Adapter for a numbered list of users, where each row shows the entry's full name, its account
 * value and a 1-based rank. setList swaps in a new list and redraws. Rows are cached per position
 * in lmap instead of reusing convertView, so each position is inflated once and its view is kept
 * for the adapter's lifetime.
 */
package com.cyrirex.ctongapp.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.info.MyUserListInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 我的指导个人司机
 *
 */
public class MyInstruserAdapter extends BaseAdapter {

    private Context context;
    private List<MyUserListInfo> list;
    private LayoutInflater inflater;
    /**
     * Keyed by row position and never cleared, so a position keeps its first inflated view even
     * after setList.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    public void setList(List<MyUserListInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public MyInstruserAdapter(Context context, List<MyUserListInfo> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        // convertView is ignored; the cache decides whether to inflate.
        if (lmap.get(position) == null) {
            view = inflater.inflate(
                    R.layout.item_my_instr_user, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.imiu_name);
            holder.moneyNum = (TextView) view.findViewById(R.id.imiu_money_num);
            holder.numTv = (TextView) view.findViewById(R.id.imiu_num);
            lmap.put(position, view);
            view.setTag(holder);
        } else {
            view = lmap.get(position);
            holder = (ViewHolder) view.getTag();
        }
        holder.moneyNum.setText(list.get(position).getAccount());
        holder.name.setText(list.get(position).getFullname());
        // Rank is position plus one, so position 0 shows "1".
        holder.numTv.setText((position + 1) + "");
        return view;
    }

    class ViewHolder {
        TextView name;
        TextView moneyNum, numTv;
    }
}
