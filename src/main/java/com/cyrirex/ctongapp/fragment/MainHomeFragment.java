/*
 * Builds the app's home screen: it inflates the layout, wires five views to one shared click
 * handler, and on creation asks the server for company data. That data fills the static
 * AboutUsInfo fields and, when a semicolon-separated logo URL string is present, starts an
 * endlessly looping, auto-scrolling image banner. Four buttons open the search, network, freight
 * and booking screens, and the booking one opens only when CheckLoginInfo.IsLogin is true. The
 * top-right icon shows a customer-service popup and requests the contact for the current location.
 * The reply comes back through setMessage, which writes the name and phone into the popup, and
 * tapping the phone places a call.
 */
package com.cyrirex.ctongapp.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.home.HomeOrderActivity;
import com.cyrirex.ctongapp.activity.home.NetSearchActivity;
import com.cyrirex.ctongapp.activity.home.SearchActivity;
import com.cyrirex.ctongapp.activity.home.YunfeiSearchActivity;
import com.cyrirex.ctongapp.adapter.Banner;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.info.Kufuinfo;
import com.cyrirex.ctongapp.info.AboutUsInfo;
import com.cyrirex.ctongapp.info.CheckLoginInfo;
import com.cyrirex.ctongapp.info.CompanyInfo;
import com.cyrirex.ctongapp.info.CompanyModle;
import com.cyrirex.ctongapp.info.CurrentLacation;
import com.cyrirex.ctongapp.info.KeFuModel;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.PopWindows;
import com.cyrirex.ctongapp.utils.ToLoginUtlis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

/**
 * Acts as its own NetInfo callback for the customer-service request, while the banner request uses
 * a separate anonymous callback.
 */
public class MainHomeFragment extends BaseFragment implements NetInfo.CallBackInfo {
    private static final String TAG = "MainHomeFragment";
    private LinearLayout flowLayout;
    private ViewFlow mFlow;
    private CircleFlowIndicator mIndicator;
    private TextView orderTv;// 预约订单
    private TextView computingQueryTv;// 查询
    private TextView netQuery;// 网点查询
    private TextView myRedpackgesTv;// 运费查询
    private ImageView userImg;// 获取layout里的用户图标
    private TextView popuser;//用户名
    private TextView popTel;//客服电话
    private View popView;// 客服popwindow
    /**
     * Last contact parsed by setMessage; it stays null until a reply has been parsed.
     */
    private Kufuinfo kufuinfo;
    int latitudes;
    int longitudea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        // findviews must run before setListens and getCompany, because it finds the clicked views
        // and calls setView, which creates mFlow and mIndicator for the banner callback to use.
        findviews(view);
        popViewInit();
        setListens();
        getCompany();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The home button is selected after showUnSelecttan runs, so it ends up as the only
        // highlighted tab. Setting mTabState to MAIN_HOME_INDEX marks home as current.
        showUnSelecttan(getActivity());
        MyApplication.mTabState = ConstantPool.MAIN_HOME_INDEX;
        getActivity().findViewById(R.id.smt_home_btn).setSelected(true);
    }

    // 初始化客服popwindow
    private void popViewInit() {
        Listens listens = new Listens();
        // Inflated once with no parent and reused each time the popup opens, so the text views
        // below keep the last contact written into them.
        popView = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_user_view, null);
        popuser = (TextView) popView.findViewById(R.id.puv_username);
        popTel = (TextView) popView.findViewById(R.id.puv_tel);
        // A tap on the phone number reaches Listens, which calls telToOthers.
        popTel.setOnClickListener(listens);
    }

    private void findviews(View view) {
        orderTv = (TextView) view.findViewById(R.id.fmh_order);
        computingQueryTv = (TextView) view.findViewById(R.id.fmh_puery);
        netQuery = (TextView) view.findViewById(R.id.fmh_net_query);
        myRedpackgesTv = (TextView) view.findViewById(R.id.fmh_red_pack);
        userImg = (ImageView) view.findViewById(R.id.sht_right_btn);
        flowLayout = (LinearLayout) view.findViewById(R.id.fmh_content); // 包含滚动页面的LinearLayout
        setView();
    }
    @SuppressLint("ResourceAsColor")
    private void setView() {
        // 加载广告条flipper
        View flowView = LayoutInflater.from(getActivity()).inflate(
                R.layout.main, null);
        mFlow = (ViewFlow) flowView.findViewById(R.id.viewflow);
        mIndicator = (CircleFlowIndicator) flowView
                .findViewById(R.id.viewflowindic);
        // The banner layout is placed inside the fmh_content container, so the banner appears
        // wherever that container sits in the home layout.
        flowLayout.addView(flowView);
    }

    private void setListens() {
        // One handler serves all five views, and onClick chooses the action by view id.
        Listens listens = new Listens();
        orderTv.setOnClickListener(listens);
        computingQueryTv.setOnClickListener(listens);
        netQuery.setOnClickListener(listens);
        myRedpackgesTv.setOnClickListener(listens);
        userImg.setOnClickListener(listens);
    }

    /**
     * 直接打电话给客服
     */
    private void telToOthers() {
        if (popTel != null) {
            // ACTION_CALL places the call directly rather than opening the dialer, using whatever
            // text the popup's phone field holds at that moment.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + popTel.getText().toString()));
            startActivity(intent);
        }
    }

    /*获取客服电话*/
    private void receiveKeFuInfo(String prince, String city, String areaname) {
        NetInfo datas = new NetInfo();
        // Passing this fragment as the callback routes the reply to setMessage below.
        datas.GetKufuInfo(getActivity(), prince, city, areaname, this);
    }

    @Override
    public void setMessage(String json) {
        if (json != null) {
            // Any exception while parsing or reading the reply is caught and ignored, which leaves
            // the popup text as it was.
            try {
                Gson gson = new Gson();
                KeFuModel fuModel = gson.fromJson(json, KeFuModel.class);
                if(fuModel!=null){
                    String code = fuModel.getCode();
                    Log.e(TAG, "code-----------------------------" + code);
                    kufuinfo = fuModel.getData();
                    Log.e(TAG, "kufuinfo.getKuFuName()="+kufuinfo.getKuFuName());
                    Log.e(TAG, "kufuinfo.getKFTel()="+kufuinfo.getKFTel());
                    // Only a code of "1" updates the popup; any other code leaves the earlier name
                    // and phone showing.
                    if("1".equals(fuModel.getCode())){
                        kufuinfo = fuModel.getData();
                        Log.e(TAG, "kufuinfo.getKuFuName()="+kufuinfo.getKuFuName());
                        Log.e(TAG, "kufuinfo.getKFTel()="+kufuinfo.getKFTel());
                        popuser.setText(kufuinfo.getKuFuName());
                        popTel.setText(kufuinfo.getKFTel());
                    }
                }


            } catch (Exception e) {
            }
        }

    }


    class Listens implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.fmh_order:// 预约订单
                    // A user who is not logged in gets a login dialog instead of the booking
                    // screen.
                    if (!CheckLoginInfo.IsLogin) {
                        ToLoginUtlis.toLoginDialog(getActivity());
                    } else {
                        intent.setClass(getActivity(),
                                HomeOrderActivity.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.fmh_puery:// 查询
                    intent.setClass(getActivity(), SearchActivity.class);
                    startActivity(intent);
                    break;
                case R.id.fmh_net_query:// 网点查询
                    intent.setClass(getActivity(), NetSearchActivity.class);
                    startActivity(intent);
                    break;
                case R.id.fmh_red_pack:// 运费查询
                    intent.setClass(getActivity(), YunfeiSearchActivity.class);
                    startActivity(intent);
                    break;
                case R.id.puv_tel:// 客服电话拨打
                    telToOthers();
                    break;
                case R.id.sht_right_btn:// 右上角客服弹出
                    // The popup is shown before the request is sent, so it shows the previous
                    // contact until the reply arrives and setMessage replaces it.
                    PopWindows.getIntance().PopuWindowShow(getActivity(), userImg,
                            popView, true);
                    String province = CurrentLacation.getProvince();
                    String city = CurrentLacation.getCity();
                    String areaname = CurrentLacation.getAreaName();
                    // When no province is known, the city stands in for it, so the request then
                    // carries the city in two places.
                    if (province ==null) {
                        province = CurrentLacation.getCity();
                    }
                    Log.e(TAG, "province="+province);
                    Log.e(TAG, "city="+city);
                    Log.e(TAG, "areaname="+areaname);
                    receiveKeFuInfo(province, city, areaname);
                    break;
                default:
                    break;
            }
        }

    }
    //广告条
    @SuppressLint("ResourceAsColor")
    private void getCompany(){
        NetInfo info=new NetInfo();
        info.GetCompanyINfo(getActivity(), new NetInfo.CallBackInfo() {
            @Override
            public void setMessage(String json) {
                if(json!=null){
                    Gson gson=new Gson();
                    CompanyModle companyModle= gson.fromJson(json, CompanyModle.class);
                    if(companyModle!=null&&companyModle.getData()!=null){
                        CompanyInfo companyInfo=companyModle.getData();
                        String  string=companyInfo.getLogoPicUrl();
                        // These about-us fields are stored before the logo check, so they are set
                        // even when no banner is built.
                        AboutUsInfo.AppDownUrl=companyInfo.getAppDownUrl();
                        AboutUsInfo.AppVersion=companyInfo.getAppVersion();
                        AboutUsInfo.ID=companyInfo.getID();
                        AboutUsInfo.IntrContents=companyInfo.getIntrContents();
                        AboutUsInfo.IosVersion=companyInfo.getIosVersion();
                        AboutUsInfo.LogoPicUrl=companyInfo.getLogoPicUrl();
                        AboutUsInfo.LogoUrl=companyInfo.getLogoUrl();
                        AboutUsInfo.RegisterWebsiteUrl=companyInfo.getRegisterWebsiteUrl();
                        AboutUsInfo.WompanyWebsiteUrl=companyInfo.getWompanyWebsiteUrl();
                        if (string == null) {
                            // 没有广告图地址，不设置广告条
                            return;
                        }

                        // Logo URLs arrive as one string separated by semicolons, e.g.
                        // "a.jpg;b.jpg" gives two images; String.split drops trailing empty
                        // entries, so a trailing semicolon adds none.
                        String[] str = string.split(";");
                        List<String> imgList = new ArrayList<String>();
                        Collections.addAll(imgList, str);
                        mFlow.setAdapter(new Banner(mFlow.getContext(), imgList, false).setInfiniteLoop(true));
                        // The side buffer is set to the image count.
                        mFlow.setmSideBuffer(imgList.size());
                        mIndicator.setFillColor(mIndicator.getResources().getColor(R.color.white));
                        mFlow.setFlowIndicator(mIndicator);
                        mFlow.setTimeSpan(4000L);
                        // Starts at image count times 1000, e.g. 3 images gives 3000, a multiple
                        // of the count far from zero, so the infinite loop can be scrolled
                        // backward as well as forward.
                        mFlow.setSelection(imgList.size() * 1000);
                        // Auto flipping starts only after the adapter, indicator and time span are
                        // in place.
                        mFlow.startAutoFlowTimer();

                    }

                }
            }
        });

    }
}
