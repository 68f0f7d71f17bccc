/*
 * Plays one looping sound at a time from a URI passed in the start intent. The player and timer
 * sit in static fields, so Play can pause, resume and set the volume directly. Each start stops
 * the previous player and timer before making new ones, and destroying the service stops both.
 */
package com.calririo.rainsounds;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MPService extends Service {

	
	/**
	 * Null until a sound has been started; Play checks this before setting the volume.
	 */
	public static MediaPlayer player;
	public static SoundPool pool;
	public static Timer myTimer;

	@Override
	public IBinder onBind(Intent intent) {
		// Null means the service cannot be bound; it is only driven through startService and
		// stopService.
		return null;
	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onDestroy() {
		Log.d("FUCK", "DESTROYED");
		if(player != null){
			player.stop();
		}
		if(myTimer != null){
			myTimer.cancel();
		}

	}

	@Override
	public void onStart(Intent intent, int startid) {
		// The old sound is stopped first so two sounds never play over each other.
		if(player != null){
			player.stop();
		}
		if(myTimer != null){
			myTimer.cancel();
		}
		// A null intent carries no sound, so the service stays silent.
		if(intent!=null){
			player = new MediaPlayer();
			try {
				player.setDataSource(getApplicationContext(), Uri.parse(
						(String) intent.getExtras().get("sound"))); 
				player.prepare();
				player.setLooping(true);
				player.start();
			} catch (IOException e) {
				// With no sound there is nothing for the timer to loop.
				player = null;
				return;
			}

			myTimer = new Timer();
			// Runs at once, then every 1000 ms on the timer's thread. For a 30000 ms sound at
			// position 28500, 28500 > 28000, so playback seeks back to 0.
			myTimer.schedule(new TimerTask() {
			    @Override
			    public void run() {
			        //check if 2000 ms before the end
			    	if(player.getCurrentPosition()>(player.getDuration()-2000)){
			    	//then loop
			    		player.seekTo(0);
			    		}
			    }
			}, 0, 1000);
		}
	}

	public static void unpause(){
		if(player != null){
			player.start();
		}
	}

	public static void pause(){
		if(player != null){
			player.pause();
		}
	}

}
