package app.config;

/**
 * cachedState: which dash cam family the current Wi-Fi belongs to (0 other, 1 and 2 by SSID),
 * written by DvrWifiUtils and read by the command builders and MediaAdapter (as DvrConfig).
 */
public class AppConstants {
    public static int cachedState;
}
