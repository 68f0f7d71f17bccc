package com.calririo.rainsounds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
	  // The sleep-timer alarm set in Play arrives here; stopping MPService runs its onDestroy,
	  // which ends playback. No timer is left set, so stopTime goes back to 0.
	  ((MainApp) context.getApplicationContext()).stopTime = 0;
	  context.stopService(new Intent(context,MPService.class));
   }
}
