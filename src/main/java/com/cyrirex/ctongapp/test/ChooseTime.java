/*
 * Connects a date-time picker dialog to one TextView. The instance is registered as that view's
 * click listener, builds the dialog on the first matching click, and writes the chosen string back
 * into the view. Two static helpers convert between seconds-based timestamp strings and formatted
 * dates.
 */
package com.cyrirex.ctongapp.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.summerxia.dateselector.widget.DateTimeSelectorDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class ChooseTime implements View.OnClickListener {

	/**
	 * The only view whose clicks open the picker; clicks from any other view are ignored.
	 */
	TextView views;
	private  Context context;
	/**
	 * Created on the first click and reused afterward, so the save listener is attached only once.
	 */
	private  DateTimeSelectorDialogBuilder dialogBuilder;
	public ChooseTime(Context context ,TextView view){
		this.views = view;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
			
		// Reference comparison: only the exact view passed to the constructor opens the dialog.
		if(views == v ){
			if(dialogBuilder==null)
				{
					dialogBuilder = DateTimeSelectorDialogBuilder.getInstance_2(context);
					dialogBuilder.setOnSaveListener(new DateTimeSelectorDialogBuilder.OnSaveListener() {
						@Override
						public void onSaveSelectedDate(String selectedDate) {
							views.setText(selectedDate);
						}
					});
				}
				
				dialogBuilder.show();
			}
	
		
	}
	
	/**
	 * 将"yyyy年MM月dd"格式的日期字符串转换成以秒为单位的时间戳字符串，解析失败时返回null
	 * @param dataTime
	 * @return
	 */
	public static String paserMiaotime(String dataTime){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd");
        String s = null ; 
        try {
			Date d = sdf.parse(dataTime);
			 // Dividing milliseconds by 1000 truncates to whole seconds, e.g. 1500 ms becomes "1".
			 // The parse uses the device's default time zone.
			 long Times = d.getTime()/1000;
		     s = String.valueOf(Times);
		} catch (ParseException e) {
			e.printStackTrace();
		}
       
		return s;
	}
	/**
	 * 方法功能：将以秒为单位的long型时间转换成"yyyy-MM-dd"格式的String类型的时间
	 * @param timestamp
	 * @return
	 */
	public static  String paserTime(long timestamp) {
		String tss;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Multiplying by 1000 turns seconds back into milliseconds; a value close to
		// Long.MAX_VALUE would overflow here.
		tss = sdf.format(new Date(timestamp*1000));
		
		System.out.println(tss);
		return tss;
	}
	
	
}
