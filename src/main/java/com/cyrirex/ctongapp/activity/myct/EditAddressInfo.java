/*
 * Lets the user fill in and save one sender or receiver entry, either prefilled from the launching
 * Intent for editing or blank for adding. Name and phone can be taken from the device contacts,
 * and the region comes back from the city chooser through callBack. Saving reads the text fields
 * into the shared fields, wraps them in a PersonModer inside EditPersonInfo, and sends them as
 * JSON through NetInfo. setMessage then handles the server reply. province, city and areaName are
 * shared between getIntents, callBack and commitPersonInfo and are never read back from the region
 * text view.
 */
package com.cyrirex.ctongapp.activity.myct;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.more.cate.ChooseCityActivity;
import com.cyrirex.ctongapp.activity.more.cate.ThirdChooseCityActivity;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.RequestTheResult;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.commitsenderandreceive.EditPersonInfo;
import com.cyrirex.ctongapp.info.commitsenderandreceive.PersonModer;
import com.cyrirex.ctongapp.methods.IActivityResult;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.JudgeNetUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.utils.StringUtils;

/**
 * Implements NetInfo.CallBackInfo so the save reply reaches setMessage, and IActivityResult so
 * ThirdChooseCityActivity can hand the chosen region to callBack.
 */
public class EditAddressInfo extends BaseActivity implements View.OnClickListener,
		NetInfo.CallBackInfo, IActivityResult {
	private EditText contactTv, companyTv;
	private TextView cityTv;
	private EditText phoneEt, addressEt;
	private Button switchBtn, saceBtn;
	private ImageView aea_my_ccontact;
	String username;
	String usernumber;
	private TableRow aea_top;

	String BackProvince;
	String BackCity;
	String BackAear;
	/**
	 * 接收到的类型，用于判断接受者
	 */
	private int personType = 0;
	/**
	 * 接收到的关键信息；
	 */
	private int keyInfo;
	/**
	 * These hold the Intent values until save, when getpersonInfo overwrites name, company, phone
	 * and address from the text fields; province, city and areaName change only in getIntents or
	 * callBack.
	 */
	private String company = null;// 公司名称
	private String name = null;// 联系人名字
	private String province = null;
	private String areaName = null;
	private String city = null;// 所在市
	private String phone = null;// 手机号
	private String address = null;// 地址
	/**
	 * 竞来的ID，不为空时，修改，否则为添加
	 * */
	private String id = "0";
	/**
	 * 在寄件人/收件人列表中的行，设为默认时保存
	 */
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_addr);
		// findViews must run first because getIntents writes straight into the views it looks up;
		// the reverse order would hit null fields.
		findViews();
		getIntents();
	}

	private void getIntents() {
		Intent intent = getIntent();
		if (null != intent) {
			// All three ints default to 0 when the extra is absent; keyinfo only picks the header
			// title, keystate becomes personType, and position is what gets stored as the default
			// row.
			keyInfo = intent.getIntExtra("keyinfo", 0);
			personType = intent.getIntExtra("keystate", 0);
			position = intent.getIntExtra("position", 0);
			name = intent.getStringExtra("name");
			province = intent.getStringExtra("province");
			city = intent.getStringExtra("city");
			areaName = intent.getStringExtra("area");
			phone = intent.getStringExtra("phone");
			address = intent.getStringExtra("address");
			company = intent.getStringExtra("company");
			if (company == null) {
				companyTv.setText("");
			} else {
				companyTv.setText(company);
			}
			// Receivers of type 2 have no top row.
			if (personType == 2) {
				aea_top.setVisibility(View.GONE);
			}
			if ("id" != null && !"".equals("id")) {
				// A missing or empty id extra becomes "0"; the value must be a plain integer
				// because commitPersonInfo runs Integer.parseInt on it and would throw otherwise.
				id = intent.getStringExtra("id");
				if (id == null || "".equals(id)) {
					id = "0";
				}
			} else {
				id = "0";
			}
			companyTv.setText(company);
			contactTv.setText(name);
			phoneEt.setText(phone);
			addressEt.setText(address);
			// Null parts become "" so the joined text never shows "null". For example, province
			// "山东省" with no city or area shows "山东省". The same empty strings are what get sent on
			// save.
			if (province == null) {
				province = "";
			}
			if (city == null) {
				city = "";
			}
			if (areaName == null) {
				areaName = "";
			}
			cityTv.setText(province + city + areaName);
		}
		// Only MODIFY_INFO gets the 修改信息 title; ADD_INFO and any other value get 新增信息.
		if (ConstantPool.MODIFY_INFO == keyInfo) {
			addressEt.setText(address);
			showHeads(false, "修改信息", null, this);
		} else if (ConstantPool.ADD_INFO == keyInfo) {
			showHeads(false, "新增信息", null, this);
		} else {
			showHeads(false, "新增信息", null, this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void findViews() {
		contactTv = (EditText) findViewById(R.id.aea_contact);
		companyTv = (EditText) findViewById(R.id.aea_company);
		cityTv = (TextView) findViewById(R.id.aea_city);
		aea_top = (TableRow) findViewById(R.id.aea_top);
		aea_my_ccontact = (ImageView) findViewById(R.id.aea_my_ccontact);

		phoneEt = (EditText) findViewById(R.id.aea_edit_phone);
		addressEt = (EditText) findViewById(R.id.aea_edit_addr);
		switchBtn = (Button) findViewById(R.id.aea_set_moren);
		saceBtn = (Button) findViewById(R.id.aea_commit);
		aea_my_ccontact.setOnClickListener(this);
		contactTv.setOnClickListener(this);
		cityTv.setOnClickListener(this);
		switchBtn.setOnClickListener(this);
		saceBtn.setOnClickListener(this);
		if (personType == 2) {
			companyTv.setVisibility(View.GONE);
		}
	}

	void getpersonInfo() {
		name = contactTv.getText().toString();
		company = companyTv.getText().toString();
		phone = phoneEt.getText().toString();
		address = addressEt.getText().toString();
	}

	@Override
	public void onClick(View v) {
		// Only the city branch uses this Intent; the contact branch builds its own.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.aea_my_ccontact:// 通讯录联系人
			Intent i = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(i, 0);
			break;

		case R.id.aea_city:// 地址
			// Registering this activity lets the chooser report back through callBack, which only
			// updates the text when key_city equals the BACK_CITY_STATE_ONE state set here.
			ThirdChooseCityActivity.setCityResult(this);
			MyApplication.chooseCityState = ConstantPool.BACK_CITY_STATE_ONE;
			ShowUtils.testToast(EditAddressInfo.this, "城市");
			intent.setClass(this, ChooseCityActivity.class);
			startActivity(intent);
			break;

		case R.id.aea_set_moren:// 设为默认
			// 检查选项
			if (switchBtn.isSelected()) {
				switchBtn.setSelected(false);
			} else {
				switchBtn.setSelected(true);
			}
			break;

		case R.id.aea_commit:// 保存
			commitPersonInfo();
			break;
		default:
			break;
		}
	}

	// 获取联系人的名字和电话的方法
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Handles the contact picked with request code 0: it reads the display name and _ID of the
		// chosen contact, then queries the phone table by that contact ID.
		if (resultCode == RESULT_OK) {
			ContentResolver reContentResolverol = getContentResolver();
			Uri contactData = intent.getData();
			@SuppressWarnings("deprecation")
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			cursor.moveToFirst();
			username = cursor
					.getString(cursor
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			String contactId = cursor
					.getString(cursor
							.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor phone = reContentResolverol.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
					new String[] { contactId }, null);

			// Each phone row overwrites usernumber and the fields, so a contact with two numbers
			// ends up showing the second one.
			while (phone.moveToNext()) {
				usernumber = phone
						.getString(phone
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				contactTv.setText(username);
				phoneEt.setText(usernumber);
			}
		}
		// This path only changes the displayed text; the province, city and areaName fields that
		// are saved stay as they were.
		if (requestCode == ConstantPool.REQUEST_CODE && resultCode == ConstantPool.RESUCT_CODE) {// 获取城市回调、
			if (intent != null) {
				String city = intent.getStringExtra("city");
				cityTv.setText(city);
			}
		}
	}

	// 提交收发件人信息
	void commitPersonInfo() {
		// Logged-out users get a toast and no request is sent.
		if (!CheckLoginInfo.IsLogin) {// 未登录
			ShowUtils.testToast(this, "请先登录");
		} else {
			getpersonInfo();
			String useridString = CheckLoginInfo.ID;
			// CheckLoginInfo.ID must be an integer string or parseInt throws before anything is
			// sent.
			int userid = Integer.parseInt(useridString);
			EditPersonInfo mEditPersonInfo = new EditPersonInfo();
			PersonModer mPersonModer = new PersonModer();
			int personId = Integer.parseInt(id);
			// company here is the value just read by getpersonInfo, so an empty company field
			// leaves the model's company name unset.
			if (company != null && !"".equals(company)) {
				mPersonModer.setCompanyName(company);
			}
			name = contactTv.getText().toString();
			company = companyTv.getText().toString();
			phone = phoneEt.getText().toString();
			address = addressEt.getText().toString();
			// Name and phone are required and address may be empty; returning here sends nothing,
			// even though the model is partly filled.
			if (null == name || "".equals(name)) {
				ShowUtils.toastShortShow(this, "请输入联系人");
				return;
			}
			if (null == phone || "".equals(phone)) {
				ShowUtils.toastShortShow(this, "请输入联系人号码");
				return;
			}

			mPersonModer.setID(personId);
			mPersonModer.setAddress(address);// 详细地址
			mPersonModer.setAreaName(areaName);// 地区名
			mPersonModer.setCity(city);// 城市市名
			mPersonModer.setCreateTime("2014-02-03");// 创建时间
			mPersonModer.setUpdateTime("2014-02-03");// 修改时间
			mPersonModer.setFullName(name);// 联系人姓名
			mPersonModer.setMemberid(userid);// 用户ID
			mPersonModer.setNearMallint(10);
			mPersonModer.setPhone(phone);// 电话号码
			mPersonModer.setProvince(province);// 省名称字符 例如山东省
			mPersonModer.setTransceiverType(personType);
			mEditPersonInfo.setTranserModel(mPersonModer);
			Gson gson = new Gson();
			// The JSON nests the PersonModer inside the EditPersonInfo wrapper rather than sending
			// it bare.
			String commitPersonString = gson.toJson(mEditPersonInfo);
			NetInfo mNetInfo = new NetInfo();
			// Passing this as the callback routes the reply into setMessage.
			mNetInfo.SumbitTransceiverInfo(this, commitPersonString, this);
		}
	}

	@Override
	public void setMessage(String score) {
		if (score != null) {
			// A null reply is ignored. Otherwise the reply passes through StringUtils.subStringIn
			// before Gson parses it, and the server message is toasted whatever the code.
			String connString = StringUtils.subStringIn(score);
			Gson gson = new Gson();
			RequestTheResult mRequestTheResult = new RequestTheResult();
			mRequestTheResult = gson.fromJson(connString,
					RequestTheResult.class);
			ShowUtils.toastShortShow(getApplicationContext(),
					mRequestTheResult.getMsg());
			// Only code "1" counts as success. It raises both JudgeNetUtils flags, keeps the row as
			// the default when 设为默认 is selected, and closes the screen. Any other code only shows
			// the server message.
			if (mRequestTheResult.getCode() != null
					&& "1".equals(mRequestTheResult.getCode())) {// 添加成功后返回
				if (switchBtn.isSelected()) {// 下单时选择列表标出的默认行，同 PersonInfoAdapter.setPosition
					// The key is "sender" only when personType is 1 and "receive" otherwise; for
					// example, personType 1 with position 3 stores sender=3.
					PreferenceManager.getDefaultSharedPreferences(this).edit()
							.putInt(1 == personType ? "sender" : "receive", position).commit();
				}
				JudgeNetUtils.isconnReceive = true;
				JudgeNetUtils.isconnSender = true;
				finish();
			}
		}
	}

	@Override
	public void callBack(int requestCode, Intent intent) {
		// The three fields are replaced whenever the code matches and intent is non-null, but the
		// text only changes in state BACK_CITY_STATE_ONE; for example, "广东省", "深圳市" and "南山区" show
		// as "广东省深圳市南山区".
		if (ConstantPool.RESUCT_CODE_CITY == requestCode && null != intent) {
			int result = intent.getIntExtra("key_city", 0);
			province = intent.getStringExtra("province");
			city = intent.getStringExtra("city");
			areaName = intent.getStringExtra("area");
			if (ConstantPool.BACK_CITY_STATE_ONE == result) {
				cityTv.setText(province + city + areaName);
			}
		}
	}
}
