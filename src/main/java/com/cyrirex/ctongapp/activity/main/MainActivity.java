/*
 * Runs a five-tab home screen that swaps five fragments in one container, shows a red badge for
 * stored or newly broadcast messages, and saves network location fixes into CurrentLacation. Tab
 * buttons in mTab and fragments in mainFragments share one index order, so one index picks both.
 * HomeClickListens turns a click into an index, and changefragment hides the tab recorded in
 * MyApplication.mTabState and shows the new one. onStart registers the badge receiver and restarts
 * location updates; onDestroy stops location and unregisters both receivers. A push receiver
 * registered in onCreate shows incoming messages as a long toast.
 */
package com.cyrirex.ctongapp.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.app.MessageDao;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.fragment.MainAppCenterFragment;
import com.cyrirex.ctongapp.fragment.MainHomeFragment;
import com.cyrirex.ctongapp.fragment.MainMaYiFragment;
import com.cyrirex.ctongapp.fragment.MainMyCTFragment;
import com.cyrirex.ctongapp.fragment.MainMyOrderFragment;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.CurrentLacation;
import com.cyrirex.ctongapp.info.Tes1;
import com.cyrirex.ctongapp.info.TestInfo;
import com.cyrirex.ctongapp.info.comitorder.Sender;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.ExampleUtil;
import com.cyrirex.ctongapp.utils.ToLoginUtlis;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing AMapLocationListener lets the activity itself be passed to requestLocationData and
 * removeUpdates as the listener.
 */
public class MainActivity extends FragmentActivity implements AMapLocationListener {
    private MainHomeFragment mainHomeFragment;
    private MainMyOrderFragment mainMyOrderFragment;
    private MainMyCTFragment ctFragment;
    private MainAppCenterFragment centerFragment;
    private MainMaYiFragment maYiFragment;
    /**
     * Positions 0 to 4 here must match both mTab and the ConstantPool tab constants used as
     * indexes in HomeClickListens.
     */
    private Fragment[] mainFragments;
    private Button[] mTab;
    /**
     * Visible when stored messages of type "1", "2" or "3" exist at resume, or after any
     * UPDATE_XIAO_XI broadcast.
     */
    private View centerRed;
    private MyBroadMessReceive receiver;
    private MessageReceiver mMessageReceiver;

    private LocationManagerProxy mLocationManagerProxy;

    /**
     * Starts at 0, so setCurrenViews first adds and shows the home fragment.
     */
    private int index = 0;
    /**
     * Copied from MyApplication.mTabState before each click and used as the tab to hide.
     */
    private int currentIndex = 0;  //当前项
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * prompt.
     */
    private long exitTime = 0;

    /**
     * True only between onResume and onPause.
     */
    public static boolean isForeground = false;
    /**
     * MessageReceiver reacts only to intents with exactly this action.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Any broadcast with this action turns the badge on, whatever its extras.
     */
    public static String UPDATE_XIAO_XI = "update.com.message";

    private List<String> list;
    TestInfo datas;

    Tes1 tes1;
    String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        centerRed = findViewById(R.id.centerRed);
        // Must be sized before findViews, which fills it by position.
        mTab = new Button[5];
        // findViews must come before setListens, and findFragment before setCurrenViews, because
        // each later call reads the array the earlier one fills.
        findViews();
        setListens();
        findFragment();
        setCurrenViews();
        getList();
        init();
        registerMessageReceiver();

        Sender sender = new Sender();
        sender.setCity("sdadf");
    }

    private void getList() {
        list = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            list.add("sdsd" + i);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (receiver == null) {
            receiver = new MyBroadMessReceive();
        }

        // Registered on every onStart but unregistered only in onDestroy.
        this.registerReceiver(receiver, new IntentFilter(UPDATE_XIAO_XI));
        MyApplication.getInstance().setHomeView(true);
        // Removing and destroying any proxy left by an earlier onStart keeps only one active
        // location request.
        stopLocation();
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        //参数依次为定位provider、时间间隔（毫秒）、距离间隔（米）、定位监听者
        mLocationManagerProxy.requestLocationData(
                "lbs", 60 * 1000, -1, this);
        // With GPS off, fixes come only from the "lbs" provider, every 60 * 1000 = 60000 ms.
        mLocationManagerProxy.setGpsEnable(false);
    }

    private void findFragment() {
        mainHomeFragment = new MainHomeFragment();
        mainMyOrderFragment = new MainMyOrderFragment();
        ctFragment = new MainMyCTFragment();
        centerFragment = new MainAppCenterFragment();

        maYiFragment = new MainMaYiFragment();

        // Index order: 0 home, 1 my order, 2 my CT, 3 app center, 4 MaYi.
        mainFragments = new Fragment[]{mainHomeFragment, mainMyOrderFragment,ctFragment,centerFragment, maYiFragment};
    }

    private void setCurrenViews() {
        // Only the fragment at index (0 at start) is added here; the other tabs are added by
        // changefragment when first shown.
        getSupportFragmentManager().beginTransaction().add(R.id.mian_content, mainFragments[index]).hide(mainFragments[1])
                .show(mainFragments[index]).show(mainFragments[index]).commit();
    }

    private void findViews() {
        mTab[0] = (Button) findViewById(R.id.smt_home_btn);
        mTab[1] = (Button) findViewById(R.id.smt_order_btn);
        mTab[2] = (Button) findViewById(R.id.smt_my_ct_btn);
        mTab[3] = (Button) findViewById(R.id.smt_app_center_btn);
        mTab[4] = (Button) findViewById(R.id.smt_mayi_btn);
        // Marks the home button selected to match the initially shown fragment 0.
        mTab[0].setSelected(true);
    }

    private void setListens() {
        HomeClickListens clickListens = new HomeClickListens();
        mTab[0].setOnClickListener(clickListens);
        mTab[1].setOnClickListener(clickListens);
        mTab[2].setOnClickListener(clickListens);
        mTab[3].setOnClickListener(clickListens);
        mTab[4].setOnClickListener(clickListens);
    }

    class HomeClickListens implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            currentIndex = MyApplication.mTabState;
            switch (view.getId()) {
                case R.id.smt_home_btn:
                    index = ConstantPool.MAIN_HOME_INDEX;
                    break;
                case R.id.smt_order_btn:
                    // Without login, a login dialog opens and the return skips changefragment, so
                    // the visible tab and mTabState stay unchanged.
                    if (!CheckLoginInfo.IsLogin) {
                        ToLoginUtlis.toLoginDialog(MainActivity.this);
                        return;
                    } else {
                        index = ConstantPool.MAIN_MY_ORDER_INDEX;
                    }
                    break;
                case R.id.smt_my_ct_btn:
                    index = ConstantPool.MAIN_MY_CT_INDEX;
                    break;
                case R.id.smt_app_center_btn:
                    index = ConstantPool.MAIN_APP_CETEN_INDEX;
                    break;
                case R.id.smt_mayi_btn:
                    index = ConstantPool.MAIN_MAYI_NET_INDEX;
                    break;
                default:
                    break;
            }
            // Hides the previous tab and shows the new one; mTabState is then updated so the next
            // click hides this tab.
            changefragment(currentIndex, index);
            MyApplication.mTabState = index;
            currentIndex = MyApplication.mTabState;
        }
    }

    /**
     * 点击tab控制表单显示的方法
     *
     * @param hideIndex 需要隐藏的fragment顺序下标,起始值为0 ;
     * @param index     需要显示的fragment顺序下标，起始值为0 ;
     */
    private void changefragment(int hideIndex, int index) {
        FragmentTransaction transactions = this.getSupportFragmentManager().beginTransaction();
        // Clicking the tab that is already shown builds no transaction; only the button selection
        // below is rewritten.
        if (hideIndex != index) {
            transactions.hide(mainFragments[hideIndex]);
            // Only switches to the app center or MaYi tab are recorded on the back stack.
            if (index == ConstantPool.MAIN_APP_CETEN_INDEX||index==ConstantPool.MAIN_MAYI_NET_INDEX) {
                transactions.addToBackStack(null);
            }
            // replace removes every fragment then in mian_content, so a tab visited earlier fails
            // isAdded and is re-added by this branch. For example, going from 0 to 3 hides 0, adds
            // 3 through replace and shows it.
            if (!mainFragments[index].isAdded()) {
                transactions.replace(R.id.mian_content, mainFragments[index]);
            }
            transactions.show(mainFragments[index]).commit();
        }
        // Runs even when the indexes are equal, so the clicked button always ends up selected.
        mTab[hideIndex].setSelected(false);
        mTab[index].setSelected(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to exit() instead of the default handling and is reported as not
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();

            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void exit() {
        // Two presses within 2000 ms quit. A press at 10000 shows the toast and stores 10000; a
        // press at 11500 (1500 ms later) quits; a press at 12500 (2500 ms later) would show the
        // toast again and restart the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // finish() closes the activity, and System.exit(0) then ends the whole process.
            System.exit(0);
        }
    }

    /**
     * Works when no proxy exists and always leaves the field null, so onStart and onDestroy can
     * both call it.
     */
    private void stopLocation() {
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destory();
        }
        mLocationManagerProxy = null;
    }

    @Override
    public void onLocationChanged(Location arg0) {
        Log.e("", "----------1----------");
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.e("", "----------2----------");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.e("", "----------3----------");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.e("", "----------4----------");
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        Log.e("", "----------5----------");
        Log.e("", "----------5----------" + (aLocation == null ? "yes" : "no"));
        // A fix is stored only when it is non-null and its error code is 0; otherwise
        // CurrentLacation keeps the previous values.
        if (aLocation != null && aLocation.getAMapException().getErrorCode() == 0) {
            Log.e("", "----------6----------" + aLocation.getAMapException().getErrorCode());
            Double geoLat = aLocation.getLatitude();
            Double geoLng = aLocation.getLongitude();
            String province = aLocation.getProvince();
            String city = aLocation.getCity();
            String areaName = aLocation.getDistrict();
            // Each good fix overwrites all five static CurrentLacation values, about once per 60 s
            // interval.
            CurrentLacation.setLatitude(geoLat);
            CurrentLacation.setLongitude(geoLng);
            CurrentLacation.setProvince(province);
            CurrentLacation.setCity(city);
            CurrentLacation.setAreaName(areaName);

            Log.e("province", "-------------" + province);
            Log.e("city", "-------------" + city);
            Log.e("areaName", "-------------" + areaName);
            Log.e("geoLat", "-------------" + geoLat);
            Log.e("geoLng", "" + geoLng);
        }
    }

    private void deactivate() {

    }

    private void init() {
        // Push setup uses the application context rather than the activity.
        JPushInterface.init(getApplicationContext());
    }

    @Override
    protected void onResume() {
        isForeground = true;

        // The badge is hidden only when all three type lookups return null; any one stored message
        // type shows it. This runs on every resume.
        if (MessageDao.findByType("1") == null && MessageDao.findByType("2") == null && MessageDao.findByType("3") == null) {
            centerRed.setVisibility(View.GONE);
        } else {
            centerRed.setVisibility(View.VISIBLE);
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleans up what onCreate and onStart set up: location updates, the badge receiver and the
        // push receiver.
        stopLocation();
        unregisterReceiver(receiver);
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The priority only affects the order in which receivers get ordered broadcasts.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                // The message line is always added, and the extras line only when extras are
                // non-empty. For example, message "hi" and extras "{}" give "message : hi\nextras
                // : {}\n".
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }

    private void setCostomMsg(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }


    private class MyBroadMessReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The badge stays visible until onResume finds no stored messages.
            centerRed.setVisibility(View.VISIBLE);
        }
    }


}
