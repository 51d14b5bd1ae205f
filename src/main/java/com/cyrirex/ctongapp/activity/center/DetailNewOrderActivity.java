/*
 * Shows an existing order for confirmation and lets the user edit and resubmit it. The order
 * arrives as JSON in the launching intent and is shown in sender, receiver, goods, payment and
 * sign-off views. onCreate parses the intent into centerOrder, binds the views, then SetTextInfo
 * copies the order into the views and into the province/city/area fields. Address, city, shop and
 * goods pickers report back through onActivityResult, callBack or setGoodNameBack, updating the
 * same views and fields. On confirm, checkOrderInfo snapshots and validates the form, and
 * commitInfo merges it with centerOrder into SubmitOrderInfo JSON sent through NetInfo. setMessage
 * handles the reply and on success opens DayingOrderCenterActivi.
 */
package com.cyrirex.ctongapp.activity.center;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.home.SenderInfoActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseCityActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseGoodsActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseShopActivity;
import com.cyrirex.ctongapp.activity.more.cate.ThirdChooseCityActivity;
import com.cyrirex.ctongapp.adapter.Pop1Adapter;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.dialog.MyDialog;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.RequestTheResult;
import com.cyrirex.ctongapp.info.AddressInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.info.comitorder.OrderInfo;
import com.cyrirex.ctongapp.info.comitorder.OrderModer;
import com.cyrirex.ctongapp.info.comitorder.Sender;
import com.cyrirex.ctongapp.info.comitorder.SubmitOrderInfo;
import com.cyrirex.ctongapp.methods.IActivityResult;
import com.cyrirex.ctongapp.methods.IGoodNameCallBack;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.utils.StringUtils;
import com.cyrirex.ctongapp.utils.ToLoginUtlis;

import java.util.List;

/**
 * Acts as its own click listener, picker receiver (IActivityResult), network callback
 * (NetInfo.CallBackInfo) and goods-name receiver, so every picker and request reports straight
 * back into this instance's fields.
 */
public class DetailNewOrderActivity extends BaseActivity implements View.OnClickListener, IActivityResult, NetInfo.CallBackInfo, IGoodNameCallBack {

	private TextView 							tishiTv;
	private TextView 							chooseshop;
	private TextView 							receiveChooseshopV;
	private EditText							companyName;
	private TextView 							hasedTv;
	private EditText 							editNameet;
	private EditText 							editSenderPhome;
	private TextView 							editCity;
	private EditText 							editAddre;
	private TextView 							getHasedTv;
	private EditText 							getEditNameet;
	private EditText  							getEditSenderPhome;
	private TextView  							geteditCity;
	private EditText  							getEditAddre;
	private Button    							choosePicBtn;
	private Button    							yuanjianBtn;
	private Button    							jifuBttn;
	private Button    							daofuBtn;
	private Button							    yuejieBtn;
	private EditText  							goodsNumEt;
	private EditText 							goodsSideEt;
	private TextView  					        goodsNameEt;
	private EditText 							beizhuEt;

	private TextView 							tupian_gengzong;
	private TextView                            acoi_all_money;

	private Button								commitBtn;						// ..确认收单按钮
	private Pop1Adapter 						topAdapter;
	private Pop1Adapter 						subAdapter;
	private Pop1Adapter 						thirdAdapter;
	/**
	 * The order parsed from the "json" extra; read when filling the form and again when building
	 * the submission, so it must be non-null from onCreate on.
	 */
	private CenterOrder 						centerOrder;	

	
	/**
	 * Status from the "orderstate" extra, default 0; it is only compared against ORDER_STAUE_ONE
	 * to THREE in commitInit to pick a test toast.
	 */
	private int                                 order_statu;
	private String                              ordercode;
	ListView 									subListview;
	ListView 									topListview;
	ListView 									thirdListview;
	/**
	 * Replaced on each commitInfo call; setMessage attaches jsonString only when this is non-null.
	 */
	private SubmitOrderInfo 					info;
	
	/**
	 * Pay type codes; SetTextInfo selects a button by matching centerOrder.getPayType() against
	 * these, and each pay button writes its code into paytape.
	 */
	private final String PAY_JIFU = "1" ; 
	private final String PAY_DAOFU = "2" ; // 到付
	private final String PAY_YUEJIE = "3" ; // 月结
	
	String senderName;     // 寄件人名称..
	String senderPhone;
	String senderCity;
	String senderAddr;
	String sendNearMail;
	String receiveName;
	String receivePhone;
	String receiveCity;
	String receiveAddress;
	String receiveNearMail;
	/**
	 * Selected pay type code; null until SetTextInfo copies the order's value or a pay button is
	 * tapped, and checkOrderInfo rejects it while empty.
	 */
	String paytape;
	String goodsCounnt;
	String goodsSides;
	String goodsName;
	String beizhu;
	String conpany;
	String please="请填写";
	/**
	 * Sign-off code: "1" for choosePicBtn, "2" for yuanjianBtn; starts at "1" to match
	 * choosePicBtn being selected in findViews.
	 */
	private String signWay = "1";
	private List<AddressInfo>			         list;
	private String 								 userid = "0" ;
	private View                                 winView;
	private String 								 serialNumber;
	/**
	 * Overwritten with centerOrder.getOrderID() on a successful reply before being passed on as
	 * "orderid".
	 */
	private String								 orderId = "0" ;
	/** 记录寄件人选择的省市区 */
	String sendBackProvince;
	String sendBackCity;
	String sendBackAear;
	/** 记录收件人选择的省市区 **/
	String receiveBackProvince;
	String receiveBackCitys;
	String receiveBackAear;
	boolean isphoto = false;
	String SumbitUserid;
	/**
	 * Exact request body of the last submit, forwarded as "orderjson" after a successful reply.
	 */
	private String jsonString;
	/**
	 * Shown each time yuejieBtn is tapped.
	 */
	private MyDialog dialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_center_order_info);
		// Must run before findViews and SetTextInfo, which both dereference centerOrder, so the
		// launching intent must carry a "json" extra.
		getIntents();
		findViews();
		pubViewInit();
		dialog = new MyDialog(this,R.style.transparentFrameWindowStyle);

		// Needs tishiTv, so it follows findViews.
		setTishiStart();

		MyApplication.getInstance().detailnewOrderList.add(this) ;    // ..加入队列中
		
		// Runs last so the order's own pay type and values override the defaults selected in
		// findViews.
		SetTextInfo();
	}
	
	/**
	 * Reads status, order code and order JSON from the launching intent; with no intent the fields
	 * keep their defaults and centerOrder stays null.
	 */
	private void getIntents(){
		
		Intent intent = getIntent() ;
		
		if (intent != null){
			order_statu = intent.getIntExtra("orderstate", 0);
			ordercode = intent.getStringExtra("ordercode") ;
			String json = intent.getStringExtra("json") ;
			Gson gson = new Gson() ;
			centerOrder = gson.fromJson(json, CenterOrder.class) ;
		}
	}
	
	private void setTishiStart(){
		String tishi = "带星号*为必填项";
        SpannableStringBuilder style=new SpannableStringBuilder(tishi);  
        // Indexes 3 to 4 cover only the asterisk character of the hint, so just the * is drawn
        // red.
        style.setSpan(new ForegroundColorSpan(Color.RED),3,4,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
        
        tishiTv.setText(style);  
	}
	
	@Override
	public void pubViewInit(){
		showHeads(true, "新订单详情", null, this);
	}

	/**
	 * Binds every view, selects the jifu and photo buttons as defaults and wires listeners; the
	 * confirm button is wired here, not in SetListens.
	 */
	private void findViews(){
		
		tishiTv = (TextView) findViewById(R.id.acoi_tishi);
		chooseshop = (TextView) findViewById(R.id.acoi_choose_shop);
		receiveChooseshopV	= (TextView) findViewById(R.id.acoi_get_choose_shop);
		hasedTv = (TextView) findViewById(R.id.acoi_send_hased);
		editNameet = (EditText) findViewById(R.id.acoi_edit_send_name);
		companyName = (EditText) findViewById(R.id.acoi_edit_send_company);
		editSenderPhome = (EditText) findViewById(R.id.acoi_edit_send_phone_Num);
		editCity = (TextView) findViewById(R.id.acoi_send_editCity);
		editAddre = (EditText) findViewById(R.id.acoi_edit_send_address);
		getHasedTv = (TextView) findViewById(R.id.acoi_get_hased);
		getEditNameet = (EditText) findViewById(R.id.acoi_edit_get_name);
		getEditSenderPhome = (EditText) findViewById(R.id.acoi_edit_get_phone_Num);
		geteditCity = (TextView) findViewById(R.id.acoi_get_editCity);
		getEditAddre = (EditText) findViewById(R.id.acoi_edit_get_address);
		jifuBttn = (Button) findViewById(R.id.acoi_pay_jifu);
		daofuBtn = (Button) findViewById(R.id.acoi_pay_daofu);
		yuejieBtn = (Button) findViewById(R.id.acoi_pay_yueji);
		goodsNumEt = (EditText) findViewById(R.id.acoi_goods_jianshu);
		goodsSideEt = (EditText) findViewById(R.id.acoi_goods_tiji);
		goodsNameEt = (TextView) findViewById(R.id.acoi_goods_name);
		beizhuEt = (EditText) findViewById(R.id.acoi_beizhu);
		tupian_gengzong = (TextView) findViewById(R.id.acoi_tupian_gengzong);
		choosePicBtn = (Button) findViewById(R.id.acoi_tupian_back);
		yuanjianBtn = (Button) findViewById(R.id.acoi_yuandan_back);
		commitBtn = (Button) findViewById(R.id.acoi_commit_order);
		acoi_all_money = (TextView) findViewById(R.id.acoi_all_money);
		commitBtn.setText("确认收单");
		jifuBttn.setSelected(true);
		choosePicBtn.setSelected(true);
		
		SetListens();
		
		// For pay type "1" the confirm button gets a listener only when IsPayFor is the string
		// "true"; any other pay type, null included, always gets one. Example: PayType "1" with
		// IsPayFor "false" leaves confirm without a listener.
		if (PAY_JIFU.equals(centerOrder.getPayType())){
			if ("true".equals(centerOrder.IsPayFor)){
				commitBtn.setClickable(true);
				commitBtn.setOnClickListener(this);
			}else{
				commitBtn.setClickable(false);
			}
		}else{
			commitBtn.setClickable(true);
			commitBtn.setOnClickListener(this);
		}
	}

	/**
	 * Routes these views to onClick; commitBtn is wired conditionally in findViews instead.
	 */
	private void SetListens(){
		hasedTv.setOnClickListener(this);
		editCity.setOnClickListener(this);
		getHasedTv.setOnClickListener(this);
		geteditCity.setOnClickListener(this);
		receiveChooseshopV.setOnClickListener(this);
		goodsNameEt.setOnClickListener(this);
		jifuBttn.setOnClickListener(this);
		daofuBtn.setOnClickListener(this);
		yuejieBtn.setOnClickListener(this);
		choosePicBtn.setOnClickListener(this);
		yuanjianBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v){

		// One fresh Intent per click; each case sets its own target class and extras before
		// launching.
		Intent intent = new Intent();

		switch (v.getId()){
		// Sender and receiver both use request REQUEST_CODE; the "keyinfo" extra (1 or 2) is echoed
		// back so onActivityResult can tell them apart.
		case R.id.acoi_send_hased:

			// The saved-address lookup requires login; without it a login dialog is shown and
			// nothing is launched.
			if (!CheckLoginInfo.IsLogin){
				ToLoginUtlis.toLoginDialog(this);
				return;
			}

			intent.setClass(getApplicationContext(), SenderInfoActivity.class);
			intent.putExtra("keyinfo", 1);
			startActivityForResult(intent, ConstantPool.REQUEST_CODE);

			break;

		case R.id.acoi_send_editCity:
			// The picker reports through callBack, so this activity is registered before launch.
			// The static state BACK_CITY_STATE_ONE or _TWO tells it which address field to fill.
			ThirdChooseCityActivity.setCityResult(this);
			MyApplication.chooseCityState = ConstantPool.BACK_CITY_STATE_ONE ;
			intent.setClass(this, ChooseCityActivity.class);
			startActivityForResult(intent, ConstantPool.REQUEST_CODE_CITY) ;
			break;
		case R.id.acoi_get_hased:
			if (!CheckLoginInfo.IsLogin){
				ToLoginUtlis.toLoginDialog(this);
				return;
			}

			intent.setClass(getApplicationContext(), SenderInfoActivity.class);
			intent.putExtra("keyinfo", 2);
			startActivityForResult(intent, ConstantPool.REQUEST_CODE);
			break;
		case R.id.acoi_get_editCity:
			ThirdChooseCityActivity.setCityResult(this);
			MyApplication.chooseCityState = ConstantPool.BACK_CITY_STATE_TWO ;
			intent.setClass(this, ChooseCityActivity.class);
			startActivityForResult(intent, ConstantPool.REQUEST_CODE_CITY) ;
			break;
		case R.id.acoi_get_choose_shop:
			// Registers this activity as the shop receiver before the city check, so it stays
			// registered even when the check stops the launch.
			ChooseShopActivity.setActivityResult(this);
			// The shop list is scoped by the receiver's province, city and area below, so an empty
			// receiver city blocks it.
			if (geteditCity.getText() == null || "".equals(geteditCity.getText().toString())){
				ShowUtils.toastShortShow(this, "请选择城市");
				return;
			}
			intent.setClass(this, ChooseShopActivity.class);
			intent.putExtra("province", receiveBackProvince);
			intent.putExtra("city", receiveBackCitys);
			intent.putExtra("area", receiveBackAear);
			// BACK_SHOP_STATE_TWO comes back as "keyshop" in callBack and routes the result to the
			// receiver shop field.
			intent.putExtra("keyshop", ConstantPool.BACK_SHOP_STATE_TWO);
			startActivity(intent);
			break;
		case R.id.acoi_goods_name: // 品名
			// The goods picker answers through the static goodNameCallBack into setGoodNameBack
			// rather than onActivityResult, so plain startActivity is used.
			ChooseGoodsActivity.goodNameCallBack = this ;
			intent.setClass(this, ChooseGoodsActivity.class) ;
			startActivity(intent);
			break;
		// Each pay button clears all three selections and then marks itself, keeping one button
		// selected and paytape in step with it.
		case R.id.acoi_pay_jifu:
			paytape = PAY_JIFU;
			payUnselect();
			jifuBttn.setSelected(true);
			break;
		case R.id.acoi_pay_daofu:
			payUnselect();
			paytape = PAY_DAOFU;
			daofuBtn.setSelected(true);
			break;
		case R.id.acoi_pay_yueji:
			payUnselect();
			yuejieBtn.setSelected(true);
			paytape = PAY_YUEJIE;
			// Unlike the other two pay buttons, this one also opens the dialog.
			dialog.show();
			break;
		// The sign-off buttons follow the same pattern through unChoosePic, setting signWay to "1"
		// or "2".
		case R.id.acoi_tupian_back:
			unChoosePic();
			signWay = "1";
			choosePicBtn.setSelected(true);
			break;
		case R.id.acoi_yuandan_back:
			unChoosePic();
			yuanjianBtn.setSelected(true);
			signWay = "2";
			break;
		case R.id.acoi_commit_order:

			checkOrderInfo();

			break;
		default:
			break;

		}
	}

	/**
	 * Shows a testToast naming the status when order_statu matches one of the three constants,
	 * then posts the JSON through NetInfo.SumbitOrderDetail with this activity as callback, so the
	 * reply lands in setMessage.
	 */
	private void commitInit(String json){
		if (ConstantPool.ORDER_STAUE_ONE==order_statu){
			ShowUtils.testToast(this, "新订单");
		}

		if (ConstantPool.ORDER_STAUE_TWO==order_statu){
			ShowUtils.testToast(this, "处理中运单");
		}
		
		if (ConstantPool.ORDER_STAUE_THREE==order_statu){
			ShowUtils.testToast(this, "已完成运单");
		}
		
		NetInfo info = new NetInfo() ;
		info.SumbitOrderDetail(this,json, this);
	}



	/**
	 * Copies current view text into the string fields; checkOrderInfo calls it first so validation
	 * and commitInfo see one snapshot. Shop names and remark are read too but never validated.
	 */
	private void myOrserInfo(){
		senderName = editNameet.getText().toString();
		senderPhone = editSenderPhome.getText().toString();
		senderCity = editCity.getText().toString();
		senderAddr = editAddre.getText().toString();
		sendNearMail = chooseshop.getText().toString();
		receiveName = getEditNameet.getText().toString();
		receivePhone = getEditSenderPhome.getText().toString();
		receiveCity = geteditCity.getText().toString();
		receiveAddress = getEditAddre.getText().toString();
		receiveNearMail = receiveChooseshopV.getText().toString();
		goodsCounnt =  goodsNumEt.getText().toString();
		goodsSides = goodsSideEt.getText().toString();
		goodsName = goodsNameEt.getText().toString();
		beizhu = beizhuEt.getText().toString();
		conpany = companyName.getText().toString();
	}

	/**
	 * Checks fields in a fixed order and stops at the first empty one with a toast: company,
	 * sender details, receiver details, pay type, then goods count, volume and name. Remark and
	 * both shop names may be empty.
	 */
	void checkOrderInfo(){
		myOrserInfo();
		
		if (conpany == null || "".equals(conpany)){
			ShowUtils.toastShortShow(getApplicationContext(), "请填写您的公司名称");
			return;
		}
		if (senderName == null || "".equals(senderName)){
			ShowUtils.toastShortShow(this, "寄件人不能 为空！");
			return;
		}
		if (senderPhone == null || "".equals(senderPhone)){
			ShowUtils.toastShortShow(this, please+"寄件人手机号码 ！");
			return;
		}
		if (senderCity == null || "".equals(senderCity)){
			ShowUtils.toastShortShow(this, please+"寄件人所在城市！");
			return;
		}
		if (senderAddr == null || "".equals(senderAddr)){
			ShowUtils.toastShortShow(this,please+"寄件人详细地址！" );
			return;
		}
		if (receiveName == null || "".equals(receiveName)){
			ShowUtils.toastShortShow(this, "收件人不能 为空 ！");
			return;
		}
		if (receivePhone == null || "".equals(receivePhone)){
			ShowUtils.toastShortShow(this, please+"收件人手机号码 ！");
			return;
		}
		if (receiveCity == null || "".equals(receiveCity)){
			ShowUtils.toastShortShow(this, please+"收件人所在城市！！");
			return;
		}
		if (receiveAddress == null || "".equals(receiveAddress)){
			ShowUtils.toastShortShow(this,please+"收件人详细地址！" );
			return;
		}
		if (paytape == null || "".equals(paytape)){
			ShowUtils.toastShortShow(this, "请选择支付方式！");
			return;
		}
		if (goodsCounnt == null || "".equals(goodsCounnt)){
			ShowUtils.toastShortShow(this, please+"商品件数！");
			return;
		}
		if (goodsSides == null || "".equals(goodsSides)){
			ShowUtils.toastShortShow(this, please+"体积大小！");
			return;
		}
		if (goodsName == null || "".equals(goodsName)){
			ShowUtils.toastShortShow(this, please+"商品名称！");
			return;
		}
		
		// Reached only when all thirteen checks above pass.
		commitInfo();
	}

	
	/**
	 * Builds the request from three sources: identity, timestamps and ids from centerOrder,
	 * editable values from the myOrserInfo snapshot, and region parts from the back
	 * province/city/area fields.
	 */
	private void commitInfo(){
		
		SumbitUserid = centerOrder.getSumbitUserid();
		info = new SubmitOrderInfo() ;
		OrderModer orderModer = new OrderModer();
		OrderInfo orderInfoModel = new OrderInfo();
		orderInfoModel.ID = centerOrder.getID();
		orderInfoModel.SerialNO = centerOrder.getSerialNO();                  // ..序列号
		orderInfoModel.OrderCode = centerOrder.getOrderCode();
		orderInfoModel.ordertime = centerOrder.getOrdertime();
		orderInfoModel.fromuserid = centerOrder.getFromuserid();
		orderInfoModel.touserid = centerOrder.getTouserid();
		orderInfoModel.PayType = paytape;
		orderInfoModel.SignName = centerOrder.getSignName();
		orderInfoModel.SignTime = centerOrder.getSignTime();
		orderInfoModel.PayType = paytape;
		orderInfoModel.Num = goodsCounnt;                        
		orderInfoModel.Volume = goodsSides;                    
		orderInfoModel.ProductName =goodsName;
		orderInfoModel.Remark = beizhu;
		orderInfoModel.SumbitTime = centerOrder.getSumbitTime();
		orderInfoModel.SignWay = signWay;                           // ..签收凭证
		orderInfoModel.SumbitUserid = centerOrder.getSumbitUserid();
		// Static is sent as "2" on this confirm path whatever order_statu holds.
		orderInfoModel.Static = "2";                      
		// BackRemark carries the order's stored remark while Remark carries the possibly edited
		// beizhu.
		orderInfoModel.BackRemark = centerOrder.getRemark();
		orderInfoModel.CreateTime = centerOrder.getCreateTime();
		orderInfoModel.UpDateTime = "2015-01-06";
		orderInfoModel.SNFId = centerOrder.getSNFId();
		orderInfoModel.SNFName = centerOrder.getSNFName();
		// DiviType is copied only when present, so a null keeps whatever OrderInfo holds by
		// default.
		if (centerOrder.getDiviType()!=null){
			orderInfoModel.DiviType = centerOrder.getDiviType();
		}
		// Sent straight from the order; this screen offers no way to change it.
		orderInfoModel.IsTractPhoto = centerOrder.IsTractPhoto;

		Sender SenderInfoModel = new Sender();
		SenderInfoModel.CompanyName = conpany;
		SenderInfoModel.FullName = senderName;
		SenderInfoModel.Phone = senderPhone;
		SenderInfoModel.Province = sendBackProvince;
		SenderInfoModel.Areaname = sendBackAear;
		SenderInfoModel.City = sendBackCity;
		SenderInfoModel.Address = senderAddr;
		SenderInfoModel.NearMallName = sendNearMail;
		// Sender mall id and transceiver type are kept from the order, while the receiver block
		// below always gets "1" and "2".
		SenderInfoModel.NearMallint = centerOrder.getNearMallint();
		SenderInfoModel.TransceiverType = centerOrder.getTransceiverType();

		Sender  receiveInfoModel = new Sender();
		receiveInfoModel.FullName = receiveName;
		receiveInfoModel.Phone = receivePhone;
		receiveInfoModel.Province = receiveBackProvince;
		receiveInfoModel.Areaname = receiveBackAear;
		receiveInfoModel.City = receiveBackCitys;
		receiveInfoModel.Address = receiveAddress;
		receiveInfoModel.NearMallName = receiveNearMail;
		receiveInfoModel.NearMallint = "1";
		receiveInfoModel.TransceiverType = "2";
		
		orderModer.setSenderModel(SenderInfoModel);
		orderModer.setReceiverModel(receiveInfoModel);
		orderModer.setOrderInfo(orderInfoModel);
		info.setOrdermode(orderModer);
		Gson gson = new Gson() ;
		// Kept in jsonString so setMessage can forward the same JSON that was sent.
		jsonString = gson.toJson(info);
		commitInit(jsonString);
	}
	
	// ..取消签收凭证的选择
	private void unChoosePic(){
		choosePicBtn.setSelected(false);
		yuanjianBtn.setSelected(false);
	}

	/**
	 * Clears all pay buttons; every caller selects one right after.
	 */
	private void payUnselect(){
		jifuBttn.setSelected(false);
		daofuBtn.setSelected(false);
		yuejieBtn.setSelected(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code RESUCT_CODE with data is accepted; any other keyinfo value is ignored.
		if (requestCode == ConstantPool.REQUEST_CODE && ConstantPool.RESUCT_CODE == resultCode && data != null){
			// keyinfo 1 fills the sender block and 2 the receiver block, each also updating the
			// back fields that commitInfo sends.
			int result = data.getIntExtra("keyinfo", 0);
			String name = data.getStringExtra("name");
			String phone = data.getStringExtra("phone");
			String address = data.getStringExtra("address");

			if (1 == result){

				sendBackProvince = data.getStringExtra("province");
				sendBackCity = data.getStringExtra("city");
				sendBackAear = data.getStringExtra("area");
				editNameet.setText(name);
				editSenderPhome.setText(phone);
				// Display text is the three parts joined with no separator; parts A, B and C show
				// as ABC.
				editCity.setText(sendBackProvince + sendBackCity + sendBackAear);
				editAddre.setText(address);

			}else if (2 == result){

				receiveBackProvince = data.getStringExtra("province");
				receiveBackCitys = data.getStringExtra("city");
				receiveBackAear = data.getStringExtra("area");
				getEditNameet.setText(name);
				getEditSenderPhome.setText(phone);
				geteditCity.setText(receiveBackProvince + receiveBackCitys + receiveBackAear);
				getEditAddre.setText(address);
			}
		}
		// This path sets only the displayed city text from the "city" extra and leaves the back
		// fields as they were.
		if (requestCode == ConstantPool.REQUEST_CODE_CITY && data != null){
			int result = data.getIntExtra("key_city", 0);
			String city = data.getStringExtra("city");
			if (ConstantPool.BACK_CITY_STATE_ONE == result){
				editCity.setText(city);
			}
			if (ConstantPool.BACK_CITY_STATE_TWO == result){
				geteditCity.setText(city);
			}
		}
	}

	@Override
	public void callBack(int resultCode, Intent data){
		// RESUCT_CODE_CITY is the city picker result; key_city BACK_CITY_STATE_ONE fills the sender
		// and _TWO fills the receiver, matching chooseCityState in onClick.
		if (ConstantPool.RESUCT_CODE_CITY == resultCode && data != null){
			int result = data.getIntExtra("key_city", 0);

			if (ConstantPool.BACK_CITY_STATE_ONE == result){
				sendBackProvince = data.getStringExtra("province");
				sendBackCity = data.getStringExtra("city");
				sendBackAear = data.getStringExtra("area");

				editCity.setText(sendBackProvince + sendBackCity + sendBackAear);
			}
			if (ConstantPool.BACK_CITY_STATE_TWO == result){

				receiveBackProvince = data.getStringExtra("province");
				receiveBackCitys = data.getStringExtra("city");
				receiveBackAear = data.getStringExtra("area");

				geteditCity.setText(receiveBackProvince + receiveBackCitys + receiveBackAear);
			}

		}

		// Shop picker result: keyshop BACK_SHOP_STATE_ONE fills the sender shop and _TWO the receiver shop.
		if (ConstantPool.BACK_SHOP_STATE_ONE == resultCode && data != null){
			// The shop name comes in "shopstate" and the target field in "keyshop".
			String shopInfo = data.getStringExtra("shopstate");
			int shopstate = data.getIntExtra("keyshop", 0);

			if (ConstantPool.BACK_SHOP_STATE_ONE == shopstate){
				chooseshop.setText(shopInfo);
			}
			if (ConstantPool.BACK_SHOP_STATE_TWO == shopstate){

				receiveChooseshopV.setText(shopInfo);
			}
		}
	}

	@Override
	public void setMessage(String json){

		// A null reply is ignored. Code "0" is a failure shown with the server msg; any other code
		// counts as success.
		if (json != null){
			try {
				String result = StringUtils.subStringIn(json);
				Gson gson = new Gson();
				RequestTheResult theResult = new RequestTheResult();
				theResult = gson.fromJson(result, RequestTheResult.class);
				
				if ("0".equals(theResult.getCode())){
					ShowUtils.toastShortShow(this, "error" + theResult.getMsg());
				}else{

					// Passes centerOrder.ID as "uorderid", the order id, the intent's ordercode
					// and the submitted JSON.
					Intent intent = new Intent(this, DayingOrderCenterActivi.class);
					orderId = centerOrder.getOrderID();
					centerOrder.getID();
					intent.putExtra("uorderid", centerOrder.ID);        // ..唯一标识
					intent.putExtra("orderid", orderId);
					intent.putExtra("ordercode", ordercode);
					if (info!=null){
						intent.putExtra("orderjson", jsonString);
					}
					startActivity(intent);
				}

			} catch (Exception e){
				LogUtils.logError("解析异常"+e.toString());
			}

		}

	}

	/**
	 * Copies the order into the views and into paytape and the back fields, so an untouched form
	 * resubmits the order's own values.
	 */
	private void SetTextInfo(){
		
		isphoto = centerOrder.isIsTractPhoto();
		paytape = centerOrder.getPayType();
		sendBackProvince = centerOrder.getProvince();
		sendBackCity = centerOrder.getCity();
		sendBackAear = centerOrder.getAreaname();
		receiveBackProvince = centerOrder.getRevProvince();
		receiveBackCitys = centerOrder.getRevCity();
		receiveBackAear = centerOrder.getRevAreaname();
		
		// A null or unknown pay type leaves findViews' default jifu selection on screen while
		// paytape keeps that value.
		if (PAY_DAOFU.equals(paytape)) {               // ..到付
			payUnselect();
			daofuBtn.setSelected(true);
		}else if (PAY_JIFU.equals(paytape))   {      // ..计付
			payUnselect();
			jifuBttn.setSelected(true);
		}else if (PAY_YUEJIE.equals(paytape)) {        // ..月结
			payUnselect();
			yuejieBtn.setSelected(true);
		}
		
		// signWay is not read from the order, so on entry this selects choosePicBtn from its
		// initial "1".
		if ("1".equals(signWay)){
			unChoosePic();
			choosePicBtn.setSelected(true);
		}else if ("2".equals(signWay)) {
			unChoosePic();
			yuanjianBtn.setSelected(true);
		}else{
			yuejieBtn.setSelected(true);
		}

		// The selected state mirrors centerOrder.isIsTractPhoto().
		tupian_gengzong.setSelected(centerOrder.isIsTractPhoto());
		chooseshop.setText(centerOrder.getNearMallName());
		receiveChooseshopV.setText(centerOrder.getRevNearMallName());
		companyName.setText(centerOrder.getCompanyName());
		editNameet.setText(centerOrder.getFullName());
		editSenderPhome.setText(centerOrder.getPhone());
		editCity.setText(centerOrder.getProvince()+centerOrder.getCity()+centerOrder.getAreaname());
		editAddre.setText(centerOrder.getAddress());

		getEditNameet.setText(centerOrder.getRevFullName());
		getEditSenderPhome.setText(centerOrder.getRevPhone());
		geteditCity.setText(centerOrder.getRevProvince()+centerOrder.getRevCity()+centerOrder.getRevAreaname());
		getEditAddre.setText(centerOrder.getRevAddress());

		goodsNumEt.setText(centerOrder.getNum());
		goodsSideEt.setText(centerOrder.getVolume());
		goodsNameEt.setText(centerOrder.getProductName());

		beizhuEt.setText(centerOrder.getRemark());
		// Display only; commitInfo does not send the total back.
		acoi_all_money.setText(centerOrder.getTotalMoney() + "元");
	}

	@Override
	public void setGoodNameBack(String msg) {
		goodsNameEt.setText(msg);
	}
}
