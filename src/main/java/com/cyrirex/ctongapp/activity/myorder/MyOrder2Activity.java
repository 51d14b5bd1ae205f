/*
 * Shows the user's orders in one ListView with three tabs, selected by keyinfo 1 to 3. Each tab
 * has its own list and OrderAdapter, and its own entries in stateIndexs and keystates, both
 * indexed by keyinfo - 1. getIntents reads the starting tab, sets the title and adapter, and calls
 * getOrders. Each tab button sets keyinfo first and then calls getOrders. The sendOder callback
 * replaces the shown tab's list with page 1 of the reply. Two buttons open HasReturnOrderActi, and
 * the search icon only shows the typed text in a toast.
 */
package com.cyrirex.ctongapp.activity.myorder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.home.DetailOrderActivity;
import com.cyrirex.ctongapp.adapter.OrderAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.info.center.NewOrderList;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.DensityUtil;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyOrder2Activity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private Button unFinishBtn, unReceiveBtn, hisBtn, hasReturnBtn;
    private ListView Listview;
    private List<CenterOrder> hisList,
            unreceiveList,
            unfinishList;
    private ImageView searchImg;// 搜索按钮;
    private EditText editSearchEt;// 搜索文本框
    private OrderAdapter unfinishAdapter,
            unReceiveAdapter,
            hisAdapter;
    /**
     * Stays 0 when the intent has no "keyinfo". Then no adapter is set and no request is sent, so
     * shownList returns the empty hisList and onItemClick returns before indexing keystates.
     */
    private int keyinfo;// 获取前一个页面参数
    /* 未完成、待揽收、历史 的订单状态与详情请求码 */
    private String[] stateIndexs = {"3,4,5,6", "0,1,2,9", "7"};
    private int[] keystates = {ConstantPool.ORDER_CHU_LI_ZHONG, ConstantPool.ORDER_DAI_FA_HUO, ConstantPool.ORDER_YI_WAN_CHENG};

    // 订单列表回调
    private NetInfo.CallBackInfo sendOder = new NetInfo.CallBackInfo() {

        @Override
        public void setMessage(String info) {
            // The reply is filed by keyinfo as it stands when it arrives, as in MyOrderActivity.
            try {
                if (info != null && "1".equals(new JSONObject(info).getString("Code"))) {
                    List<CenterOrder> list = new Gson().fromJson(info, NewOrderList.class).getData();
                    List<CenterOrder> shown = shownList();
                    // Clearing before adding means every reply replaces the tab's rows, which fits
                    // getOrders always asking for page 1.
                    shown.clear();
                    if (list != null) {
                        shown.addAll(list);
                    }
                    (1 == keyinfo ? unfinishAdapter : 2 == keyinfo ? unReceiveAdapter : hisAdapter).setNotifyChange(shown);
                }
            } catch (Exception e) {
                LogUtils.logError(e.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntents runs last because it needs both the adapters from adapterInit and the views
        // from findViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state);
        pubViewInit();
        adapterInit();// 适配器初始化
        findViews();// 控件初始化
        getIntents();
    }

    /**
     * 适配器初始化
     */
    private void adapterInit() {
        unfinishList = new ArrayList<CenterOrder>();
        unreceiveList = new ArrayList<CenterOrder>();
        hisList = new ArrayList<CenterOrder>();
        unfinishAdapter = new OrderAdapter(this, unfinishList, false, null);
        unReceiveAdapter = new OrderAdapter(this, unreceiveList, true, null);
        hisAdapter = new OrderAdapter(this, hisList, false, null);
    }

    /**
     * 获取前一个页面参数,然后对显示操作
     */
    private void getIntents() {

        Intent intent = getIntent();
        if (intent != null) {
            keyinfo = intent.getIntExtra("keyinfo", 0);
            // 显示相应的标题
            if (1 == keyinfo) {
                //显示已退回从这里进入;
                showHeads(true, "\u6211\u7684\u8ba2\u5355", "\u5df2\u9000\u56de", this);//标题栏设置
                unFinishBtn.setSelected(true);// 默认选中未完成按钮
                Listview.setAdapter(unfinishAdapter);// 订单状态显示
            } else if (2 == keyinfo) {// 待揽收
                unReceiveBtn.setSelected(true);
                showHeads(true, "\u6211\u7684\u8ba2\u5355", null, this);//标题栏设置
                Listview.setAdapter(unReceiveAdapter);// 选中待揽收
            } else if (3 == keyinfo) {
                hisBtn.setSelected(true);
                showHeads(true, "\u6211\u7684\u8ba2\u5355", null, this);//标题栏设置
                Listview.setAdapter(hisAdapter);
            }
            // Clears every compound drawable on right_show and gives it a top padding of 5 dp,
            // converted to pixels by DensityUtil. setPadding also sets the other three sides to 0.
            setTitleIcon();
            right_show.setOnClickListener(this);
            getOrders();
        }
    }

    /**
     * 当前选项卡的订单
     */
    private List<CenterOrder> shownList() {
        // Any keyinfo other than 1 or 2, including 0, maps to hisList.
        return 1 == keyinfo ? unfinishList : 2 == keyinfo ? unreceiveList : hisList;
    }

    /**
     * 获取当前选项卡的订单
     */
    private void getOrders() {
        // The range check keeps stateIndexs[keyinfo - 1] in bounds. Each request asks for page 1
        // with an empty search.
        if (keyinfo >= 1 && keyinfo <= 3) {
            getSendorderList(CheckLoginInfo.ID, stateIndexs[keyinfo - 1], "", 1);
        }
    }

    private void setTitleIcon() {
        Drawable drawableRight = getResources().getDrawable(
                R.drawable.icon_white_camera_ico);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                drawableRight.getMinimumHeight());
        right_show.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        int topPadding = DensityUtil.dip2px(MyOrder2Activity.this, 5.0F);
        right_show.setPadding(0, topPadding, 0, 0);
    }

    private void findViews() {
        searchImg = (ImageView) findViewById(R.id.sss_search);
        editSearchEt = (EditText) findViewById(R.id.sss_edit_content);
        unFinishBtn = (Button) findViewById(R.id.aos_unfinish_btn);
        unReceiveBtn = (Button) findViewById(R.id.aos_unreceive_btn);
        hisBtn = (Button) findViewById(R.id.aos_his_btn);
        Listview = (ListView) findViewById(R.id.aso_order_Listview);
        hasReturnBtn = (Button) findViewById(R.id.aos_has_return);
        // 设置监听
        setListens();

    }

    /**
     * 设置监听
     */
    private void setListens() {
        searchImg.setOnClickListener(this);
        unFinishBtn.setOnClickListener(this);
        unReceiveBtn.setOnClickListener(this);
        hisBtn.setOnClickListener(this);
        hasReturnBtn.setOnClickListener(this);
        Listview.setOnItemClickListener(this);
    }

    @Override
    public void pubViewInit() {
    }

    @Override
    public void onClick(View v) {

        // Built up front but used only by the two cases that open HasReturnOrderActi.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.aos_unfinish_btn:
                keyinfo = 1;
                setBtnChecked();
                unFinishBtn.setSelected(true);
                // Only the first tab shows right_show. The other two hide it with INVISIBLE, which
                // keeps its space in the layout.
                right_show.setVisibility(View.VISIBLE);
                right_show.setText("\u5df2\u9000\u56de");
                Listview.setAdapter(unfinishAdapter);
                getOrders();
                break;
            case R.id.aos_unreceive_btn:
                keyinfo = 2;
                hasReturnBtn.setVisibility(View.GONE);
                setBtnChecked();
                unReceiveBtn.setSelected(true);
                right_show.setVisibility(View.INVISIBLE);
                Listview.setAdapter(unReceiveAdapter);
                getOrders();
                break;
            case R.id.aos_his_btn:
                keyinfo = 3;
                hasReturnBtn.setVisibility(View.GONE);
                setBtnChecked();
                hisBtn.setSelected(true);
                right_show.setVisibility(View.INVISIBLE);
                Listview.setAdapter(hisAdapter);
                getOrders();
                break;
            case R.id.aos_has_return:
                intent.setClass(MyOrder2Activity.this,
                        HasReturnOrderActi.class);
                startActivity(intent);
                break;

            case R.id.sss_search:// 搜索
                String str_search = editSearchEt.getText().toString();
                // Sends no request; it only echoes the typed text through ShowUtils.testToast.
                ShowUtils.testToast(MyOrder2Activity.this, str_search);
                break;

            case R.id.sth_right_btn:// 已退回
                intent.setClass(MyOrder2Activity.this,
                        HasReturnOrderActi.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 按钮选中状态为false
     */
    private void setBtnChecked() {
        unFinishBtn.setSelected(false);
        unReceiveBtn.setSelected(false);
        hisBtn.setSelected(false);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Rows follow the list's header row.
        int index = position - Listview.getHeaderViewsCount();
        List<CenterOrder> shown = shownList();
        if (index < 0 || index >= shown.size()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(MyOrder2Activity.this, DetailOrderActivity.class);
        intent.putExtra("orderclass", shown.get(index));
        // keyinfo is 1 to 3 here, since shown is empty otherwise, so keystates[keyinfo - 1] stays
        // in bounds.
        intent.putExtra("keystate", keystates[keyinfo - 1]);
        startActivity(intent);
    }

    /**
     * 获取订单
     * @param userid
     * @param stateIndex
     * @param searchtxt
     * @param pageindex
     */
    void getSendorderList(String userid, String stateIndex, String searchtxt, int pageindex) {
        // The reply goes to sendOder, which files it under the tab current when it arrives.
        String page = String.valueOf(pageindex);
        NetInfo info = new NetInfo();
        info.GetOrderList(MyOrder2Activity.this, userid, stateIndex,searchtxt, page, sendOder);

    }

}
