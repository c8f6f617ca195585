/*
 * Checks the frame gallery of BackgroundActivity under Robolectric. It lists 54 frames, and a tap
 * on one starts the effect screen with the tapped position as its "data" extra, both when ads run
 * first and when they are off. The back row finishes the activity.
 */
package belleno.americalive.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {

	/**
	 * The ads flag is static and outlives a test, so it is restored here after the test that turns
	 * it off.
	 */
	@After
	public void adsBackOn() {
		BelleNoApps_const.isActive_adMob = true;
	}

	@Test
	public void frameTapOpensEffectScreenAfterInterstitialAndBackRowFinishes() {
		BackgroundActivity activity = Robolectric.setupActivity(BackgroundActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.gridback);
		assertEquals(54, grid.getAdapter().getCount());
		assertTrue(grid.getChildCount() > 0);

		// Position 7 is an inner frame and 53 is the last of the 54.
		assertOpensEffectScreen(activity, grid, 7);
		// The interstitial loads again once closed, and the next tap goes through it too
		assertOpensEffectScreen(activity, grid, 53);

		activity.findViewById(R.id.linbackclick).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void frameTapOpensEffectScreenAtOnceWithAdsOff() {
		BelleNoApps_const.isActive_adMob = false;
		BackgroundActivity activity = Robolectric.setupActivity(BackgroundActivity.class);
		assertOpensEffectScreen(activity, (GridView) activity.findViewById(R.id.gridback), 12);
	}

	private static void assertOpensEffectScreen(BackgroundActivity activity, GridView grid, int position) {
		// No item view is passed; the position doubles as the id.
		grid.performItemClick(null, position, position);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(BelleNoApps_Effect_Activity.class.getName(), started.getComponent().getClassName());
		assertEquals(position, started.getIntExtra("data", -1));
	}
}
