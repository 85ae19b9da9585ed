package com.quaritro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the todo database. todoTable holds one row per todo; TodoAdd picks each id itself, and
 * sequence packs the time of the last save as YYYYMMDD.hhmmss (month zero-based) for sorting.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper
{
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on databases made with an older number.
	 */
	private static final int VERSION = 1;
	
	public DatabaseOpenHelper(Context context, String name)
	{
		super(context, name, null, VERSION);
	}
	
	public void onCreate(SQLiteDatabase db)
	{
		// No autoincrement is declared; callers insert the id themselves.
		db.execSQL("create table todoTable(id integer primary key, thing text, year integer, "
				+ "month integer, day integer, sequence real)");
	}
	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
