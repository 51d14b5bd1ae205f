/*
 * Wraps each backend endpoint in one method that builds form or JSON POST parameters, sends them
 * with loopj's AsyncHttpClient to ConstantUrls.URLS plus a service path, and hands the raw
 * response body to the caller's CallBackInfo.setMessage as a String. Most methods first call
 * Helper.checkConnection and only show a toast when it fails; a few skip that check and always
 * send. Every response handler has the same shape: onStart shows a LoadingDialog and/or the
 * progressUtils dialog, onSuccess forwards the body only on status 200, onFailure logs any error
 * body and calls ConnFialShow.ShowFail, and onFinish dismisses what onStart showed. One NetInfo
 * shares its asyncHttpClient, params field and dialogs across calls. The JSON-posting methods add
 * a Content-type header to the shared client, and it stays there until their onFinish removes it.
 */
package com.cyrirex.ctongapp.httpdata;

import com.cyrirex.ctongapp.utils.ConstantUrls;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.cyrirex.ctongapp.utils.ConnFialShow;
import com.cyrirex.ctongapp.utils.CostemLog;
import com.cyrirex.ctongapp.utils.Helper;
import com.cyrirex.ctongapp.utils.LoadingDialog;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ProgressUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * 请求接口数据统一类
 * 
 */
public class NetInfo {

	protected static final String TAG = "NetInfo";

	/**
	 * Receives the raw response text; parsing is left to the caller. Almost every method calls it
	 * only after a 200 that carries a body, so a failed or empty request usually produces no call
	 * at all. upLoadImage is the exception: it calls back with null on the offline path and on
	 * failure, so its callers must accept a null message.
	 */
	public interface CallBackInfo {
		public void setMessage(String message);
	}
	public static final String HEADER_CONTENT_TYPE = "Content-Type";
	public static final String HEADER_CONTENT_RANGE = "Content-Range";
	public static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
	public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
	public static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";
	public static final String ENCODING_GZIP = "gzip";
	public static final String LOG_TAG = "AsyncHttpClient";
	/**
	 * Dialog owned by this instance and used only through shoProgressDialog and dismissNetDialog.
	 * dismissNetDialog always resets it to null, so the next show builds a new ProgressDialog from
	 * the context passed at that time. In this class only upLoadImage uses this pair; the other
	 * methods go through progressUtils.
	 */
	private ProgressDialog checkProgressDialog;
	/**
	 * A separate progress helper. This one instance serves every handler that calls
	 * progressUtils.shoProgressDialog or progressUtils.dismissNetDialog, so all requests made
	 * through one NetInfo share it, and a request that shows it may see it dismissed by another
	 * request's onFinish.
	 */
	ProgressUtils progressUtils = new ProgressUtils() ;
	/**
	 * Client shared by most methods, and it lives as long as this NetInfo. Headers added with
	 * addHeader live on this object, so the Content-type header that the JSON methods set applies
	 * to every request sent through it until it is removed. Methods that declare a local
	 * asyncHttpClient shadow this field and are not affected.
	 */
	AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {

		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(
				DefaultHttpClient client, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType,
				ResponseHandlerInterface responseHandler, Context context) {

			
			// Only delegates to super, so requests are built exactly as the base AsyncHttpClient
			// builds them. The same pass-through subclass is repeated as a local client in several
			// methods below.
			return super.newAsyncHttpRequest(client, httpContext, uriRequest, contentType,
					responseHandler, context);
		}

		
	} ; 
	/**
	 * Several methods reassign this field just before posting instead of using a local variable,
	 * so it only holds the parameters of the most recent such call. Methods that declare their own
	 * local params shadow it and leave the field as it was.
	 */
	private RequestParams params = new RequestParams() ;

	/**
	 * 显示进度框（已显示时不重复显示）
	 * 
	 * @param msg
	 * @param context
	 */
	public void shoProgressDialog(String msg, Context context) {
		// Shows the dialog only when none exists or the existing one is hidden. A second call
		// while it is showing therefore neither changes the message nor stacks a second dialog.
		if (checkProgressDialog == null || !checkProgressDialog.isShowing()) {
			// A hidden dialog that still exists is reused with the context it was built from. A
			// new one is constructed only after dismissNetDialog has cleared the field.
			if (checkProgressDialog == null) {
				checkProgressDialog = new ProgressDialog(context);
			}
			checkProgressDialog.setMessage(msg);
			checkProgressDialog.setCancelable(true);
			checkProgressDialog.setCanceledOnTouchOutside(true);
			// This later call overrides the setCancelable(true) two lines up. The value set last
			// is the one that holds, so the dialog ends up not cancelable by the back key.
			checkProgressDialog.setCancelable(false);
			checkProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
				}
			});
			checkProgressDialog.show();
		}
	}

	/**
	 * 关闭进度框
	 */
	public void dismissNetDialog() {
		// Both branches null the field, whether or not a dialog was showing. After any call here,
		// the next shoProgressDialog therefore always constructs a fresh dialog.
		if (checkProgressDialog != null && checkProgressDialog.isShowing()) {
			checkProgressDialog.dismiss();
			checkProgressDialog = null;
		} else {
			checkProgressDialog = null;
		}
	}

	/**
	 * 获取我的红十字信息
	 * @param mActivity
	 * @param userid
	 * @param callBackInfo
	 */
	public void GetMyRedcrossInfo(final Activity mActivity, String userid,
			final CallBackInfo callBackInfo) {
		// A new LoadingDialog per call, captured by the anonymous handler. onStart shows it before
		// the request goes out and onFinish dismisses it; loopj runs onFinish after either
		// onSuccess or onFailure.
		final LoadingDialog dialog = new LoadingDialog(mActivity);
		// No Helper.checkConnection here: the post is always sent, and an offline device reaches
		// onFailure instead of getting the toast that other methods show.
		params = new RequestParams();
		params.put("userid", userid);
		asyncHttpClient.post(mActivity,
				ConstantUrls.URLS + "CTWebService.asmx/GetMyRedcrossInfo", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						// The show is skipped once the activity is finishing, so no window is
						// attached to an activity that is going away. onFinish still calls dismiss
						// on the never-shown dialog.
						if (!mActivity.isFinishing()) {
							dialog.show();
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] data) {
						// Only 200 forwards the body; any other success status reaches neither the
						// callback nor a toast. A 200 with a null body shows a short toast instead
						// of calling back, so the caller hears nothing in that case either.
						if (200 == statusCode) {
							if (data != null) {
								// new String(byte[]) decodes with the platform default charset,
								// and the text is passed on unparsed.
								String json = new String(data);
								callBackInfo.setMessage(json);
							} else {
								ShowUtils.toastShortShow(mActivity, "无数据");
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] failData, Throwable error) {
						// Both branches end in ConnFialShow.ShowFail; an error body, when present,
						// is only logged through CostemLog. The callback is not invoked on
						// failure.
						if (failData!=null) {
							String msg = new String(failData) ;
							ConnFialShow.ShowFail(mActivity);
							CostemLog.logError(msg);
						}else {
							ConnFialShow.ShowFail(mActivity);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (dialog != null ) {
							dialog.dismiss();
						}
					}
				});
	}

	/**
	 * 更新配送员位置
	 * @param mActivity
	 * @param deliveruserid
	 * @param adddress
	 * @param lat
	 * @param lgt
	 * @param callBackInfo
	 */
	public void updataCarstatic(final Activity mActivity, String deliveruserid,
			String adddress, String lat, String lgt,
			final CallBackInfo callBackInfo) {
		final LoadingDialog dialog = new LoadingDialog(mActivity);
		params = new RequestParams();
		// The key sent is devileruserid, the same key the update*State methods use, whatever the
		// Java argument is called; the server reads the key, so renaming the argument changes
		// nothing on the wire.
		params.put("devileruserid", deliveruserid);
		params.put("address", adddress);
		params.put("lat", lat);
		params.put("lgt", lgt);
		// Posts to UpdateOrderStatic, the same path updateOrderStatic uses; this method sends only
		// the person, address and coordinates, while that one adds orderid, stateIndex and
		// backremark.
		asyncHttpClient.post(mActivity,
				ConstantUrls.URLS + "CTBusinessWebService.asmx/UpdateOrderStatic", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						if (!mActivity.isFinishing()) {
							dialog.show();
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] data) {
						if (200 == statusCode) {
							if (data != null) {
								String json = new String(data);
								callBackInfo.setMessage(json);
							} else {
								ShowUtils.toastShortShow(mActivity, "无数据");
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] failData, Throwable error) {
						if (failData!=null) {
							String msg = new String(failData) ;
							ConnFialShow.ShowFail(mActivity);
							CostemLog.logError(msg);
						}else {
							ConnFialShow.ShowFail(mActivity);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (dialog != null ) {
							dialog.dismiss();
						}
					}
				});
	}

	/**
	 * 获取推荐用户列表
	 * @param mActivity
	 * @param userid
	 * @param pageindex
	 * @param callBackInfo
	 */
	public void GetMyUserList(final Activity mActivity, String userid,
			String pageindex, final CallBackInfo callBackInfo) {
		// Same flow as GetMyRedcrossInfo: no connectivity check, a LoadingDialog around the
		// request, and a callback only on 200 with a body. pageindex is sent as the String the
		// caller gives.
		final LoadingDialog dialog = new LoadingDialog(mActivity);
		params = new RequestParams();
		params.put("userid", userid);
		params.put("pageindex", pageindex);
		asyncHttpClient.post(mActivity,
				ConstantUrls.URLS + "CTWebService.asmx/GetIntroductionUserList", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						if (!mActivity.isFinishing()) {
							dialog.show();
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] data) {
						if (200 == statusCode) {
							if (data != null) {
								String json = new String(data);
								callBackInfo.setMessage(json);
							} else {
								ShowUtils.toastShortShow(mActivity, "无数据");
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] failData, Throwable error) {
						if (failData!=null) {
							String msg = new String(failData) ;
							ConnFialShow.ShowFail(mActivity);
							CostemLog.logError(msg);
						}else {
							ConnFialShow.ShowFail(mActivity);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (dialog != null ) {
							dialog.dismiss();
						}
					}
				});
	}

	/**
	 * 获取通知消息列表
	 * @param mActivity
	 * @param userid
	 * @param msstatic
	 * @param mstype
	 * @param pageindex
	 * @param backInfo
	 */
	public void GetDriveMessage(final Activity mActivity, String userid,
			String msstatic, String mstype, String pageindex,
			final CallBackInfo backInfo) {
		// This local params shadows the field, so the field keeps whatever the previous method
		// left in it.
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("msstatic", msstatic);
		params.put("mstype", mstype);
		params.put("pageindex", pageindex);
		// Posted without a context argument and without onStart or onFinish overrides, so no
		// dialog appears while the request runs and nothing ties the request to mActivity.
		asyncHttpClient.post(
				ConstantUrls.URLS + "CTWebService.asmx/GetNotifimessagesInfoList",
				params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] data) {
						// Status and body are tested together; a 200 with a null body is dropped
						// without a toast, unlike the nested check in GetMyRedcrossInfo.
						if (200 == statusCode && data != null) {
							String json = new String(data);
							backInfo.setMessage(json);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] failData, Throwable error) {
						if (failData!=null) {
							String msg = new String(failData) ;
							ConnFialShow.ShowFail(mActivity);
							CostemLog.logError(msg);
						}else {
							ConnFialShow.ShowFail(mActivity);
						}
					}
				});
	}

	/**
	 * 获取公司信息
	 * @param mActivity
	 * @param backInfo
	 */
	public void GetCompanyINfo(final Activity mActivity, final CallBackInfo backInfo) {
		// Sends no parameters and performs no connectivity check; like GetDriveMessage it uses the
		// context-less post and shows no dialog.
		asyncHttpClient.post(
				ConstantUrls.URLS + "CTWebService.asmx/GetCompanyInfo",
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] data) {
						if (200 == statusCode && data != null) {
							String json = new String(data);
							backInfo.setMessage(json);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] failData, Throwable error) {
						if (failData!=null) {
							String msg = new String(failData) ;
							ConnFialShow.ShowFail(mActivity);
							CostemLog.logError(msg);
						}else {
							ConnFialShow.ShowFail(mActivity);
						}
					}
				});
	}

	/**
	 * 获取区域客服信息
	 * 
	 * @param mActivity
	 * @param provicename
	 * @param cityname
	 * @param areaname
	 * @param callBack
	 */
	public void GetKufuInfo(final Activity mActivity, String provicename,
			String cityname, String areaname, final CallBackInfo callBack) {
		// Offline short-circuit: a toast is shown and the method returns without calling callBack,
		// so a caller waiting on the callback gets nothing.
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			// Builds a fresh client for this call instead of using the field, which it shadows.
			// Headers that JSON methods add to the shared client therefore never reach this
			// request.
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {

				@Override
				protected AsyncHttpRequest newAsyncHttpRequest(
						DefaultHttpClient client, HttpContext httpContext,
						HttpUriRequest uriRequest, String contentType,
						ResponseHandlerInterface responseHandler,
						Context context) {
					return super.newAsyncHttpRequest(client, httpContext,
							uriRequest, contentType, responseHandler, context);
				}
			};
			RequestParams params = new RequestParams();
			// The keys here are province and city, while GetMallShopList and the area lookups send
			// provicename and cityname; each set must match what its own endpoint reads.
			params.put("province", provicename);
			params.put("city", cityname);
			params.put("areaname", areaname);
			asyncHttpClient.post(mActivity,
					ConstantUrls.URLS + "CTBusinessWebService.asmx/GetKufuInfo",
					params, new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json = new String(datas);
								// Logs the whole response under the tag NetInfo before passing it
								// on.
								Log.i("NetInfo", json);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}
					});
		}
	}

	/**
	 * 获取订单跟踪图片列表
	 * 
	 * @param mActivity
	 * @param orderno
	 * @param callBack
	 */
	public void getImageList(final Activity mActivity, String orderno,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {

				@Override
				protected AsyncHttpRequest newAsyncHttpRequest(
						DefaultHttpClient client, HttpContext httpContext,
						HttpUriRequest uriRequest, String contentType,
						ResponseHandlerInterface responseHandler,
						Context context) {
					return super.newAsyncHttpRequest(client, httpContext,
							uriRequest, contentType, responseHandler, context);
				}
			};
			RequestParams params = new RequestParams();
			params.put("orderno", orderno);
			// Same pattern as GetKufuInfo: a private client, one orderno parameter, and no dialog
			// around the request.
			asyncHttpClient.post(mActivity,
					ConstantUrls.URLS + "CTBusinessWebService.asmx/GetOrderTrackImageList",
					params, new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json = new String(datas);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}
					});
		}
	}

	/**
	 * 获取物品名称列表
	 * 
	 * @param mActivity
	 * @param callBack
	 */
	public void getProductList(final Activity mActivity,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {

				@Override
				protected AsyncHttpRequest newAsyncHttpRequest(
						DefaultHttpClient client, HttpContext httpContext,
						HttpUriRequest uriRequest, String contentType,
						ResponseHandlerInterface responseHandler,
						Context context) {
					return super.newAsyncHttpRequest(client, httpContext,
							uriRequest, contentType, responseHandler, context);
				}
			};
			// Empty params: this endpoint is posted with no inputs, but through the overload that
			// takes a context.
			RequestParams params = new RequestParams();
			asyncHttpClient.post(mActivity,
					ConstantUrls.URLS + "CTBusinessWebService.asmx/GetProductNameList",
					params, new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
							// Uses the shared progressUtils dialog rather than a LoadingDialog;
							// onFinish below is its only dismissal.
							progressUtils.shoProgressDialog("加载中", mActivity);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json = new String(datas);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							progressUtils.dismissNetDialog();
						}
					});
		}
	}

	/**
	 * 提交购物详情
	 * @param mActivity
	 * @param jsons
	 * @param callBack
	 */
	public void SumbitOrderDetail(final Activity mActivity,String jsons,final CallBackInfo callBack ){
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			// Set on the shared client, not on this one request. It applies to every post sent
			// through asyncHttpClient until onFinish below removes it.
			asyncHttpClient.addHeader("Content-type", "application/json");
			StringEntity stringEntity = null;
			// Created before the entity so the handler can capture it; it is shown in onStart next
			// to the progressUtils dialog.
			final LoadingDialog dialog = new LoadingDialog(mActivity);
			try {
				// UTF-8 is a charset every Java platform must support, so the catch is not
				// expected to run. If it did, stringEntity would stay null and the post below
				// would still be sent.
				stringEntity = new StringEntity(jsons, "utf-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			// Posts the JSON text as the raw body with an explicit application/json content type,
			// rather than as form parameters like most methods here.
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/SubmitOrderInfo", stringEntity,
					"application/json", new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
							// The progressUtils dialog is shown before the finishing check, so
							// only the LoadingDialog depends on the activity still being alive.
							progressUtils.shoProgressDialog("正在提交...", mActivity);
							if (!mActivity.isFinishing()) {
								dialog.show();
							}
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// The isShowing guard means nothing is dismissed when onStart skipped
							// the show for a finishing activity.
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();

							}
							progressUtils.dismissNetDialog();
							// Paired with the addHeader before the post. Because onFinish follows
							// both success and failure, the header comes off the shared client on
							// every outcome.
							asyncHttpClient.removeHeader("Content-type");
						}
					});
		}
	}
	/**
	 * 获取商场列表
	 * 
	 * @param mActivity
	 * @param provicename
	 * @param cityname
	 * @param areaname
	 * @param callBack
	 */
	public void GetMallShopList(final Activity mActivity, String provicename,
			String cityname, String areaname, final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			// Another private pass-through client, so this request is independent of headers on
			// the shared field.
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {

				@Override
				protected AsyncHttpRequest newAsyncHttpRequest(
						DefaultHttpClient client, HttpContext httpContext,
						HttpUriRequest uriRequest, String contentType,
						ResponseHandlerInterface responseHandler,
						Context context) {
					return super.newAsyncHttpRequest(client, httpContext,
							uriRequest, contentType, responseHandler, context);
				}
			};
			RequestParams params = new RequestParams();
			// Keys provicename and cityname, the spelling the city and area lookups also send.
			params.put("provicename", provicename);
			params.put("cityname", cityname);
			params.put("areaname", areaname);
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/GetMallInfoListByArea",
					params, new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
							// The progressUtils dialog is shown without a finishing check here,
							// and onFinish is its only dismissal.
							progressUtils.shoProgressDialog("正在加载中...", mActivity);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							progressUtils.dismissNetDialog();

						}
					});
		}
	}
	
	/**
	 *  获取发件人列表
	 * 
	 * @param mActivity
	 * @param userid
	 * @param seartxt
	 * @param callBack
	 */
	public void GetSenderList(final Activity mActivity, String userid, String seartxt,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {

				@Override
				protected AsyncHttpRequest newAsyncHttpRequest(
						DefaultHttpClient client, HttpContext httpContext,
						HttpUriRequest uriRequest, String contentType,
						ResponseHandlerInterface responseHandler,
						Context context) {
					return super.newAsyncHttpRequest(client, httpContext,
							uriRequest, contentType, responseHandler, context);
				}
			};
			RequestParams params = new RequestParams();
			params.put("userid", userid);
			params.put("seartxt", seartxt);
			// Same shape as GetMallShopList: a private client, the progressUtils dialog from
			// onStart to onFinish, and a callback only on 200 with a body.
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/GetSenderList", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
							progressUtils.shoProgressDialog("正在查询", mActivity);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							progressUtils.dismissNetDialog();

						}
					});
		}
	}
	
	/**
	 * 获取收货人列表
	 * 
	 * @param mActivity
	 * @param userid
	 * @param seartxt
	 * @param callBack
	 */
	public void GetReceipterList(final Activity mActivity, String userid, String seartxt,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			// Unlike GetSenderList, which sends the same two keys, this one posts through the
			// shared client, so any Content-type header still on it at that moment goes out too.
			RequestParams params = new RequestParams();
			params.put("userid", userid);
			params.put("seartxt", seartxt);
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/GetReceipterList", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
							progressUtils.shoProgressDialog("正在查询", mActivity);
						}



						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							progressUtils.dismissNetDialog();

						}
					});
		}
	}

	/**
	 * 取消订单
	 * 
	 * @param mActivity
	 * @param userid
	 * @param orderid
	 * @param backremark
	 * @param callBack
	 */
	public void cancelOrder(final Activity mActivity, String userid,
			String orderid, String backremark, final CallBackInfo callBack) {

		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			// Writes the shared params field. The path SumbitApplyCanceOrderInfo is the one
			// update9State also posts to, but this method sends userid where that one sends
			// devileruserid.
			params = new RequestParams();
			params.put("userid", userid);
			params.put("orderid", orderid);
			params.put("backremark", backremark);
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/SumbitApplyCanceOrderInfo",
					params, new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode,
								Header[] heaerd, byte[] data) {
							if (200 == statusCode && data != null) {
								String json = new String(data);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {

						}

					});
		}
	}
	/**
	 * 获取收件订单列表
	 * 
	 * @param mActivity
	 * @param userphone
	 * @param stateIndex
	 * @param searchtxt
	 * @param pageindex
	 * @param callBack
	 */
	public void GetreceiveOrderList(final Activity mActivity, String userphone,
			String stateIndex, String searchtxt, String pageindex,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			// The account is identified by userphone here, not by userid as in GetOrderList; no
			// dialog is shown around this request.
			RequestParams params = new RequestParams();
			params.put("userphone", userphone);
			params.put("stateIndex", stateIndex);
			params.put("searchtxt", searchtxt);
			params.put("pageindex", pageindex);
			asyncHttpClient.post(mActivity,
					ConstantUrls.URLS + "CTBusinessWebService.asmx/GetReceivOrderListBySearchTxt", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

					});
		}
	}

	/**
	 * 获取首页列表
	 * 
	 * @param mActivity
	 * @param userid
	 * @param stateIndex
	 * @param searchtxt
	 * @param pageindex
	 * @param callBack
	 */
	public void GetOrderList(final Activity mActivity, String userid,
			String stateIndex, String searchtxt, String pageindex,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			// Created only on the online branch, after the connectivity check, so an offline call
			// builds no dialog.
			final LoadingDialog dialog = new LoadingDialog(mActivity);
			RequestParams params = new RequestParams();
			params.put("userid", userid);
			params.put("stateIndex", stateIndex);
			params.put("searchtxt", searchtxt);
			params.put("pageindex", pageindex);
			asyncHttpClient.post(mActivity,
					ConstantUrls.URLS + "CTBusinessWebService.asmx/GetOrderListBySearchTxt", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							super.onStart();
							if (!mActivity.isFinishing() && dialog != null) {
								if (mActivity != null
										&& !mActivity.isFinishing()) {

									dialog.show();
								}
							}
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							// There is no onFinish in this handler, so this dismissal and the one
							// in onFailure are the only ones. Dismissing first means the dialog is
							// gone before the caller reacts to the data.
							dialog.dismiss();
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							dialog.dismiss();
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

					});
		}
	}

	/**
	 * 获取订单详情
	 * 
	 * @param mActivity
	 * @param ordercode
	 * @param callBack
	 */
	public void GetOrderDetails(final Activity mActivity, String ordercode,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			// Same dialog pattern as GetMyRedcrossInfo, but behind the connectivity check;
			// ordercode is the only parameter.
			final LoadingDialog dialog = new LoadingDialog(mActivity);
			RequestParams params = new RequestParams();
			params.put("ordercode", ordercode);
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/GetOrderDetail",
					params, new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
							if (dialog != null && !mActivity.isFinishing()) {
								dialog.show();
							}
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// Guarded by isShowing, so a dialog that onStart never showed is left
							// alone.
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();

							}
						}
					});
		}
	}

	/**
	 * 省 市 区
	 * 
	 * @param mActivity
	 * @param callBack
	 */
	public void GetProviceList(final Activity mActivity,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			final LoadingDialog dialog = new LoadingDialog(mActivity);
			// A private client, while GetCityList and GetAreaList post through the shared field.
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {

				@Override
				protected AsyncHttpRequest newAsyncHttpRequest(
						DefaultHttpClient client, HttpContext httpContext,
						HttpUriRequest uriRequest, String contentType,
						ResponseHandlerInterface responseHandler,
						Context context) {
					return super.newAsyncHttpRequest(client, httpContext,
							uriRequest, contentType, responseHandler, context);
				}
			};
			RequestParams params = new RequestParams();
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/GetProvinceList",
					params, new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							// The progressUtils dialog is shown before the finishing check. The
							// LoadingDialog and super.onStart run only when the activity is still
							// alive, in that order.
							progressUtils.shoProgressDialog("正在加载中", mActivity);
							if (!mActivity.isFinishing()) {
								dialog.show();
								super.onStart();
							}
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							
							if (failData!=null) {
								String msg = new String(failData) ;
                                // Logs the error body first, then calls ShowFail in this branch.
                                CostemLog.logError(msg);
                                ConnFialShow.ShowFail(mActivity);
							}else {
								CostemLog.logError("error===null");
							}
							// Runs on both branches, so every failure here ends in ShowFail; with
							// an error body it follows the ShowFail call above.
							ConnFialShow.ShowFail(mActivity);

						}

						@Override
						public void onFinish() {
							super.onFinish();
							// Both dialogs are dismissed unconditionally, whether or not onStart
							// showed them.
							progressUtils.dismissNetDialog();
							dialog.dismiss();
						}

					});
		}
	}

	/**
	 * 获取城市列表
	 * 
	 * @param mActivity
	 * @param provicename
	 * @param callBack
	 */
	public void GetCityList(final Activity mActivity, String provicename,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			final LoadingDialog dialog = new LoadingDialog(mActivity);
			RequestParams params = new RequestParams();
			params.put("provicename", provicename);
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/GetCityListByProvince",
					params, new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							// Everything in onStart, including super.onStart and the progressUtils
							// dialog, waits on the finishing check here, unlike GetProviceList and
							// GetAreaList.
							if (!mActivity.isFinishing()) {
								dialog.show();
								progressUtils.shoProgressDialog("正在加载中", mActivity);
								super.onStart();
							}
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData != null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							} else {
								ConnFialShow.ShowFail(mActivity);
							}

						}

						@Override
						public void onFinish() {
							super.onFinish();
							// Dismisses both dialogs without checking whether they are showing.
							dialog.dismiss();
							progressUtils.dismissNetDialog();
						}
					});
		}
	}

	/**
	 * 获取区域列表
	 * 
	 * @param mActivity
	 * @param provicename
	 * @param cityname
	 * @param callBack
	 */
	public void GetAreaList(final Activity mActivity, String provicename,
			String cityname, final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			final LoadingDialog dialog = new LoadingDialog(mActivity);
			RequestParams params = new RequestParams();
			params.put("provicename", provicename);
			params.put("cityname", cityname);
			// Sends provicename and cityname, the pair GetCityList returned the second half of, to
			// the shared client.
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/GetAreaListByCity",
					params, new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							// Same order as GetProviceList: the progressUtils dialog first and
							// unconditionally, then the LoadingDialog and super.onStart only if
							// the activity is not finishing.
							progressUtils.shoProgressDialog("正在加载中", mActivity);
							if (!mActivity.isFinishing()) {
								dialog.show();
								super.onStart();
							}
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
							

						}

						@Override
						public void onFinish() {
							super.onFinish();
							progressUtils.dismissNetDialog();
							dialog.dismiss();
						}
					});
		}
	}

	/**
	 * 获取营业厅列表
	 * 
	 * @param mActivity
	 * @param searchtxt
	 * @param pageindex
	 * @param callBack
	 */
	public void GetBranchList(final Activity mActivity, String searchtxt,
			String pageindex, final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {

				@Override
				protected AsyncHttpRequest newAsyncHttpRequest(
						DefaultHttpClient client, HttpContext httpContext,
						HttpUriRequest uriRequest, String contentType,
						ResponseHandlerInterface responseHandler,
						Context context) {
					return super.newAsyncHttpRequest(client, httpContext,
							uriRequest, contentType, responseHandler, context);
				}
			};
			RequestParams params = new RequestParams();
			params.put("searchtxt", searchtxt);
			params.put("pageindex", pageindex);
			// No dialog at all: onStart and onFinish only call super. searchtxt and pageindex are
			// sent as the caller gives them.
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/GetBranchInfoList",
					params, new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
						}



						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();

						}
					});
		}
	}

	/**
	 * 获取区域的营业厅列表
	 * 
	 * @param mActivity
	 * @param provicename
	 * @param cityname
	 * @param areaname
	 * @param pageindex
	 * @param callBack
	 */
	public void GetBranchListbyArea(final Activity mActivity,
			String provicename, String cityname, String areaname,
			String pageindex, final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {

				@Override
				protected AsyncHttpRequest newAsyncHttpRequest(
						DefaultHttpClient client, HttpContext httpContext,
						HttpUriRequest uriRequest, String contentType,
						ResponseHandlerInterface responseHandler,
						Context context) {
					return super.newAsyncHttpRequest(client, httpContext,
							uriRequest, contentType, responseHandler, context);
				}
			};
			RequestParams params = new RequestParams();
			params.put("provicename", provicename);
			params.put("cityname", cityname);
			params.put("areaname", areaname);
			params.put("pageindex", pageindex);
			// Created after the parameters but before the post, so it exists by the time onStart
			// runs.
			final LoadingDialog dialog = new LoadingDialog(mActivity);
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/GetBranchInfoListByArea",
					params, new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
							// The LoadingDialog and the progressUtils dialog both wait on the
							// finishing check; onFinish dismisses both, whether or not they were
							// shown.
							if (!mActivity.isFinishing()) {
								dialog.show();
								progressUtils.shoProgressDialog("正在加载中", mActivity);
							}
						}

					
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (dialog != null) {
								dialog.dismiss();
							}
							progressUtils.dismissNetDialog();
						}
					});
		}
	}

	/**
	 * 获取个人信息
	 * 
	 * @param mActivity
	 * @param userid
	 * @param callBack
	 */
	public void GetUserInfo(final Activity mActivity, String userid,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			RequestParams params = new RequestParams();
			params.put("userid", userid);
			// Same endpoint and key as getUserinfo below, but with no dialog; choose this one for
			// quiet background refreshes.
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTWebService.asmx/GetUserInfo", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}
					});
		}
	}

	/**
	 * 绩效信息，从开始到结束时间内的积分
	 * 
	 * @param mActivity
	 * @param userid
	 * @param divitype
	 * @param starttime
	 * @param endtime
	 * @param callBack
	 */
	public void GetMyResults(final Activity mActivity, String userid,
			String divitype, String starttime, String endtime,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			RequestParams params = new RequestParams();
			params.put("userid", userid);
			params.put("divitype", divitype);
			params.put("starttime", starttime);
			// starttime and endtime go out as the caller's strings; no format is checked or built
			// here.
			params.put("endtime", endtime);
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTWebService.asmx/GetMyResults",
					params, new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}
					});
		}
	}

	/**
	 * 用户登录
	 * 
	 * @param mActivity
	 * @param uname
	 * @param upassword
	 * @param callBack
	 */
	public void UserLogin(final Activity mActivity, String uname,
			String upassword, final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			final LoadingDialog dialog = new LoadingDialog(mActivity);
			RequestParams params = new RequestParams();
			params.put("username", uname);
			// The password is sent as a plain form field in the POST body, exactly as the caller
			// passes it.
			params.put("password", upassword);
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTWebService.asmx/UserLogin", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							super.onStart();
							if (!mActivity.isFinishing()) {
								dialog.show();
								progressUtils.shoProgressDialog("正在加载中", mActivity);
							}
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] data) {
							if (200 == statusCode && data != null) {
								String json;
								json = new String(data);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							// With an error body the failure is only logged, and ShowFail runs
							// only when no body came back. The callback is not called in either
							// case.
							if (failData!=null) {
								String msg = new String(failData) ;
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (dialog != null) {
								dialog.dismiss();
							}
							progressUtils.dismissNetDialog();
						}
					});
		}
	}

	

	/**
	 * 刷新用户信息
	 * 
	 * @param mActivity
	 * @param userid
	 * @param callBack
	 */
	public void getUserinfo(final Activity mActivity, String userid,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			final LoadingDialog dialog = new LoadingDialog(mActivity);
			RequestParams params = new RequestParams();
			params.put("userid", userid);
			// Same endpoint and key as GetUserInfo, but wrapped in both the LoadingDialog and the
			// progressUtils dialog, which onFinish dismisses.
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTWebService.asmx/GetUserInfo", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							super.onStart();
							if (!mActivity.isFinishing()) {
								dialog.show();

								progressUtils.shoProgressDialog("正在加载中", mActivity);
							}
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] data) {
							if (200 == statusCode && data != null) {
								String json;
								json = new String(data);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (dialog != null) {
								dialog.dismiss();
							}
							progressUtils.dismissNetDialog();
						}
					});
		}
	}

	void receivePd(final Activity mActivity, String userid, String pwd,
			String referphone, final CallBackInfo callBack) {

	}

	/**
	 * 用户注册
	 * 
	 * @param mActivity
	 * @param userid
	 * @param pwd
	 * @param referphone
	 * @param callBack
	 */
	public void RegisterNewUser(final Activity mActivity, String userid,
			String pwd, String referphone, final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			RequestParams params = new RequestParams();
			// The userid argument goes out under the username key, the key UserLogin uses for the
			// account name.
			params.put("username", userid);
			params.put("password", pwd);
			params.put("referphone", referphone);
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTWebService.asmx/RegisterUser",
					params, new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] data) {
							if (200 == statusCode && data != null) {
								String json;
								json = new String(data);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}
					});
		}
	}

	/**
	 * 获取验证码
	 * 
	 * @param mActivity
	 * @param userid
	 * @param oldpwd
	 * @param newpwd
	 * @param callBack
	 */
	public void GetSMSVerificationCode(final Activity mActivity, String userid,
			String oldpwd, String newpwd, final CallBackInfo callBack) {

	}

	/**
	 * 找回密码
	 * 
	 * @param mActivity
	 * @param phoneNum
	 * @param password
	 * @param referphone
	 * @param callBack
	 */
	public void GetLostPassword(final Activity mActivity, String phoneNum,
			String password, String referphone, final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			params = new RequestParams();
			// phoneNum is sent as username, the same account key that UserLogin and
			// RegisterNewUser use.
			params.put("username", phoneNum);
			params.put("password", password);
			params.put("referphone", "");
			asyncHttpClient.post(mActivity,
					ConstantUrls.URLS + "CTWebService.asmx/UpdateUserInfoByUserPhone", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] data) {
							if (200 == statusCode && data != null) {
								String json;
								json = new String(data);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}
					});
		}
	}

	/**
	 * 提交收发件信息
	 */
	public void SumbitTransceiverInfo(final Activity mActivity, String jsons,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			// Same shared-header pattern as SumbitOrderDetail, but with no dialog; onFinish
			// removes the header on every outcome.
			asyncHttpClient.addHeader("Content-type", "application/json");
			StringEntity stringEntity = null;
			try {
				stringEntity = new StringEntity(jsons, "utf-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/SumbitTransceiverInfo",
					stringEntity, "application/json",
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							asyncHttpClient.removeHeader("Content-type");
						}

					});
		}

	}

	/**
	 * 用户提交个人信息的更改
	 * 
	 * @param mActivity
	 * @param jsons
	 * @param callBack
	 */
	public void updateMemberInfo(final Activity mActivity, String jsons,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			final LoadingDialog dialog = new LoadingDialog(mActivity);

			// A private client carries the header, so the shared client is never touched and no
			// removal is needed once this client is dropped.
			AsyncHttpClient client = new AsyncHttpClient();
			client.addHeader("Content-type", "application/json");
			StringEntity stringEntity;
			try {
				// Unlike SumbitOrderDetail, the post sits inside the try, so if encoding failed no
				// request would be sent and only LogUtils would record it.
				stringEntity = new StringEntity(jsons, "utf-8");
				client.post(mActivity, ConstantUrls.URLS + "CTWebService.asmx/UpdateMemberInfo",
				 stringEntity, "application/json",
				 new AsyncHttpResponseHandler() {
				 @Override
				 public void onStart() {
				 if (!mActivity.isFinishing()) {
				 dialog.show();
				 }
				 }
				
				
				 @Override
				 public void onSuccess(int statusCode, Header[] headers,
				 byte[] datas) {
				 // Only the status is tested before datas is decoded; there is no separate body
				 // check here.
				 if (200 == statusCode) {
				 String json = new String(datas);
				 callBack.setMessage(json);
				 }
				 }
				
				 @Override
				 public void onFailure(int statusCode, Header[] headers,
				 byte[] data, Throwable error) {
				 
				 // A failure is only logged under error_mem: no ShowFail, no toast, and no
				 // callback.
				 if (data != null) {
				 String msg = new String(data);
				 Log.e("error_mem", msg);
				 }
				 }
				
				 @Override
				 public void onFinish() {
				 // onFinish here does not call super, and it dismisses without checking whether
				 // onStart showed the dialog.
				 dialog.dismiss();
				 }
				 });
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				LogUtils.logError("asyncHttpClient" + e1.toString());
			}
		}
	}

	/**
	 * 用户提交意见反馈
	 * 
	 * @param mActivity
	 * @param jsons
	 * @param callBack
	 */
	public void submitFeedbook(final Activity mActivity, String jsons,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			// The header goes on the shared client, and this handler's onFinish is what takes it
			// off again.
			asyncHttpClient.addHeader("Content-type", "application/json");
			StringEntity stringEntity;
			try {
				stringEntity = new StringEntity(jsons, "utf-8");
				asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTWebService.asmx/SumbitFackBaicInfo",
						stringEntity, "application/json",
						new AsyncHttpResponseHandler() {
							// Has no @Override annotation but still overrides
							// AsyncHttpResponseHandler.onStart; it only calls super, so no dialog
							// is shown.
							public void onStart() {
								super.onStart();
							}

							@Override
							public void onSuccess(int statusCode,
									Header[] headers, byte[] datas) {
								if (200 == statusCode) {
									String json = new String(datas);
									callBack.setMessage(json);
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] failData,
									Throwable error) {
								if (failData!=null) {
									String msg = new String(failData) ;
									// Unlike the other handlers, the raw error body is shown to
									// the user as a toast as well as being logged.
									ShowUtils.toastShortShow(mActivity, msg);
                                    CostemLog.logError(msg);
								}else {
									ConnFialShow.ShowFail(mActivity);
								}
							}

							@Override
							public void onFinish() {
								super.onFinish();
								asyncHttpClient.removeHeader("Content-type");
							}

						});
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				LogUtils.logError("TwitterRestClient" + e.toString());
			}
		}
	}

	/**
	 * Sends one phone parameter and forwards any 200 response; only the status is tested before
	 * decoding.
	 */
	public void getValidaterMessage(final Activity mActivity, String phone,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			RequestParams params = new RequestParams();
			params.put("phone", phone);
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTWebService.asmx/GetValidaterMessage",
					params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode) {
								String json = new String(datas);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}

						}

					});
		}
	}

	/**
	 * 配送员首页列表接口
	 * 
	 * @param mActivity
	 * @param userid
	 * @param orderstatic
	 * @param pageindex
	 * @param searchTxt
	 * @param callBack
	 */
	public void GetDriverOrderListBySearchTxt(final Activity mActivity,
			String userid, String orderstatic, String pageindex,String searchTxt,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			RequestParams params = new RequestParams();
			params.put("userid", userid);
			// orderstatic is sent under the stateIndex key, the same key the order-list methods
			// use for the state filter.
			params.put("stateIndex", orderstatic);
			params.put("pageindex", pageindex);
			params.put("searchtxt", searchTxt);
			asyncHttpClient.post(mActivity,
					ConstantUrls.URLS + "CTBusinessWebService.asmx/GetDriverOrderListBySearchTxt", params,
					new AsyncHttpResponseHandler() {
						public void onStart() {
							super.onStart();
							// Shown without a finishing check; onFinish dismisses it through the
							// same shared progressUtils.
							progressUtils.shoProgressDialog("加载中...", mActivity);
						};

						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] data) {
							if (200 == statusCode && data != null) {
								String json = new String(data);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							progressUtils.dismissNetDialog();
						}

					});
		}

	}

	/**
	 * 首页投递列表
	 * 
	 * @param mActivity
	 * @param userid
	 * @param orderstatic
	 * @param pageindex
	 * @param searchTxt
	 * @param callBack
	 */
	public void GetDriverPostOrderListBySearchTxt(final Activity mActivity,
			String userid, String orderstatic, String pageindex,String searchTxt,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			// A private client; the request below sends the params field, which this method
			// reassigns first.
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {

				@Override
				protected AsyncHttpRequest newAsyncHttpRequest(
						DefaultHttpClient client, HttpContext httpContext,
						HttpUriRequest uriRequest, String contentType,
						ResponseHandlerInterface responseHandler,
						Context context) {
					return super.newAsyncHttpRequest(client, httpContext,
							uriRequest, contentType, responseHandler, context);
				}
			};
			final LoadingDialog dialog = new LoadingDialog(mActivity);
			// Writes the shared field rather than a local variable, unlike its sibling
			// GetDriverOrderListBySearchTxt.
			params = new RequestParams();
			params.put("userid", userid);
			params.put("stateIndex", orderstatic);
			params.put("pageindex", pageindex);
			params.put("searchtxt", searchTxt);

			asyncHttpClient.post(mActivity,
					ConstantUrls.URLS + "CTBusinessWebService.asmx/GetDriverPostOrderListBySearchTxt",
					params, new AsyncHttpResponseHandler() {
						public void onStart() {
							super.onStart();
							// Both dialogs wait on the finishing check; onFinish dismisses the
							// LoadingDialog only if it is showing, and the progressUtils one every
							// time.
							if (!mActivity.isFinishing()) {
								dialog.show();
								progressUtils.shoProgressDialog("加载中...", mActivity);
							}
						};

						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] data) {
							if (200 == statusCode && data != null) {
								String json = new String(data);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();

							}
							progressUtils.dismissNetDialog();
						}

					});
		}

	}

	/**
	 * 配送员确认订单接口
	 * 
	 * @param mActivity
	 * @param devileruserid
	 * @param orderid
	 * @param callBack
	 */
	public void update2State(final Activity mActivity, String devileruserid,
			String orderid, final CallBackInfo callBack) {
		// update2State through update4State perform no connectivity check and always send;
		// update5State onward check first and only toast when offline.
		params = new RequestParams();
		params.put("devileruserid", devileruserid);
		params.put("orderid", orderid);
		asyncHttpClient.post(mActivity,
				ConstantUrls.URLS + "CTBusinessWebService.asmx/SumbitStartDeliveryOrderInfo", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] heaerd,
							byte[] data) {
						if (200 == statusCode && data != null) {
							String json = new String(data);
							callBack.setMessage(json);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] failData, Throwable error) {
						if (failData!=null) {
							String msg = new String(failData) ;
							ConnFialShow.ShowFail(mActivity);
							CostemLog.logError(msg);
						}else {
							ConnFialShow.ShowFail(mActivity);
						}
					}

				});
	}

	/**
	 * 配送员确认收货
	 * 
	 * @param mActivity
	 * @param devileruserid
	 * @param orderid
	 * @param callBack
	 */
	public void update3State(final Activity mActivity, String devileruserid,
			String orderid, final CallBackInfo callBack) {
		params = new RequestParams();
		params.put("devileruserid", devileruserid);
		params.put("orderid", orderid);
		// Same two keys as update2State; only the path differs.
		asyncHttpClient.post(mActivity,
				ConstantUrls.URLS + "CTBusinessWebService.asmx/SumbitConfirmDeliveryOrderInfo", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] heaerd,
							byte[] data) {
						if (200 == statusCode && data != null) {
							String json = new String(data);
							callBack.setMessage(json);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] failData, Throwable error) {
						if (failData!=null) {
							String msg = new String(failData) ;
							ConnFialShow.ShowFail(mActivity);
							CostemLog.logError(msg);
						}else {
							ConnFialShow.ShowFail(mActivity);
						}
					}
				});
	}

	/**
	 * 配送员转交第三方
	 * 
	 * @param mActivity
	 * @param devileruserid
	 * @param orderid
	 * @param callBack
	 */
	public void update4State(final Activity mActivity, String devileruserid,
			String orderid, final CallBackInfo callBack) {
		params = new RequestParams();
		params.put("devileruserid", devileruserid);
		params.put("orderid", orderid);
		// Same two keys again, posted to SumbitDeliveryToThirdPartyOrderInfo.
		asyncHttpClient.post(mActivity,
				ConstantUrls.URLS + "CTBusinessWebService.asmx/SumbitDeliveryToThirdPartyOrderInfo", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] heaerd,
							byte[] data) {
						if (200 == statusCode && data != null) {
							String json = new String(data);
							callBack.setMessage(json);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] failData, Throwable error) {
						if (failData!=null) {
							String msg = new String(failData) ;
							ConnFialShow.ShowFail(mActivity);
							CostemLog.logError(msg);
						}else {
							ConnFialShow.ShowFail(mActivity);
						}
					}
				});
	}

	/**
	 * 配送员确认投递接口
	 * 
	 * @param mActivity
	 * @param devileruserid
	 * @param orderid
	 * @param callBack
	 */
	public void update5State(final Activity mActivity, String devileruserid,
			String orderid, final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			// Checks connectivity first, then posts devileruserid and orderid through the shared
			// client and params field.
			params = new RequestParams();
			params.put("devileruserid", devileruserid);
			params.put("orderid", orderid);
			asyncHttpClient.post(mActivity,
					ConstantUrls.URLS + "CTBusinessWebService.asmx/SumbitPostConfirmDeliveryOrderInfo", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] data) {
							if (200 == statusCode && data != null) {
								String json = new String(data);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

					});
		}
	}

	/**
	 * 配送员完成配送
	 * 
	 * @param mActivity
	 * @param devileruserid
	 * @param orderid
	 * @param callBack
	 */
	public void update6State(final Activity mActivity, String devileruserid,
			String orderid, final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			params = new RequestParams();
			params.put("devileruserid", devileruserid);
			params.put("orderid", orderid);
			asyncHttpClient.post(mActivity,
					ConstantUrls.URLS + "CTBusinessWebService.asmx/SumbitDeliveryOrderInfo", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] data) {
							if (200 == statusCode && data != null) {
								String json = new String(data);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

					});
		}
	}

	/**
	 * 完成订单
	 * 
	 * @param mActivity
	 * @param devileruserid
	 * @param orderid
	 * @param signame
	 * @param callBack
	 */
	public void update7State(final Activity mActivity, String devileruserid,
			String orderid, String signame,final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			params = new RequestParams();
			params.put("devileruserid", devileruserid);
			params.put("orderid", orderid);
			// signame is the one extra key that distinguishes this call from update6State.
			params.put("signame", signame);
			asyncHttpClient.post(mActivity,
					ConstantUrls.URLS + "CTBusinessWebService.asmx/SumbitCompleteDeliveryOrderInfo", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] data) {
							if (200 == statusCode && data != null) {
								String json = new String(data);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

					});
		}
	}

	/**
	 * 未完成提交
	 * 
	 * @param mActivity
	 * @param devileruserid
	 * @param orderid
	 * @param backremark
	 * @param callBack
	 */
	public void update8State(final Activity mActivity, String devileruserid,
			String orderid, String backremark,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			params = new RequestParams();
			params.put("devileruserid", devileruserid);
			params.put("orderid", orderid);
			// backremark is sent as the caller gives it; the path is
			// SumbitNotCompleteDeliveryOrderInfo.
			params.put("backremark", backremark);
			asyncHttpClient.post(mActivity,
					ConstantUrls.URLS + "CTBusinessWebService.asmx/SumbitNotCompleteDeliveryOrderInfo", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] data) {
							if (200 == statusCode && data != null) {
								String json = new String(data);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

					});
		}
	}

	/**
	 * 取消订单接口
	 * 
	 * @param mActivity
	 * @param devileruserid
	 * @param orderid
	 * @param backremark
	 * @param callBack
	 */
	public void update9State(final Activity mActivity, String devileruserid,
			String orderid, String backremark,
			final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			params = new RequestParams();
			params.put("devileruserid", devileruserid);
			params.put("orderid", orderid);
			params.put("backremark", backremark);
			// Same path as cancelOrder, but keyed by devileruserid instead of userid.
			asyncHttpClient.post(mActivity,
					ConstantUrls.URLS + "CTBusinessWebService.asmx/SumbitApplyCanceOrderInfo", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] data) {
							if (200 == statusCode && data != null) {
								String json = new String(data);
								callBack.setMessage(json);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

					});
		}
	}

	/**
	 * 上传位置
	 * 
	 * @param mActivity
	 * @param userid
	 * @param address
	 * @param lat
	 * @param lgt
	 * @param orderid
	 * @param stateIndex
	 * @param backremark
	 * @param callBack
	 */
	public void updateOrderStatic(final Activity mActivity, String userid,
			String address, String lat, String lgt, String orderid,
			String stateIndex, String backremark, final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {

			// A plain AsyncHttpClient without the pass-through subclass; it is used for this one
			// post and shares no headers with the field.
			AsyncHttpClient client = new AsyncHttpClient();

			// All seven values are sent as strings; lat and lgt are not parsed or checked here.
			params = new RequestParams();
			params.put("userid", userid);
			params.put("address", address);
			params.put("lat", lat);
			params.put("lgt", lgt);
			params.put("orderid", orderid);
			params.put("stateIndex", stateIndex);
			params.put("backremark", backremark);
			client.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/UpdateOrderStatic", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] data) {
							// Only the status is tested before data is decoded.
							if (statusCode == 200) {
								String json;
								json = new String(data);
								callBack.setMessage(json);
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

					});
		}
	}
	/**
	 * 物流跟踪
	 * @param mActivity
	 * @param orderno
	 * @param callBack
	 */
	public void wuLiugenzong(final Activity mActivity, String orderno,final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			params = new RequestParams();
			params.put("orderno", orderno);
			// orderno is the one parameter; the shared client and params field are used.
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/GetOrderStaticList", params, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] data) {
					// Only the status is tested here before decoding.
					if (statusCode ==200) {
						String json = new String(data);
						callBack.setMessage(json);
					}
					
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] failData, Throwable error) {
					if (failData!=null) {
						String msg = new String(failData) ;
						ConnFialShow.ShowFail(mActivity);
						CostemLog.logError(msg);
					}else {
						ConnFialShow.ShowFail(mActivity);
					}
				}
			});
		}
	}
	
	/**
	 * 上传图片
	 * @param mActivity
	 * @param filename
	 * @param filecontent
	 * @param remark
	 * @param orderno
	 * @param userid
	 * @param backInfo
	 */
  public void upLoadImage(final Activity mActivity,String filename,String filecontent,String remark,String orderno,String userid,
		  final CallBackInfo backInfo){
	  if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
			// The offline path still calls back, with null, so the caller can leave any waiting
			// state; callers must handle a null message.
			backInfo.setMessage(null);
		} else {
			params = new RequestParams();
			params.put("filename", filename);
			// filecontent travels as an ordinary form field, so the caller must already have
			// turned the file into a string.
			params.put("filecontent", filecontent);
			params.put("remark", remark);
			params.put("orderno", orderno);
			params.put("userid", userid);
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/UploadFile", params, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
					// Uses this instance's own checkProgressDialog through shoProgressDialog, not
					// progressUtils. onFinish's dismissNetDialog clears it, so the next upload
					// builds a new dialog.
					shoProgressDialog("正在上传", mActivity);
				}
				


				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] data) {
					if (statusCode ==200 && data!=null) {
						String json = new String(data);
						backInfo.setMessage(json);
					}
					
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
					if (data!=null) {
						String json = new String(data);
						Log.e("image", ""+json);
					}
					ConnFialShow.ShowFail(mActivity);
					// Every failure calls back with null, whether or not an error body came back.
					// The callback therefore receives either the JSON body or null, never silence.
					backInfo.setMessage(null);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					dismissNetDialog();
				}
			});
		}
  }
  /**
   * 获取寄件资费
   * @param mActivity
   * @param sendprovince
   * @param sendcity
   * @param sendareaname
   * @param toprovince
   * @param tocity
   * @param toareaname
   * @param callBackInfo
   */
	public void GetShipMentInfo(final Activity mActivity, String sendprovince,
			String sendcity, String sendareaname, String toprovince,
			String tocity, String toareaname,
			final CallBackInfo callBackInfo) {
		// No connectivity check: the post is always sent, with the sending and destination region
		// names as six form fields.
		final LoadingDialog dialog = new LoadingDialog(mActivity);
		params = new RequestParams();
		params.put("sendprovince", sendprovince);
		params.put("sendcity", sendcity);
		params.put("sendareaname", sendareaname);
		params.put("toprovince", toprovince);
		params.put("tocity", tocity);
		params.put("toareaname", toareaname);
		asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTBusinessWebService.asmx/GetShipMentInfo", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				// The extra isShowing test keeps a second show off an already visible dialog.
				if (!mActivity.isFinishing() && dialog!=null && !dialog.isShowing()) {
					dialog.show();
				}
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				if (200 == statusCode) {
					if (data != null) {
						String json = new String(data);
						callBackInfo.setMessage(json);
					} else {
						// A 200 with no body shows a toast instead of calling back.
						ShowUtils.toastShortShow(mActivity, "没有数据");
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
				if (data!=null) {
					String json = new String(data) ;
					LogUtils.logError(json);
					ConnFialShow.ShowFail(mActivity);
				}else {
					ConnFialShow.ShowFail(mActivity);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}
	/**
	 * 获取体积列表
	 * @param mActivity
	 * @param backInfo
	 */
	public void getVolumeList(final Activity mActivity,final CallBackInfo backInfo) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接请检查网路后重试");
		} else {
			final LoadingDialog dialog = new LoadingDialog(mActivity);
			// Posted without a context and with no parameters, but unlike GetCompanyINfo it wraps
			// the request in a LoadingDialog.
			asyncHttpClient.post(ConstantUrls.URLS + "CTBusinessWebService.asmx/GetVolumeList", new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					super.onStart();
					if (mActivity != null && !mActivity.isFinishing()) {
						if (dialog != null && !dialog.isShowing()) {
							dialog.show();
						}
					}
				}
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] data) {
					if (200 == statusCode && data != null) {
						String json = new String(data);
						backInfo.setMessage(json);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
					if (data != null) {
						String json = new String(data);
						LogUtils.logError(json);
						ConnFialShow.ShowFail(mActivity);
					}else {
						ConnFialShow.ShowFail(mActivity);
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					// Dismissed only if showing, so a skipped show in onStart leaves nothing to
					// undo.
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
		}
	}
	/**
	 * 提交提现申请
	 * @param mActivity
	 * @param jsons
	 * @param callBack
	 */
	public void SumbitWithDrawlApplyInfo(final Activity mActivity,
			String jsons, final CallBackInfo callBack) {
		if (!Helper.checkConnection(mActivity)) {
			ShowUtils.toastShortShow(mActivity, "当前网络未连接！请检查网络后重试！");
		} else {
			// Same shared-header pattern as SumbitOrderDetail; the header stays on asyncHttpClient
			// until onFinish.
			asyncHttpClient.addHeader("Content-type", "application/json");
			StringEntity stringEntity = null;
			final LoadingDialog dialog = new LoadingDialog(mActivity);
			try {
				stringEntity = new StringEntity(jsons, "utf-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTWebService.asmx/SumbitWithDrawlApplyInfo", stringEntity,
					"application/json", new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
							// The progressUtils dialog is shown unconditionally, and the
							// LoadingDialog only for a live activity.
							progressUtils.shoProgressDialog("正在提交...", mActivity);
							if (!mActivity.isFinishing()) {
								dialog.show();
							}
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] datas) {
							if (200 == statusCode && datas != null) {
								String json;
								json = new String(datas);
								callBack.setMessage(json);
								// Logs the full response at error level after it has been
								// forwarded.
								Log.e("---", ""+json);

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] failData, Throwable error) {
							if (failData!=null) {
								String msg = new String(failData) ;
								ConnFialShow.ShowFail(mActivity);
								CostemLog.logError(msg);
							}else {
								ConnFialShow.ShowFail(mActivity);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();

							}
							progressUtils.dismissNetDialog();
							// Runs after both outcomes, undoing the addHeader made before the
							// post.
							asyncHttpClient.removeHeader("Content-type");
						}
					});
		}
	}
	/**
	 * 提现信息
	 * @param mActivity
	 * @param userid
	 * @param pageindex
	 * @param callBack
	 */
	public void GetMytIXIjiliu(final Activity mActivity, String userid,
			String pageindex, final CallBackInfo callBack) {
		// No connectivity check, mirroring GetMyUserList; userid and pageindex go into the shared
		// params field.
		final LoadingDialog dialog = new LoadingDialog(mActivity);
		params = new RequestParams();
		params.put("userid", userid);
		params.put("pageindex", pageindex);

		asyncHttpClient.post(mActivity, ConstantUrls.URLS + "CTWebService.asmx/GetWithDrawlApplyInfoList", params,
				new AsyncHttpResponseHandler() {
					// Overrides onStart without @Override; it shows the dialog only while the
					// activity is alive.
					public void onStart() {
						super.onStart();
						if (!mActivity.isFinishing()) {
								dialog.show();
						}
					};
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] data) {
						// A 200 with no body shows a toast instead of calling back; other statuses
						// produce nothing.
						if (200 == statusCode) {
							if (data != null) {
								String json = new String(data);
								callBack.setMessage(json);
							} else {
								ShowUtils.toastShortShow(mActivity, "无信息");
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] failData, Throwable error) {
						if (failData!=null) {
							String msg = new String(failData) ;
							ConnFialShow.ShowFail(mActivity);
							CostemLog.logError(msg);
						}else {
							ConnFialShow.ShowFail(mActivity);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (dialog != null ) {
							dialog.dismiss();
						}
					}
				});
	}
}
