/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. The banner is an empty
 * view: it takes its size, unit id and request, and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	/** With no ad to show, the banner takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Does nothing here; the SDK fetches and shows a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
