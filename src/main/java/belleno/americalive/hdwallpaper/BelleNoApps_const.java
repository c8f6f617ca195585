/*
 * Static app-wide settings: the ad unit IDs and ad switch read by BackgroundActivity, a developer
 * store link, and the privacy-policy HTML link shown by ExitActivity.
 */
package belleno.americalive.hdwallpaper;

public class BelleNoApps_const 
{
	public static String BANNER_AD_PUB_ID = "YOUR_BANNER_AD_UNIT_ID";
	public static String INTRESTITIAL_AD_PUB_ID ="YOUR_INTERSTITIAL_AD_UNIT_ID";
	
	public static String SHARE_APP = 
			"https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en";
	public static String PRIVACY_POLICY1 = "<a href=' http://policy-site.example/privacy.php'>" + "Ads by Example Studio" + "</a>";
	public static boolean isActive_adMob = true;
	
}
