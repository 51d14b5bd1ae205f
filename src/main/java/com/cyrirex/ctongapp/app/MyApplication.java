/*
 * Process-wide Application state: it stores login info, lists of activities kept for finishing
 * together, printer and Bluetooth handles, and the database name, version and models that ShUtils
 * uses. onCreate stores this object and its context in fields, creates the lists and starts JPush.
 * The account, password and flag accessors read and write the default SharedPreferences through
 * applicationContext, so they depend on onCreate having run. Each getter rereads its preference
 * and refreshes the matching cached field, so those fields only reflect the latest read or
 * successful write.
 */
package com.cyrirex.ctongapp.app;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.jpush.android.api.JPushInterface;

import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.MessageBean;
import com.cyrirex.ctongapp.info.VolumeInfo;
import com.jq.printer.JQPrinter;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application{
    /**
     * Set in onCreate. getInstance, getMyApplication and setMyApplication all read or replace this
     * one reference.
     */
    private static MyApplication myApplication = null;
    public List<VolumeInfo> volumeList=null;
    public CheckLoginInfo loginInfo;

    public static int mTabState=0;
    public static int chooseCityState=0;

    // 是否是在首页 用于获取 推送的消息的状态 待处理消息的更新
    public boolean isHomeView;

    /**
     * 用于退出全部Activity
     */
    public List<Activity> finishChooseList;


    /**
     * 用于退出到登录页Activity
     */
    public List<Activity> finishLoginList;

    /**
     * 取件人登录后取单需要 跳转到详情页面
     */
    public List<Activity> detailnewOrderList;

    /**
     * 结束掉发件详情页面
     */
    public List<Activity> finishsendDetail;


    /**
     * 数据存储到本地
     */
    static final String NAME="ctong_.db";
    /**
     * Passed, along with NAME and MODELS, to the SmartDBHelper that ShUtils.getDbHelper creates.
     */
    static final int VERSION=30;
    /**
     * Model classes handed to the database helper. MessageBean is the type that MessageDao stores.
     */
    static final Class<?>[] MODELS = new Class<?>[]{MessageBean.class};
    /**
     * 用户信息保存
     */
    public static final String KEY_USERNAME="username";
    public static final String KEY_PASSWORD="password";
    /**
     * These flags are stored as strings rather than booleans, so callers compare whatever string
     * values they wrote.
     */
    private String KEY_SAVE="save";//是否保存密码
    private String KEY_PROTECT="protect";//是否开启密码保护
    // 保存代理中心用户名和密码
    public static final String KEY_CENTER_USERNAME="centerusername";
    public static final String KEY_CENTER_PASSWORD="centerpassword";
    private String KEY_CENTER_SAVE="centersave";//是否保存代理中心密码
    private String KEY_CENTER_PROTECT="centerprotect";//是否开启收件中心密码保护
    private String account=null;
    private String accountCenter=null;
    private String password=null;
    private String saveState="";//是否保存密码状态
    private String protectState="";//是否开启密码保护状态
    private String saveCenterState=""  ;//是否保存代理中心密码状态
    private String protectCenterState="";//是否开启收件中心密码保护

    // 用于存放打印机的信息
    public JQPrinter printer=null;
    public BluetoothAdapter btAdapter=null;
    /**
     * This returns the object stored by onCreate. If it is called before onCreate, it keeps a
     * separately constructed instance that onCreate has not initialized, so its lists and
     * applicationContext are null.
     */
    public static MyApplication getInstance(){
        if(myApplication==null){
            myApplication=new MyApplication();
            return myApplication;
        }else {
            return myApplication;
        }
    }
    /**
     * Every preference accessor below reads through this field, so it must be set before any of
     * them is called.
     */
    private Context applicationContext;
    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext=this;
        // Both fields are set before anything else in onCreate. This means code reached through
        // getInstance during the rest of startup gets this object and not a new one.
        myApplication=this;
        loginInfo=new CheckLoginInfo();
        // The activity lists start empty at every process start, and nothing here clears them
        // later.
        finishChooseList=new ArrayList<Activity>();
        finishLoginList=new ArrayList<Activity>();
        detailnewOrderList=new ArrayList<>();
        finishsendDetail=new ArrayList<>();

        // 推送 初始化
        JPushInterface.setDebugMode(true);
        // JPush is set up once per process, after debug logging has been switched on just above.
        JPushInterface.init(this);
    }


    public String getAccount(){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        // Returns null when no username has been saved, and caches that value in account.
        account=sp.getString(KEY_USERNAME, null);
        return  account;
    }
    public void setAccount(String acc){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor=sp.edit();
        // A null or empty name is ignored, leaving the stored username unchanged.
        if(acc!=null&&!acc.equals("")){
            editor.putString(KEY_USERNAME, acc).commit();
            // The cached account changes only when this commit reports success.
            if( editor.putString(KEY_USERNAME, acc).commit()){
                account=acc;
            }
        }
    }

    /**
     * 代理中心 账户名
     */
    public String getCenterAccount(){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        accountCenter=sp.getString(KEY_CENTER_USERNAME, null);
        return  accountCenter;
    }
    public void setCenterAccount(String acc){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor=sp.edit();
        // Follows the same rule as setAccount: a blank name is skipped, and accountCenter is
        // updated only after a successful commit.
        if(acc!=null&&!acc.equals("")){
            editor.putString(KEY_CENTER_USERNAME, acc).commit();
            if( editor.putString(KEY_CENTER_USERNAME, acc).commit()){
                accountCenter=acc;
            }
        }
    }

    public String getPassword(){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        password=sp.getString(KEY_PASSWORD,null);
        return  password;
    }
    /**
     * Unlike setAccount, this has no blank check. Putting null removes the stored password, so
     * getPassword then returns null.
     */
    public void setPassword(String pwd){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(KEY_PASSWORD, pwd).commit();
        if(editor.putString(KEY_PASSWORD, pwd).commit()){
            password=pwd;
        }
    }
    public String getSaveState(){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        saveState=sp.getString(KEY_SAVE, null);
        return  saveState;
    }
    /**
     * The cached saveState is updated whether or not the commit succeeds.
     */
    public void setSaveState(String state){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(KEY_SAVE, state).commit();
        saveState = state;
    }

    /**
     * 是否保存代理中心密码
     */
    public String getSaveCenterState(){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        saveCenterState=sp.getString(KEY_CENTER_SAVE, null);
        return  saveCenterState;
    }
    public void setSaveCenterState(String state){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(KEY_CENTER_SAVE, state).commit();
        saveCenterState = state;
    }

    /**
     * 获取sharedPreference中保存的 当前是否开启密码保护
     */
    public String getProtectState(){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        protectState=sp.getString(KEY_PROTECT, null);
        return  protectState;
    }
    public void setProtectState(String state){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(KEY_PROTECT, state).commit();
        protectState = state;
    }

    /**
     * 是否开启代理中心密码保护
     */
    public String getProtectCenterState(){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        protectCenterState=sp.getString(KEY_CENTER_PROTECT, null);
        return  protectCenterState;
    }
    /**
     * Pairs with getProtectCenterState and writes under KEY_CENTER_PROTECT, updating the cache
     * whatever the commit result.
     */
    public void settProtectCenterState(String state){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(KEY_CENTER_PROTECT, state).commit();
        protectCenterState = state;
    }

    /**
     * Never constructs anything, so it returns null until onCreate or setMyApplication has run,
     * unlike getInstance.
     */
    public static MyApplication getMyApplication() {
        return myApplication;
    }

    /**
     * Replaces the shared reference that getInstance, and therefore ShUtils, return afterwards.
     */
    public static void setMyApplication(MyApplication myApplication) {
        MyApplication.myApplication = myApplication;
    }

    public boolean isHomeView() {
        return isHomeView;
    }

    public void setHomeView(boolean isHomeView) {
        this.isHomeView = isHomeView;
    }
}
