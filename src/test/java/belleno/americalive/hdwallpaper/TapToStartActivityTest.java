/*
 * One walk through the start screen: it stores the screen width, its button opens
 * BackgroundActivity, Back opens ExitActivity without finishing the start screen, and an
 * ACTION_CLOSE broadcast finishes it.
 */
package belleno.americalive.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TapToStartActivityTest {

	@Test
	public void tapOpensGalleryBackOpensExitAndCloseActionFinishes() {
		TapToStartActivity activity = Robolectric.setupActivity(TapToStartActivity.class);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels,
				PreferenceManager.getDefaultSharedPreferences(activity).getInt("screenWidth", 0));

		activity.findViewById(R.id.btnstart).performClick();
		assertEquals(BackgroundActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// After Back the activity is still alive; only the broadcast below finishes it.
		activity.onBackPressed();
		assertEquals(ExitActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.sendBroadcast(new Intent("ACTION_CLOSE"));
		// The broadcast reaches the receiver only once the main looper runs.
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}
}
