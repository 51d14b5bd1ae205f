/*
 * Shows one shipping order's sender, receiver and goods details with its barcodes, and prints one
 * label per piece on a Bluetooth JQ printer. The order arrives through intent extras: a JSON
 * SubmitOrderInfo in the default state, or a serialized CenterOrder otherwise. getDitailData
 * copies either source into the same string fields, which SetTextInfo displays and printESC
 * prints. In the default state the print button first sends update3State to the server, and
 * printing happens only when setMessage receives a success reply. The printer and Bluetooth
 * adapter are shared through MyApplication: onActivityResult fills them after a device search, and
 * the disconnect receiver clears them.
 */
package com.cyrirex.ctongapp.activity.center;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.prinesetting.SearchEquipment;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.RequestTheResult;
import com.cyrirex.ctongapp.info.CheckCenterLoginInfo;
import com.cyrirex.ctongapp.info.CurrentLacation;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.info.comitorder.OrderInfo;
import com.cyrirex.ctongapp.info.comitorder.Sender;
import com.cyrirex.ctongapp.info.comitorder.SubmitOrderInfo;
import com.cyrirex.ctongapp.print.BarcodeCreater;
import com.cyrirex.ctongapp.print.PrintService;
import com.cyrirex.ctongapp.print.PrinterClass;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.DayinUtils;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.jq.printer.JQPrinter;
import com.jq.printer.Port;
import com.jq.printer.jpl.Barcode;
import com.jq.printer.jpl.JPL;
import com.jq.printer.jpl.Page;
import com.jq.printer.jpl.Text;

/**
 * Acts as its own click listener and as the NetInfo callback, so server replies for updataMyOrder
 * come back to setMessage on this instance.
 */
public class DayingOrderCenterActivi extends BaseActivity implements View.OnClickListener, NetInfo.CallBackInfo {
	/**
	 * Request codes matched in onActivityResult; a cancelled result under REQUEST_BT_ENABLE ends
	 * in exit(), while REQUEST_BT_ADDR carries the address chosen in SearchEquipment.
	 */
	private static final int REQUEST_BT_ENABLE = 0;
	private static final int REQUEST_BT_ADDR = 1;
	/**
	 * Selects both the data source (info for DATING_STATE_ONE, dealCenterOrder otherwise) and what
	 * the print button does.
	 */
	private int dayinState = ConstantPool.DATING_STATE_ONE;

	private long mLastTime = 0;
	private TextView yuandanNumTv;// 原单号
	private TextView goodsSideTv;// 体积
	private TextView goodsBeizhu;// 备注
	private TextView goodsNum;// 数量
	private TextView goodsNameet;// 商品名称
	private TextView getEditNameet;// 收件人姓名
	private TextView getEditSenderPhome;// 收件人电话
	private TextView getEditAddre;// 收件人地址
	private TextView editNameet;// 发件人名称
	private TextView editSenderPhome;// 发件人电话
	private TextView editAddre;// 发件人地址

	private LinearLayout ado_top_show;
	private LinearLayout ado_below_show;

	private Button pointOrderBtn;// 打印订单
	private String ordercode;
	private DayinUtils dayinUtils;
	private ImageView zhuCodeImg;// 条形码
	private ImageView ziCodeImg;
	Bitmap btMap;
	Bitmap zibtMap;
	public static PrinterClass pl = null;
	// JQ print manager
	private boolean mBtOpenSilent = true;
	private BluetoothAdapter btAdapter = null;
	/**
	 * Local handle to the printer; onActivityResult replaces it on each new connection, but the
	 * print path reads MyApplication's printer instead.
	 */
	private JQPrinter printer = null;

	/**
	 * Filled from the "uorderid" extra, then overwritten with CheckCenterLoginInfo.ID in
	 * updataMyOrder before the server call.
	 */
	private String userid = "0";
	private String orderId = "0";
	/**
	 * Parsed from the "orderjson" extra; stays null when the extra is absent or Gson fails, and in
	 * that case the default state shows no order data.
	 */
	SubmitOrderInfo info;
	String json;
	/**
	 * Order code followed by "-"; printESC appends the piece number, so code "A100" with three
	 * pieces gives sub codes "A100-1", "A100-2" and "A100-3".
	 */
	private String ziCode;
	String senderName;
	String senderPhone;
	String senderCity;
	String senderAddr;
	String sendBackProvince;
	String sendBackCity;
	String sendBackAear;
	String receiveName;
	String receivePhone;
	String receiveCity;
	String receiveBackProvince;
	String receiveBackCitys;
	String receiveBackAear;
	String receiveAddress;
	/**
	 * Order id taken from the intent and sent to the server, unlike orderId, which is read from
	 * the order data itself.
	 */
	private String orderid;
	private String signWay = "1";
	String paytape, goodsCounnt, goodsSides, goodsName, beizhu, companyString;
	private TextView ado_left_recinfo;
	private TextView ado_left_rec_man;
	private TextView ado_left_rec_tel;
	private TextView ado_left_rec_addr;
	private TextView ado_left_goods_info;
	private TextView ado_left_goods_num;
	private TextView ado_left_goods_side;
	private TextView ado_left_goods_name;
	private TextView ado_left_goods_beizhu;
	private TextView ado_left_sender_info;
	private TextView ado_left_sender_man;
	private TextView ado_left_sender_tel;
	private TextView ado_left_sender_addr;
	private String serialNumber;
	private CenterOrder dealCenterOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// findViews must run before getIntents, which relabels pointOrderBtn and hides panels, and
		// getIntents must run before getDitailData, which reads dayinState, info and
		// dealCenterOrder.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daying_order);
		dayinUtils = new DayinUtils(this);
		// With no shared adapter, DayinUtils is asked to open Bluetooth, and the field then takes
		// whatever adapter MyApplication holds afterwards.
		if (MyApplication.getInstance().btAdapter == null) {
			dayinUtils.openBuleTouth(btAdapter);
			btAdapter = MyApplication.getInstance().btAdapter;
		} else {
			btAdapter = MyApplication.getInstance().btAdapter;
		}
		// Copied once here; a later connection made from this screen updates it in
		// onActivityResult.
		printer = MyApplication.getInstance().printer;
		findViews();
		getIntents();
		getDitailData();
	}

	private void getIntents() {
		Intent intent = getIntent();
		orderid = intent.getStringExtra("orderid");
		userid = intent.getStringExtra("uorderid");
		ordercode = intent.getStringExtra("ordercode");
		if (intent.hasExtra("orderclass")) {
			dealCenterOrder = (CenterOrder) intent.getSerializableExtra("orderclass");
		}
		// When the extra is missing, the screen falls back to the default state DATING_STATE_ONE,
		// the only one that reads info instead of dealCenterOrder.
		dayinState = intent.getIntExtra("dayingstate", ConstantPool.DATING_STATE_ONE);
		json = intent.getStringExtra("orderjson");
		System.out.println("orderid" + orderid + "userid" + userid + "ordercode" + ordercode);
		try {
			if (json != null) {
				Gson gson = new Gson();
				// A malformed JSON string is only logged, which leaves info null.
				info = gson.fromJson(json, SubmitOrderInfo.class);
			}
		} catch (Exception e) {
			LogUtils.logError(e.toString());
		}
		// State DATING_STATE_TWO keeps the print header and listens for disconnects, but relabels
		// the button. DATING_STATE_THREE hides both panels and disables the button. Any other value
		// behaves as the default print screen.
		if (dayinState == ConstantPool.DATING_STATE_TWO) {
			// onClick routes stn_right_btn clicks to bt_button_click to search for a printer.
			showHeads(false, "打印订单", "搜索", this);
			pointOrderBtn.setText("确认");
			IntentFilter intent1 = new IntentFilter();
			intent1.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
			// In both printing states the receiver drops the printer references as soon as any
			// Bluetooth link disconnects; the detail-only state never registers it.
			registerReceiver(mReceiver, intent1);
		} else if (dayinState == ConstantPool.DATING_STATE_THREE) {
			showHeads(false, "收单详情", null, this);
			ado_top_show.setVisibility(View.GONE);
			ado_below_show.setVisibility(View.GONE);
			pointOrderBtn.setText("确认");
			// Disabling the button leaves the detail-only state with no route into printing.
			pointOrderBtn.setEnabled(false);
		} else {
			showHeads(false, "打印订单", "搜索", this);
			IntentFilter intent1 = new IntentFilter();
			intent1.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
			registerReceiver(mReceiver, intent1);
		}
	}

	private void findViews() {
		ado_below_show = (LinearLayout) findViewById(R.id.ado_below_show);
		ado_top_show = (LinearLayout) findViewById(R.id.ado_top_show);
		pointOrderBtn = (Button) findViewById(R.id.ado_point_order);
		zhuCodeImg = (ImageView) findViewById(R.id.ado_erweimaimg);
		ziCodeImg = (ImageView) findViewById(R.id.ado_zierweima);
		editNameet = (TextView) findViewById(R.id.ado_sender_name);
		editSenderPhome = (TextView) findViewById(R.id.ado_sender_tel);
		editAddre = (TextView) findViewById(R.id.ado_sender_addre);
		getEditNameet = (TextView) findViewById(R.id.ado_rece_man);
		getEditSenderPhome = (TextView) findViewById(R.id.ado_rece_tel);
		getEditAddre = (TextView) findViewById(R.id.ado_rece_addre);
		goodsNameet = (TextView) findViewById(R.id.ado_goods_name);
		goodsNum = (TextView) findViewById(R.id.ado_goods_num);
		goodsSideTv = (TextView) findViewById(R.id.ado_goods_side);
		goodsBeizhu = (TextView) findViewById(R.id.ado_goods_beizhu);

		// 收件人信息
		ado_left_recinfo = (TextView) findViewById(R.id.ado_left_recinfo);
		ado_left_rec_man = (TextView) findViewById(R.id.ado_left_rec_man);
		ado_left_rec_tel = (TextView) findViewById(R.id.ado_left_rec_tel);
		ado_left_rec_addr = (TextView) findViewById(R.id.ado_left_rec_addr);
		// 商品信息
		ado_left_goods_info = (TextView) findViewById(R.id.ado_left_goods_info);
		ado_left_goods_num = (TextView) findViewById(R.id.ado_left_goods_num);
		ado_left_goods_side = (TextView) findViewById(R.id.ado_left_goods_side);
		ado_left_goods_name = (TextView) findViewById(R.id.ado_left_goods_name);
		ado_left_goods_beizhu = (TextView) findViewById(R.id.ado_left_goods_beizhu);
		// 发件人信息
		ado_left_sender_info = (TextView) findViewById(R.id.ado_left_sender_info);
		ado_left_sender_man = (TextView) findViewById(R.id.ado_left_sender_man);
		ado_left_sender_tel = (TextView) findViewById(R.id.ado_left_sender_tel);
		ado_left_sender_addr = (TextView) findViewById(R.id.ado_left_sender_addr);

		// Only the print button is wired here; onClick also handles the header's right button id.
		pointOrderBtn.setOnClickListener(this);

		setSelectBtn();
	}

	void setSelectBtn() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ado_point_order:// 打印订单
			// The null check has to come first because getPrinterState dereferences
			// MyApplication's printer without checking it.
			if (MyApplication.getInstance().printer == null) {
				ShowUtils.toastShortShow(getApplicationContext(), "打印机未连接");
			} else if (getPrinterState()) {
				if (!printer.isOpen) {
					ShowUtils.toastShortShow(getApplicationContext(), "打印机未连接");
				}
				// The default state prints only after the server accepts the status update, inside
				// setMessage; other states print straight from dealCenterOrder.
				if (dayinState == ConstantPool.DATING_STATE_ONE) {
					updataMyOrder();
				} else {
					// The piece count is stored as a string, and a value that is not an integer
					// makes parseInt throw NumberFormatException here, outside any try block.
					int num = Integer.parseInt(dealCenterOrder.getNum());
					// printESC already prints one label per piece
					ziCode = dealCenterOrder.getOrderCode() + "-";
					PrintService(ziCode, dealCenterOrder.getOrderCode(), num);
					// printESC runs synchronously on this thread, so the activity closes only
					// after every label has been sent.
					finish();
				}
			}
			break;

		case R.id.stn_right_btn:// 搜索
			bt_button_click();
			break;

		default:
			break;
		}
	}

	// 搜索打印机，蓝牙未开启时先开启蓝牙
	public void bt_button_click() {
		// If there is no adapter, Bluetooth is opened. If the adapter exists but is off, both
		// references are cleared and Bluetooth is opened again. Only with an enabled adapter does
		// the device search start.
		if (MyApplication.getInstance().btAdapter == null) {
			dayinUtils.openBuleTouth(btAdapter);
			btAdapter = MyApplication.getInstance().btAdapter;
		} else if (!MyApplication.getInstance().btAdapter.isEnabled()) {
			MyApplication.getInstance().btAdapter = null;
			btAdapter = null;
			dayinUtils.openBuleTouth(btAdapter);
			btAdapter = MyApplication.getInstance().btAdapter;
		} else {
			Intent myIntent = new Intent(this, SearchEquipment.class);
			// The chosen address comes back through onActivityResult.
			this.startActivityForResult(myIntent, REQUEST_BT_ADDR);
		}
	}

	/**
	 * 更新订单
	 */
	private void updataMyOrder() {
		String provice, city, areaName;
		provice = CurrentLacation.getProvince();
		city = CurrentLacation.getCity();
		areaName = CurrentLacation.getAreaName();
		String latitde = String.valueOf(CurrentLacation.getLatitude());
		String longitude = String.valueOf(CurrentLacation.getLongitude());
		String address;
		if (provice == null) {
			provice = "";
		}
		address = provice + city + areaName;
		// The server call carries only the logged-in center id and the intent's orderid.
		userid = CheckCenterLoginInfo.ID;
		NetInfo info = new NetInfo();
		// Passing this activity as the callback makes the reply arrive in setMessage.
		info.update3State(this, userid, orderid, this);
	}

	@Override
	public void setMessage(String json) {
		try {
			if (json != null) {
				Gson gson = new Gson();
				RequestTheResult theResult = gson.fromJson(json, RequestTheResult.class);
				if (theResult != null) {
					String codeString = theResult.getCode();
					if ("1".equals(codeString)) {
						Intent intent = new Intent();
						intent.setAction("sendbroad_check");
						sendBroadcast(intent);
						int num = Integer.parseInt(info.getOrdermode().getOrderInfo().getNum());
						ziCode = info.getOrdermode().getOrderInfo().getOrderCode() + "-";
						PrintService(ziCode, info.getOrdermode().getOrderInfo().getOrderCode(), num);
						// Finishes every activity registered in the shared list, so the user does
						// not return to a detail screen for an order that is already processed.
						for (int i = 0; i < MyApplication.getInstance().detailnewOrderList.size(); i++) {
							MyApplication.getInstance().detailnewOrderList.get(i).finish();
						}
						finish();
					}
				}
			}
		} catch (Exception e) {
			LogUtils.logError("解析时异常" + e.toString());
		}
	}

	/**
	 * Fills the same fields from either source. For example, province "P", city "C", area "A" and
	 * address "S" give senderCity "PCA" and senderAddr "PCAS", and the receiver is built the same
	 * way.
	 */
	private void getDitailData() {
		if (dayinState == ConstantPool.DATING_STATE_ONE) {
			Sender sender = null;
			Sender receiveer = null;
			OrderInfo orderInfo = null;
			if (info != null) {
				sender = info.getOrdermode().getSenderModel();
				receiveer = info.getOrdermode().getReceiverModel();
				orderInfo = info.getOrdermode().getOrderInfo();
				senderName = sender.FullName;
				senderPhone = sender.Phone;
				senderCity = sender.Province + sender.City + sender.Areaname;
				senderAddr = senderCity + sender.Address;
				sendBackProvince = sender.Province;
				sendBackCity = sender.City;
				sendBackAear = sender.Areaname;

				receiveName = receiveer.getFullName();
				receivePhone = receiveer.getPhone();
				receiveCity = receiveer.getProvince() + receiveer.getCity() + receiveer.getAreaname();
				receiveAddress = receiveCity + receiveer.getAddress();
				receiveBackProvince = receiveer.Province;
				receiveBackCitys = receiveer.City;
				receiveBackAear = receiveer.Areaname;
				orderId = orderInfo.getID();
				serialNumber = orderInfo.getSerialNO();
				paytape = orderInfo.getPayType();
				goodsCounnt = orderInfo.getNum();
				goodsSides = orderInfo.getVolume();
				goodsName = orderInfo.getProductName();
				beizhu = orderInfo.getRemark();
				paytape = orderInfo.PayType;
				signWay = orderInfo.SignWay;
				String message = orderInfo.getOrderCode();
				// Android's default charset is UTF-8, so the byte count exceeds the char count
				// whenever the order code contains a non-ASCII character. In that case the method
				// returns before drawing barcodes and before SetTextInfo, and the text fields stay
				// empty.
				int j = message.getBytes().length;
				if (j > message.length()) {
					return;
				}
				// An empty code skips only the main barcode; zierweima still runs and encodes
				// "-1".
				if (message.length() > 0) {
					// PrintService here is the imported print class supplying imageWidth, not this
					// activity's PrintService method; the main barcode is drawn 100 high.
					btMap = BarcodeCreater.creatBarcode(this, message, PrintService.imageWidth * 10, 100, true, 1);
					zhuCodeImg.setImageBitmap(btMap);
				}
				zierweima(message);
				SetTextInfo();
			}
		} else {
			// CenterOrder keeps the sender in its plain fields and the receiver in its
			// Rev-prefixed fields.
			senderName = dealCenterOrder.FullName;
			senderPhone = dealCenterOrder.Phone;
			senderCity = dealCenterOrder.Province + dealCenterOrder.City + dealCenterOrder.Areaname;
			senderAddr = senderCity + dealCenterOrder.Address;
			sendBackProvince = dealCenterOrder.Province;
			sendBackCity = dealCenterOrder.City;
			sendBackAear = dealCenterOrder.Areaname;

			receiveName = dealCenterOrder.getRevFullName();
			receivePhone = dealCenterOrder.getRevPhone();
			receiveCity = dealCenterOrder.getRevProvince() + dealCenterOrder.getRevCity()
					+ dealCenterOrder.getRevAreaname();
			receiveAddress = receiveCity + dealCenterOrder.getRevAddress();
			receiveBackProvince = dealCenterOrder.RevProvince;
			receiveBackCitys = dealCenterOrder.RevCity;
			receiveBackAear = dealCenterOrder.RevAreaname;
			orderId = dealCenterOrder.getID();
			serialNumber = dealCenterOrder.getSerialNO();
			paytape = dealCenterOrder.getPayType();
			goodsCounnt = dealCenterOrder.getNum();
			goodsSides = dealCenterOrder.getVolume();
			goodsName = dealCenterOrder.getProductName();
			beizhu = dealCenterOrder.getRemark();
			paytape = dealCenterOrder.PayType;
			signWay = dealCenterOrder.SignWay;
			String message = dealCenterOrder.getOrderCode();
			int j = message.getBytes().length;
			if (j > message.length()) {
				return;
			}
			if (message.length() > 0) {
				btMap = BarcodeCreater.creatBarcode(this, message, PrintService.imageWidth * 10, 100, true, 1);
				zhuCodeImg.setImageBitmap(btMap);
			}
			zierweima(message);
			SetTextInfo();
		}
	}

	/**
	 * 生成子单条形码
	 */
	private void zierweima(String message) {
		// 子单号
		String ziCodeString = message + "-1";
		int j = ziCodeString.getBytes().length;
		if (j > ziCodeString.length()) {
			return;
		}
		if (ziCodeString.length() > 0) {
			zibtMap = BarcodeCreater.creatBarcode(this, ziCodeString, PrintService.imageWidth * 10, 150, true, 1);
			ziCodeImg.setImageBitmap(zibtMap);
		}
		ziCodeImg.setImageBitmap(zibtMap);
	}

	/**
	 * Plain string concatenation adds the units, so a null count shows as "null件".
	 */
	private void SetTextInfo() {
		editNameet.setText(senderName);
		editSenderPhome.setText(senderPhone);
		editAddre.setText(senderAddr);
		getEditNameet.setText(receiveName);
		getEditSenderPhome.setText(receivePhone);
		getEditAddre.setText(receiveAddress);
		goodsNum.setText(goodsCounnt + "件");
		goodsSideTv.setText(goodsSides + "m³");
		goodsNameet.setText(goodsName);
		goodsBeizhu.setText(beizhu);
	}

	/**
	 * Closes and clears the shared printer, turns Bluetooth off, then ends the whole process with
	 * System.exit(0); only a refused Bluetooth enable request leads here.
	 */
	private void exit() {
		if (MyApplication.getInstance().printer != null) {
			if (!MyApplication.getInstance().printer.close()) {
				Toast.makeText(this, "打印机关闭失败", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "打印机关闭成功", Toast.LENGTH_SHORT).show();
			}
			printer = null;
			MyApplication.getInstance().printer = null;
		}
		if ((btAdapter != null) && btAdapter.isEnabled()) {
			btAdapter.disable();
			Toast.makeText(this, "关闭蓝牙成功", Toast.LENGTH_LONG).show();
		}
		finish();
		System.exit(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_BT_ENABLE) {
			if (resultCode == Activity.RESULT_OK) { // 蓝牙已开启
				Toast.makeText(this, "蓝牙已打开", Toast.LENGTH_SHORT).show();
			} else if (resultCode == Activity.RESULT_CANCELED) { // 不允许蓝牙开启
				Toast.makeText(this, "不允许蓝牙开启", Toast.LENGTH_SHORT).show();
				exit();
			}
		} else if (requestCode == REQUEST_BT_ADDR) {
			if (resultCode == Activity.RESULT_OK) { // 获取打印机蓝牙地址
				// The extra key must match the one SearchEquipment uses when it returns the chosen
				// address.
				String btDeviceString = data.getStringExtra("Bluetooth Device Adrress");
				if (btDeviceString != null) {
					// Discovery is cancelled before connecting because an ongoing scan slows or
					// disrupts a new Bluetooth connection.
					if (btAdapter.isDiscovering()) {
						btAdapter.cancelDiscovery();
					}

					// Any previous connection is closed before the handle is replaced, so it is
					// not left open.
					if (printer != null) {
						printer.close();
					}
					printer = new JQPrinter(btAdapter, btDeviceString);

					if (!printer.open(JQPrinter.PRINTER_TYPE.JLP351)) {
						Toast.makeText(this, "打印机Open失败", Toast.LENGTH_SHORT).show();
					} else if (printer.wakeUp()) { // 连接成功并唤醒
						MyApplication.getInstance().printer = printer;
						Log.e("JQ", "printer open ok");
						ShowUtils.toastShortShow(getApplicationContext(), "打印机已连接");
					}
				}
			} else {
				ShowUtils.toastShortShow(DayingOrderCenterActivi.this, "打印机连接失败");
			}
		}
	}

	/**
	 * 打印服务
	 */
	private void PrintService(String zi128Code, String zhu128Code, int num) {
		if (MyApplication.getInstance().printer == null) {
			ShowUtils.toastShortShow(getApplicationContext(), "请连接打印机");
		} else if (getPrinterState()) {
			printESC(zi128Code, zhu128Code, num);
		}
	}

	/**
	 * Clears both the printer and adapter references on every disconnect, so the next search goes
	 * through bt_button_click's first branch and reopens Bluetooth.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
				if (MyApplication.getInstance().printer != null) {
					if (MyApplication.getInstance().printer.isOpen) {
						MyApplication.getInstance().printer.close();
					}
					MyApplication.getInstance().printer = null;
					printer = null;
				}
				MyApplication.getInstance().btAdapter = null;
				btAdapter = null;
				Toast.makeText(context, "蓝牙连接已断开", Toast.LENGTH_LONG).show();
			}
		}
	};

	// 打印
	private boolean printESC(String zi128code, String zhu128, int num) {
		if (!MyApplication.getInstance().printer.wakeUp()) {
			return false;
		}
		// The previous status is reset so that results from an earlier job are not read as
		// current.
		MyApplication.getInstance().printer.printerInfo.stateReset(); // 清除前一次打印机状态为已读
		MyApplication.getInstance().printer.esc.wakeUp(); // 唤醒
		for (int j = 0; j < num; j++) {
			// Each page is 576 by 1221 dots. The master barcode sits near y 150 and the sender
			// block from y 260. The receiver block starts at y 460, the goods block at y 670, and
			// the sub barcode at y 990.
			MyApplication.getInstance().printer.jpl.page.start(0, 0, 576, 1221, Page.PAGE_ROTATE.x0);


			MyApplication.getInstance().printer.jpl.barcode.code128(160, 150, 80, Barcode.BAR_UNIT.x2,
					Barcode.BAR_ROTATE.ANGLE_0, zhu128);
			MyApplication.getInstance().printer.jpl.text.drawOut(265, 230, zhu128, 10, false, false, false,
					false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
			MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 260, "寄件人信息", 30, true,
					false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
			MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 310, "寄件人：" + senderName,
					20, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
			MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.RIGHT, 310, "电话：" + senderPhone,
					20, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
			// The address goes into a text area 80 dots tall starting at y 350, so a long address
			// wraps inside that box instead of running off as one line.
			MyApplication.getInstance().printer.jpl.textarea.setArea(3, 350, 576, 80);
			MyApplication.getInstance().printer.jpl.textarea.drawOut(0, 0, "地址：" + senderAddr);

			MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 460, "收件人信息", 30, true,
					false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
			MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 510, "收件人：" + receiveName,
					20, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
			MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.RIGHT, 510, "电话：" + receivePhone,
					20, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
			MyApplication.getInstance().printer.jpl.textarea.setArea(3, 550, 576, 80);
			MyApplication.getInstance().printer.jpl.textarea.drawOut(0, 0, "地址：" + receiveAddress);

			MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 670, "商品信息", 30, true,
					false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
			MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 720, "总件数：" + goodsCounnt + "件",
					20, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
			MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.RIGHT, 720, "总体积：" + goodsSides + "立方",
					20, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
			// The piece number is j + 1, so with three pieces of "A100" the lines read "A100-1",
			// "A100-2" and "A100-3", matching the sub barcode below.
			MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 760,
					"件数序号：" + zhu128 + "-" + (j + 1), 20, false, false, false, false, Text.TEXT_ENLARGE.x1,
					Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
			MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 800, "商品名称：" + goodsName,
					20, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
			MyApplication.getInstance().printer.jpl.textarea.setArea(3, 840, 576, 80);
			MyApplication.getInstance().printer.jpl.textarea.drawOut(0, 0, "备注：" + beizhu);
			// 子单条形码
			MyApplication.getInstance().printer.jpl.barcode.code128(10, 990, 70, Barcode.BAR_UNIT.x1,
					Barcode.BAR_ROTATE.ANGLE_0, zi128code + (j + 1));
			MyApplication.getInstance().printer.jpl.text.drawOut(45, 1060, zi128code + (j + 1), 8, false,
					false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
			// The page must be ended before it is sent, and each iteration starts a fresh page.
			MyApplication.getInstance().printer.jpl.page.end();
			MyApplication.getInstance().printer.jpl.page.print();
		}
		return true;
	}

	// 获取打印机状态
	private boolean getPrinterState() {
		if (MyApplication.getInstance().printer.getPortState() != Port.PORT_STATE.PORT_OPEND) {
			Toast.makeText(this, "蓝牙错误", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!MyApplication.getInstance().printer.getPrinterState(3000)) {
			Toast.makeText(this, "获取打印机状态失败", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (MyApplication.getInstance().printer.printerInfo.isCoverOpen) {
			Toast.makeText(this, "打印机纸仓盖未关闭", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (MyApplication.getInstance().printer.printerInfo.isNoPaper) {
			Toast.makeText(this, "打印机缺纸", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
