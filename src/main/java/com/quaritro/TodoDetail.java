package com.quaritro;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Calendar;

public class TodoDetail extends Activity {

	private EditText tdDetailThing = null;
	private Button tdDetailDelete = null;
	private Button tdDetailConfirm = null;

	// 获取点击的那项id
	private String idStr = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todo_detail);

		// 这里接收了点击的那项todo_database的id值
		// 至此这个activity知道要操作的是数据库的哪一行
		Intent recIntent = this.getIntent();
		// If the extra is absent, idStr is null, no row matches in the scan below, and the box
		// stays empty.
		idStr = recIntent.getStringExtra("id");

		tdDetailThing = (EditText) findViewById(R.id.tdDetailThing);
		tdDetailThing.requestFocus(EditText.FOCUS_BACKWARD);

		// 开启数据库
		DatabaseOpenHelper dbOpenHelper = new DatabaseOpenHelper(
				TodoDetail.this, "user_todo_database");
		SQLiteDatabase sqlDB = dbOpenHelper.getReadableDatabase();

		// 保存todoTable表中的所有数据
		Cursor cur = sqlDB.query("todoTable", new String[] { "id", "thing",
				"year", "month", "day", "sequence" },
				null, null, null, null, null);
		// 游标移动成功表示数据集不为空
		if (cur.moveToFirst()) {
			do {
				// Ids are compared as strings. The scan stops at the first match, and if nothing
				// matches, the text box is left blank.
				if (cur.getString(cur.getColumnIndex("id")).equals(idStr)) {
					tdDetailThing.setText(cur.getString(cur
							.getColumnIndex("thing")));
					break;
				}
			} while (cur.moveToNext());
		}

		// The cursor and database are closed before the buttons are wired, so each click handler
		// reopens its own connection.
		cur.close();
		sqlDB.close();

		tdDetailDelete = (Button) findViewById(R.id.tdDetailDelete);
		tdDetailDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DatabaseOpenHelper dbOpenHelper = new DatabaseOpenHelper(
						TodoDetail.this, "user_todo_database");
				SQLiteDatabase sqlDB = dbOpenHelper.getWritableDatabase();

				try {
					sqlDB.delete("todoTable", "id = ?",
							new String[] { idStr });
				} catch (SQLException sqle) {
					// A failed delete is only printed, and the screen still returns to the list.
					System.out.println(sqle);
				} finally {
					sqlDB.close();
				}

				Intent intent = new Intent();
				intent.setClass(TodoDetail.this, Todo.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				TodoDetail.this.finish();
			}
		});

		tdDetailConfirm = (Button) findViewById(R.id.tdDetailConfirm);
		tdDetailConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DatabaseOpenHelper dbOpenHelper = new DatabaseOpenHelper(
						TodoDetail.this, "user_todo_database");
				SQLiteDatabase sqlDB = dbOpenHelper.getWritableDatabase();

				try {
					// 获取当前年月日保存到数据库,方便排序
					Calendar tdDetailCalendar = Calendar.getInstance();
					int tdDetailYear = tdDetailCalendar.get(Calendar.YEAR);
					int tdDetailMonth = tdDetailCalendar.get(Calendar.MONTH);
					int tdDetailDay = tdDetailCalendar
							.get(Calendar.DAY_OF_MONTH);
					int tdDetailHour = tdDetailCalendar
							.get(Calendar.HOUR_OF_DAY);
					int tdDetailMinute = tdDetailCalendar.get(Calendar.MINUTE);
					int tdDetailSecond = tdDetailCalendar.get(Calendar.SECOND);
					// Packs the moment into one sortable number: year*10000 + month*100 + day,
					// with the time as a fraction. For example, 13:07:09 adds 0.13 + 0.0007 +
					// 0.000009 = .130709. Calendar.MONTH is zero-based, so the month part runs
					// from 0 to 11.
					double tdDetailSequence = tdDetailSecond * 0.000001
							+ tdDetailMinute * 0.0001 + tdDetailHour * 0.01
							+ tdDetailDay + tdDetailMonth * 100 + tdDetailYear * 10000;

					// 用ContentValues里面保存的数据来update
					ContentValues tdDetailValues = new ContentValues();
					tdDetailValues.put("thing", String.valueOf(tdDetailThing
							.getText()));
					tdDetailValues.put("year", tdDetailYear);
					tdDetailValues.put("month", tdDetailMonth);
					tdDetailValues.put("day", tdDetailDay);
					tdDetailValues.put("sequence", tdDetailSequence);

					// If no row has this id, the update changes nothing and raises no error.
					sqlDB.update("todoTable", tdDetailValues, "id = ?",
							new String[] { idStr });

				} catch (SQLException sqle) {
					System.out.println(sqle);
				} finally {
					sqlDB.close();
				}

				Intent intent = new Intent();
				intent.setClass(TodoDetail.this, Todo.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				TodoDetail.this.finish();
			}
		});

	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity itself, including the first press, closes the screen
		// without saving the edit.
		finish();
		return super.onTouchEvent(event);
	}
}
