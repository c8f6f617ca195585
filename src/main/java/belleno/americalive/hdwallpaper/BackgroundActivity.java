/*
 * Shows a grid of thumbnails and opens the effect screen for the tapped position, optionally
 * showing an interstitial ad first. When ads are enabled, onCreate adds a banner and preloads an
 * interstitial. The interstitial's close listener reloads the ad and then starts the effect
 * screen. The tapped position is kept in next_pos because that close callback runs later and
 * receives no position of its own. The back control and the back key both end the screen.
 */
package belleno.americalive.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BackgroundActivity extends Activity
{
	private InterstitialAd mInterstitialAd;
	GridView gridback;
	TextView txtnavback;
	Context context;
	LinearLayout linbackclick;
	/**
	 * Position of the last tapped grid item; the interstitial close listener reads it and passes
	 * it as the "data" extra.
	 */
	int next_pos;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Both branches inflate the same layout, so isTablet does not change what is shown here.
		if (isTablet(getApplicationContext())) 
		{
			setContentView(R.layout.background_activity);
		}
		else
		{
			setContentView(R.layout.background_activity);
		}
		// Created even when ads are off, because the item click listener calls isLoaded on it
		// regardless of the ad flag.
		mInterstitialAd = new InterstitialAd(this);
		if (BelleNoApps_const.isActive_adMob) 
		{
			try
			{
			//Show Banner Add to the Activity
			    AdView mAdView = new AdView(this);
			    mAdView.setAdSize(AdSize.SMART_BANNER);
			    mAdView.setAdUnitId(BelleNoApps_const.BANNER_AD_PUB_ID);
			    
				// The banner goes into the adView container; any exception during ad setup is
				// swallowed and the screen continues without ads.
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
				
				layout.addView(mAdView);
				
		        AdRequest adRequest = new AdRequest.Builder()
		        .build();
		        mAdView.loadAd(adRequest);
		      //Interstitial shown on grid item click, opens the effect screen when closed
		        mInterstitialAd.setAdUnitId(BelleNoApps_const.INTRESTITIAL_AD_PUB_ID); 
				  mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() 
					{
					    // Loads the next interstitial before leaving, so a later tap can show a
					    // fresh ad.
					    requestNewInterstitial(); 
					    Intent i = new Intent(BackgroundActivity.this,BelleNoApps_Effect_Activity.class);
						i.putExtra("data", next_pos);
						startActivity(i);
					}
				});
				requestNewInterstitial();
			}
			catch(Exception e)
			{
				
			}
			
		}
		context = getApplicationContext();
		Typeface face1 = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf");
		
		txtnavback = (TextView) findViewById(R.id.txtnavback);
		txtnavback.setTypeface(face1);
		
		
		gridback = (GridView) findViewById(R.id.gridback);
		
		linbackclick = (LinearLayout) findViewById(R.id.linbackclick);
		linbackclick.setOnClickListener(new View.OnClickListener() { 
			
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		// Each grid cell shows one string from UtillBitmap.thumbImage, loaded by
		// EffectsImageAdapter.
		gridback.setAdapter(new EffectsImageAdapter(this, UtillBitmap.thumbImage));
		
		
		gridback.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
			{
				// Stored before show() because onAdClosed fires asynchronously and needs this
				// position.
				next_pos = position;
				 if (mInterstitialAd.isLoaded()) {
	            mInterstitialAd.show();
	        }
	        else{
				Intent i = new Intent(BackgroundActivity.this,BelleNoApps_Effect_Activity.class);
				i.putExtra("data", position);
				startActivity(i);}
			}
		});

	}
	/**
	 * loadAd is asynchronous; isLoaded only turns true after this request completes.
	 */
	private void requestNewInterstitial() 
	{
	    AdRequest adRequest = new AdRequest.Builder()
	     .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
	      .build();
	    mInterstitialAd.loadAd(adRequest);
	}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Masks the size bits of screenLayout and returns true only for large or xlarge screens, so a
	 * normal-size phone yields false.
	 */
	public boolean isTablet(Context context) 
	{
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
}
