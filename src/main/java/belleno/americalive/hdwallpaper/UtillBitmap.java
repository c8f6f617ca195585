/*
 * Shared static storage for the app: a title string, four Bitmap slots and two URL tables, with no
 * methods and no logic of its own. Every field is static, so one copy exists per process, and a
 * write from any class replaces the value every reader sees, with no locking between threads. The
 * URL tables are parallel: position i in the thumbnail table and position i in the full-size table
 * describe the same picture, so a caller can show one and fetch the other with the same index. The
 * Bitmap slots hold whatever a caller last stored, and reading one before anything is stored
 * yields null.
 */
package belleno.americalive.hdwallpaper;

import android.graphics.Bitmap;

/**
 * All members are static, so an instance carries no state of its own and a class-qualified
 * reference reaches everything.
 */
public class UtillBitmap {
	/**
	 * Public and not final, so any class can reassign the text at run time, and code that reads it
	 * afterwards sees the new value.
	 */
	public static String app_name = "America Live Wallpaper";
	/**
	 * Starts null and is filled only by assignment from outside this class, so check for null
	 * before drawing or saving it. A Bitmap stored here stays reachable, and its pixel memory
	 * cannot be collected, until the field is set to null or replaced.
	 */
	public static Bitmap imageBitmap = null;
	/**
	 * A second independent slot with the same null start and lifetime rule as imageBitmap; storing
	 * into one does not change the other.
	 */
	public static Bitmap imageBitmap1 = null;
	/**
	 * Has no initializer, so Java gives it null, the same starting state as the explicitly nulled
	 * fields.
	 */
	public static Bitmap bitsave;
	/**
	 * Package-private, unlike the other fields, so only classes in
	 * belleno.americalive.hdwallpaper can read or set it. Both URL arrays below have 54
	 * entries with the same URLs, so any index from 0 to 53 is valid in either. Keep the two
	 * arrays the same length if one changes.
	 */
	static Bitmap bitFinalImage = null;
	/* Full-size images */
	public static String[] tabImage = { 
			"http://photoframes.example/DSA_America_PhotoFrame/1.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/2.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/3.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/4.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/5.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/6.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/7.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/8.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/9.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/10.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/11.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/12.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/13.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/14.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/15.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/16.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/17.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/18.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/19.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/20.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/21.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/22.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/23.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/24.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/25.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/26.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/27.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/28.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/29.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/30.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/31.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/32.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/33.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/34.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/35.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/36.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/37.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/38.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/39.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/40.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/41.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/42.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/43.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/44.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/45.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/46.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/47.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/48.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/49.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/50.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/51.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/52.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/53.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/54.jpg",
	};

	/* Thumb */
	public static String[] thumbImage = { 
			"http://photoframes.example/DSA_America_PhotoFrame/1.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/2.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/3.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/4.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/5.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/6.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/7.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/8.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/9.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/10.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/11.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/12.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/13.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/14.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/15.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/16.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/17.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/18.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/19.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/20.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/21.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/22.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/23.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/24.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/25.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/26.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/27.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/28.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/29.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/30.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/31.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/32.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/33.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/34.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/35.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/36.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/37.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/38.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/39.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/40.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/41.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/42.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/43.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/44.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/45.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/46.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/47.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/48.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/49.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/50.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/51.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/52.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/53.jpg",
			"http://photoframes.example/DSA_America_PhotoFrame/54.jpg",
	};
}
