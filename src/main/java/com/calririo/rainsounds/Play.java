/*
 * Shows the chosen sound and starts MPService with its raw-resource URI. It also wires a pause
 * toggle, an info dialog, a sleep-timer dialog and a volume bar. The sleep timer sets an
 * AlarmManager alarm that broadcasts to AlarmReceiver. MainApp.stopTime, shared with AlarmReceiver
 * and later Play screens, records whether such an alarm is pending. Pause and volume act straight
 * on MPService's static player.
 */
package com.calririo.rainsounds;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Calendar;

public class Play extends Activity{

	protected Toast toast;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play);

		//toast for volume
		final Toast toast = Toast.makeText(this, "Volume: 80%", 3000);
		toast.setGravity(Gravity.CENTER, 0, 0);
		
		// The application object outlives this activity, so a later Play screen still sees a timer
		// set here.
		final MainApp app = ((MainApp)getApplicationContext());
		final Bundle extras = getIntent().getExtras();
		
		TextView tv = findViewById(R.id.soundname);
		tv.setText(extras.get("soundName").toString());

		Intent service = new Intent(this,MPService.class);
		service.putExtra("sound", "android.resource://com.calririo.rainsounds/raw/"+extras.get("sound"));
		// If the service is already running, this calls its onStart again, which replaces the
		// playing sound.
		startService(service);

		ImageView img = findViewById(R.id.imageView1);
		img.setImageURI(Uri.parse(
				"android.resource://com.calririo.rainsounds/drawable/" + extras.getString("image")));

		final ImageView info = findViewById(R.id.infoButt);
		final ImageView timer = findViewById(R.id.timer);

		final ToggleButton toggle = findViewById(R.id.toggle);
		toggle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Checked means paused: turning the toggle on pauses and turning it off resumes.
				if (toggle.isChecked()) {
					MPService.pause();
				} else {
					MPService.unpause();
				}
			}
		}); 

		//wiring up info
		info.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Play.this);
				builder.setTitle("Sound Info");
				builder.setMessage(extras.get("desc").toString());
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		//wiring up timer
		timer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The five entries are indexed 0 to 4, matching the item branches in the click
				// handler below.
				final CharSequence[] items = {"10 minutes", "30 minutes", "1 hour", "2 hours", "6 hours"};
				AlertDialog.Builder builder = new AlertDialog.Builder(Play.this);
				builder.setTitle("Set Sleep Timer");
				
				//set up the alarm receiver
				Intent myIntent = new Intent(Play.this, AlarmReceiver.class);
				// The same request code and intent give the same PendingIntent on every tap, so
				// Clear can cancel an alarm set from an earlier dialog.
				final PendingIntent sender = PendingIntent.getBroadcast(Play.this, 192837, myIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				
				// A stopTime of 0 means no alarm is pending, so the list of durations is offered.
				// Otherwise the only choice is to clear the pending alarm.
				if(app.stopTime == 0)
				{
				//need to see if there is actually a timer set
				//if not, just give the dialog and set
					builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {

							dialog.dismiss();
							// Chosen at 22:00, "1 hour" (index 2) adds 60 minutes and gives 23:00.
							Calendar cal = Calendar.getInstance();
							
							if(item==0){
								cal.add(Calendar.MINUTE, 10);
							} else if(item==1){
								cal.add(Calendar.MINUTE, 30);
							} else if (item==2){
								cal.add(Calendar.MINUTE, 60);
							} else if (item==3){
								cal.add(Calendar.MINUTE, 120);
							} else if (item==4){
								cal.add(Calendar.MINUTE, 360);
							}
							
							// Storing the absolute end time makes the next tap show the clear
							// dialog instead.
							app.stopTime = cal.getTimeInMillis();

							AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
							// RTC_WAKEUP fires at that wall-clock time even if the device sleeps.
							// AlarmReceiver then stops the service and resets stopTime.
							am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
							Log.d("fart","CLICKED");
						}
					});
				}else{
					//if there is a timer set give a dialog to offer user
					//option to clear timer
					builder.setCancelable(true);
					builder.setMessage("There is already a timer set. You can remove the timer by clicking the clear button.");
					builder.setPositiveButton("Clear", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {

							//clears timer
							dialog.dismiss();
							// stopTime is reset so the next tap offers the duration list again.
							app.stopTime = 0;
							AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
							am.cancel(sender);
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}		
					});
				}
				
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		//wiring up volume
		final SeekBar seek = findViewById(R.id.seekBar1);
		seek.setOnSeekBarChangeListener(
				new SeekBar.OnSeekBarChangeListener(){

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						if(MPService.player != null){
							// Progress divided by 100 gives each channel's gain; a progress of 80
							// gives 0.8.
							MPService.player.setVolume((float)progress/100,(float)progress/100);
						}
						//Show a toast containing volume
						float val = ((float)progress/100)*100;
						Log.d("ASS", String.valueOf(val));
						// One toast is reused, so dragging the bar changes its text instead of
						// queuing new toasts. A progress of 80 shows "Volume: 80%".
						toast.setText("Volume: " + String.valueOf(Math.round(val)) + "%");
						toast.show();
					}

				});
	}

	/**
	 * Leaving this screen does not stop the service. The sound plays on until Home is destroyed,
	 * the alarm fires or another sound starts.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
