/*
 * Start screen of the app. On creation it saves the screen width to the default preferences and
 * listens for ACTION_CLOSE, which finishes it. The start button opens BackgroundActivity, and Back
 * opens ExitActivity instead of closing. The receiver registered in onCreate is released in
 * onDestroy. The nested AdData holds one promoted app's name, description, package and icon, plus
 * a process-wide list of such apps.
 */
package belleno.americalive.hdwallpaper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;

public class TapToStartActivity extends Activity
{
	private static final String CLOSE_ACTION = "ACTION_CLOSE";

	// ExitActivity's Yes sends ACTION_CLOSE, which closes the app from here
	private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent)
		{
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tap_to_start);
		// EffectsImageAdapter sizes the frame thumbnails from this width
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt("screenWidth", getResources().getDisplayMetrics().widthPixels).apply();

		IntentFilter filter = new IntentFilter(CLOSE_ACTION);
		// Android 13 and above take an export flag; RECEIVER_NOT_EXPORTED keeps broadcasts from
		// other apps out.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(closeReceiver, filter);
		}

		findViewById(R.id.btnstart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(TapToStartActivity.this, BackgroundActivity.class));
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		// Back does not finish this screen; it stays under ExitActivity until that screen's Yes
		// sends ACTION_CLOSE.
		startActivity(new Intent(this, ExitActivity.class));
	}

	@Override
	protected void onDestroy()
	{
		// Pairs with the registration in onCreate; a receiver left registered after destroy is
		// leaked.
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}

	public static class AdData
	{
		// The promoted apps that the exit screen lists, kept for the whole process
		private static ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();

		private String app_name, app_desc, package_name, app_icon;

		public static ArrayList<AdData> getArrAdDataExit() {
			return arrAdDataExit;
		}

		/**
		 * Replaces the list reference without copying it, so later changes made by the caller show
		 * here too; getArrAdDataExit likewise hands out the live list.
		 */
		public static void setArrAdDataExit(ArrayList<AdData> arrAdData) {
			arrAdDataExit = arrAdData;
		}

		public String getApp_name() {
			return app_name;
		}

		public void setApp_name(String app_name) {
			this.app_name = app_name;
		}

		public String getApp_desc() {
			return app_desc;
		}

		public void setApp_desc(String app_desc) {
			this.app_desc = app_desc;
		}

		public String getPackage_name() {
			return package_name;
		}

		public void setPackage_name(String package_name) {
			this.package_name = package_name;
		}

		public String getApp_icon() {
			return app_icon;
		}

		public void setApp_icon(String app_icon) {
			this.app_icon = app_icon;
		}
	}
}
