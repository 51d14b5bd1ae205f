/*
 * Declares an order-list activity with fields for a search icon, a search box, two buttons and an
 * XListView, but onCreate only calls the superclass, so no layout is set and nothing is wired.
 */
package com.cyrirex.ctongapp.activity.myorder;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.wedget.XListView;

//待送货
public class DaiSendOrderActivity extends BaseActivity {
    private ImageView searchImg;
    private EditText editSearchEt;
    private Button sendBtn, receiveBtn;
    private XListView sendlv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
