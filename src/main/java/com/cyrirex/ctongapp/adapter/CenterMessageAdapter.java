/*
 * Lists center messages: each row shows a heading chosen by messageState, plus the update time and
 * content of the CenterMessage at that position. messageState is fixed at construction and
 * compared against the three ConstantPool message states. setList swaps the data and calls
 * notifyDataSetChanged to redraw. Row views are cached in map by position and reused on later
 * calls instead of convertView.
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
import com.cyrirex.ctongapp.info.message.CenterMessage;
import com.cyrirex.ctongapp.utils.ConstantPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenterMessageAdapter extends BaseAdapter {
	private static final Mmm Mmm = null;
	@SuppressLint("UseSparseArrays")
	Map<Integer, View> map = new HashMap<Integer, View>();
	private Context context;
	private List<CenterMessage> list;
	private LayoutInflater inflater;
	private int messageState;

	public interface Mmm {
		public void so();

		public void set(String s);
	}

	public CenterMessageAdapter(Context context, int messageState,
			List<CenterMessage> list) {
		this.context = context;
		this.messageState = messageState;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setList(List<CenterMessage> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so setList(null) empties the view without errors.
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
	public View getView(int posintion, View convertView, ViewGroup arg2) {
		View v = null;
		ViewHolder holder = null;
		// convertView is ignored; a position inflated before gets its cached view back, and its
		// texts are set again from the current list, so a list swapped in by setList still shows.
		if (map.get(posintion) == null) {
			v = inflater.inflate(R.layout.item_message_list, null);
			holder = new ViewHolder();
			holder.newMsgTv = (TextView) v.findViewById(R.id.im_new_msg);
			holder.timeTv = (TextView) v.findViewById(R.id.im_time);
			holder.contentTv = (TextView) v.findViewById(R.id.im_content);
			map.put(posintion, v);
			v.setTag(holder);
		} else {
			v = map.get(posintion);
			holder = (ViewHolder) v.getTag();
		}
		// Only the heading text differs between the three states; a messageState matching none of
		// them leaves the row's texts as inflated.
		if (ConstantPool.MESSAGE_STATE_ONE == messageState) {
			holder.newMsgTv.setText("收单信息");
			holder.timeTv.setText(list.get(posintion).getUpDateTime());
			holder.contentTv.setText(list.get(posintion).getMessContext());
		}
		if (ConstantPool.MESSAGE_STATE_TWO == messageState) {
			holder.newMsgTv.setText("送单消息");
			holder.timeTv.setText(list.get(posintion).getUpDateTime());
			holder.contentTv.setText(list.get(posintion).getMessContext());
		}
		if (ConstantPool.MESSAGE_STATE_THREE == messageState) {
			holder.newMsgTv.setText("系统消息");
			holder.timeTv.setText(list.get(posintion).getUpDateTime());
			holder.contentTv.setText(list.get(posintion).getMessContext());
		}

		return v;
	}

	class ViewHolder {
		TextView newMsgTv;
		TextView timeTv;
		TextView contentTv;

	}

	private String s;

	public String getS() {
		return s;
	}

	public void setS(String s) {
		this.s = s;
	}

	private void set() {
	}
}
