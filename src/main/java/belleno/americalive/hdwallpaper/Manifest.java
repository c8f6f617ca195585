/*
 * Holds this package's custom C2D_MESSAGE permission name as a string constant.
 */
package belleno.americalive.hdwallpaper;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="belleno.americalive.hdwallpaper.permission.C2D_MESSAGE";
    }
}
