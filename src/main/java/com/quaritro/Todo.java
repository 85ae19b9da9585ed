package com.quaritro;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class Todo extends ListActivity 
{
	private ImageButton todoEmptyButton = null;//列表为空按钮
	private TextView todoEmptyText = null;//列表为空提示
	private TextView todoHint = null;
	private ImageButton todoActivity = null;
	private ImageButton countdownActivity = null;
	private ImageButton setActivity = null;
	/**
	 * Hour of day in 24-hour form, 0 to 23, read once when the screen is created.
	 */
	private int todoHour = 0;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todo);
		todoHint = (TextView)findViewById(R.id.todoHint);
		todoHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The ranges cover every hour 0 to 23 without overlap, e.g. hour 13 falls in 12 to 14 and
		// gets the noon hint.
		if(todoHour >= 0 && todoHour < 5)
			todoHint.setText(R.string.todo_hint_before_dawn);
		else if(todoHour >= 5 && todoHour < 9)
			todoHint.setText(R.string.todo_hint_dawn);
		else if(todoHour >= 9 && todoHour < 12)
			todoHint.setText(R.string.todo_hint_morning);
		else if(todoHour >= 12 && todoHour < 14)
			todoHint.setText(R.string.todo_hint_noon);
		else if(todoHour >= 14 && todoHour < 17)
			todoHint.setText(R.string.todo_hint_afternoon);
		else if(todoHour >= 17 && todoHour < 20)
			todoHint.setText(R.string.todo_hint_supper);
		else if(todoHour >= 20 && todoHour < 24)
			todoHint.setText(R.string.todo_hint_night);
		todoEmptyButton = (ImageButton)findViewById(R.id.todoEmptyButton);
		todoEmptyText = (TextView)findViewById(R.id.todoEmptyText);
		todoActivity = (ImageButton)findViewById(R.id.todoActivity);
		countdownActivity = (ImageButton)findViewById(R.id.countdownActivity);
		setActivity = (ImageButton)findViewById(R.id.setActivity);
        todoActivity.setOnClickListener(new ActivityListener());
        countdownActivity.setOnClickListener(new ActivityListener());
        setActivity.setOnClickListener(new ActivityListener());
		todoActivity.setOnLongClickListener(new View.OnLongClickListener()
		{	
			public boolean onLongClick(View view) 
			{
				Intent intent = new Intent();
				intent.setClass(Todo.this, TodoAdd.class);
				startActivity(intent);
				// Returning false leaves the long press unconsumed; a plain click on this button
				// reaches the listener's default case, which does nothing.
				return false;
			}
		});
		todoActivity.setImageResource(R.drawable.todo_checked);
		ArrayList<HashMap<String, String>> todoArrayList = new ArrayList<HashMap<String, String>>();
		DatabaseOpenHelper todoDBOpenHelper = new DatabaseOpenHelper(this, "user_todo_database");
		SQLiteDatabase todoSQLDB = todoDBOpenHelper.getReadableDatabase();
		Cursor todoCursor = todoSQLDB.query("todoTable", new String[]{"id", "thing", "year", "month", "day", "sequence"}, null, null, null, null, "sequence DESC");
		// An empty cursor only reveals the empty-list button and text; the adapter is still set
		// below, with no rows.
		if(!todoCursor.moveToFirst())
		{
			todoEmptyButton.setVisibility(View.VISIBLE);
			todoEmptyText.setVisibility(View.VISIBLE);
		}
		else//如果游标不为空，则将数据添加到List中
		{
			do
			{
				// Month is stored zero-based as Calendar gives it, so 1 is added for display: a
				// stored month 0 and day 7 shows as year-1-7.
				String date = todoCursor.getString(todoCursor.getColumnIndex("year")) + "-" 
						+ (todoCursor.getInt(todoCursor.getColumnIndex("month")) + 1) + "-" 
						+ todoCursor.getString(todoCursor.getColumnIndex("day"));
				HashMap<String, String> todoMap = new HashMap<String, String>();
				// The id is kept in the row map, though not displayed, so the click handler can
				// pass it on.
				todoMap.put("id", todoCursor.getString(todoCursor.getColumnIndex("id")));
				todoMap.put("thing", todoCursor.getString(todoCursor.getColumnIndex("thing")));
				todoMap.put("date", date);
				todoArrayList.add(todoMap);
			}while(todoCursor.moveToNext());
		}
		// Both handles can close here because the adapter reads from the list of maps, not the
		// cursor.
		todoCursor.close();
		todoSQLDB.close();
		SimpleAdapter todoListAdapter = new SimpleAdapter(this, todoArrayList, R.layout.todo_item, 
				new String[]{"thing", "date"}, new int[]{R.id.tdItem, R.id.tdItemDate});
		setListAdapter(todoListAdapter);
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// The item is the HashMap built above for that row, so its "id" entry is the
				// database id as a string.
				HashMap<String, String> map = (HashMap<String, String>)getListView().getItemAtPosition(position);
				Intent intent = new Intent();
				intent.putExtra("id", map.get("id"));
				intent.setClass(Todo.this, TodoDetail.class);
				startActivity(intent);
			}
		});
	}
	
	class ActivityListener implements View.OnClickListener
	{
		public void onClick(View v) 
		{
			Intent intent = new Intent();
			switch(v.getId())
			{
			case R.id.countdownActivity:
				intent.setClass(Todo.this, Countdown.class);
				startActivity(intent);
				Todo.this.finish();
				break;
			case R.id.setActivity:
				intent.setClass(Todo.this, Set.class);
				startActivity(intent);
				Todo.this.finish();
				break;
			default:
				break;
			}
		}	
	}
}
