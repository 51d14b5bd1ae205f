/*
 * Shows a list of region names and opens SubChooseCityActivity with the tapped name. A list cached
 * in ListUtils.choseCity is shown at once if present. Every onStart requests the list again
 * through GetProviceList, and a good response replaces both the adapter data and the cache. The
 * activity also makes itself the only entry in finishChooseList so that later screens can finish
 * it.
 */
package com.cyrirex.ctongapp.activity.more.cate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.adapter.ChooseCityAdapter;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.ChooseSingLeAddress;
import com.cyrirex.ctongapp.utils.ListUtils;
import com.cyrirex.ctongapp.utils.LogUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, NetInfo.CallBackInfo {

    private ListView cityListView;
    private ChooseSingLeAddress singLeAddress;
    private ChooseCityAdapter chooseCityAdapter;
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        showHeads(false, "城市选择", null, this);
        findViews();
        setClassinit();
        // On first launch the cache is null, so the adapter starts with a null list until the
        // response arrives.
        if (null != ListUtils.choseCity) {
            list = ListUtils.choseCity; // 已经查过了
        }

        chooseCityAdapter = new ChooseCityAdapter(this, list);
        cityListView.setAdapter(chooseCityAdapter);
    }

    private void setClassinit() {
        // Clearing before adding leaves exactly one entry, this instance, even when the list
        // already exists.
        if (MyApplication.getInstance().finishChooseList != null) {
            MyApplication.getInstance().finishChooseList.clear(); // 清空此list
        } else {
            MyApplication.getInstance().finishChooseList = new ArrayList<>();
        }
        MyApplication.getInstance().finishChooseList.add(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, including returns from the sub screen, so the cache is refreshed
        // each time.
        NetInfo info = new NetInfo();
        info.GetProviceList(this, this);
    }

    private void findViews() {
        cityListView = (ListView) findViewById(R.id.acc_city_Listview);
        setListens();
    }

    private void setListens() {
        cityListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        {
            Intent intent = new Intent();
            // list is the same reference handed to the adapter, so positions line up with the rows
            // shown.
            String city = list.get(position);
            // Only the first level is known here, so the two lower levels are passed as null.
            CityPutUtils.putDate(intent, city, null, null);

            intent.setClass(ChooseCityActivity.this,
                    SubChooseCityActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void setMessage(String string) {
        if (null != string && string != null) {
            try {
                singLeAddress = new ChooseSingLeAddress();
                Gson gson = new Gson();
                singLeAddress = gson.fromJson(string, ChooseSingLeAddress.class);
                // Code "0" means an error: its message is shown and the current list is left
                // unchanged.
                if ("0".equals(singLeAddress.getCode())) {
                    ShowUtils.toastShortShow(ChooseCityActivity.this,
                            singLeAddress.getMsg());
                    return;
                }
                // The adapter is always set in onCreate before onStart, so this branch is normally
                // taken.
                if (chooseCityAdapter != null) {
                    list = singLeAddress.getData();
                    ListUtils.choseCity = list;
                    chooseCityAdapter.setNotChanges(list);
                }
            } catch (Exception e) {
                LogUtils.logError(e.toString());
            }
        }

    }
}
