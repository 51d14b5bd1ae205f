/*
 * Shows one delivery order passed in through the launching Intent, fills the detail text views
 * from it, draws its order code as a barcode image, and sends three buttons to other screens.
 * onCreate has to run findViews before getIntents, because getIntents disables buttons and
 * setTextinit writes into views that only findViews looks up. currentState comes from the Intent
 * and only controls which buttons stay usable. The activity also adds itself to a collection held
 * by the application object.
 */
package com.cyrirex.ctongapp.activity.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.print.BarcodeCreater;
import com.cyrirex.ctongapp.print.PrintService;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.ShowUtils;

/**运单详情**/

public class DetailSendOrderActivi extends BaseActivity implements View.OnClickListener{

	Button printBtn;

	Button takephotoBtn;

	Button noSendBtn;

	private ImageView asd_erweima;
	private TextView asd_ordercode;
	private TextView asd_send_man;
	private TextView asd_tel;
	private TextView asd_address;
	private TextView asd_receive_man;
	private TextView asd_receive_tel;
	private TextView asd_receive_address;
	private TextView asd_pay_jifu;
	private TextView asd_goods_jianshu;
	private TextView asd_goods_tiji;
	private TextView asd_goods_name;
	private TextView asd_beizhu;
	private Button asd_tupian_back;

	/**
	 * Set only from the "orderclass" extra; when it is null, setTextinit fills no view.
	 */
	CenterOrder centerOrder;

	 int  currentState;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_detail);
		showHeads(false,"运单详情", null, this);
		// Must come before getIntents, which needs the button and text fields already assigned.
		findViews();
		getIntents();
		// Puts this instance into a shared collection on the application singleton, so code
		// holding that collection can reach this screen.
		MyApplication.getInstance().finishsendDetail.add(this);
	}
	
	
	
	private void getIntents()
	{
		Intent intent = getIntent();
		centerOrder = (CenterOrder) intent.getSerializableExtra("orderclass");
		// A missing "orderstate" extra yields 0. Only DETAIL_STAUE_SEND_ORDER_THREE disables printing
		// and "no send" and hides their button row.
		currentState= intent.getIntExtra("orderstate", 0);
		if (currentState==ConstantPool.DETAIL_STAUE_SEND_ORDER_THREE) {
			printBtn.setEnabled(false);
			noSendBtn.setEnabled(false);
			findViewById(R.id.asd_btn_ll).setVisibility(View.GONE);
		}
		
		//设置值
		setTextinit();
		
	}
	
	private void findViews() {
		printBtn = (Button) findViewById(R.id.asd_dy_order);
		takephotoBtn = (Button) findViewById(R.id.asd_to_take_photo);
		noSendBtn = (Button) findViewById(R.id.asd_to_no_send);
	
		asd_erweima = (ImageView) findViewById(R.id.asd_erweima);

		asd_ordercode  = (TextView) findViewById(R.id.asd_ordercode);
		asd_send_man = (TextView) findViewById(R.id.asd_send_man);
		asd_tel = (TextView) findViewById(R.id.asd_tel);
		asd_address = (TextView) findViewById(R.id.asd_address);
		asd_receive_man = (TextView) findViewById(R.id.asd_receive_man);
		asd_receive_tel = (TextView) findViewById(R.id.asd_receive_tel);
		asd_receive_address = (TextView) findViewById(R.id.asd_receive_address);
		asd_pay_jifu = (TextView) findViewById(R.id.asd_pay_jifu);
		asd_goods_jianshu = (TextView) findViewById(R.id.asd_goods_jianshu);
		asd_goods_tiji = (TextView) findViewById(R.id.asd_goods_tiji);
		asd_goods_name = (TextView) findViewById(R.id.asd_goods_name);
		asd_beizhu = (TextView) findViewById(R.id.asd_beizhu);
		
		// Listeners are attached right after lookup, so all three buttons reach onClick.
		setListens();
	}

	private void setTextinit()
	{
		if (centerOrder!=null) {
			
			asd_ordercode.setText(centerOrder.getOrderCode());
			asd_send_man.setText(centerOrder.getFullName());
			asd_tel.setText(centerOrder.getPhone());
			
			String province = centerOrder.getProvince();

			String city = centerOrder.getCity();
			String area = centerOrder.getAreaname();
			
			
			// Null address parts become empty strings before joining; province "A", city null,
			// area "C" shows "AC" rather than "AnullC".
			if (province==null) {
				
				province="";
			}
			
			if (city==null) {
				city="";
			}
			
			if (area==null) {
				area="";
			}
			
			
			// 取自地区 值
			asd_address.setText(province+city
					+area);
			
			
			//收件人信息
			asd_receive_man.setText(centerOrder.getRevFullName());
			asd_receive_tel.setText(centerOrder.getRevPhone());
			asd_receive_address.setText(centerOrder.getRevAddress());
			
			String remarkString = centerOrder.getRemark();
			if (remarkString==null) {
				remarkString="";
			}
			
			// Codes "1", "2" and "3" each pick a label. Any other value, or null, leaves the
			// layout's default text in place.
			String paytape = centerOrder.getPayType();
			if ("1".equals(paytape)) {
				asd_pay_jifu.setText("寄付");
			}
			
			if ("2".equals(paytape)) {
				asd_pay_jifu.setText("到付");
			}
			if ("3".equals(paytape)) {
				asd_pay_jifu.setText("月结");
			}
			

			
			asd_goods_jianshu.setText(centerOrder.getNum());
			asd_goods_tiji.setText(centerOrder.getVolume());
			asd_goods_name.setText(centerOrder.getProductName());
			asd_beizhu.setText(remarkString);
			
			
			// The byte count uses the platform default charset, UTF-8 on Android. For example,
			// "A123" has 4 bytes and 4 chars and gets a barcode, while any code containing a
			// multi-byte character has more bytes than chars and is skipped.
			String  message = centerOrder.getOrderCode();
			//生成条形码（仅限单字节字符的非空单号）
			if((message.getBytes().length <= message.length()) && (message.length() > 0)){
				
				// The requested width is ten times PrintService.imageWidth; if that were 38, the
				// barcode would be asked for at 380, with 100 as the fixed fourth argument.
				int codeWidth = PrintService.imageWidth * 10;			

				int length  = 100;					
				Bitmap btMap = BarcodeCreater.creatBarcode(this, message, codeWidth, length, true,1);
				
				asd_erweima.setImageBitmap(btMap);
				
			}
			
		}
	}
	
	private void setListens() {
		printBtn.setOnClickListener(this);
		takephotoBtn.setOnClickListener(this);
		noSendBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One Intent is built per click; the default branch leaves it unused.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.asd_to_take_photo:

			// Navigation happens only when the order's photo flag is set; otherwise a short toast
			// is shown and the screen stays.
			if (centerOrder.isIsTractPhoto()) {
				intent.setClass(this,
						TakePhotosActivity.class);
				intent.putExtra("ordercode",centerOrder.getOrderCode());
				// The photo and print buttons open the same screen, told apart by keystate
				// STATE_PHOTO versus STATE_QUEREN.
				intent.putExtra("keystate",
						ConstantPool.STATE_PHOTO);

				startActivity(intent);

			} else {
				ShowUtils.toastShortShow(getApplicationContext(),
						"该订单不支持拍照上传");
			}

			
			break;
		case R.id.asd_to_no_send:
			
			
			// The "cannot deliver" screen receives only the order id, not the code.
			intent.putExtra("orderid",centerOrder.getOrderID());
			intent.setClass(this, WufaSongda.class);
			startActivity(intent);
			break;

		case R.id.asd_dy_order:
	
			// Unlike the photo path, the print path passes both ordercode and orderid and does not
			// check the photo flag.
			intent.setClass(this, TakePhotosActivity.class);
			intent.putExtra("keystate",ConstantPool.STATE_QUEREN);
			intent.putExtra("ordercode",centerOrder.getOrderCode());
			intent.putExtra("orderid",centerOrder.getOrderID());
			startActivity(intent);

			break;

		default:
			break;
		}
	}

	
}
