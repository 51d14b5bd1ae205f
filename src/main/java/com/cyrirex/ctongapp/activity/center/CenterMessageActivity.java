/*
 * Three-tab message screen for message types "4", "5" and "6", where each tab has its own list and
 * adapter and all three share one XListView. A tab click sets mstype and currntPage, marks that
 * tab's refresh flag, swaps the adapter and calls onWindowFocusChanged to start the list's auto
 * refresh. onRefresh and onLoadMore wait two seconds, then ask NetInfo for page pageInde of the
 * current type through getMessageInfo. That request is sent only when CheckCenterLoginInfo reports
 * a login. The JSON reply comes back to setMessage, which parses it with Gson and appends it to
 * the current tab's list, clearing the list first when the tab's refresh flag is set.
 */
package com.cyrirex.ctongapp.activity.center;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.CenterMessageAdapter;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpdata.NetInfo.CallBackInfo;
import com.cyrirex.ctongapp.info.CheckCenterLoginInfo;
import com.cyrirex.ctongapp.info.message.CenterMessage;
import com.cyrirex.ctongapp.info.message.CenterModle;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.wedget.XListView;
import com.cyrirex.ctongapp.wedget.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面
 */
public class CenterMessageActivity extends BaseActivity implements
        OnClickListener, IXListViewListener, CallBackInfo {

    private Button receMessageBtn;
    private Button sendMessageBtn;
    private Button sysMessageBtn;
    private XListView listView;// 消息显示控件
    private CenterMessageAdapter messageOneAdapter;
    private CenterMessageAdapter messageTwoAdapter;
    private CenterMessageAdapter messageThreeAdapter;
    private List<CenterMessage> receiveOrderList;// 存放收单消息
    /**
     * Tab indices compared against currntPage; each names one of the three tabs.
     */
    private final int fristpage = 0;
    private final int twopage = 1;
    private final int threepage = 2;
    private List<CenterMessage> sendOrderList;// 存放送单消息
    private List<CenterMessage> customOrderList;// 存放系统消息
    /**
     * The first request in onCreate asks for page 0; refresh and tab clicks reset to 1, and
     * load-more counts up from there.
     */
    private int pageInde = 0;
    private int currntPage = fristpage;
    /**
     * Sent as the message status on every request and never changed here.
     */
    private String messageState = "0";
    private final String receivetype = "4";//收单
    private final String sendtype = "5";//送单
    private final String customtype = "6";//系统
    /**
     * Type of the current tab; the reply callback in getMessageInfo compares its own type with
     * this value.
     */
    private String mstype = receivetype;
    private String paytape;
    List<CenterMessage> list;
    /**
     * Set by a tab click and cleared by setMessage, so the first reply after switching replaces
     * the tab's list instead of adding to it.
     */
    boolean isreceiveresh = false;//收单消息是否刷新
    boolean issendresh = false;//送单消息是否刷新
    boolean iscustomresh = false;//系统消息是否刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state);
        findViews();
        showHeads(true, "消息", null, this);
        // The three lists are still null here; setMessage later hands each adapter a real list
        // through setList.
        messageOneAdapter = new CenterMessageAdapter(this, ConstantPool.MESSAGE_STATE_ONE, receiveOrderList);
        messageTwoAdapter = new CenterMessageAdapter(this, ConstantPool.MESSAGE_STATE_TWO, sendOrderList);
        messageThreeAdapter = new CenterMessageAdapter(this, ConstantPool.MESSAGE_STATE_THREE, customOrderList);
        listView.setAdapter(messageOneAdapter);
        // Loads page 0 of the first tab before the refresh listener is attached.
        getMessageInfo(messageState, mstype, pageInde);
        RefreshListviewInit(listView, this);
    }

    private void findViews() {
        receMessageBtn = (Button) findViewById(R.id.aos_unfinish_btn);
        sendMessageBtn = (Button) findViewById(R.id.aos_unreceive_btn);
        sysMessageBtn = (Button) findViewById(R.id.aos_his_btn);
        // Hides the search and return widgets of the shared layout, which this screen does not
        // use.
        findViewById(R.id.aos_search).setVisibility(View.GONE);
        findViewById(R.id.aos_has_return).setVisibility(View.GONE);
        listView = (XListView) findViewById(R.id.aso_order_Listview);
        // The first tab starts selected but, unlike after a click, stays enabled.
        receMessageBtn.setSelected(true);
        receMessageBtn.setText("收单消息");
        sendMessageBtn.setText("送单消息");
        sysMessageBtn.setText("系统消息");
        setListens();
    }

    private void setListens() {
        receMessageBtn.setOnClickListener(this);
        sendMessageBtn.setOnClickListener(this);
        sysMessageBtn.setOnClickListener(this);
    }

    @Override
    public void pubViewInit() {

    }

    /**
     * Clears every tab's state; the caller then selects and disables its own tab, so tapping the
     * current tab again does nothing.
     */
    private void setBtnChecked() {
        receMessageBtn.setEnabled(true);
        sendMessageBtn.setEnabled(true);
        sysMessageBtn.setEnabled(true);
        receMessageBtn.setSelected(false);
        sendMessageBtn.setSelected(false);
        sysMessageBtn.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aos_unfinish_btn:
                mstype = receivetype;
                pageInde = 1;
                setBtnChecked();
                isreceiveresh = true;
                currntPage = fristpage;
                receMessageBtn.setSelected(true);
                receMessageBtn.setEnabled(false);
                listView.setAdapter(messageOneAdapter);
                // Called directly to reuse its autoRefresh call to reload the new tab.
                onWindowFocusChanged(true);
                break;
            case R.id.aos_unreceive_btn:
                issendresh = true;
                mstype = sendtype;
                pageInde = 1;
                setBtnChecked();
                currntPage = twopage;
                listView.setAdapter(messageTwoAdapter);
                sendMessageBtn.setSelected(true);
                sendMessageBtn.setEnabled(false);
                onWindowFocusChanged(true);
                break;
            case R.id.aos_his_btn:
                iscustomresh = true;
                mstype = customtype;
                pageInde = 1;
                setBtnChecked();
                currntPage = threepage;
                listView.setAdapter(messageThreeAdapter);
                sysMessageBtn.setSelected(true);
                sysMessageBtn.setEnabled(false);
                onWindowFocusChanged(true);
                break;
            default:
                break;

        }
    }

    /**
     * 发送给服务器要显示的消息
     *
     * @param msstatic 消息状态
     * @param mstype   获取信息的类型4是收单5是送单6是系统
     * @param pageindex 页码
     */
    private void getMessageInfo(String msstatic, final String mstype, int pageindex) {
        // When not logged in, only a toast is shown; no request is made and the list keeps its
        // rows.
        if (!CheckCenterLoginInfo.isCenterLogin) {
            ShowUtils.toastShortShow(getApplicationContext(), "您当前未登录");
        } else {
            String userid = CheckCenterLoginInfo.ID;
            String page = String.valueOf(pageindex);
            NetInfo info = new NetInfo();
            // mstype here is the parameter, captured so the callback knows which tab the request
            // was for.
            info.GetDriveMessage(this, userid, msstatic, mstype, page, new CallBackInfo() {

                @Override
                public void setMessage(String json) {
                    // A reply for a tab left before it arrived is dropped; choosing that tab again
                    // reloads it.
                    if (mstype.equals(CenterMessageActivity.this.mstype)) {
                        CenterMessageActivity.this.setMessage(json);
                    }
                }
            });
        }
    }

    /**
     * 设置显示消息内容数据
     *
     * @param json 服务器返回的消息数据
     */
    @Override
    public void setMessage(String json) {
        if (json != null) {

            Gson gson = new Gson();
            // Malformed JSON makes Gson throw, and nothing here catches it.
            CenterModle centerModle = gson.fromJson(json, CenterModle.class);
            if (centerModle != null) {
                list = centerModle.getData();
                if (list != null) {
                    // A page with fewer than 10 entries is taken as the last one, e.g. 7 entries
                    // turn off pull-load, while 10 keep it on.
                    if (list.size() < 10) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                    // getMessageInfo passes on only a reply for the tab that is current.
                    if (currntPage == fristpage) {
                        // Created on first reply, since the lists start as null.
                        if (receiveOrderList == null) {
                            receiveOrderList = new ArrayList<CenterMessage>();
                        }
                        // When set, the reply replaces the old rows; otherwise it is appended as a
                        // further page.
                        if (isreceiveresh) {
                            receiveOrderList.clear();
                            isreceiveresh = false;
                        }
                        receiveOrderList.addAll(list);
                        messageOneAdapter.setList(receiveOrderList);
                    }
                    if (currntPage == twopage) {
                        if (sendOrderList == null) {
                            sendOrderList = new ArrayList<CenterMessage>();
                        }
                        if (issendresh) {
                            sendOrderList.clear();
                            issendresh = false;
                        }
                        sendOrderList.addAll(list);
                        messageTwoAdapter.setList(sendOrderList);
                    }
                    if (currntPage == threepage) {
                        if (customOrderList == null) {
                            customOrderList = new ArrayList<CenterMessage>();
                        }
                        if (iscustomresh) {
                            customOrderList.clear();
                            iscustomresh = false;
                        }
                        customOrderList.addAll(list);
                        messageThreeAdapter.setList(customOrderList);
                    }
                }
            }
        }
    }

    /**
     * Any gain of window focus, such as coming back to this screen, also reloads the current tab.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        listView.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Work runs two seconds later on the main thread through mHandler.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // A refresh always restarts from page 1.
                pageInde = 1;
                if (currntPage == fristpage) {
                    if (receiveOrderList == null) {
                        receiveOrderList = new ArrayList<CenterMessage>();
                    }
                    // The first tab empties the list object its adapter already holds; the other
                    // two get new empty lists instead, so their adapters keep showing old rows
                    // until the reply calls setList.
                    receiveOrderList.clear();
                    getMessageInfo(messageState, mstype, pageInde);
                }
                if (currntPage == twopage) {
                    sendOrderList = new ArrayList<CenterMessage>();
                    sendOrderList.clear();
                    getMessageInfo(messageState, mstype, pageInde);
                }
                if (currntPage == threepage) {
                    customOrderList = new ArrayList<CenterMessage>();
                    customOrderList.clear();
                    getMessageInfo(messageState, mstype, pageInde);
                }

                // Runs right after the request is sent, not after the reply, so the spinners stop
                // before the data arrives.
                onLoad(listView);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // E.g. after a refresh set page 1, the first load-more asks for page 2.
                pageInde++;
                // All three branches make the same call; mstype already carries the tab's type.
                if (currntPage == fristpage) {
                    getMessageInfo(messageState, mstype, pageInde);

                }
                if (currntPage == twopage) {

                    getMessageInfo(messageState, mstype, pageInde);
                }
                if (currntPage == threepage) {

                    getMessageInfo(messageState, mstype, pageInde);
                }

                onLoad(listView);
            }
        }, 2000);

    }

}
