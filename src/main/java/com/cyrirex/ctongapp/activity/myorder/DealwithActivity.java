/*
 * Shows one of three order lists, chosen by the int extra "keyinfo": state 1 hides the tab row,
 * and states 2 and 3 show it so the user can switch between them. Each state has its own status
 * filter in stateIndex, its own list, its own DealWithadapter and its own detail key.
 * getdealwithList sends a page request through NetInfo.GetOrderList with this activity as the
 * callback. setMessage then parses the JSON reply and files its orders into the list for whatever
 * currentstate_ holds when the reply arrives. It either replaces or appends, depending on that
 * state's isfresh flag. Pull-to-refresh and load-more run through mHandler after a one-second
 * delay. Refresh resets the shared pageIndex and load-more advances it. currentstate_, stateIndex,
 * searchtxt, pageIndex and the three flags are all shared between the click handlers, the delayed
 * runnables and the reply handler.
 */
package com.cyrirex.ctongapp.activity.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.activity.home.DetailOrderActivity;
import com.cyrirex.ctongapp.adapter.DealWithadapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.center.CenterOrder;
import com.cyrirex.ctongapp.info.center.NewOrderList;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.wedget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//处理中订单页面;
public class DealwithActivity extends BaseActivity implements
        View.OnClickListener, NetInfo.CallBackInfo,
        XListView.IXListViewListener {
    private ImageView searchImg;
    private EditText editSearchEt;
    private Button sendBtn, receiveBtn;
    private XListView sendlv;
    /**
     * Each adapter is built in onCreate while its list is still null. setMessage creates a list on
     * the first successful reply for its state and hands it to the adapter through
     * setNotifyChanged.
     */
    private DealWithadapter dealWithadapter, backAdapter, finishAdapter;
    private TableRow asgj_tab_row;
    /**
     * Holds 1, 2 or 3, and picks the list, adapter, status filter and detail key everywhere below.
     * Any other value from the intent leaves no adapter set and stateIndex at its default.
     */
    private int currentstate_;
    private int dealWithstate_1, dealWithstate_2, dealWithstate_3;
    private List<CenterOrder> dealWithList, rebackList, finishList;
    /**
     * A comma-separated set of status codes sent as the filter with every request. Its default
     * matches state 1, and the tab buttons overwrite it.
     */
    String stateIndex = "3,4,5,6";
    /**
     * Sent with every request. The tab buttons reset it to empty, the search sets it from the box,
     * and refresh and load-more reuse whatever it holds.
     */
    String searchtxt = "";
    /**
     * Page number sent with each request. onRefresh, the tabs and the search reset it to 1 and
     * onLoadMore increments it; all three lists share it.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_goods_jilu);
        findViews();
        RefreshListviewInit(sendlv, this);// listview刷新初始化
        // Must run before the branch below, because that branch reads currentstate_, which this
        // call sets.
        getIntents();
        dealWithadapter = new DealWithadapter(getApplicationContext(),
                dealWithList);
        backAdapter = new DealWithadapter(getApplicationContext(), rebackList);
        finishAdapter = new DealWithadapter(getApplicationContext(), finishList);
        // Only states 1, 2 and 3 get an adapter, a title and a filter. In states 2 and 3 the
        // matching tab button starts selected.
        if (currentstate_ == 1) {
            //隐藏已完成和已退回按钮;
            asgj_tab_row.setVisibility(View.GONE);
            //处理中页面，状态参数;
            stateIndex = "3,4,5,6";
            sendlv.setAdapter(dealWithadapter);
            showHeads(false, "\u5904\u7406\u4e2d\u8ba2\u5355", null, this);// 头部标题设置
        } else if (currentstate_ == 2) {
            // 已退回状态
            showHeads(false, "\u5df2\u5b8c\u6210\u8ba2\u5355", null, this);// 头部标题设置
            stateIndex = "8";
            asgj_tab_row.setVisibility(View.VISIBLE);
            sendBtn.setSelected(true);
            sendlv.setAdapter(backAdapter);
        } else if (currentstate_ == 3) {
            // 已完成状态
            showHeads(false, "\u5df2\u5b8c\u6210\u8ba2\u5355", null, this);// 头部标题设置
            stateIndex = "7";
            asgj_tab_row.setVisibility(View.VISIBLE);
            sendlv.setAdapter(finishAdapter);
            receiveBtn.setSelected(true);
        }
        // The first request is always page 1 with an empty search; pageIndex already starts at 1,
        // so load-more continues from there.
        getdealwithList(1, searchtxt);// 获取处理中订单

    }

    /**
     * 获取上一个页面传过来的参数；
     */
    private void getIntents() {
        // Falls back to 1, the state whose tab row is hidden, when the extra is missing.
        currentstate_ = getIntent().getIntExtra("keyinfo", 1);
    }

    /**
     * 初始化控件
     */
    private void findViews() {
        sendBtn = (Button) findViewById(R.id.asgj_seng_select_btn);
        receiveBtn = (Button) findViewById(R.id.asgj_receive_select_btn);
        sendlv = (XListView) findViewById(R.id.asgj_send_Listview);
        searchImg = (ImageView) findViewById(R.id.sss_search);
        editSearchEt = (EditText) findViewById(R.id.sss_edit_content);
        asgj_tab_row = (TableRow) findViewById(R.id.asgj_tab_row);
        editSearchEt.setHint("\u8bf7\u8f93\u5165\u8fd0\u5355\u53f7");//运单号
        receiveBtn.setText("\u5df2\u5b8c\u6210");
        sendBtn.setText("\u5df2\u9000\u56de");
        sendBtn.setOnClickListener(this);
        receiveBtn.setOnClickListener(this);
        searchImg.setOnClickListener(this);
        // itemClick is a field initializer, so it is already set by the time onCreate reaches this
        // call.
        sendlv.setOnItemClickListener(itemClick);
    }

    /**
     * 获取订单列表
     */
    private void getdealwithList(int pageindex, String searhtex) {
        // With no logged-in id, nothing is sent and setMessage is never called, so the list stays
        // as it was and no message is shown.
        String userid = CheckLoginInfo.ID;
        if (userid != null && !"".equals(userid)) {
            String page = String.valueOf(pageindex);
            NetInfo info = new NetInfo();
            // The reply comes back to setMessage on this activity; the page number travels as a
            // string, for example 2 becomes "2".
            info.GetOrderList(DealwithActivity.this, userid, stateIndex, searhtex, page, this);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.asgj_receive_select_btn:// 已完成
                // currentstate_ changes before the request goes out, so the reply is filed into
                // finishList and finishAdapter.
                currentstate_ = 3;
                setBtnstate();
                // finishList is null until the first successful reply in state 3, hence the null
                // check.
                if (finishList != null) {
                    finishList.clear();
                }
                sendlv.setAdapter(finishAdapter);
                searchtxt = "";
                stateIndex = "7";
                receiveBtn.setSelected(true);
                // Disabling the tab that is already shown stops repeat taps from re-sending the
                // same request. setBtnstate re-enables both buttons on the next switch.
                receiveBtn.setEnabled(false);
                sendlv.setAdapter(finishAdapter);
                // Set so that the coming reply replaces the finished rows instead of appending to
                // them.
                isfreshfinish = true;
                pageIndex = 1;
                getdealwithList(1, searchtxt);// 获取已完成订单列表
                break;
            case R.id.asgj_seng_select_btn:// 已退回
                // The same steps as the tab above, applied to the returned list, its adapter and
                // the filter "8".
                currentstate_ = 2;
                if (rebackList != null) {
                    rebackList.clear();
                }
                sendlv.setAdapter(backAdapter);
                setBtnstate();
                sendBtn.setSelected(true);
                sendBtn.setEnabled(false);
                sendlv.setAdapter(backAdapter);
                stateIndex = "8";
                searchtxt = "";
                isfreshreturn = true;
                pageIndex = 1;
                getdealwithList(1, searchtxt);// 获取已退回订单列表
                break;
            case R.id.sss_search:// 搜索
                // The text stays in searchtxt, so later refresh and load-more requests keep the
                // same search until a tab button clears it.
                searchtxt = editSearchEt.getText().toString();
                // An empty box shows a toast and sends no request.
                if (searchtxt != null && !"".equals(searchtxt)) {
                    if (dealWithList != null) {
                        dealWithList.clear();
                    }
                    // A search always asks for page 1 and replaces the rows of the tab shown.
                    isfreshdeal = isfreshreturn = isfreshfinish = true;
                    pageIndex = 1;
                    getdealwithList(1, searchtxt);// 提交搜索项
                } else {
                    ShowUtils
                            .toastShortShow(getApplicationContext(), "\u8bf7\u8f93\u5165\u8fd0\u5355\u53f7\uff01");
                }
                break;

            default:
                break;
        }
    }

    /**
     * 两个按键状态重置;
     */
    private void setBtnstate() {
        // Clears both buttons' selected state and re-enables them. The callers then select and
        // disable the tapped button.
        sendBtn.setSelected(false);
        receiveBtn.setSelected(false);
        sendBtn.setEnabled(true);
        receiveBtn.setEnabled(true);

    }

    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // 第0项为列表头部
            if (position != 0) {
                // Position 1 maps to index 0 of the list that matches currentstate_, which is the
                // list whose adapter is shown. Each branch sends the order and that tab's
                // ConstantPool key to DetailOrderActivity.
                if (currentstate_ == 1) {
                    // 处理中状态
                    Intent intent = new Intent();
                    intent.setClass(DealwithActivity.this,
                            DetailOrderActivity.class);
                    //处理中页面;Dealing
                    CenterOrder orderbean = dealWithList.get(position - 1);
                    intent.putExtra("orderclass", orderbean);
                    intent.putExtra("keystate", ConstantPool.ORDER_CHU_LI_ZHONG);
                    startActivity(intent);
                } else if (currentstate_ == 2) {
                    // 已退回状态
                    Intent intent = new Intent();
                    intent.setClass(DealwithActivity.this,
                            DetailOrderActivity.class);
                    //已退回详情页面;
                    CenterOrder orderbean = rebackList.get(position - 1);
                    intent.putExtra("orderclass", orderbean);
                    intent.putExtra("keystate", ConstantPool.ORDER_YI_TUI_HUI);// 订单状态参数;
                    startActivity(intent);
                } else if (currentstate_ == 3) {
                    // 已完成状态
                    Intent intent = new Intent();
                    intent.setClass(DealwithActivity.this,
                            DetailOrderActivity.class);
                    //已完成;
                    CenterOrder orderbean = finishList.get(position - 1);
                    intent.putExtra("orderclass", orderbean);
                    intent.putExtra("keystate", ConstantPool.ORDER_YI_WAN_CHENG);// 订单状态参数;
                    startActivity(intent);
                }

            }
        }
    };
    /**
     * Each flag decides whether the next reply for its list replaces the rows (true) or appends to
     * them (false). onRefresh, the tab buttons and the search set them; onLoadMore clears them.
     */
    boolean isfreshdeal = false;
    boolean isfreshreturn = false;
    boolean isfreshfinish = false;

    /**
     * Worked example in state 1 after a refresh: a page of 10 orders leaves load-more on, clears
     * dealWithList and adds the 10 orders. Load-more then asks for page 2; if that page holds 4
     * orders, load-more turns off and the list grows to 14. A reply with Code other than "1", or
     * with no Code, changes nothing.
     */
    @Override
    public void setMessage(String info) {
        if (info != null) {
            NewOrderList oderlist = null;
            // Any exception while parsing or filing the reply is caught below and dropped, so a
            // malformed reply leaves the screen as it was.
            try {
                JSONObject jobj = new JSONObject(info);
                if (jobj.has("Code")) {
                    String resultString = jobj.getString("Code");
                    if ("1".equals(resultString)) {
                        Gson gson = new Gson();
                        // Gson maps the whole reply onto NewOrderList, and getData yields this
                        // page's orders, which may be null.
                        oderlist = gson.fromJson(info, NewOrderList.class);
                        if (oderlist != null) {
                            List<CenterOrder> list_temp = oderlist.getData();
                            // A full page turns load-more back on; a short one turns it off below.
                            sendlv.setPullLoadEnable(true);
                            // The branch is chosen by currentstate_ at the moment the reply
                            // arrives, not when the request was sent.
                            if (currentstate_ == 1) {
                                // A null page is treated like a short one: load-more turns off,
                                // and if the flag is set the list is still cleared and redrawn
                                // empty.
                                if (list_temp == null) {
                                    sendlv.setPullLoadEnable(false);
                                }
                                // A page of fewer than 10 items is taken as the last one, so
                                // load-more is turned off.
                                if (list_temp != null && list_temp.size() < 10) {
                                    sendlv.setPullLoadEnable(false);
                                }
                                if (dealWithList == null) {
                                    dealWithList = new ArrayList<CenterOrder>();

                                }
                                // The flag is not reset here, so after a refresh it stays true
                                // until onLoadMore clears it.
                                if (isfreshdeal) {
                                    dealWithList.clear();
                                }
                                if (list_temp != null) {
                                    dealWithList.addAll(list_temp);
                                }
                                dealWithadapter.setNotifyChanged(dealWithList);
                            }
                            if (currentstate_ == 2) {
                                if (list_temp == null) {
                                    sendlv.setPullLoadEnable(false);
                                }
                                if (list_temp != null && list_temp.size() < 10) {
                                    sendlv.setPullLoadEnable(false);
                                }
                                if (rebackList == null) {
                                    rebackList = new ArrayList<CenterOrder>();

                                }
                                if (isfreshreturn) {
                                    rebackList.clear();
                                }
                                if (list_temp != null) {
                                    rebackList.addAll(list_temp);
                                }
                                backAdapter.setNotifyChanged(rebackList);

                            }
                            if (currentstate_ == 3) {
                                if (list_temp == null) {
                                    sendlv.setPullLoadEnable(false);
                                }
                                if (list_temp != null && list_temp.size() < 10) {
                                    sendlv.setPullLoadEnable(false);
                                }
                                if (finishList == null) {
                                    finishList = new ArrayList<CenterOrder>();

                                }
                                if (isfreshfinish) {
                                    finishList.clear();
                                }
                                if (list_temp != null) {
                                    finishList.addAll(list_temp);
                                }
                                finishAdapter.setNotifyChanged(finishList);

                            }

                        } else {
                            // Reached when Gson yields null. In state 1 the list is cleared and
                            // redrawn only when refreshing. States 2 and 3 redraw the list in
                            // either case.
                            if (currentstate_ == 1) {
                                if (dealWithList != null) {
                                    //如果刷新,就清空掉处理中的数据;
                                    if (isfreshdeal) {
                                        dealWithList.clear();
                                        dealWithadapter.setNotifyChanged(dealWithList);
                                    }

                                }
                            }
                            if (currentstate_ == 2) {
                                if (rebackList != null) {
                                    if (isfreshreturn) {
                                        rebackList.clear();
                                        backAdapter.setNotifyChanged(rebackList);
                                    } else {
                                        backAdapter.setNotifyChanged(rebackList);
                                    }
                                }
                            }
                            if (currentstate_ == 3) {
                                if (finishList != null) {
                                    if (isfreshfinish) {
                                        finishList.clear();
                                        finishAdapter.setNotifyChanged(finishList);
                                    } else {
                                        finishAdapter.setNotifyChanged(finishList);
                                    }
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onRefresh() {
        // mHandler comes from BaseActivity. The request goes out after 1000 ms, and onLoad runs
        // right after GetOrderList returns, not when the reply arrives.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (currentstate_ == 1) {
                    //刷新的时候，直接清空所有的数据,pageindex 从第一页开始加载;
                    isfreshdeal = true;
                    pageIndex = 1;
                    getdealwithList(pageIndex, searchtxt);// 获取处理中订单列表
                }
                if (currentstate_ == 2) {
                    pageIndex = 1;
                    isfreshreturn = true;
                    getdealwithList(pageIndex, searchtxt);// 获取已退回订单列表
                }
                if (currentstate_ == 3) {
                    pageIndex = 1;
                    isfreshfinish = true;
                    getdealwithList(pageIndex, searchtxt);// 获取已完成订单列表
                }
                onLoad(sendlv);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // pageIndex is shared by all three tabs. For example, after a tab switch resets it to 1,
        // the first load-more asks for page 2.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (currentstate_ == 1) {
                    // Clearing the flag makes the reply append to the rows already shown.
                    isfreshdeal = false;
                    pageIndex++;
                    getdealwithList(pageIndex, searchtxt);// 获取处理中订单列表
                }
                if (currentstate_ == 2) {
                    pageIndex++;
                    getdealwithList(pageIndex, searchtxt);// 获取已退回订单列表
                    isfreshreturn = false;
                }
                if (currentstate_ == 3) {
                    pageIndex++;
                    getdealwithList(pageIndex, searchtxt);// 获取已完成订单列表
                    isfreshfinish = false;
                }
                onLoad(sendlv);
            }
        }, 1000);
    }
}
