/*
 * Mutable static border bounds and angle in radians, read by PhotoSortrView and BorderView, plus a
 * folder name.
 */
package belleno.americalive.hdwallpaper.multitouch;

public class UtillValue {
	public static int x1 = 50, y1 = 50, right1 = 50, bottom1 = 50;
	public static float angle1 = 90;
	public static String folder_name="Country_Overlay";
}
