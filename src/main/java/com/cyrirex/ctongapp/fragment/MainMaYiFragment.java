/*
 * Shows a dp/px conversion screen under the title 蚂蚁网: one button converts the typed number from
 * dp to px and the other from px to dp through DensityUtil, each showing the result in a toast.
 * When the view is created, a modal dialog opens. Closing it with its cancel text or in any other
 * way pops the fragment back stack once, and isCanceClick stops the two paths from both popping.
 */
package com.cyrirex.ctongapp.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.DensityUtil;
import com.cyrirex.ctongapp.utils.ShowUtils;

/**
 * 蚂蚁网
 */
public class MainMaYiFragment extends BaseFragment implements View.OnClickListener {

	private Button textView1;
	private Button textView2;
	private TextView backBtn;
	private EditText dp;
	TextView titletv;
	TextView cancerTv;
	Dialog dialog;
	/**
	 * Set by the cancel tap just before dismiss so that the dismiss listener skips its own pop;
	 * onStart resets it to false.
	 */
	private boolean isCanceClick = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_mayi, container,
				false);
		showFragmentTitle(view, "蚂蚁网");
		 textView1 = (Button) view.findViewById(R.id.zhuanhua);
		textView2 = (Button) view.findViewById(R.id.zhuanhua1);
		backBtn = (TextView) view.findViewById(R.id.stn_backBtn);
		backBtn.setVisibility(View.INVISIBLE);
		dp = (EditText) view.findViewById(R.id.dp);
		textView1.setOnClickListener(this);
		textView2.setOnClickListener(this);
		 // The dialog is built and shown again each time the view is created.
		 dialogInit();	
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		MyApplication.getInstance().setHomeView(true);
		isCanceClick = false;
		showUnSelecttan(getActivity());
		MyApplication.mTabState =ConstantPool.MAIN_MAYI_NET_INDEX;
		getActivity().findViewById(R.id.smt_mayi_btn).setSelected(true);
	}
	private void dialogInit(){
		View diaView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mayi, null);
		 cancerTv = (TextView) diaView.findViewById(R.id.dm_cancer);
		 dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
		dialog.setContentView(diaView);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				if (!isCanceClick) {
					// Dismissals other than the cancel tap, such as the back key, pop the back
					// stack here.
					getFragmentManager().popBackStack();
				}
			}
		});
		cancerTv.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getFragmentManager().popBackStack();
				// This has to be set before dismiss, because dismiss triggers the listener that
				// reads it.
				isCanceClick = true;
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		if (v == textView1) {
			int dp2px;
			// Empty input, or input that isn't a whole number, shows 0.
			if("".equals(dp.getText().toString())){
				dp2px = 0;
			}else{
				try {
					dp2px = DensityUtil.dip2px(getActivity(), Integer.parseInt(dp.getText().toString()));
				} catch (NumberFormatException e) {
					dp2px = 0;
				}
			}
			
			ShowUtils.testToast(getActivity(), "px" + dp2px);

		}
		// Mirrors the dp-to-px branch, but the typed number is read as pixels and converted to dp.
		if (v == textView2) {
			int px2dip;
			if("".equals(dp.getText().toString())){
				px2dip = 0;
			}else{
				try {
					px2dip = DensityUtil.px2dip(getActivity(), Integer.parseInt(dp
							.getText().toString()));
				} catch (NumberFormatException e) {
					px2dip = 0;
				}
			}
			 
			ShowUtils.testToast(getActivity(), "dp" + px2dip);
		}
	}

}
