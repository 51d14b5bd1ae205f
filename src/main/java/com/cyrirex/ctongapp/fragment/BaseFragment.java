/*
 * A base fragment with two helpers for subclasses. One binds and fills a shared title bar inside
 * the fragment's view, and the other clears the selected state of the five bottom tab buttons in
 * the host activity.
 */
package com.cyrirex.ctongapp.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;

/***
 * 每个页面`基层
 *
 */
public class BaseFragment extends Fragment {
    /**
     * These are public and assigned only by showFragmentTitle, so they stay null until it runs.
     */
    public Button backBtn, right_show;
    private TextView titleTv;

    protected void showFragmentTitle(View view, String title) {
        titleTv = (TextView) view.findViewById(R.id.stn_title_tv);
        backBtn = (Button) view.findViewById(R.id.stn_backBtn);
        right_show = (Button) view.findViewById(R.id.stn_right_btn);
        titleTv.setText(title);
        // The right button is hidden but still takes its space in the layout, because INVISIBLE
        // keeps its size, unlike GONE.
        right_show.setVisibility(View.INVISIBLE);
    }

    /***
     * 底部tab
     *
     * @param context
     */
    public void showUnSelecttan(Activity context) {
        // Expects all five tab ids in the given activity's layout; a missing one makes
        // findViewById return null here.
        context.findViewById(R.id.smt_home_btn).setSelected(false);

        context.findViewById(R.id.smt_order_btn).setSelected(false);

      context.findViewById(R.id.smt_my_ct_btn).setSelected(false);

        context.findViewById(R.id.smt_app_center_btn).setSelected(false);

        context.findViewById(R.id.smt_mayi_btn).setSelected(false);
    }
}
