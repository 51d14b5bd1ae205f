/*
 * An activity whose only work is to show the dialog_center_login layout, adding nothing to
 * BaseActivity's helpers.
 */
package com.cyrirex.ctongapp.activity.center;

import android.os.Bundle;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;

public class AlertCTDialog extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_center_login);
    }
}
