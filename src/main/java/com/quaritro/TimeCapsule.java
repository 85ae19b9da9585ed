package com.quaritro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

/*app的入口，当app被打开时首先打开欢迎界面,3000ms后自动跳入相应的activity*/
public class TimeCapsule extends Activity
{	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		new Handler().postDelayed(new Runnable()
		{		
			public void run() 
			{
				SharedPreferences sharedPreferences = getSharedPreferences("isFirstOpen", MODE_PRIVATE);
				// A missing flag defaults to true, so a fresh install goes to Birth.
				boolean isFirstOpen = sharedPreferences.getBoolean("isFirstOpen", true);
				Intent intent = new Intent();
				if(isFirstOpen)
					intent.setClass(TimeCapsule.this, Birth.class);
				else
					intent.setClass(TimeCapsule.this, Todo.class);
				startActivity(intent);
				finish();
			}
		}, 3000);
	}
}
