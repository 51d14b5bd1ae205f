/*
 * Explains how an order's freight charge was worked out, using five lines of text, a formula and a
 * total. getIntents reads the CenterOrder from "orderclass" and copies its cities, volume, count
 * and price into fields. It then computes the total as price times count and the per-piece volume
 * as volume divided by count, and only then calls setViews. setViews rebuilds the sentence
 * templates with each value wrapped in a colored font tag and renders them through Html.fromHtml.
 * findViews must run before getIntents because setViews writes into the views it finds.
 */
package com.cyrirex.ctongapp.activity.home;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.info.center.CenterOrder;

import java.text.DecimalFormat;

/* 金额详情单独制作的界面 */
public class DetailYFXQActivity extends BaseActivity implements View.OnClickListener {

	private CenterOrder centerOrder;
	/* 金额详情 */
	private TextView ady_line_one;
	private TextView ady_line_two;
	private TextView ady_line_three;
	private TextView ady_line_four;
	private TextView ady_line_five;
	private TextView ady_below_result_money;
	private TextView ady_below_jisuan;

	String comeCity;
	String toCity;
	String allVolume;
	String alljianshu;
	String singlePrice;

	/* 显示货品信息 */
	String toAddtress = "您的货物是从始发地上海寄往目的地北京,";
	/**
	 * These initial sentences hold sample values; setViews replaces them, except jisuan, which it
	 * shows unchanged.
	 */
	String toSIze = "您的货物总体积为：" + "4m3" + "，总件数为：" + "40件" + "，";
	String jisuan = "总体积 / 总件数 ＝ 单件体积，";
	String yangshi = "即：4m3 / 40件 ＝ 0.1m3/件";
	String result = "根据系统计算后，您的货物单件运费为：" + 50 + "/件";
	String jisun = "即：40件 X 50/件";
	double allManey;
	String allMoneyStr;
	String singleVolumeStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_yunfei);
		showHeads(false, "运费详情", null, this);
		findViews();
		getIntents();
	}

	private void getIntents() {
		centerOrder = (CenterOrder) getIntent().getSerializableExtra("orderclass");
		if (centerOrder != null) {
			comeCity = centerOrder.getCity();// 始发地
			toCity = centerOrder.getRevCity();// 收货地
			allVolume = centerOrder.getVolume() + "m3";// 体积
			alljianshu = centerOrder.getNum() + "件";// 件数
			singlePrice = centerOrder.getPrice();// 价格
			String nums = centerOrder.getNum();
			/* 防止空值 */
			if (comeCity == null) {
				comeCity = "";
			}
			if (toCity == null) {
				toCity = "";
			}
			if (allVolume == null) {
				allVolume = "";
			}
			// The views are filled only when the count, the price and the volume are numbers.
			if (nums == null) {
				alljianshu = "";
			} else if (singlePrice == null) {
				singlePrice = "";
			} else {
				try {
					double singleMoney = Double.parseDouble(singlePrice);
					// Example: price "50" and count "40" give 2000.0, formatted as "2000.00".
					double num = Double.parseDouble(nums);
					allManey = singleMoney * num;

					// The "#.00" pattern always keeps two decimals but drops a leading zero, so
					// 0.5 is shown as ".50".
					DecimalFormat df = new DecimalFormat("#.00");
					allMoneyStr = df.format(allManey);
					// Example: volume "4" and count "40" give 0.1, shown as "0.1"; the "0.###"
					// pattern keeps up to three decimals.
					singleVolumeStr = new DecimalFormat("0.###").format(Double.parseDouble(centerOrder.getVolume()) / num);
					// setViews runs only after both strings are formatted, because it prints them.
					setViews();
				} catch (NumberFormatException e) {
					// 件数、价格或体积不是数字时不计算运费
				}
			}
		}
	}

	private void findViews() {
		ady_line_one = (TextView) findViewById(R.id.ady_line_one);
		ady_line_two = (TextView) findViewById(R.id.ady_line_two);
		ady_line_three = (TextView) findViewById(R.id.ady_line_three);
		ady_line_four = (TextView) findViewById(R.id.ady_line_four);
		ady_line_five = (TextView) findViewById(R.id.ady_line_five);
		ady_below_result_money = (TextView) findViewById(R.id.ady_below_result_money);
		ady_below_jisuan = (TextView) findViewById(R.id.ady_below_jisuan);
	}

	private void setViews() {
		/* 始发地 */
		String htmlcomeCity = "<font color='#EB4C36'>" + comeCity + "</font>";
		String htmltoCity = "<font color='#EB4C36'>" + toCity + "</font>";
		String htmlallVolume = "<font color='#EB4C36'>" + allVolume + "</font>";
		String htmalljianshu = "<font color='#EB4C36'>" + alljianshu
				+ "</font>";
		String htmlsinglePrice = "<font color='#EB4C36'>" + singlePrice
				+ "</font>";

		toAddtress = "您的货物是从始发地" + htmlcomeCity + "寄往目的地" + htmltoCity + ",";

		toSIze = "您的货物总体积为：" + htmlallVolume + "，总件数为：" + htmalljianshu + "，";

		/* 系统计算后，您的货物单件运费为： */
		result = "根据系统计算后，您的货物单件运费为：" + htmlsinglePrice + "/件";

		/* 即：总体积 / 总件数 ＝ 单件体积 */
		yangshi = "即：" + htmlallVolume + " / " + htmalljianshu + " ＝ " + "<font color='#EB4C36'>"
				+ singleVolumeStr + "m3/件</font>";

		String jisuangongsi = "即：" + htmalljianshu + "X" + htmlsinglePrice
				+ "/件";
		// 即：40件 X 50/件

		CharSequence charSequencetoaddr = Html.fromHtml(toAddtress);
		CharSequence charSequencetoSIze = Html.fromHtml(toSIze);
		CharSequence charSequenceresult = Html.fromHtml(result);
		CharSequence charjisuamn = Html.fromHtml(jisuangongsi);
		CharSequence charyangshi = Html.fromHtml(yangshi);
		ady_line_one.setText(charSequencetoaddr);
		ady_line_two.setText(charSequencetoSIze);
		// jisuan contains no markup, so it is set directly without Html.fromHtml.
		ady_line_three.setText(jisuan);
		ady_line_four.setText(charyangshi);
		ady_line_five.setText(charSequenceresult);
		ady_below_jisuan.setText(charjisuamn);
		// The total is the price times count computed in getIntents, already formatted to two
		// decimals.
		ady_below_result_money.setText(allMoneyStr + "元");

	}

	@Override
	public void onClick(View v) {

	}
}
