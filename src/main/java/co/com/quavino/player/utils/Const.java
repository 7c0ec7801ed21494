/*
 * Holds constants used across the app: preference keys, intent extra keys, store and support
 * links, and numeric settings.
 */
package co.com.quavino.player.utils;

public class Const {

    /**
     * Name of the shared preferences file that PlayerComponent and PlayerUtil both open.
     */
    public static final String APP_SHARED = "AppShared";

    public static final String KEY_PLAY_LIST_APP = "PLAYER.IPTV";
    public static final String KEY_PLAY_NOT_CATEGORY = "No disponible";
    public static final String KEY_PLAY_NOT_NAME = "%s. Canal";
    public static final String KEY_LIST = "LIST_M3U8";
    public static final String KEY_VERSION_APP = "VERSION_APP";
    public static final String URL_VLC_PLAYER = "https://play.google.com/store/apps/details?id=org.videolan.vlc";
    public static final String URL_PLAYER_IP_TV = "https://play.google.com/store/apps/details?id=co.com.quavino.player";
    public static final String KEY_URI_TELEGRAM_APP = "tg://resolve?domain=@example_support";
    public static final String KEY_URI_TELEGRAM_WEB = "http://www.telegram.me/example_support";
    public static final String NUMBER_WHATS_APP = "+57 300 0000000";

    /**
     * The chosen player is stored as its localized label text, which PlayerComponent compares
     * against string resources.
     */
    public static final String DEFAULT_PLAYER_KEY = "DEFAULT_PLAYER_KEY";
    /**
     * Holds the favorites as one JSON array of Channel objects.
     */
    public static final String FAVORITES_CHANNELS_KEY = "FAVORITES_CHANNELS_KEY";

    /**
     * Intent extra key under which PlayerComponent passes the whole Channel to the player screen.
     */
    public static final String CHANNEL_KEY = "channel";
    public static final String CHANNELS_FULL_KEY = "full_categories";
    public static final String CATEGORY_KEY = "category";

    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    public static final int RESULT_CODE_PLAYER = 10;

    public static final String COUNT_OPEN_APP = "COUNT_OPEN_APP";
    public static final int COUNTER_OPEN_APP = 5;
    public static final String APP_WAS_RATE = "APP_WAS_RATE";

    /**
     * 60 * 60 gives 3600 seconds, which is one hour.
     */
    public static final int INTERVAL_SECONDS = 60 * 60; // seconds

}
