/*
 * Counts down on a button. Each tick disables and selects it and shows the seconds left. When the
 * count ends, the button is restored with its request text. The caller starts it through
 * CountDownTimer.start().
 */
package com.cyrirex.ctongapp.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

public class TimeCount extends CountDownTimer {

	private Button button;// 引用一个Btton组件
	private Activity maActivity;

	public TimeCount(long millisInFuture, long countDownInterval,
			Button button, Activity maActivity) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		this.button = button;// 参数传过来后,赋值给创建的Button
		this.maActivity = maActivity;
	}

	@Override
	public void onFinish() {// 正常完成时,执行的方法
		button.setEnabled(true);// 激活Button
		button.setSelected(false);
		button.setText("获取验证码 ");// 设置Button上显示的文本
	}

	@Override
	public void onTick(long mills) {// 计时过程显示
		// Integer division drops the fraction, so 59,800 ms left shows 59.
		int mils = (int) (mills / 1000);
		button.setEnabled(false);
		button.setSelected(true);
		button.setText(mils + "秒");// 设置Button上显示的效果
	}

}
