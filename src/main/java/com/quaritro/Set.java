package com.quaritro;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Set extends ListActivity
{
	private ImageButton todoActivity = null;
	private ImageButton countdownActivity = null;
	private ImageButton setActivity = null;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set);
		todoActivity = (ImageButton)findViewById(R.id.todoActivity);
		countdownActivity = (ImageButton)findViewById(R.id.countdownActivity);
		setActivity = (ImageButton)findViewById(R.id.setActivity);
        todoActivity.setOnClickListener(new ActivityListener());
        countdownActivity.setOnClickListener(new ActivityListener());
        setActivity.setOnClickListener(new ActivityListener());
        // The checked drawable marks this tab as the current one; the other two buttons keep their
        // layout images.
        setActivity.setImageResource(R.drawable.set_checked);
        // Each map is one row; its "setItem" key is bound to the sItem view by the adapter below.
        ArrayList<HashMap<String, String>> setArrayList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> setMap = new HashMap<String, String>();
        setMap.put("setItem", "重置 出生日期");
        setArrayList.add(setMap);
        SimpleAdapter setListAdapter = new SimpleAdapter(this, setArrayList, R.layout.set_item,
        		new String[]{"setItem"}, new int[]{R.id.sItem});
        setListAdapter(setListAdapter);
        getListView().setOnItemClickListener(new ListViewItemListener());
	}	
	
	class ActivityListener implements View.OnClickListener
	{
		public void onClick(View v) 
		{
			Intent intent = new Intent();
			switch(v.getId())
			{
			case R.id.todoActivity:
				intent.setClass(Set.this, Todo.class);
				startActivity(intent);
				// Finishing after starting the target keeps only one tab screen on the back stack.
				Set.this.finish();
				break;
			case R.id.countdownActivity:
				intent.setClass(Set.this, Countdown.class);
				startActivity(intent);
				Set.this.finish();
				break;
			// The setActivity button lands here, so pressing the current tab does nothing.
			default:
				break;
			}
		}	
	}
	
	class ListViewItemListener implements AdapterView.OnItemClickListener
	{
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			switch(position)
			{
			// Position 0 is the only row; Birth is started without finishing, so Back returns
			// here.
			case 0:
				Intent intent = new Intent();
				intent.setClass(Set.this, Birth.class);
				startActivity(intent);
				break;
			}
		}
	}
}
