/*
 * Checks whether a channel is among the favorites, which are stored as a JSON list in the app's
 * shared preferences file.
 */
package co.com.quavino.player.ui.common;

import android.content.Context;
import android.content.SharedPreferences;

import co.com.quavino.player.PlayerApp;
import co.com.quavino.player.model.Channel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import static co.com.quavino.player.utils.Const.APP_SHARED;
import static co.com.quavino.player.utils.Const.FAVORITES_CHANNELS_KEY;

public class PlayerUtil {

    private static final SharedPreferences SHARED_PREFERENCES = PlayerApp.getContext().getSharedPreferences(APP_SHARED, Context.MODE_PRIVATE);
    private static final Gson GSON = new Gson();

    /**
     * Parses the stored list on every call and compares by channel name only, so two channels with
     * the same name count as one. With nothing stored, or an empty list, the result is false.
     */
    public static boolean isFavoriteExist(Channel channel) {
        String jsonFavorites = SHARED_PREFERENCES.getString(FAVORITES_CHANNELS_KEY, null);
        if (jsonFavorites != null) {
            Channel existFavorite = null;
            Type type = new TypeToken<List<Channel>>() {
            }.getType();
            List<Channel> channels = GSON.fromJson(jsonFavorites, type);
            for (Channel favorite : channels) {
                if (favorite.getTvgName().equals(channel.getTvgName())) {
                    existFavorite = favorite;
                    // The first match is enough, so the loop stops there.
                    break;
                }
            }
            return existFavorite != null;
        } else {
            return false;
        }
    }

}
