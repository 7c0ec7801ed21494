/*
 * Holds patterns for parsing M3U playlist entries, plus helpers that read the app version name and
 * turn an input stream into one string.
 */
package co.com.quavino.player.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import co.com.quavino.player.PlayerApp;

import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.regex.Pattern;

public class Utils {

    public static final String EXT_M3U = "#EXTM3U";
    public static final String EXT_INF = "#EXTINF:";
    /**
     * The value group takes everything between the quotes after the attribute name, which cannot
     * include a quote. The trailing .* lets the match run on to the end of the line.
     */
    public static final Pattern TVG_NAME_PATTERN = Pattern.compile("(?<tag>tvg-name)=\\\"(?<value>[^\\\"]+)\\\".*");
    public static final Pattern TVG_LOGO_PATTERN = Pattern.compile("(?<tag>tvg-logo)=\\\"(?<value>[^\\\"]+)\\\".*");
    public static final Pattern GROUP_TITLE_PATTERN = Pattern.compile("(?<tag>group-title)=\\\"(?<value>[^\\\"]+)\\\".*");
    /**
     * Without MULTILINE, $ matches only at the end of the input or before a final line break. So
     * this finds a URL only on the last line of the text searched.
     */
    public static final Pattern URL_PATTERN = Pattern.compile("\\n(?<url>http.+$)");
    private static final String TAG = "Utils";

    /**
     * Get version info from package name.
     *
     * @return Version info.
     */
    public static String getVersionInfo() {
        String versionApp = "";
        try {
            PackageInfo pInfo = PlayerApp.getContext().getPackageManager().getPackageInfo(PlayerApp.getContext().getPackageName(), 0);
            versionApp = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "ERROR OBTENIENDO VERSION");
        }
        return versionApp;
    }

    /**
     * Convert stream to string.
     *
     * @return String or empty String
     */
    public static String convertStreamToString(InputStream stream) {
        try {
            //noinspection resource
            return new Scanner(stream).useDelimiter("\\A").next();
        } catch (NoSuchElementException e) {
            Log.d(TAG, "LISTA NO CORRECTA");
        }
        return "";
    }

}
