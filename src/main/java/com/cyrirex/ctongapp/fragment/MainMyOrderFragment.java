package com.cyrirex.ctongapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.myorder.DealwithActivity;
import com.cyrirex.ctongapp.activity.myorder.MyOrder2Activity;
import com.cyrirex.ctongapp.activity.myorder.MyOrderActivity;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.utils.ToLoginUtlis;

public class MainMyOrderFragment extends BaseFragment implements View.OnClickListener{
	
	private TextView sendJiLuTv , receiveJiLuTv ;
	private TextView unFinishOrderTv ; 
	private TextView unReceiveOrderTv , backOrderTv ;
	private TextView FinishOrderTv ;
	private TextView backBtn ;
	
	public MainMyOrderFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_order , container ,false);

		findViews(view);
		showFragmentTitle(view, "我的订单");
		return view ;
		
	}
	@Override
	public void onStart() {
		super.onStart();
		MyApplication.getInstance().setHomeView(true);
		showUnSelecttan( getActivity());
		MyApplication.mTabState = ConstantPool.MAIN_MY_ORDER_INDEX ;
		getActivity().findViewById(R.id.smt_order_btn).setSelected(true);
		
	}
	private void findViews(View view) {
		backBtn = (TextView) view.findViewById(R.id.stn_backBtn);
		backBtn.setVisibility(View.INVISIBLE);
		sendJiLuTv = (TextView) view.findViewById(R.id.fmo_send_record);
		receiveJiLuTv = (TextView) view.findViewById(R.id.fmo_receive_record);
		unFinishOrderTv = (TextView) view.findViewById(R.id.fmo_unfinished_order);
		unReceiveOrderTv = (TextView) view.findViewById(R.id.fmo_unreceive_order);
		backOrderTv = (TextView) view.findViewById(R.id.fmo_history_order);
		FinishOrderTv = (TextView) view.findViewById(R.id.fmo_finish_order);
		
		setListens();
	}
	private void setListens() {
		sendJiLuTv.setOnClickListener(this);
		receiveJiLuTv.setOnClickListener(this);
		unFinishOrderTv.setOnClickListener(this);
		unReceiveOrderTv.setOnClickListener(this);
		backOrderTv.setOnClickListener(this);
		FinishOrderTv.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View view) {
		Intent mIntent = new Intent();
		if(!CheckLoginInfo.IsLogin){
			
			ToLoginUtlis.toLoginDialog(getActivity());
			
		}else {
			switch (view.getId()) {
			case R.id.fmo_send_record:
				mIntent.putExtra("keyinfo", 1);
				mIntent.setClass(getActivity(), MyOrderActivity.class);
				startActivity(mIntent);
				
				break;
			case R.id.fmo_receive_record:
				mIntent.putExtra("keyinfo", 2);
				mIntent.setClass(getActivity(), MyOrderActivity.class);
				startActivity(mIntent);
				
				break;
			case R.id.fmo_unfinished_order:
				mIntent.putExtra("keyinfo", 1);
				mIntent.setClass(getActivity(), DealwithActivity.class);
				startActivity(mIntent);
				
				
				break;
			case R.id.fmo_unreceive_order:
				mIntent.putExtra("keyinfo", 2);
				mIntent.setClass(getActivity(), DealwithActivity.class);
				startActivity(mIntent);
				
				
				break;
			case R.id.fmo_history_order:
				mIntent.putExtra("keyinfo", 3);
				mIntent.setClass(getActivity(), DealwithActivity.class);
				startActivity(mIntent);
				
				
				break;
			case R.id.fmo_finish_order:
				mIntent.putExtra("keyinfo", 3);
				mIntent.setClass(getActivity(), MyOrder2Activity.class);
				startActivity(mIntent);
				
				ShowUtils.testToast(getActivity(), backOrderTv.getText().toString());
				break;

			default:
				break;
			}
		}
		
		
		
	}

}
