package app.video.maker;

/**
 * Fixed keys of the app and the address of the ads-config server.
 */
public class AppConstants {
    /** Application id handed to MobileAds.initialize. */
    public static final String ADS_KEY = "ca-app-pub-0000000000000000~0000000000";

    /** Base address that ApiRequestManager puts in front of each endpoint; a setting, on this machine. */
    public static String apiBaseUrl = "http://localhost:8080/";
}
