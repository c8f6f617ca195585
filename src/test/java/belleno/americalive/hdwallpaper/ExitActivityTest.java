/*
 * Exercises ExitActivity against a local ad service on port 18089 that serves the app list from
 * apps.json and counts clicks. Yes finishes both the exit and the start screen, while No finishes
 * only the exit screen. The listed apps come from the service, and a confirmed click is reported
 * before the store opens. An empty service list leaves the list without an adapter, and the
 * privacy text opens the policy page.
 */
package belleno.americalive.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import adservice.AdServiceStub;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
	private AdServiceStub server;

	@Before
	public void startServerWithEmptyAdList() throws Exception {
		server = new AdServiceStub(18089, Paths.get("stubs/adservice/apps.json"));
		// The exit list is static and lasts the whole process, so it is emptied before each test.
		TapToStartActivity.AdData.setArrAdDataExit(new ArrayList<TapToStartActivity.AdData>());
		// The calls to the ad service run in step with the test
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void yesClosesStartScreenAndNoFinishes() throws Exception {
		TapToStartActivity start = Robolectric.setupActivity(TapToStartActivity.class);
		ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
		exit.findViewById(R.id.btnyes).performClick();
		// Yes sends ACTION_CLOSE; idling the looper delivers it to the start screen's receiver,
		// which finishes that screen.
		ShadowLooper.idleMainLooper();
		assertTrue(exit.isFinishing());
		assertTrue(start.isFinishing());

		exit = Robolectric.setupActivity(ExitActivity.class);
		exit.findViewById(R.id.btnno).performClick();
		assertTrue(exit.isFinishing());
	}

	@Test
	public void listsServiceAppsAndReportsClickBeforeOpeningStore() throws Exception {
		ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) exit.findViewById(R.id.listView1);
		// apps.json lists two apps; row 1 is the second of them.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Night Sky Wallpapers", ((TextView) row.findViewById(R.id.appname)).getText().toString());
		assertEquals("Stars and city lights for your screen",
				((TextView) row.findViewById(R.id.appdescription)).getText().toString());

		list.performItemClick(row, 1, 1);
		// A dialog confirms the choice; after its positive button, the click has been reported
		// once and the store intent has been started.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, server.clicks("example.nightsky"));
		Intent store = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=example.nightsky", store.getDataString());
	}

	@Test
	public void serviceWithoutAppsLeavesListEmpty() throws Exception {
		// A second service on the same port serves an empty list, with the icon copied beside it.
		Path data = Files.createTempDirectory("adservice");
		Files.writeString(data.resolve("apps.json"), "[]");
		Files.copy(Paths.get("stubs/adservice/icon.png"), data.resolve("icon.png"));
		server.stop();
		server = new AdServiceStub(18089, data.resolve("apps.json"));
		ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
		ShadowLooper.idleMainLooper();
		// With no apps, no adapter is set and the static list stays empty.
		assertNull(((ListView) exit.findViewById(R.id.listView1)).getAdapter());
		assertTrue(TapToStartActivity.AdData.getArrAdDataExit().isEmpty());
	}

	@Test
	public void privacyLinkOpensPolicyPage() throws Exception {
		ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
		exit.findViewById(R.id.txt_start_privacy).performClick();
		Intent intent = shadowOf(exit).getNextStartedActivity();
		assertEquals(Privacy_Policy_activity.class.getName(), intent.getComponent().getClassName());

		// The intent that the privacy text started is replayed to build the policy screen, whose
		// WebView must have loaded the link from the constant.
		Privacy_Policy_activity policy = Robolectric.buildActivity(Privacy_Policy_activity.class, intent).setup().get();
		WebView web = (WebView) policy.findViewById(R.id.webview_privacy);
		assertEquals("http://policy-site.example/privacy.php", shadowOf(web).getLastLoadedUrl());
	}
}
