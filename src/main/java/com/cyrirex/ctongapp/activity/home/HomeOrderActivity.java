/*
 * Collects a courier order's sender, receiver, goods, payment and receipt choices, then submits it
 * in two network steps. Picker screens return values either through onActivityResult or through
 * the callBack and setGoodNameBack hooks; these store the province, city and area fields and fill
 * the form. Pressing submit copies the form in myOrserInfo and validates it in checkOrderInfo.
 * getOrderCodeforDate then asks the EDI service for an order code and outlet, commitInfo
 * serializes the order to JSON, and commitInit posts it. The server reply arrives in setMessage,
 * which on the first success saves new or changed contacts through commitPersonInfo and closes the
 * screen.
 */
package com.cyrirex.ctongapp.activity.home;

import com.cyrirex.ctongapp.utils.ConstantUrls;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseCityActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseGoodsActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseShopActivity;
import com.cyrirex.ctongapp.activity.more.cate.ThirdChooseCityActivity;
import com.cyrirex.ctongapp.adapter.Pop1Adapter;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.dialog.MemberDiallog;
import com.cyrirex.ctongapp.dialog.MyDialog;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.RequestTheResult;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.LinkPointEdi;
import com.cyrirex.ctongapp.info.comitorder.OrderInfo;
import com.cyrirex.ctongapp.info.comitorder.OrderModer;
import com.cyrirex.ctongapp.info.comitorder.Sender;
import com.cyrirex.ctongapp.info.comitorder.SubmitOrderInfo;
import com.cyrirex.ctongapp.info.commitsenderandreceive.EditPersonInfo;
import com.cyrirex.ctongapp.info.commitsenderandreceive.PersonModer;
import com.cyrirex.ctongapp.methods.IActivityResult;
import com.cyrirex.ctongapp.methods.IGoodNameCallBack;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.DensityUtil;
import com.cyrirex.ctongapp.utils.Helper;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.utils.StringUtils;
import com.cyrirex.ctongapp.utils.ToLoginUtlis;
import com.cyrirex.ctongapp.utils.pullparser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.StringBufferInputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.Header;
import org.json.JSONObject;
import org.w3c.dom.Node;

/**
 * 立即下单
 */
public class HomeOrderActivity extends BaseActivity implements
		View.OnClickListener, IActivityResult, NetInfo.CallBackInfo, IGoodNameCallBack {

	private TextView tishiTv;// 文字提示
	private TextView chooseshop;//
	private TextView receiveChooseshopV;// 收件人最近商店
	private TextView hasedTv;//
	private TextView getHasedTv;//

	private EditText editNameet;// 寄件人姓名
	private EditText companyName;//
	private EditText getEditNameet;// 收件人姓名

	private EditText editSenderPhome;// 寄件人手机
	private TextView editCity; //
	private EditText editAddre;// 寄件人详细地址

	private EditText getEditSenderPhome;// 收件人手机
	private TextView geteditCity;
	private EditText getEditAddre;// 收件人详细地址

	private Button jifuBttn;// 寄付
	private Button daofuBtn;// 到付
	private Button yuejieBtn;// 月结

	private EditText goodsNumEt;// 商品件数
	private EditText goodsSideEt;// 体积
	private TextView goodsNameEt;// 商品名称

	private EditText beizhuEt;// 备注
	private Button choosePicBtn;// 是否选择拍照回单
	private Button yuanjianBtn;// 是否选择原单回单
	private Button commitBtn;// 提交订单

	private TextView gengzongTv;

	private View winView;

	/**
	 * Read from the "orderstate" extra in getIntents; stays 0 when the intent has no such extra.
	 */
	private int order_statu;
	private boolean isphotoChoose;// 是否选择 拍照回单
	private MyDialog dialog; // 模态化dialog

	/**
	 * Copies of the province, city and area of the sender (suffix 1) and receiver (suffix 3),
	 * taken when a saved contact is picked in onActivityResult.
	 */
	private String area1, pro1, city1;
	private String area3, pro3, city3;

	/**
	 * paytape is only ever assigned one of these three constants, so getOrderCodeforDate can
	 * compare it by identity; the chosen value is sent as OrderInfo.PayType.
	 */
	private final String PAY_JIFU = "1";// 支付方式
	private final String PAY_DAOFU = "2";// 到付方式
	private final String PAY_YUEJIE = "3";// 月结方式
	// 图片跟踪选择.yes or no
	private boolean isCheck = false;
	private Pop1Adapter topAdapter;
	private Pop1Adapter subAdapter;
	private Pop1Adapter thirdAdapter;
	ListView topListview;
	ListView subListview;
	ListView thirdListview;

	/**
	 * Filled from the first record of the GetOrderCode reply. commitInfo refuses to build the
	 * order while ordercode is empty, and NFid and NFAbbName become SNFId and SNFName.
	 */
	String NFid;
	String NFAbbName;
	String ordercode;
	String Msg;

	String goodsCounnt;// 物品件数
	String goodsSides;// 体积
	String goodsName;// 物品名称
	String beizhu;// 备注

	String senderName;
	String senderPhone;
	String senderCity;
	String senderAddr;
	String receiveName;
	String receivePhone;
	String receiveCity;
	String receiveAddress;
	String sendernearmain;
	String receivenearmain;
	/**
	 * Starts as PAY_JIFU, matching jifuBttn being preselected in findViews, so an order can be
	 * submitted without touching the payment buttons.
	 */
	String paytape = PAY_JIFU;// 支付方式
	String please = "请填写";
	/**
	 * Snapshot of a contact picked from saved entries. setMessage compares the submitted form
	 * against these values to decide whether a changed contact must be saved; a null sId means no
	 * sender was picked, so both contacts are saved as new.
	 */
	private String sId, rId;
	private String sendN, sendP, sendA, sendAdd, sendCmN;
	private String receiveN, receiveP, receiveA, receiveAdd;
	/**
	 * IDs of the picked saved contacts; commitInfo substitutes "0" when none was picked.
	 */
	String sendId;
	String receiveId;
	String procince, city, Aear, city2, cityyuejie;
	/**
	 * Fallback city for both EDI requests when no sender city came from a picker. Being static, it
	 * can be set from outside this activity and keeps its value after this screen closes.
	 */
	public static String cityadder;
	String receiveBackProvince, receiveBackCitys, receiveBackAear;
	/**
	 * Set either by a saved sender contact or by the city picker; editCity shows the three parts
	 * concatenated, while the order body sends them separately.
	 */
	String sendBackProvince, sendBackCity, sendBackAear;
	private String conpany;
	/**
	 * Starts at "1", matching choosePicBtn being preselected in findViews.
	 */
	private String signWay = "1";// 拍照回单/原单回单 1/2
	private String userid = "0";
	/**
	 * Guards setMessage so that only the first successful reply shows success, saves contacts and
	 * calls finish().
	 */
	private int submitCount = 0;// 提交次数

	/**
	 * The order matters: views are bound in findViews before pubViewInit and setTishiStart use
	 * them, and the dialog is created before any submit can happen.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_order);
		getIntents();

		findViews();
		pubViewInit();
		dialog = new MyDialog(this, R.style.transparentFrameWindowStyle);
		setTishiStart();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * 获取运单号
	 **/
	private void getOrderCodeforDate() {

		// Nothing is sent while offline, and commitBtn stays enabled so the user can retry.
		if (!Helper.checkConnection(this)) {
			ShowUtils.toastShortShow(this, "当前网路未连接请检查网络后重试！");

		} else {
			// Stays disabled until a failure path below or commitInit re-enables it, so a second
			// tap cannot request a second order code.
			commitBtn.setEnabled(false);
			AsyncHttpClient client = new AsyncHttpClient();

			client.addHeader("Accept", "application/xml");

			RequestParams params = new RequestParams();

			// Same rule as the month-pay check in onClick: a city chosen through a picker wins;
			// otherwise the static cityadder is used, which may itself be null.
			if (sendBackCity == null || sendBackCity.equals("")) {
				// 手动输入 城市
				cityyuejie = cityadder;
			} else {
				// 选择 城市
				cityyuejie = sendBackCity;
			}

			// Both branches send the same city, company and department fields; only SettledWay
			// differs, sent as the text 月结, 寄付 or 到付 rather than the numeric code.
			if (paytape == PAY_YUEJIE) {
				Toast.makeText(getApplicationContext(), "PAY_YUEJIE", Toast.LENGTH_SHORT).show();

				params.put("CityName", cityyuejie);
				params.put("CusName", companyName.getText().toString());// 公司名
				params.put("Depart", cityyuejie);
				params.put("SettledWay", "月结");// 结算方式
																// (1.寄付,2.到付,3.月结)
			} else {

				params.put("CityName", cityyuejie);
				params.put("CusName", companyName.getText().toString());// 公司名
				params.put("Depart", cityyuejie);

				if (paytape == PAY_JIFU) {
					params.put("SettledWay", "寄付");
				} else {
					params.put("SettledWay", "到付");// 结算方式 (1.寄付,2.到付,3.月结)
				}

			}

			client.post(
					ConstantUrls.EDI + "GetOrderCode",
					params, new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {

							if (200 == arg0) {
								if (arg2 != null) {
									String jsonString = new String(arg2);
									System.out.println(jsonString);
									// The reply carries an entity-escaped inner document; turning
									// &gt; and &lt; back into brackets and dropping both the
									// escaped and the plain XML declaration leaves markup that
									// pullparser can read.
									jsonString = jsonString
											.replaceAll(
													"&lt;?xml version=\"1.0\" encoding=\"utf-8\"?&gt;",
													"").replaceAll("&gt;", ">")
											.replace("&lt;", "<")
											.replace(
													"<?xml version=\"1.0\" encoding=\"utf-8\"?>",
													"");

									ByteArrayInputStream inputStream = new ByteArrayInputStream(
											jsonString.getBytes());

									pullparser pullparser1 = new pullparser();
									List<LinkPointEdi> mList = new ArrayList<LinkPointEdi>();

									mList = pullparser1.pullpars(inputStream);

									// Only the first parsed record is used; a null or empty list
									// counts as failure 1 and re-enables submit.
									if (mList != null && !mList.isEmpty()) {
										ordercode = mList.get(0).getOrderCode();
										NFid = mList.get(0).getNFid();
										NFAbbName = mList.get(0).getNFAbbName();
										Msg = mList.get(0).getReturnMsg();
										// Continues the submit chain; commitInfo still rejects an
										// empty order code.
										commitInfo();
									} else {

										commitBtn.setEnabled(true);
										ShowUtils.toastShortShow(
												getApplicationContext(),
												"下单失败1");

									}

								} else {
									commitBtn.setEnabled(true);
									ShowUtils
											.toastShortShow(
													getApplicationContext(),
													"下单失败2");

								}

							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							// Appends the transport error's message to the failure toast and
							// re-enables submit.
							ShowUtils.toastShortShow(getApplicationContext(),
									"下单失败3+"+arg3.getMessage());
							commitBtn.setEnabled(true);
						}

					});
		}
	}

	/**
	 * 初始化Intent
	 **/
	private void getIntents() {

		Intent intent = getIntent();
		// When the extra is absent, order_statu stays 0.
		if (null != intent) {
			order_statu = intent.getIntExtra("orderstate", 0);
		}
	}

	// 字符
	private void setTishiStart() {
		// The span [3,4) covers the single character at index 3, the asterisk, so only * is drawn
		// red.
		String tishi = "带星号*为必填项";

		SpannableStringBuilder style = new SpannableStringBuilder(tishi);
		style.setSpan(new ForegroundColorSpan(Color.RED), 3, 4,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tishiTv.setText(style);
	}

	/**
	 * Sets the camera drawable's bounds from its minimum size (a 24x24 minimum gives 0,0,24,24)
	 * and hides the header's right-hand view.
	 */
	private void setTitleIcon() {
		Drawable drawableRight = getResources().getDrawable(
				R.drawable.icon_white_camera_ico);
		drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
				drawableRight.getMinimumHeight());
		right_show.setVisibility(View.INVISIBLE);
		int padingright = DensityUtil.dip2px(this, 5);
	}

	// 头
	@Override
	public void pubViewInit() {
		// setTitleIcon runs after showHeads so that the header view it hides is already set up.
		showHeads(true, "立即下单", "", this);
		setTitleIcon();
	}

	// 初始化
	private void findViews() {
		tishiTv = (TextView) findViewById(R.id.ao_tishi);
		chooseshop = (TextView) findViewById(R.id.ao_choose_shop);// 选择 寄货最近商店
		receiveChooseshopV = (TextView) findViewById(R.id.ao_get_choose_shop);// 收件人，选择最近商铺

		hasedTv = (TextView) findViewById(R.id.ao_send_hased);
		editNameet = (EditText) findViewById(R.id.ao_edit_send_name);
		companyName = (EditText) findViewById(R.id.ao_edit_send_company);

		editSenderPhome = (EditText) findViewById(R.id.ao_edit_send_phone_Num);
		editCity = (TextView) findViewById(R.id.ao_send_editCity);

		editAddre = (EditText) findViewById(R.id.ao_edit_send_address);

		getHasedTv = (TextView) findViewById(R.id.ao_get_hased);
		getEditNameet = (EditText) findViewById(R.id.ao_edit_get_name);

		getEditSenderPhome = (EditText) findViewById(R.id.ao_edit_get_phone_Num);
		geteditCity = (TextView) findViewById(R.id.ao_get_editCity);
		getEditAddre = (EditText) findViewById(R.id.ao_edit_get_address);

		jifuBttn = (Button) findViewById(R.id.ao_pay_jifu);
		daofuBtn = (Button) findViewById(R.id.ao_pay_daofu);
		yuejieBtn = (Button) findViewById(R.id.ao_pay_yueji);

		goodsNumEt = (EditText) findViewById(R.id.ao_goods_jianshu);
		goodsSideEt = (EditText) findViewById(R.id.ao_goods_tiji);
		goodsNameEt = (TextView) findViewById(R.id.ao_goods_name);

		beizhuEt = (EditText) findViewById(R.id.ao_beizhu);
		choosePicBtn = (Button) findViewById(R.id.ao_tupian_back);
		yuanjianBtn = (Button) findViewById(R.id.ao_yuandan_back);
		commitBtn = (Button) findViewById(R.id.ao_commit_order);

		gengzongTv = (TextView) findViewById(R.id.ao_tupian_gengzong);

		// Preselects prepaid and photo receipt so that the buttons match the initial paytape
		// PAY_JIFU and signWay "1".
		jifuBttn.setSelected(true);
		choosePicBtn.setSelected(true);

		// Listeners are attached only after every view is bound, because SetListens uses all of
		// them.
		SetListens();
	}

	/**
	 * Every clickable view routes to onClick; the name, phone, company and address fields are
	 * plain EditTexts with no listener.
	 */
	private void SetListens() {
		chooseshop.setOnClickListener(this);// 选择 寄货 最近商铺

		hasedTv.setOnClickListener(this);
		getHasedTv.setOnClickListener(this);

		editCity.setOnClickListener(this);
		receiveChooseshopV.setOnClickListener(this);// 收件人，选择最近商铺

		jifuBttn.setOnClickListener(this);
		daofuBtn.setOnClickListener(this);
		yuejieBtn.setOnClickListener(this);

		geteditCity.setOnClickListener(this);

		goodsNameEt.setOnClickListener(this);

		choosePicBtn.setOnClickListener(this);
		yuanjianBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);

		gengzongTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One Intent is created per click and used only by the branches that open another screen.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ao_send_hased:
			// Picking a saved sender needs a login. keyinfo 1 tells SenderInfoActivity which side
			// is asked for, and onActivityResult reads the returned keyinfo to fill the sender
			// fields.
			if (!CheckLoginInfo.IsLogin) {
				ToLoginUtlis.toLoginDialog(this);
			} else {
				intent.setClass(getApplicationContext(), SenderInfoActivity.class);
				intent.putExtra("keyinfo", 1);
				startActivityForResult(intent, ConstantPool.REQUEST_CODE);
			}

			break;
		case R.id.ao_send_editCity:

			// The city result is delivered to callBack because this activity is registered with
			// ThirdChooseCityActivity. chooseCityState is set to BACK_CITY_STATE_ONE here and to
			// STATE_TWO for the receiver, the same values that callBack and onActivityResult
			// compare against key_city.
			ThirdChooseCityActivity.setCityResult(this);
			MyApplication.chooseCityState = ConstantPool.BACK_CITY_STATE_ONE;
			intent.setClass(this, ChooseCityActivity.class);
			startActivityForResult(intent, ConstantPool.REQUEST_CODE_CITY);

			break;
		case R.id.ao_choose_shop:

			// The callback is registered before the city check, so it is set even when the toast
			// stops the launch. The shop list is scoped by the stored province, city and area, and
			// keyshop ONE makes callBack write the reply into the sender's shop label.
			ChooseShopActivity.setActivityResult(this);
			if (editCity.getText().toString() == null || "".equals(editCity.getText().toString())) {
				ShowUtils.toastShortShow(this, "请选择城市");
			} else {
				intent.setClass(this, ChooseShopActivity.class);
				intent.putExtra("province", sendBackProvince);
				intent.putExtra("city", sendBackCity);
				intent.putExtra("area", sendBackAear);
				intent.putExtra("keyshop", ConstantPool.BACK_SHOP_STATE_ONE);
				startActivity(intent);
			}

			break;
		case R.id.ao_get_hased:// 收件人 已选地址
			// Same as the sender case but with keyinfo 2, which makes onActivityResult fill the
			// receiver fields.
			if (!CheckLoginInfo.IsLogin) {
				ToLoginUtlis.toLoginDialog(this);
			} else {
				intent.setClass(getApplicationContext(), SenderInfoActivity.class);
				intent.putExtra("keyinfo", 2);
				startActivityForResult(intent, ConstantPool.REQUEST_CODE);
			}

			break;
		case R.id.ao_get_editCity:
			ThirdChooseCityActivity.setCityResult(this);
			MyApplication.chooseCityState = ConstantPool.BACK_CITY_STATE_TWO;
			intent.setClass(this, ChooseCityActivity.class);
			startActivityForResult(intent, ConstantPool.REQUEST_CODE_CITY);
			break;

		case R.id.ao_get_choose_shop:

			// Mirror of the sender shop case, using the receiver's location and keyshop TWO.
			ChooseShopActivity.setActivityResult(this);
			if (geteditCity.getText() == null || "".equals(geteditCity.getText().toString())) {
				ShowUtils.toastShortShow(this, "请选择城市");
			} else {
				intent.setClass(this, ChooseShopActivity.class);
				intent.putExtra("province", receiveBackProvince);
				intent.putExtra("city", receiveBackCitys);
				intent.putExtra("area", receiveBackAear);
				intent.putExtra("keyshop", ConstantPool.BACK_SHOP_STATE_TWO);
				startActivity(intent);
			}
			break;
		case R.id.ao_goods_name:
			// The static goodNameCallBack hands the chosen name to setGoodNameBack, so a plain
			// startActivity is enough and no result code is read.
			ChooseGoodsActivity.goodNameCallBack = this;
			intent.setClass(this, ChooseGoodsActivity.class);
			startActivity(intent);
			break;
		// Prepaid and collect switch at once with no server check; payUnselect clears all three
		// buttons so that exactly one stays selected.
		case R.id.ao_pay_jifu:

			// 寄付
			paytape = PAY_JIFU;
			payUnselect();
			jifuBttn.setSelected(true);

			break;
		case R.id.ao_pay_daofu:

			payUnselect();
			paytape = PAY_DAOFU;

			// 到付
			daofuBtn.setSelected(true);

			break;
		// Month pay is granted only after EDI CheckCusIsMonthBalance confirms the company for the
		// sender city. Until the reply says True, paytape and the buttons keep the previous
		// choice.
		case R.id.ao_pay_yueji:

			// 月结
			if (sendBackCity == null || sendBackCity.equals("")) {
				// 手动输入 城市
				cityyuejie = cityadder;
			} else {
				// 选择 城市
				cityyuejie = sendBackCity;
			}

			AsyncHttpClient client = new AsyncHttpClient();

			client.addHeader("Accept", "application/xml");

			RequestParams params = new RequestParams();

			params.put("CityName", cityyuejie);
			params.put("CusName", companyName.getText().toString());
			client.post(
					ConstantUrls.EDI + "CheckCusIsMonthBalance",
					params, new AsyncHttpResponseHandler() {

						private String stringflag;

						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {

							if (200 == arg0) {
								if (arg2 != null) {
									String jsonString = new String(arg2);

									System.out.println(jsonString.toString());

									try {
										DocumentBuilderFactory dbf = DocumentBuilderFactory
												.newInstance();
										// 禁止 DTD，防止外部实体注入（解析器不支持时忽略）
										try {
											dbf.setFeature(
													"http://apache.org/xml/features/disallow-doctype-decl",
													true);
										} catch (ParserConfigurationException ignored) {
										}
										DocumentBuilder db = dbf
												.newDocumentBuilder();
										StringBufferInputStream is = new StringBufferInputStream(
												jsonString);

										// The answer is the text of the first <string> element. It
										// is URL-decoded and compared case-sensitively with
										// "True", so "true" or any other value opens the
										// contact-administrator dialog instead.
										Node colNode = db.parse(is)
												.getElementsByTagName("string")
												.item(0);
										stringflag = colNode.getFirstChild()
												.getNodeValue();
										String strUTF8 = URLDecoder
												.decode(
														colNode.getFirstChild()
																.getNodeValue(),
														"UTF-8");
										System.out.println(strUTF8
												+ "strUTF8");

										if ("True".equals(strUTF8)) {
											payUnselect();
											// 判断是否设置月结支付
											yuejieBtn.setSelected(true);
											paytape = PAY_YUEJIE;

										} else {

											MemberDiallog md = new MemberDiallog();
											md.contectAdministrator(HomeOrderActivity.this);
										}

									} catch (Exception e) {
									}

								}

							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {

							// Only the transport error message is shown; the payment selection
							// stays as it was.
							ShowUtils.toastShortShow(getApplicationContext(),
									arg3.getMessage());

						}
					});
			break;

		case R.id.ao_tupian_back:
			// 拍照回单

			unChoosePic();
			// signWay "1" or "2" goes to OrderInfo.SignWay; unChoosePic clears both buttons first
			// so that exactly one stays selected.
			signWay = "1";
			choosePicBtn.setSelected(true);
			break;

		case R.id.ao_yuandan_back:
			// 原单回单

			unChoosePic();
			signWay = "2";
			yuanjianBtn.setSelected(true);
			break;

		case R.id.ao_tupian_gengzong:// 图片跟踪 选择是 "true" or "false"
			// Toggles from the view's own selected state, so isCheck and the view always agree;
			// isCheck is sent as OrderInfo.IsTractPhoto.
			if (gengzongTv.isSelected()) {
				isCheck = false;
			} else {
				isCheck = true;
			}
			gengzongTv.setSelected(isCheck);
			break;

		// Starts the chain checkOrderInfo, getOrderCodeforDate, commitInfo, commitInit, with the
		// reply handled in setMessage.
		case R.id.ao_commit_order:
			// 提交 订单 数据
			checkOrderInfo();

			break;
		default:
			break;
		}
	}

	// 提交订单数据
	private void commitInit(String json) {
		// Passing this as the CallBackInfo routes the order reply to this activity's setMessage.
		NetInfo net = new NetInfo();
		net.SumbitOrderDetail(this, json, this);
		// 提交请求已发出（加载框挡住重复点击），失败或无效答复后可再次提交
		commitBtn.setEnabled(true);
	}

	/**
	 * 获取相应 editText和textview 的字符
	 * */
	private void myOrserInfo() {
		// Overwrites conpany with the field text, so a company returned with a saved contact
		// counts only if it is still in the field.
		conpany = companyName.getText().toString();
		senderName = editNameet.getText().toString();
		senderPhone = editSenderPhome.getText().toString();
		// senderCity is the displayed text and is used only for validation; the order body uses
		// the separate sendBack fields.
		senderCity = editCity.getText().toString();
		senderAddr = editAddre.getText().toString();
		// The shop label text is taken as shown; no check is made that a shop was picked.
		sendernearmain = chooseshop.getText().toString();

		// 收件人信息
		receiveName = getEditNameet.getText().toString();
		receivePhone = getEditSenderPhome.getText().toString();
		receiveCity = geteditCity.getText().toString();
		receiveAddress = getEditAddre.getText().toString();
		receivenearmain = receiveChooseshopV.getText().toString();

		// 物品信息
		goodsCounnt = goodsNumEt.getText().toString();
		goodsSides = goodsSideEt.getText().toString();
		goodsName = goodsNameEt.getText().toString();
		// 备注
		beizhu = beizhuEt.getText().toString();

	}

	/*** 检测 订单信息是否完善 */
	void checkOrderInfo() {
		myOrserInfo();
		// Checks run in form order and stop at the first missing value with one toast. For
		// example, an empty company together with an empty sender name reports only the company.
		if (conpany == null || "".equals(conpany)) {
			ShowUtils.toastShortShow(getApplicationContext(), "请填写您的公司名称");

			// 寄件人信息校验
		} else if (senderName == null || "".equals(senderName)) {
			ShowUtils.toastShortShow(this, "寄件人不能 为空！");
		} else if (senderPhone == null || "".equals(senderPhone)) {
			ShowUtils.toastShortShow(this, please + "寄件人手机号码 ！");
		} else if (senderCity == null || "".equals(senderCity)) {
			ShowUtils.toastShortShow(this, please + "寄件人所在城市！");
		} else if (senderAddr == null || "".equals(senderAddr)) {
			ShowUtils.toastShortShow(this, please + "寄件人详细地址！");

			// 收件人信息校验
		} else if (receiveName == null || "".equals(receiveName)) {
			ShowUtils.toastShortShow(this, "收件人不能 为空 ！");
		} else if (receivePhone == null || "".equals(receivePhone)) {
			ShowUtils.toastShortShow(this, please + "收件人手机号码 ！");
		} else if (receiveCity == null || "".equals(receiveCity)) {
			ShowUtils.toastShortShow(this, please + "收件人所在城市！！");
		} else if (receiveAddress == null || "".equals(receiveAddress)) {
			ShowUtils.toastShortShow(this, please + "收件人详细地址！");

			// 支付方式
		} else if (paytape == null || "".equals(paytape)) {
			ShowUtils.toastShortShow(this, "请选择支付方式！");

		}

		// 物品信息
		else if (goodsCounnt == null || "".equals(goodsCounnt)) {
			ShowUtils.toastShortShow(this, please + "商品件数！");
		} else if (goodsSides == null || "".equals(goodsSides)) {
			ShowUtils.toastShortShow(this, please + "体积大小！");
		} else if (goodsName == null || "".equals(goodsName)) {
			ShowUtils.toastShortShow(this, please + "商品名称！");
		}

		else {

			// Only a fully filled form reaches the network; the remark beizhu is optional.
			getOrderCodeforDate();
		}
	}

	/**
	 * 提交订单信息
	 * */
	private void commitInfo() {
		// A logged-out user submits with userid "0".
		if (CheckLoginInfo.IsLogin) {
			userid = CheckLoginInfo.ID;
		} else {
			userid = "0";
		}

		SubmitOrderInfo orderModel = new SubmitOrderInfo();
		OrderModer mode = new OrderModer();
		OrderInfo orderInfoModel = new OrderInfo();
		// An empty order code stops the submit here and re-enables the button.
		if (ordercode == null || "".equals(ordercode)) {
			ShowUtils.toastShortShow(getApplicationContext(), "获取订单号失败");
			commitBtn.setEnabled(true);
		} else {

			// Fields the server fills are sent as "0" or empty. Num and Volume are the raw field
			// text, and each timestamp is formatted separately by getDate.
			orderInfoModel.ID = "0";
			orderInfoModel.SerialNO = "";
			orderInfoModel.OrderCode = ordercode;
			orderInfoModel.ordertime = getDate(new Date());
			orderInfoModel.fromuserid = "0";
			orderInfoModel.touserid = "0";
			orderInfoModel.PayType = paytape;
			orderInfoModel.JobNumber = "";
			orderInfoModel.Num = goodsCounnt;
			orderInfoModel.Volume = goodsSides;
			orderInfoModel.ProductName = goodsName;
			orderInfoModel.Remark = beizhu;
			orderInfoModel.SumbitTime = getDate(new Date());
			orderInfoModel.SignWay = signWay;
			orderInfoModel.SumbitUserid = userid;
			orderInfoModel.Static = "0";
			orderInfoModel.BackRemark = "";
			orderInfoModel.CreateTime = getDate(new Date());
			orderInfoModel.UpDateTime = getDate(new Date());
			orderInfoModel.SNFId = NFid;
			orderInfoModel.SNFName = NFAbbName;
			orderInfoModel.OrderBarCode = "";
			orderInfoModel.IsTractPhoto = isCheck;
			orderInfoModel.IsPayFor = "False";

			// A sender not taken from saved contacts gets ID "0", and sendId keeps that value for
			// later submits from this screen.
			if (sendId == null || "".equals(sendId)) {
				sendId = "0";
			}

			Sender SenderInfoModel = new Sender();
			SenderInfoModel.ID = sendId;
			SenderInfoModel.CompanyName = conpany;
			SenderInfoModel.FullName = senderName;
			SenderInfoModel.Phone = senderPhone;
			SenderInfoModel.Province = sendBackProvince;
			SenderInfoModel.Areaname = sendBackAear;
			SenderInfoModel.City = sendBackCity;
			SenderInfoModel.Address = senderAddr;
			SenderInfoModel.NearMallName = sendernearmain;
			SenderInfoModel.NearMallint = "1";
			// TransceiverType 1 marks the sender and 2 the receiver, the same codes that
			// commitPersonInfo's personType uses.
			SenderInfoModel.TransceiverType = "1";

			// The receiver reuses the Sender type; it carries OrderID "0" and no CompanyName.
			Sender receiveInfoModel = new Sender();
			if (receiveId == null || "".equals(receiveId)) {
				receiveId = "0";
			}
			receiveInfoModel.ID = receiveId;
			receiveInfoModel.OrderID = "0";
			receiveInfoModel.FullName = receiveName;
			receiveInfoModel.Phone = receivePhone;
			receiveInfoModel.Province = receiveBackProvince;
			receiveInfoModel.Areaname = receiveBackAear;
			receiveInfoModel.City = receiveBackCitys;
			receiveInfoModel.Address = receiveAddress;
			receiveInfoModel.NearMallName = receivenearmain;
			receiveInfoModel.NearMallint = "1";
			receiveInfoModel.TransceiverType = "2";

			mode.setSenderModel(SenderInfoModel);
			mode.setReceiverModel(receiveInfoModel);
			mode.setOrderInfo(orderInfoModel);

			// Gson writes the nesting SubmitOrderInfo, OrderModer, then sender, receiver and order
			// info, using the field names of those classes.
			orderModel.setOrdermode(mode);
			Gson gson = new Gson();
			String jsonString = gson.toJson(orderModel);

			commitInit(jsonString);

		}
	}

	// 清除回单方式选择
	private void unChoosePic() {
		choosePicBtn.setSelected(false);
		yuanjianBtn.setSelected(false);
	}

	// 清除支付方式选择
	private void payUnselect() {
		jifuBttn.setSelected(false);
		daofuBtn.setSelected(false);
		yuejieBtn.setSelected(false);
	}

	// 选择结果返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Saved-contact results count only with RESUCT_CODE and non-null data; keyinfo tells which
		// side was requested in onClick.
		if (requestCode == ConstantPool.REQUEST_CODE) {
			if (ConstantPool.RESUCT_CODE == resultCode) {
				if (null != data) {
					int result = data.getIntExtra("keyinfo", 0);
					String name = data.getStringExtra("name");
					String phone = data.getStringExtra("phone");
					String address = data.getStringExtra("address");

					if (1 == result) {
						// Location parts are stored separately for the order body and shown
						// concatenated; a null part shows as "null" in the text.
						sendId = data.getStringExtra("id");
						conpany = data.getStringExtra("company");
						sendBackProvince = data.getStringExtra("province");
						sendBackCity = data.getStringExtra("city");
						sendBackAear = data.getStringExtra("area");
						companyName.setText(conpany);
						editNameet.setText(name);
						editSenderPhome.setText(phone);
						editCity.setText(sendBackProvince + sendBackCity
								+ sendBackAear);
						editAddre.setText(address);

						// This snapshot is compared in setMessage to detect edits before a contact
						// is saved again.
						sendN = name;
						sendP = phone;
						sendA = address;
						sendCmN = conpany;
						pro1 = sendBackProvince;
						city1 = sendBackCity;
						area1 = sendBackAear;
						sendAdd = sendBackProvince + sendBackCity
								+ sendBackAear;
						sId = sendId;

					} else if (2 == result) {
						receiveId = data.getStringExtra("id");
						receiveBackProvince = data.getStringExtra("province");
						receiveBackCitys = data.getStringExtra("city");
						receiveBackAear = data.getStringExtra("area");

						getEditNameet.setText(name);
						getEditSenderPhome.setText(phone);
						geteditCity.setText(receiveBackProvince
								+ receiveBackCitys + receiveBackAear);
						getEditAddre.setText(address);

						rId = receiveId;
						receiveN = name;
						receiveP = phone;
						receiveA = address;
						receiveAdd = receiveBackProvince + receiveBackCitys
								+ receiveBackAear;
						pro3 = receiveBackProvince;
						city3 = receiveBackCitys;
						area3 = receiveBackAear;

					}
				}
			}

		}

		// City results arriving here only change the displayed text; the sendBack and receiveBack
		// fields keep whatever callBack last stored.
		if (requestCode == ConstantPool.REQUEST_CODE_CITY) {
			if (null != data) {
				int result = data.getIntExtra("key_city", 0);
				String city = data.getStringExtra("city");
				city2 = data.getStringExtra(city);
				System.out.println("city2" + city2);
				if (ConstantPool.BACK_CITY_STATE_ONE == result) {
					editCity.setText(city);
				}
				if (ConstantPool.BACK_CITY_STATE_TWO == result) {
					geteditCity.setText(city);
				}
			}
		}

	}

	@Override
	public void callBack(int resultCode, Intent data) {

		// key_city decides whether the sender or the receiver location is replaced and shown as
		// province+city+area.
		if (ConstantPool.RESUCT_CODE_CITY == resultCode) {
			if (null != data) {
				int result = data.getIntExtra("key_city", 0);

				procince = data.getStringExtra("province");
				city = data.getStringExtra("city");
				Aear = data.getStringExtra("area");
				if (ConstantPool.BACK_CITY_STATE_ONE == result) {
					sendBackProvince = procince;
					sendBackCity = city;
					sendBackAear = Aear;
					editCity.setText(sendBackProvince + sendBackCity
							+ sendBackAear);
				}
				if (ConstantPool.BACK_CITY_STATE_TWO == result) {
					receiveBackProvince = data.getStringExtra("province");
					receiveBackCitys = data.getStringExtra("city");
					receiveBackAear = data.getStringExtra("area");

					geteditCity.setText(receiveBackProvince + receiveBackCitys
							+ receiveBackAear);
				}
			}
		}

		// Shop results are recognized by resultCode BACK_SHOP_STATE_ONE, and the keyshop extra
		// then picks the label to fill. The receiver's shop is therefore set only when resultCode
		// is ONE and keyshop is TWO.
		if (ConstantPool.BACK_SHOP_STATE_ONE == resultCode) {
			if (null != data) {
				String shopInfo = data.getStringExtra("shopstate");
				int shopstate = data.getIntExtra("keyshop", 0);
				if (ConstantPool.BACK_SHOP_STATE_ONE == shopstate) {
					chooseshop.setText(shopInfo);
				}
				if (ConstantPool.BACK_SHOP_STATE_TWO == shopstate) {
					receiveChooseshopV.setText(shopInfo);
				}
			}

		}
	}

	@Override
	public void setMessage(String json) {

		try {
			if (null != json) {
				// The reply is cut down by StringUtils.subStringIn before JSON parsing; any parse
				// or later exception is only logged and leaves the screen open.
				String jsons = StringUtils.subStringIn(json);

				JSONObject object = new JSONObject(jsons);

				if (object.has("Code")) {
					String codeString = object.getString("Code");

					// Code "0" means failure at both checks; the second check parses the whole
					// body into RequestTheResult and reads its code again.
					if ("0".equals(codeString)) {
						ShowUtils.toastShortShow(getApplicationContext(),
								"下单失败");
						commitBtn.setEnabled(true);
					} else {
						Gson gson = new Gson();
						RequestTheResult valueResult = new RequestTheResult();

						valueResult = gson.fromJson(jsons,
								RequestTheResult.class);
						if ("0".equals(valueResult.getCode())) {
							ShowUtils.toastShortShow(this, "下单失败");
							commitBtn.setEnabled(true);
						} else {
							if (submitCount == 0) {
								submitCount++;
								ShowUtils.toastShortShow(this, "下单成功");
								/*** 如果为首次下单并没有从已知信息处获取信息下单，调用添加人员信息接口 */
								if (null == sId) {
									// Both contacts are saved with personId 0; the receiver is
									// passed no company.
									commitPersonInfo(0, senderName,
											senderPhone, senderAddr,
											sendBackProvince, sendBackCity,
											sendBackAear, conpany, 1);
									commitPersonInfo(0, receiveName,
											receivePhone, receiveAddress,
											receiveBackProvince,
											receiveBackCitys, receiveBackAear,
											null, 2);
								} else {

									// Any difference from the picked snapshot saves the sender
									// again as a new record (personId 0); for example, changing
									// only the phone triggers a save. The form values are never
									// null because myOrserInfo stores toString() results.
									if (!(senderName.equals(sendN)
											&& senderAddr.equals(sendA)
											&& senderPhone.equals(sendP)
											&& conpany.equals(sendCmN) && (sendBackProvince
												+ sendBackCity + sendBackAear)
												.equals(sendAdd))) {
										commitPersonInfo(0, senderName,
												senderPhone, senderAddr,
												sendBackProvince,
												sendBackCity, sendBackAear,
												conpany, 1);

									}
									// If no receiver was picked, receiveN is null, equals returns
									// false, and the receiver is saved.
									if (!(receiveName.equals(receiveN)
											&& receiveAddress.equals(receiveA)
											&& receivePhone.equals(receiveP) && (receiveBackProvince
											+ receiveBackCitys + receiveBackAear)
											.equals(receiveAdd))) {
										commitPersonInfo(0, receiveName,
												receivePhone, receiveAddress,
												receiveBackProvince,
												receiveBackCitys,
												receiveBackAear, null, 2);

									}

								}

								// finish() runs right after the contact saves are sent; their
								// replies go to empty callbacks, so closing does not wait for
								// them.
								finish();
								commitBtn.setEnabled(true);
							}
						}

					}
				}
			}
		} catch (Exception ex) {
			LogUtils.logError("解析异常" + ex.toString());
		}

	}

	/**
	 * Receives the name picked in ChooseGoodsActivity; myOrserInfo later reads this label as
	 * goodsName.
	 */
	@Override
	public void setGoodNameBack(String msg) {
		goodsNameEt.setText(msg);
	}

	/***
	 * 提交用户 收货人 发货人信息
	 * 
	 * @param personId
	 *            联系人ID
	 * @param name
	 *            姓名
	 * @param phone
	 *            电话
	 * @param address
	 *            地址
	 * @param province
	 *            省份
	 * @param city
	 *            城市
	 * @param areaName
	 *            地区
	 * @param company
	 *            公司名称
	 * @param personType
	 *            联系人类型 1 发件人 2收件人
	 * ***/
	void commitPersonInfo(int personId, String name, String phone,
			String address, String province, String city, String areaName,
			String company, int personType) {
		// When logged out, a test toast is shown and nothing is saved.
		if (!CheckLoginInfo.IsLogin) {
			ShowUtils.testToast(this, "请先登录");
		} else {
			String useridString = CheckLoginInfo.ID;
			// CheckLoginInfo.ID must be a decimal integer; otherwise parseInt throws
			// NumberFormatException to the caller.
			int userid = Integer.parseInt(useridString);

			EditPersonInfo editPersonInfo = new EditPersonInfo();
			PersonModer moder = new PersonModer();
			// A null or empty company is left unset, which is always the case for receivers.
			if (null != company && !"".equals(company))
				moder.setCompanyName(company);
			moder.setID(personId);
			moder.setAddress(address);
			moder.setAreaName(areaName);// 地区
			moder.setCity(city);
			moder.setCreateTime(getDate(new Date()));
			moder.setUpdateTime(getDate(new Date()));
			moder.setFullName(name);
			moder.setMemberid(userid);
			// Saved contacts send NearMallint as the number 10, while contacts inside the order
			// send "1".
			moder.setNearMallint(10);
			moder.setPhone(phone);
			moder.setProvince(province);
			moder.setTransceiverType(personType);

			editPersonInfo.setTranserModel(moder);

			// Json
			Gson gson = new Gson();
			String json = gson.toJson(editPersonInfo);

			NetInfo net = new NetInfo();
			// 联系人保存的答复不是订单的答复，不交给 setMessage
			net.SumbitTransceiverInfo(this, json, new NetInfo.CallBackInfo() {
				@Override
				public void setMessage(String message) {
				}
			});
		}

	}

	/**
	 * Uses a 24-hour clock with seconds, so 9:05:07 PM becomes 21:05:07; a new formatter is built
	 * on every call.
	 */
	public String getDate(Date date) {
		SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sm.format(date);
	}

}
