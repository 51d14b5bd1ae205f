/*
 * Lists orders waiting to ship and lets the user act on each one. getView fills a cached row with
 * the receiver's name, phone, city and order code. It shows a cancel-request button or a
 * system-confirm label depending on status, and a pay button for pay type "1". Tapping an unpaid
 * order's pay button opens the payment-choice dialog. Its cash button posts the order and user ids
 * through toOrder, and a successful reply calls the registered updateLv listener so the owner can
 * reload. The cancel-request button opens WufaSongda with the order id.
 */
package com.cyrirex.ctongapp.adapter;

import com.cyrirex.ctongapp.utils.ConstantUrls;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.center.WufaSongda;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.methods.IUnbindServicemsg;
import com.cyrirex.ctongapp.utils.Helper;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class DaiFaHuoAdapter extends BaseAdapter {
	private Activity context;
	private List<CenterOrder> list;
	private LayoutInflater inflater;
	IUnbindServicemsg servicemsg;

	@SuppressLint("UseSparseArrays")
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();

	public DaiFaHuoAdapter(Activity activity, List<CenterOrder> list) {
		this.context = activity;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = null;
		ViewHolder holder = null;
		// convertView is ignored; a position drawn before gets its cached view back, and every
		// visibility, text and listener below is set again.
		if (lmap.get(position) == null) {
			v = inflater.inflate(R.layout.item_dai_fahuo, null);
			holder = new ViewHolder();
			holder.yundan = (TextView) v.findViewById(R.id.idfh_yundan);
			holder.fullNameTv = (TextView) v.findViewById(R.id.idfh_name);
			holder.phoneNumTv = (TextView) v.findViewById(R.id.idfh_phone);
			holder.cityTv = (TextView) v.findViewById(R.id.idfh_city);
			holder.idfh_sqqx = (Button) v.findViewById(R.id.idfh_sqqx);
			holder.idfh_fukuan = (Button) v.findViewById(R.id.idfh_fukuan);
			holder.idfh_xtqr = (TextView) v.findViewById(R.id.idfh_xtqr);
			lmap.put(position, v);
			v.setTag(holder);
		} else {
			v = lmap.get(position);
			holder = (ViewHolder) v.getTag();
		}
		// Status "9" swaps the cancel-request button for the system-confirm label; INVISIBLE keeps
		// the button's space in the row.
		if ("9".equals(list.get(position).getStatic())) {
			holder.idfh_xtqr.setVisibility(View.VISIBLE);
			holder.idfh_sqqx.setVisibility(View.INVISIBLE);
		} else {
			holder.idfh_xtqr.setVisibility(View.GONE);
			holder.idfh_sqqx.setVisibility(View.VISIBLE);

		}

		Log.i("tag", "patType:" + list.get(position).PayType
				+ ";;;IsPayFor:" + list.get(position).IsPayFor);
		if ("1".equals(list.get(position).PayType)) {// 判断提交订单时选择的是否为暂付
			// 状态
			holder.idfh_fukuan.setVisibility(View.VISIBLE);
			// Only IsPayFor equal to "false" leaves the button clickable. Null or any other value
			// is shown as paid and also hides the cancel-request button, overriding the status
			// branch above.
			if ("false".equals(list.get(position).IsPayFor)) {// 判断订单是否为付款
				holder.idfh_fukuan.setText("付款");
				holder.idfh_fukuan.setClickable(true);
				// A new listener replaces the old one on each getView. The click reads the order
				// at this position from whatever list the adapter holds at tap time.
				holder.idfh_fukuan.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showDialog(list.get(position).OrderID);
					}
				});

			} else {
				holder.idfh_sqqx.setVisibility(View.INVISIBLE);
				holder.idfh_fukuan.setText("已付款");
				holder.idfh_fukuan.setClickable(false);

			}
		} else {
			holder.idfh_fukuan.setVisibility(View.GONE);

		}

		holder.yundan.setText(list.get(position).OrderCode);
		holder.fullNameTv.setText(list.get(position).getRevFullName());
		holder.phoneNumTv.setText(list.get(position).getRevPhone());
		holder.cityTv.setText(list.get(position).getRevCity());

		// Set on every call, even while the button is hidden; orderstate 1 and the order id go to
		// WufaSongda as extras.
		holder.idfh_sqqx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WufaSongda.class);
				intent.putExtra("orderstate", 1);
				intent.putExtra("orderid", list.get(position).getOrderID());
				context.startActivity(intent);
			}
		});
		return v;
	}

	/**
	 * 刷新适配器数据源，并更新界面
	 * 
	 * @param sendCenterOrdersList
	 */
	public void setNotifyChange(List<CenterOrder> sendCenterOrdersList) {
		// Replaces the data and redraws; the cached row views stay in lmap and are refilled from
		// the new list.
		this.list = sendCenterOrdersList;
		this.notifyDataSetChanged();
	}

	class ViewHolder {

		private TextView fullNameTv;// 名称
		private TextView yundan;// 运单号
		private TextView cityTv;// city名称
		private Button idfh_sqqx;// 申请取消
		private Button idfh_fukuan;// 付款
		private TextView idfh_xtqr;// 系统确认(管理员修改不可申请取消)
		private TextView phoneNumTv;// 号码
	}

	/**
	 * Builds a dialog from the payment-choice layout, tied to one order id. Only the cash and
	 * cancel buttons get listeners here.
	 */
	private void showDialog(final String orderid) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_choose_pay, null);
		final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyles);
		Button xianjin = (Button) view.findViewById(R.id.dcp_xianjin);
		Button weixin = (Button) view.findViewById(R.id.dcp_weixin);
		Button zfb = (Button) view.findViewById(R.id.dcp_zfb);
		Button quxiao = (Button) view.findViewById(R.id.dcp_quxiao);

		xianjin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// CheckLoginInfo.ID is sent as the user id. The dialog is cancelled at once,
				// before the request answers.
				toOrder(orderid, CheckLoginInfo.ID);
				dialog.cancel();
			}
		});
		quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// The window is made full width and wrap height, with its y offset set to the display
		// height.
		wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	private void toOrder(String orderid, String userid) {

		// Without a connection only a toast is shown and no request is sent.
		if (!Helper.checkConnection(context)) {
			ShowUtils.toastShortShow(context, "当前网路未连接请检查网络后重试！");
		} else {
			AsyncHttpClient client = new AsyncHttpClient();
			// Asks the server for an XML reply; the body is never parsed, and toOrder only checks
			// that one came back.
			client.addHeader("Accept", "application/xml");
			RequestParams params = new RequestParams();
			params.put("orderid", orderid);
			params.put("userid", userid);
			client.post(
					ConstantUrls.URLS + "CTBusinessWebService.asmx/SumbitCompletePayForOrderInfo",
					params, new AsyncHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							// The error's message is appended to the failure text.
							ShowUtils.toastShortShow(context, "提交失敗+"
									+ error.getMessage());
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							// Success needs status 200 and a non-null body; otherwise nothing
							// happens, with no toast and no reload.
							if (200 == statusCode && null != responseBody) {
								// The listener is optional; when setUpdateL was never called, only
								// the toast is shown.
								if (updateL != null) {
									updateL.updateLv();
								}
								ShowUtils.toastShortShow(context, "提交成功");
							}

						}
					});
		}
	}

	private updateLv updateL;

	/**
	 * Callback the owner registers through setUpdateL, so it can reload its orders after a payment
	 * is submitted successfully.
	 */
	public interface updateLv {
		public void updateLv();
	}

	public updateLv getUpdateL() {
		return updateL;
	}

	public void setUpdateL(updateLv updateL) {
		this.updateL = updateL;
	}

}
