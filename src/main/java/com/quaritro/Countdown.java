package com.quaritro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

/**
 * Bottom-tab screen for countdowns. It shows its hint above the tab bar.
 */
public class Countdown extends Activity
{
	private ImageButton todoActivity = null;
	private ImageButton countdownActivity = null;
	private ImageButton setActivity = null;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.countdown);
		todoActivity = (ImageButton)findViewById(R.id.todoActivity);
		countdownActivity = (ImageButton)findViewById(R.id.countdownActivity);
		setActivity = (ImageButton)findViewById(R.id.setActivity);
        // One listener type serves all three tabs and tells them apart by view id.
        todoActivity.setOnClickListener(new ActivityListener());
        countdownActivity.setOnClickListener(new ActivityListener());
        setActivity.setOnClickListener(new ActivityListener());
        // Marks this screen's own tab as the checked one.
        countdownActivity.setImageResource(R.drawable.countdown_checked);
	}
	
	/**
	 * Tapping the countdown tab while already here does nothing. The other tabs start their
	 * screen and finish this one.
	 */
	class ActivityListener implements View.OnClickListener
	{
		public void onClick(View v) 
		{
			Intent intent = new Intent();
			switch(v.getId())
			{
			case R.id.todoActivity:
				intent.setClass(Countdown.this, Todo.class);
				startActivity(intent);
				// Each switch finishes the current tab screen, so tabs replace each other instead
				// of piling up behind Back.
				Countdown.this.finish();
				break;
			case R.id.setActivity:
				intent.setClass(Countdown.this, Set.class);
				startActivity(intent);
				Countdown.this.finish();
				break;
			default:
				break;
			}
		}	
	}
}
