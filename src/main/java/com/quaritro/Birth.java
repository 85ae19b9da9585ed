package com.quaritro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

/*选择出生日期，首次打开app或在设置中重置时进入，确定后进入todo*/
public class Birth extends Activity
{
	private DatePicker birthDatePicker = null;
	private TextView birthShowDate = null;
	private Button birthConfirm = null;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.birth);
		birthDatePicker = (DatePicker)findViewById(R.id.birthDatePicker);
		birthShowDate = (TextView)findViewById(R.id.birthShowDate);
		birthConfirm = (Button)findViewById(R.id.birthConfirm);
		// 从保存的出生日期开始，没有保存过时从今天开始；month与Calendar.MONTH一样从0起
		SharedPreferences birthPreferences = getSharedPreferences("birth", MODE_PRIVATE);
		Calendar today = Calendar.getInstance();
		birthDatePicker.init(birthPreferences.getInt("year", today.get(Calendar.YEAR)), 
				birthPreferences.getInt("month", today.get(Calendar.MONTH)), 
				birthPreferences.getInt("day", today.get(Calendar.DAY_OF_MONTH)), 
				new DatePicker.OnDateChangedListener()
		{
			public void onDateChanged(DatePicker view, int year, int month, int day) 
			{
				showDate();
			}
		});
		// init's listener fires only when the date changes, so the starting date needs this
		// explicit call to appear.
		showDate();
		birthConfirm.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				getSharedPreferences("birth", MODE_PRIVATE).edit()
						.putInt("year", birthDatePicker.getYear())
						.putInt("month", birthDatePicker.getMonth())
						.putInt("day", birthDatePicker.getDayOfMonth()).commit();
				// TimeCapsule reads this flag and from now on opens Todo.
				getSharedPreferences("isFirstOpen", MODE_PRIVATE).edit()
						.putBoolean("isFirstOpen", false).commit();
				Intent intent = new Intent();
				intent.setClass(Birth.this, Todo.class);
				startActivity(intent);
				finish();
			}
		});
	}
	
	private void showDate()
	{
		// The picker's month is zero-based, so one is added; nothing is zero-padded: 1990, 2, 15
		// shows "1990-3-15".
		birthShowDate.setText(birthDatePicker.getYear() + "-" + (birthDatePicker.getMonth() + 1) 
				+ "-" + birthDatePicker.getDayOfMonth());
	}
}
