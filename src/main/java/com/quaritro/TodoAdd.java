package com.quaritro;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Calendar;

public class TodoAdd extends Activity
{
	private EditText tdAddThing = null;
	private Button tdAddConfirm = null;
	private int id = 0;
	/**
	 * Set only when the id scan in onCreate finds a hole in the sequence.
	 */
	private boolean gapFound = false;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todo_add);
		DatabaseOpenHelper dbOpenHelper = new DatabaseOpenHelper(TodoAdd.this, "user_todo_database");
		SQLiteDatabase sqlDB = dbOpenHelper.getReadableDatabase();
		Cursor cursor = sqlDB.query("todoTable", new String[]{"id", "thing", "year", "month", 
				"day", "sequence"}, null, null, null, null, "id");
		// pick the first unused id, ids are expected to run 1, 2, 3, ...
		if(cursor.getCount() != 0)
		{
			cursor.moveToFirst();
			int expectedId = 0;
			do
			{				
				// expectedId counts 1, 2, 3 as rows pass in id order; ids 1, 2, 4 stop at the
				// third row with id 3, reusing the hole.
				if(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))) != ++expectedId)
				{
					gapFound = true;
					id = expectedId;
					break;
				}
			}
			while(cursor.moveToNext());
			// With no hole, e.g. ids 1, 2, 3, the next id is the row count plus one, 4.
			if(!gapFound)
				id = cursor.getCount() + 1;
		}
		else
			id = 1;
		cursor.close();
		sqlDB.close();
		tdAddThing = (EditText)findViewById(R.id.tdAddThing);
		tdAddConfirm = (Button)findViewById(R.id.tdAddConfirm);
		tdAddThing.requestFocus(View.FOCUS_BACKWARD);
		tdAddConfirm.setOnClickListener(new ConfirmListener());
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		// Activity.onTouchEvent only gets touches that no view consumed, so touches outside the
		// input views end the screen.
		this.finish();
		return super.onTouchEvent(event);
	}
	
	class ConfirmListener implements View.OnClickListener
	{

		public void onClick(View v) 
		{
			if(!tdAddThing.getText().toString().isEmpty())//如果事物不为空时才保存到数据库
			{
				Calendar tdAddCalendar = Calendar.getInstance();
				int tdAddYear = tdAddCalendar.get(Calendar.YEAR);
				int tdAddMonth = tdAddCalendar.get(Calendar.MONTH);
				int tdAddDay = tdAddCalendar.get(Calendar.DAY_OF_MONTH);
				int tdAddHour = tdAddCalendar.get(Calendar.HOUR_OF_DAY);
				int tdAddMinute = tdAddCalendar.get(Calendar.MINUTE);
				int tdAddSecond = tdAddCalendar.get(Calendar.SECOND);
				// Packs the time into one sortable number: year*10000 + month*100 + day + hour/100
				// + minute/10000 + second/1000000; month 0, day 5, 14:30:15 adds 5.143015 to
				// year*10000.
				double tdAddSequence = tdAddSecond * 0.000001 
						+ tdAddMinute * 0.0001 
						+ tdAddHour * 0.01 
						+ tdAddDay + tdAddMonth * 100 
						+ tdAddYear * 10000;
				ContentValues tdAddValues = new ContentValues();
				tdAddValues.put("id", id);
				tdAddValues.put("thing", String.valueOf(tdAddThing.getText()));
				tdAddValues.put("year", tdAddYear);
				tdAddValues.put("month", tdAddMonth);
				tdAddValues.put("day", tdAddDay);
				tdAddValues.put("sequence", tdAddSequence);
				DatabaseOpenHelper dbOpenHelper = new DatabaseOpenHelper(TodoAdd.this, "user_todo_database");
				SQLiteDatabase sqlDB = dbOpenHelper.getWritableDatabase();
				// The id was chosen in onCreate, and the screen closes after this one add.
				sqlDB.insert("todoTable", null, tdAddValues);
				sqlDB.close();
			}
			Intent intent = new Intent();
			intent.setClass(TodoAdd.this, Todo.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			TodoAdd.this.finish();
		}
	}
}
