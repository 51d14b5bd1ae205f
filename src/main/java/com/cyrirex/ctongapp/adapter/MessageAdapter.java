/*
 * Lists CenterMessage entries with the item_message_list layout, labelling every row with a
 * heading picked by the messageState given at construction and showing each message's update time
 * and content. In the third state, any occurrence of a fixed phrase in the content is shown in red
 * followed by a line break, by rewriting the text as HTML. setList swaps the data and redraws; row
 * views are created once per position and reused from map.
 */
package com.cyrirex.ctongapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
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

public class MessageAdapter extends BaseAdapter{

	private static final Mmm Mmm = null;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Compared in getView with ConstantPool's three message states; a value matching none leaves
	 * the heading, time and content unset.
	 */
	private int messageState;
	private List<CenterMessage> list;
	private String s;
	@SuppressLint("UseSparseArrays")
	Map<Integer, View> map=new HashMap<Integer, View>();
	public MessageAdapter(Context context,int messageState,List<CenterMessage> list) {
		this.context=context;
		this.messageState=messageState;
		this.list=list;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public static interface Mmm
	{
		void set(String r);
		void so(); 
	}
	public void setList(List<CenterMessage> list) {
		this.list=list;
		notifyDataSetChanged();
	}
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
	public View getView(int posintion, View convertView, ViewGroup parent) {
		View view;
	      ViewHolder holder;
	      // Lookup by position decides reuse; convertView is not used.
	      if (map.get(posintion)==null) {
				view=inflater.inflate(R.layout.item_message_list, null);
			    holder=new ViewHolder();
			    holder.newMsgTv=(TextView) view.findViewById(R.id.im_new_msg);
				holder.timeTv=(TextView) view.findViewById(R.id.im_time);
				holder.contentTv=(TextView) view.findViewById(R.id.im_content);
				map.put(posintion, view);
				view.setTag(holder);
			}
	      else {
	    	  view=map.get(posintion);
			  holder=(ViewHolder) view.getTag();
		}
		
		// The three state blocks differ only in heading text and, for state three, the highlight
		// step.
		if (ConstantPool.MESSAGE_STATE_ONE==messageState) {
			holder.newMsgTv.setText("新发件信息");
			holder.timeTv.setText(list.get(posintion).getUpDateTime());
			holder.contentTv.setText(list.get(posintion).getMessContext());
		}
		if (ConstantPool.MESSAGE_STATE_TWO==messageState) {
			holder.newMsgTv.setText("新收件消息");
			holder.timeTv.setText(list.get(posintion).getUpDateTime());
			holder.contentTv.setText(list.get(posintion).getMessContext());
		}
		if (ConstantPool.MESSAGE_STATE_THREE==messageState) {
			holder.newMsgTv.setText("新红包消息");
			holder.timeTv.setText(list.get(posintion).getUpDateTime());
			holder.contentTv.setText(list.get(posintion).getMessContext());
			// The check runs on the text just set, so it sees the current message's content.
			if (holder.contentTv.getText().toString().contains("我的红包")) {
				String contact=holder.contentTv.getText().toString();
				String html="<font color='red'>我的红包</font><br>";
				// Every occurrence is wrapped in a red font tag and a line break, and the whole
				// content is parsed as HTML, so other markup in the message is interpreted too.
				CharSequence charSequence=Html.fromHtml(contact.replaceAll("我的红包", html));
				holder.contentTv.setText(charSequence);
			}
			
		}
		return view;
	}
	class ViewHolder{
		TextView newMsgTv;
		TextView timeTv;
		TextView contentTv;
	}
	
	private void set(){
	}

	public String getS() {
		return s;
	}


	public void setS(String s) {
		this.s = s;
	}
}
