/*
 * Robolectric tests that drive the Home activity's sound list: its nine rows, the text filter, row
 * clicks that start Play with the chosen sound's extras, and destroying the activity, which must
 * stop MPService. JUnit builds a fresh instance for each test, so every test gets its own resumed
 * activity and list.
 */
package com.calririo.rainsounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * setup() runs create, start and resume, so the list is already filled when a test body
	 * begins.
	 */
	private final ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
	private final ListView list = controller.get().findViewById(R.id.listview);

	/** The filter runs on its own thread and publishes on the main looper. */
	private void waitForCount(int count) throws InterruptedException {
		// Polls for up to 200 × 10 ms, about 2 s, and idles the main looper each round so posted
		// filter results reach the list; the final assert then reports the real count if it never
		// matched.
		for (int i = 0; i < 200 && list.getCount() != count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, list.getCount());
	}

	@Test
	public void listsEachSoundByName() {
		assertEquals(9, list.getCount());
		// Passing a null convertView makes the adapter inflate a fresh row to read the label from.
		TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.ltv);
		assertEquals("Rain on a Car", row.getText().toString());
		assertEquals("Rain on a Window", list.getItemAtPosition(8).toString());
	}

	@Test
	public void typingKeepsTheNamesWithAWordThatStartsWithIt() throws InterruptedException {
		// "rain" keeps 5 of the 9 names, and positions after this refer to the filtered list.
		list.setFilterText("rain");
		waitForCount(5);
		assertEquals("Forest Rain", list.getItemAtPosition(1).toString());
		// Position 2 of the filtered list must map to the "steady" sound, so clicks have to follow
		// the filtered order, not the full one.
		list.performItemClick(null, 2, 2);
		assertEquals("steady", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("sound"));
		// Clears the filter and waits until all 9 rows are back.
		list.clearTextFilter();
		waitForCount(9);
	}

	@Test
	public void tappingARowOpensPlayWithItsSound() {
		list.performItemClick(null, 4, 4);
		Intent play = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Play.class.getName(), play.getComponent().getClassName());
		assertEquals("tent", play.getStringExtra("sound"));
		assertEquals("Rain on a Tent", play.getStringExtra("soundName"));
		assertEquals("rain_tent", play.getStringExtra("image"));
		assertEquals("Rain pattering on the canvas of a tent.", play.getStringExtra("desc"));
	}

	@Test
	public void leavingTheListStopsTheSound() {
		controller.destroy();
		// The stopped service is recorded on the application's shadow, not the activity's.
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(MPService.class.getName(), stopped.getComponent().getClassName());
	}
}
