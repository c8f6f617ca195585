/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. It shows no ads: it only
 * gives the members that the app calls, so that its screens run.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
