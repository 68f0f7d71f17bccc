/*
 * Keeps the sleep-timer end time in ms; 0 means none is set.
 */
package com.calririo.rainsounds;

import android.app.Application;

public class MainApp extends Application{
	public long stopTime = 0;


	@Override
	public void onCreate() {
		super.onCreate();
		
	}
}
