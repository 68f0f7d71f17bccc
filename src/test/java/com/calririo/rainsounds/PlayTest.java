/*
 * Robolectric tests of Play working with MPService, which keeps its player and timer in static
 * fields shared by every test. open() starts Play as Home would, takes the service intent Play
 * asked for, gives the shadow player a 60 s clip for that source, then creates and starts the
 * service by hand, because Robolectric only records start requests. The tests then check playback
 * and looping, the position timer, tolerance of a clip that fails to load, pausing, volume, the
 * info dialog and the sleep alarm. The @After step cancels and clears the statics so no timer or
 * player leaks into the next test.
 */
package com.calririo.rainsounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private final MainApp app = (MainApp) RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private ServiceController<MPService> service;

	@After
	public void stopPlayer() {
		// The timer is cancelled before the fields are nulled, so it cannot keep running against a
		// cleared player.
		if (MPService.myTimer != null) {
			MPService.myTimer.cancel();
		}
		MPService.myTimer = null;
		MPService.player = null;
	}

	/** Opens Play as Home does, then does the host's part: it starts the service that Play asked for. */
	private Play open(String file) {
		Intent intent = new Intent(app, Play.class).putExtra("sound", file).putExtra("soundName", "Name of " + file)
				.putExtra("image", "rain_tent").putExtra("desc", "About " + file);
		Play play = Robolectric.buildActivity(Play.class, intent).setup().get();
		Intent started = shadowOf(app).getNextStartedService();
		// MediaInfo(60000, 0) gives the clip a 60000 ms duration and no preparation delay; it must
		// be registered before the service sets the data source.
		ShadowMediaPlayer.addMediaInfo(source(file), new MediaInfo(60000, 0));
		// Flags 0 and start id 1, as a first start would deliver.
		service = Robolectric.buildService(MPService.class, started).create().startCommand(0, 1);
		return play;
	}

	private DataSource source(String file) {
		// DataSource equality rests on this URI, so it must match the package/raw/name form the
		// service uses.
		return DataSource.toDataSource(app, Uri.parse("android.resource://com.calririo.rainsounds/raw/" + file));
	}

	private AlertDialog tapForDialog(Play play, int id) {
		play.findViewById(id).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void playShowsTheSoundAndLoopsItAndANewSoundStopsTheOld() {
		Play play = open("tent");
		assertEquals("Name of tent", ((TextView) play.findViewById(R.id.soundname)).getText().toString());
		ImageView image = play.findViewById(R.id.imageView1);
		assertEquals(app.getResources().getIdentifier("rain_tent", "drawable", app.getPackageName()),
				shadowOf(image.getDrawable()).getCreatedFromResId());
		MediaPlayer first = MPService.player;
		assertEquals(source("tent"), shadowOf(first).getDataSource());
		assertTrue(first.isLooping());
		assertTrue(first.isPlaying());

		// Opening a second sound replaces the static player, which is why the first one was
		// captured above to check it was stopped.
		open("thunder");
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(first).getState());
		assertEquals(source("thunder"), shadowOf(MPService.player).getDataSource());
	}

	@Test
	public void theTimerSeeksBackOnlyNearTheEnd() throws InterruptedException {
		open("car");
		ShadowMediaPlayer player = shadowOf(MPService.player);
		// 30000 ms is mid-clip; after 1.5 s of timer ticks the position must be unchanged.
		player.setCurrentPosition(30000);
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30000, MPService.player.getCurrentPosition());

		// 58500 ms is 1.5 s before the 60000 ms end, so the timer should seek back to 0; this
		// polls up to 300 × 10 ms for it.
		player.setCurrentPosition(58500);
		for (int i = 0; i < 300 && MPService.player.getCurrentPosition() != 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0, MPService.player.getCurrentPosition());
	}

	@Test
	public void aSoundThatFailsToLoadCrashesNeitherPlayNorTheService() throws InterruptedException {
		List<Throwable> crashes = new ArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Collects exceptions from any thread, including the timer's, so a crash there shows up in
		// the list; the old handler comes back in finally.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			// Makes setting this source throw IOException, so the service is left with a player
			// that never loaded.
			ShadowMediaPlayer.addException(source("gone"), new IOException());
			Play play = open("gone");
			// Gives the timer time to tick at least once against the failed player.
			Thread.sleep(1500);
			((SeekBar) play.findViewById(R.id.seekBar1)).setProgress(40);
			assertEquals("Volume: 40%", ShadowToast.getTextOfLatestToast());
			play.findViewById(R.id.toggle).performClick();
			play.findViewById(R.id.toggle).performClick();
			service.destroy();
			assertEquals(List.of(), crashes);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void theToggleCheckedPausesAndUncheckedResumes() {
		Play play = open("car");
		// The first click checks the toggle, which pauses; the second unchecks it and resumes.
		play.findViewById(R.id.toggle).performClick();
		assertFalse(MPService.player.isPlaying());
		play.findViewById(R.id.toggle).performClick();
		assertTrue(MPService.player.isPlaying());
	}

	@Test
	public void theSeekBarSetsTheVolume() {
		Play play = open("car");
		((SeekBar) play.findViewById(R.id.seekBar1)).setProgress(40);
		// Progress 40 maps to 0.4f on both channels.
		assertEquals(0.4f, shadowOf(MPService.player).getLeftVolume(), 0.0001f);
		assertEquals(0.4f, shadowOf(MPService.player).getRightVolume(), 0.0001f);
		assertEquals("Volume: 40%", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void infoShowsTheDescription() {
		ShadowAlertDialog info = shadowOf(tapForDialog(open("car"), R.id.infoButt));
		assertEquals("Sound Info", info.getTitle().toString());
		assertEquals("About car", info.getMessage().toString());
	}

	@Test
	public void theSleepTimerSetsAnAlarmAndClearRemovesIt() {
		Play play = open("car");
		ShadowAlertDialog choices = shadowOf(tapForDialog(play, R.id.timer));
		assertEquals("Set Sleep Timer", choices.getTitle().toString());
		assertArrayEquals(new CharSequence[] {"10 minutes", "30 minutes", "1 hour", "2 hours", "6 hours"},
				choices.getItems());
		// Taken before the click, so the trigger minus this must be at least 30 minutes; 5 s of
		// slack covers the time the click takes.
		long before = System.currentTimeMillis();
		// Item 1 is "30 minutes".
		choices.clickOnItem(1);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(app.stopTime, alarm.getTriggerAtMs());
		long ahead = alarm.getTriggerAtMs() - before;
		assertTrue(ahead >= 30 * 60000 && ahead < 30 * 60000 + 5000);
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		AlertDialog set = tapForDialog(play, R.id.timer);
		// With a timer set, the timer button shows a dialog whose negative button keeps the alarm:
		// stopTime and the single alarm are unchanged.
		set.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(alarm.getTriggerAtMs(), app.stopTime);
		assertEquals(1, alarms.getScheduledAlarms().size());

		set = tapForDialog(play, R.id.timer);
		// The positive button clears the timer: stopTime goes to 0 and no alarm stays scheduled.
		set.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, app.stopTime);
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void theAlarmStopsTheServiceAndItsPlayer() {
		// Item 0 sets the 10-minute alarm.
		shadowOf(tapForDialog(open("car"), R.id.timer)).clickOnItem(0);
		MediaPlayer player = MPService.player;
		// Firing sends the alarm's pending broadcast, and idling the looper delivers it to
		// AlarmReceiver.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		Intent stopped = shadowOf(app).getNextStoppedService();
		assertEquals(MPService.class.getName(), stopped.getComponent().getClassName());

		// A stop request is only recorded, so the controller is destroyed by hand to run the
		// service's teardown on the captured player.
		service.destroy();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
	}
}
