package unnamed;

import android.graphics.Bitmap;

/**
 * App-wide values. The links are replaced by the promo server's answer once it has loaded.
 */
public class AppConfig {
    public static String appName = "Photo Paint Filters";
    public static String creatorName = "Photo Paint Filters";
    public static String appCode = "paintphotoart";
    public static String appLink = "https://play.google.com/store/apps/details?id=galmerix.paintphotoart";
    public static String moreAppsLink = "https://play.google.com/store/apps";
    public static String privacyLink = "about:blank";
    public static String deviceToken;
    /**
     * Base URL of the promo server; RestClient appends each path to it.
     */
    public static String serverUrl = "http://apps.example/api/";
    /**
     * The cropped photo that the filter screen opens.
     */
    public static Bitmap selectedBitmap;
}
