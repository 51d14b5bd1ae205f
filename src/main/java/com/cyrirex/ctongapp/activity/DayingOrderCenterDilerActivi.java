/*
 * Shows one order and prints its labels through a JQ printer held on MyApplication. This screen
 * reads, replaces and clears that shared printer along with its own printer and btAdapter fields.
 * onCreate takes the shared adapter and printer, then runs findViews, getIntents and getDitailData
 * in that order. The intent extras decide whether a parsed SubmitOrderInfo or a CenterOrder fills
 * the string fields that SetTextInfo and printESC both read. A print click in DATING_STATE_ONE
 * first posts a status update and prints from setMessage, while other states print at once and
 * close.
 */
package com.cyrirex.ctongapp.activity;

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
 * Shows one order's sender, receiver and goods with its barcodes, and prints one label per piece
 * on a JQ Bluetooth printer. The mode comes from the "dayingstate" extra, one of
 * ConstantPool.DATING_STATE_ONE, _TWO or _THREE.
 */
public class DayingOrderCenterDilerActivi extends BaseActivity implements View.OnClickListener, NetInfo.CallBackInfo {

    public static PrinterClass pl = null;
    /************************
     * 蓝牙打印机
     *************************/
    private static final int REQUEST_BT_ENABLE = 0;
    /**
     * onActivityResult uses REQUEST_BT_ENABLE to recognise the Bluetooth enable prompt's result
     * and REQUEST_BT_ADDR to recognise the device picker's result; bt_button_click starts that
     * picker.
     */
    private static final int REQUEST_BT_ADDR = 1;
    /**
     * Main barcode image, built in getDitailData from the full order code.
     */
    Bitmap btMap;

    /**
     * Both panels are hidden when dayinState is DATING_STATE_THREE.
     */
    private LinearLayout ado_below_show;
    private LinearLayout ado_top_show;
    private TextView editNameet;
    private TextView getEditNameet;
    private TextView editSenderPhome;
    private TextView goodsNameet;
    private TextView goodsNum;
    private TextView goodsSideTv;
    private TextView goodsBeizhu;
    private TextView getEditSenderPhome;

    private TextView editAddre; // 寄件人地址
    private TextView getEditAddre;
    private Button pointOrderBtn;
    private ImageView erwemaImg;
    private TextView yuandanNumTv;
    /**
     * Chooses the data source and the print button's behaviour; getIntents overwrites it from
     * "dayingstate" and keeps DATING_STATE_ONE when the extra is absent.
     */
    private int dayinState = ConstantPool.DATING_STATE_ONE;
    private long mLastTime = 0;
    private boolean mBtOpenSilent = true;

    /**
     * Read by getDitailData and onClick in every state other than DATING_STATE_ONE; it is assigned
     * only when the "orderclass" extra is present.
     */
    private CenterOrder dealCenterOrder;
    private Button stn_right_btn;

    private BluetoothAdapter btAdapter = null;
    /**
     * Local printer handle. onActivityResult builds it and copies it to MyApplication only after
     * wakeUp succeeds. The printing path reads the MyApplication copy, not this field.
     */
    private JQPrinter printer = null;
    private DayinUtils dayinUtils;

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

    /**
     * Order id taken from the "orderid" extra and sent with the status update; orderId further
     * down comes from the order details instead.
     */
    private String orderid;
    /**
     * Starts from the "uorderid" extra and is replaced with CheckCenterLoginInfo.ID just before
     * the status update is sent.
     */
    private String userid = "0";
    private String ordercode;

    private ImageView zhuCodeImg, ziCodeImg;// 主条形码
    private String serialNumber;
    /**
     * On an ACL disconnect, closes the shared printer if it is open. It then nulls the shared and
     * local printer and adapter references, so the next print click shows "printer not connected"
     * until a new connection is made.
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
                // The adapter is cleared even when no printer existed, so bt_button_click takes
                // its open-Bluetooth path next time.
                MyApplication.getInstance().btAdapter = null;
                btAdapter = null;
                Toast.makeText(context, "蓝牙连接已断开", Toast.LENGTH_LONG).show();
            }
        }
    };

    private TextView ado_left_rec_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daying_order);
        // DayinUtils must exist before the Bluetooth check below, because openBuleTouth is called
        // on it.
        dayinUtils = new DayinUtils(this);

        // When the app holds no adapter, openBuleTouth runs and the field is read back from
        // MyApplication afterwards. The field then mirrors whatever that call stored, which may
        // still be null.
        if (MyApplication.getInstance().btAdapter == null) {
            dayinUtils.openBuleTouth(btAdapter);
            btAdapter = MyApplication.getInstance().btAdapter;
        } else {
            btAdapter = MyApplication.getInstance().btAdapter;
        }
        // May be null here; a printer is only connected later, in onActivityResult.
        printer = MyApplication.getInstance().printer;

        // Views must be bound before getIntents changes button and panel visibility. getIntents
        // must finish before getDitailData reads info, dealCenterOrder and dayinState.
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
        dayinState = intent.getIntExtra("dayingstate", ConstantPool.DATING_STATE_ONE);
        json = intent.getStringExtra("orderjson");
        System.out.println("orderid" + orderid + "userid" + userid + "ordercode" + ordercode);

        // A parse failure is only logged. info then stays null, and getDitailData leaves the
        // DATING_STATE_ONE screen empty.
        try {
            if (json != null) {
                Gson gson = new Gson();
                info = gson.fromJson(json, SubmitOrderInfo.class);
            }
        } catch (Exception e) {
            LogUtils.logError(e.toString());
        }

        // DATING_STATE_TWO and _THREE show an order passed as a CenterOrder ("orderclass"). Any other
        // value, DATING_STATE_ONE by default, shows a submitted order from "orderjson". _THREE hides
        // both panels and disables the print button; _TWO only hides it. The disconnect receiver is
        // registered in every state except DATING_STATE_THREE.
        if (dayinState == ConstantPool.DATING_STATE_TWO) {
            showHeads(false, "订单详情", "", this);
            pointOrderBtn.setText("确认");
            pointOrderBtn.setVisibility(View.GONE);
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            registerReceiver(mReceiver, filter);
        } else if (dayinState == ConstantPool.DATING_STATE_THREE) {
            showHeads(false, "收单详情", null, this);
            ado_top_show.setVisibility(View.GONE);
            ado_below_show.setVisibility(View.GONE);
            pointOrderBtn.setText("确认");
            pointOrderBtn.setVisibility(View.GONE);
            pointOrderBtn.setEnabled(false);
        } else {
            showHeads(false, "订单详情", "", this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            registerReceiver(mReceiver, filter);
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

        ado_left_recinfo = (TextView) findViewById(R.id.ado_left_recinfo);
        ado_left_rec_man = (TextView) findViewById(R.id.ado_left_rec_man);
        ado_left_rec_tel = (TextView) findViewById(R.id.ado_left_rec_tel);
        ado_left_rec_addr = (TextView) findViewById(R.id.ado_left_rec_addr);
        ado_left_goods_info = (TextView) findViewById(R.id.ado_left_goods_info);
        ado_left_goods_num = (TextView) findViewById(R.id.ado_left_goods_num);
        ado_left_goods_side = (TextView) findViewById(R.id.ado_left_goods_side);
        ado_left_goods_name = (TextView) findViewById(R.id.ado_left_goods_name);
        ado_left_goods_beizhu = (TextView) findViewById(R.id.ado_left_goods_beizhu);
        ado_left_sender_info = (TextView) findViewById(R.id.ado_left_sender_info);
        ado_left_sender_man = (TextView) findViewById(R.id.ado_left_sender_man);
        ado_left_sender_tel = (TextView) findViewById(R.id.ado_left_sender_tel);
        ado_left_sender_addr = (TextView) findViewById(R.id.ado_left_sender_addr);

        // Clicks reach onClick, which acts only on ado_point_order.
        pointOrderBtn.setOnClickListener(this);
        setSelectBtn();
    }

    void setSelectBtn() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ado_point_order:
                // The null check comes first because getPrinterState dereferences the shared
                // printer without checking. getPrinterState shows its own toast when it fails.
                if (MyApplication.getInstance().printer == null) {
                    ShowUtils.toastShortShow(getApplicationContext(), "打印机未连接");
                    return;
                } else if (!(getPrinterState() == true)) {
                    return;
                }
                if (!printer.isOpen) {
                    ShowUtils.toastShortShow(getApplicationContext(), "打印机未连接");
                }
                // DATING_STATE_ONE prints only after the server accepts the status update (see
                // setMessage). Other states print straight from the CenterOrder and close.
                if (dayinState == ConstantPool.DATING_STATE_ONE) {
                    updataMyOrder();
                } else {
                    // The piece count is stored as a string. "3" gives num 3, and with order code
                    // A100 the labels carry A100-1, A100-2 and A100-3. A null or non-numeric count
                    // throws NumberFormatException, which this method does not catch.
                    int num = Integer.parseInt(dealCenterOrder.getNum());
                    // PrintService already prints one label per piece
                    ziCode = dealCenterOrder.getOrderCode() + "-";
                    // The screen closes right after this call whatever the outcome, because
                    // PrintService returns nothing.
                    PrintService(ziCode, dealCenterOrder.getOrderCode(), num);

                    finish();
                }
                break;

            default:
                break;
        }
    }

    /************************
     * 蓝牙相关配置
     *************************/
    public void bt_button_click() {
        // Three cases: with no adapter on MyApplication, Bluetooth is opened through DayinUtils;
        // an adapter that is switched off is dropped and opened again. Only an enabled adapter
        // leads to the SearchEquipment picker, whose address returns to onActivityResult under
        // REQUEST_BT_ADDR.
        if (MyApplication.getInstance().btAdapter == null) {
            dayinUtils.openBuleTouth(btAdapter);
            btAdapter = MyApplication.getInstance().btAdapter;
        } else if (!(MyApplication.getInstance().btAdapter.isEnabled())) {
            // Both references are cleared first, so openBuleTouth receives null and the field is
            // reloaded from MyApplication afterwards.
            MyApplication.getInstance().btAdapter = null;
            btAdapter = null;
            dayinUtils.openBuleTouth(btAdapter);
            btAdapter = MyApplication.getInstance().btAdapter;
        } else {
            Intent myIntent = new Intent(this, SearchEquipment.class);
            startActivityForResult(myIntent, REQUEST_BT_ADDR);
        }
    }

    private void updataMyOrder() {
        String provice = CurrentLacation.getProvince();
        String city = CurrentLacation.getCity();
        String areaName = CurrentLacation.getAreaName();
        String latitude = String.valueOf(CurrentLacation.getLatitude());
        String longitude = String.valueOf(CurrentLacation.getLongitude());
        // Without this default, string concatenation would turn a null province into the text
        // "null".
        if (provice == null) {
            provice = "";
        }

        String address = provice + city + areaName;
        userid = CheckCenterLoginInfo.ID;
        NetInfo info = new NetInfo();
        // Passes this activity as the callback, so the server's reply arrives in setMessage, where
        // printing for DATING_STATE_ONE happens.
        info.update3State(this, userid, orderid, this);
    }

    /**
     * Callback for update3State. Only a reply whose code is "1" has any effect: it broadcasts
     * "sendbroad_check", prints one label per piece from info, and closes the listed order screens
     * and then this one. A null reply, any other code or an exception leaves the screen open.
     * Exceptions such as bad JSON, a null info or a non-numeric count are only logged.
     */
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
                        // info was parsed from "orderjson" in getIntents. A count of "2" with
                        // order code A100 prints A100-1 and A100-2.
                        int num = Integer.parseInt(info.getOrdermode().getOrderInfo().getNum());
                        ziCode = info.getOrdermode().getOrderInfo().getOrderCode() + "-";
                        PrintService(ziCode, info.getOrdermode().getOrderInfo().getOrderCode(), num);

                        // Each activity in MyApplication.detailnewOrderList is finished, so the
                        // earlier order screens close along with this one.
                        for (int i = 0; i < MyApplication.getInstance().detailnewOrderList.size(); i++) {
                            MyApplication.getInstance().detailnewOrderList.get(i).finish();
                        }
                        finish();// 最终关闭
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logError("解析时异常" + e.toString());
        }
    }

    /**
     * Parsed from "orderjson" in getIntents. It feeds both the DATING_STATE_ONE display and the
     * printing in setMessage, and stays null if the extra is missing or fails to parse.
     */
    SubmitOrderInfo info;
    /**
     * The order code followed by "-"; printESC appends the 1-based piece number, so "A100-"
     * becomes A100-1, A100-2 and so on.
     */
    private String ziCode;
    /**
     * Preview image of the first piece's code, built in zierweima.
     */
    Bitmap zibtMap;
    String json;
    String paytape;
    /**
     * Holds "1" until getDitailData overwrites it from the order.
     */
    String signWay = "1";
    String companyString;

    /**
     * These strings are filled by getDitailData from whichever source the mode selects, and read
     * by both SetTextInfo and printESC. The printed labels therefore match what the screen shows.
     */
    String senderName;
    String senderPhone;
    String senderAddr;
    String receiveName;
    String receivePhone;
    String receiveAddress;
    private String orderId = "0";

    String goodsCounnt;
    String goodsSides;
    String goodsName;
    String beizhu;

    /**
     * The *City fields hold province, city and area joined, as the prefix of the full address. The
     * *Back* fields keep the three parts separate.
     */
    String senderCity;
    String sendBackProvince;
    String sendBackCity;
    String sendBackAear;

    String receiveCity;
    String receiveBackProvince;
    String receiveBackCitys;
    String receiveBackAear;

    /**
     * Copies sender, receiver and goods values from info in DATING_STATE_ONE, or from
     * dealCenterOrder otherwise, into the fields. It then draws the main and first-piece barcodes
     * and fills the text views. In DATING_STATE_ONE a null info returns before anything is shown.
     */
    private void getDitailData() {
        if (dayinState == ConstantPool.DATING_STATE_ONE) {
            if (info == null) {
                return;
            }
            Sender sender = info.getOrdermode().getSenderModel();
            Sender receiveer = info.getOrdermode().getReceiverModel();
            OrderInfo orderInfo = info.getOrdermode().getOrderInfo();

            senderName = sender.FullName;
            senderPhone = sender.Phone;
            // Plain concatenation: Province "P", City "C", Areaname "A" and Address "X" give
            // senderCity "PCA" and senderAddr "PCAX". Any null part appears as the text "null".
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
            // getBytes uses the platform default charset, which is UTF-8 on Android. "A100" gives
            // 4 bytes for 4 chars and passes. One Chinese character adds 3 bytes for 1 char, so
            // the method returns before any barcode or text is set.
            if (message.getBytes().length > message.length()) {
                return;
            }

            // An empty code skips the main barcode, but zierweima still runs and draws the code
            // "-1".
            if (message.length() > 0) {
                // The bitmap is PrintService.imageWidth * 10 wide and 100 high.
                btMap = BarcodeCreater.creatBarcode(this, message, PrintService.imageWidth * 10, 100, true,
                        1);
                zhuCodeImg.setImageBitmap(btMap);
            }
            zierweima(message);

            SetTextInfo();

        } else {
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
            // Same multi-byte check as the DATING_STATE_ONE branch; returning here also skips SetTextInfo.
            if (message.getBytes().length > message.length()) {
                return;
            }
            if (message.length() > 0) {
                btMap = BarcodeCreater.creatBarcode(this, message, PrintService.imageWidth * 10, 100, true,
                        1);
                zhuCodeImg.setImageBitmap(btMap);
            }
            zierweima(message);
            SetTextInfo();
        }

    }

    /**
     * Builds the preview for piece 1, the code plus "-1". It applies the same multi-byte check as
     * the main code and draws 150 high instead of 100.
     */
    private void zierweima(String message) {
        String zierweima = message + "-" + "1";
        if (zierweima.getBytes().length > zierweima.length()) {
            return;
        }
        if (zierweima.length() > 0) {
            zibtMap = BarcodeCreater.creatBarcode(this, zierweima, PrintService.imageWidth * 10, 150, true,
                    1);
            ziCodeImg.setImageBitmap(zibtMap);
        }
        ziCodeImg.setImageBitmap(zibtMap);
    }

    /**
     * Units are appended to the count and volume, so a count of "3" shows as 3件 and a null count
     * shows as null件.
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
     * Closes the shared printer with a toast reporting the result, clears both printer references
     * and switches Bluetooth off if it is on. It then calls System.exit(0), which ends the whole
     * process, not just this screen.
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
        if (btAdapter != null) {
            if (btAdapter.isEnabled()) {
                btAdapter.disable();
                Toast.makeText(this, "关闭蓝牙成功", Toast.LENGTH_LONG).show();
            }
        }
        finish();
        System.exit(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /************************
         * 蓝牙打印机
         *************************/
        if (requestCode == REQUEST_BT_ENABLE) {
            // Refusing the enable prompt calls exit, which ends the app.
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "蓝牙已打开", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "不允许蓝牙开启", Toast.LENGTH_SHORT).show();
                exit();
            }
        } else if (requestCode == REQUEST_BT_ADDR) {
            if (resultCode == RESULT_OK) {
                // The picker's result must put the address under exactly this key, spelling
                // included; a missing extra does nothing here.
                String btDeviceString = data.getStringExtra("Bluetooth Device Adrress");
                if (btDeviceString != null) {

                    // Discovery is stopped before connecting, because Android documents that an
                    // ongoing discovery slows connections.
                    if (btAdapter.isDiscovering())
                        btAdapter.cancelDiscovery();
                    // Any earlier local connection is closed before it is replaced.
                    if (printer != null) {
                        printer.close();
                    }
                    printer = new JQPrinter(btAdapter, btDeviceString);
                    if (!printer.open(JQPrinter.PRINTER_TYPE.JLP351)) {
                        Toast.makeText(this, "打印机Open失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // The printer is published to MyApplication only when wakeUp succeeds. On
                        // failure the method returns with no toast: the shared printer keeps its
                        // old value while the local field already holds the new object.
                        if (printer.wakeUp()) {
                            MyApplication.getInstance().printer = printer;
                        } else {
                            return;
                        }
                        Log.e("JQ", "printer open ok");
                        ShowUtils.toastShortShow(getApplicationContext(), "打印机已连接");
                    }
                }
            } else {
                ShowUtils.toastShortShow(this, "打印机连接失败");
            }
        }
    }

    /**
     * Repeats the onClick guards because setMessage reaches this point after a network reply, and
     * the receiver may have cleared the printer in the meantime. printESC's result is discarded.
     */
    private void PrintService(String zi128Code, String zhu128Code, int num) {
        if (MyApplication.getInstance().printer == null) {
            ShowUtils.toastShortShow(getApplicationContext(), "请连接打印机");
            return;
        } else if (getPrinterState() == false) {
            return;
        }
        printESC(zi128Code, zhu128Code, num);
    }

    /**
     * Wakes the printer, resets its stored state and wakes the ESC channel, then builds and prints
     * one page per piece. It returns false only when the first wakeUp fails. A num of 0 or less
     * prints nothing and still returns true.
     */
    private boolean printESC(String zi128code, String zhu128, int num) {
        if (!MyApplication.getInstance().printer.wakeUp())
            return false;
        MyApplication.getInstance().printer.printerInfo.stateReset();
        MyApplication.getInstance().printer.esc.wakeUp();
        for (int j = 0; j < num; j++) {

            // Each page is 576 wide and 1221 tall in printer units, unrotated; every coordinate
            // below lies inside it.
            MyApplication.getInstance().printer.jpl.page.start(0, 0, 576, 1221, Page.PAGE_ROTATE.x0);

            // Main Code 128 barcode at x 160, y 150, 80 high with x2 module width. Its readable
            // text goes at x 265 (180 + 85) and y 230 (150 + 80), just under the bars.
            MyApplication.getInstance().printer.jpl.barcode.code128(160, 150, 80, Barcode.BAR_UNIT.x2,
                    Barcode.BAR_ROTATE.ANGLE_0, zhu128);

            MyApplication.getInstance().printer.jpl.text.drawOut(180 + 85, 150 + 80, zhu128, 10, false, false,
                    false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
            // Three sections start at y 260 (sender), 460 (receiver) and 670 (goods). Headings are
            // size 30 and bold; rows are size 20, with the name left-aligned and the phone
            // right-aligned on the same line.
            MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 260, "寄件人信息", 30, true, false,
                    false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
            MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 310, "寄件人：" + senderName, 20,
                    false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
            MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.RIGHT, 310, "电话：" + senderPhone, 20,
                    false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);

            // Addresses and the remark go into text areas starting at x 3, 576 wide and 80 tall,
            // at y 350, 550 and 840, each drawn at the area's (0,0).
            MyApplication.getInstance().printer.jpl.textarea.setArea(3, 350, 576, 80);
            MyApplication.getInstance().printer.jpl.textarea.drawOut(0, 0, "地址：" + senderAddr);

            MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 460, "收件人信息", 30, true, false,
                    false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
            MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 510, "收件人：" + receiveName, 20,
                    false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
            MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.RIGHT, 510, "电话：" + receivePhone, 20,
                    false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);

            MyApplication.getInstance().printer.jpl.textarea.setArea(3, 550, 576, 80);
            MyApplication.getInstance().printer.jpl.textarea.drawOut(0, 0, "地址：" + receiveAddress);

            MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 670, "商品信息", 30, true, false, false,
                    false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
            MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 720, "总件数：" + goodsCounnt + "件",
                    20, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
            MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.RIGHT, 720, "总体积：" + goodsSides + "立方",
                    20, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
            // Shows the same piece code as the bottom barcode, built here from zhu128 + "-" + (j +
            // 1).
            MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 760, "件数序号：" + zhu128 + "-" + (j + 1),
                    20, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
            MyApplication.getInstance().printer.jpl.text.drawOut(JQPrinter.ALIGN.LEFT, 800, "商品名称：" + goodsName, 20,
                    false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
            MyApplication.getInstance().printer.jpl.textarea.setArea(3, 840, 576, 80);
            MyApplication.getInstance().printer.jpl.textarea.drawOut(0, 0, "备注：" + beizhu);
            // Per-piece barcode at y 990, 70 high with x1 module width. With zi128code "A100-" and
            // j 0 its value is "A100-1"; the readable copy is drawn at x 45, y 1060.
            MyApplication.getInstance().printer.jpl.barcode.code128(10, 990, 70, Barcode.BAR_UNIT.x1,
                    Barcode.BAR_ROTATE.ANGLE_0, zi128code + (j + 1));
            MyApplication.getInstance().printer.jpl.text.drawOut(45, 1060, zi128code + (j + 1), 8, false, false, false,
                    false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
            // end and print send each page before the next piece's page is started.
            MyApplication.getInstance().printer.jpl.page.end();
            MyApplication.getInstance().printer.jpl.page.print();
        }
        return true;
    }

    /**
     * Runs three checks in order, each showing a toast and returning false on failure: the port
     * must be open, then a status query with 3000 must succeed. Only then are the cover and paper
     * flags read from printerInfo, which that query fills. Callers must ensure the shared printer
     * is non-null first.
     */
    private boolean getPrinterState() {

        if (MyApplication.getInstance().printer.getPortState() != Port.PORT_STATE.PORT_OPEND) {
            Toast.makeText(this, "蓝牙错误", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (MyApplication.getInstance().printer.getPrinterState(3000) == false) {
                Toast.makeText(this, "获取打印机状态失败", Toast.LENGTH_SHORT).show();
                return false;
            }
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
