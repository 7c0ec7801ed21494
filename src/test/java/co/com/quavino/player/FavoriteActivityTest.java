/*
 * Robolectric tests of the favourites screen, which reads the saved favourites JSON when it is
 * created. One test seeds two favourites and the internal player, then checks the rows and the
 * intent a tap starts; the other starts with nothing saved.
 */
package co.com.quavino.player;

import static co.com.quavino.player.AppServer.prefs;
import static co.com.quavino.player.AppServer.string;
import static co.com.quavino.player.AppServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.model.Channel;
import co.com.quavino.player.ui.activities.favorite.FavoriteActivity;
import co.com.quavino.player.ui.activities.player.PlayerActivity;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    /**
     * Only the name and URL are set; logo and group stay null, which is enough for the favourites
     * row and the player intent.
     */
    private static Channel channel(String name, String url) {
        Channel channel = new Channel();
        channel.setTvgName(name);
        channel.setUrl(url);
        return channel;
    }

    @Test
    public void showsTheSavedFavouritesAndATapPlays() {
        // Preferences are written with commit before the activity is built, because the screen
        // reads them while it is created. The internal player as default makes a tap open
        // PlayerActivity.
        prefs().edit()
                .putString("FAVORITES_CHANNELS_KEY", new Gson().toJson(Arrays.asList(
                        channel("Noticias Uno", "http://localhost:8080/n1.m3u8"),
                        channel("Deportes Uno", "http://localhost:8080/d1.m3u8"))))
                .putString("DEFAULT_PLAYER_KEY", string(R.string.player_player_internal))
                .commit();
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view_favorites_channels);
        // Rows are laid out on the main looper, so the test waits until both saved channels are
        // shown, in saved order.
        waitUntil(() -> grid.getChildCount() == 2);
        TextView second = grid.getChildAt(1).findViewById(R.id.text_view_channel_name_favorite);
        assertEquals("Deportes Uno", second.getText().toString());

        // Tapping the second row must send that same channel, found by its URL, under the
        // "channel" extra.
        grid.getChildAt(1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://localhost:8080/d1.m3u8", ((Channel) player.getSerializableExtra("channel")).getUrl());
    }

    /**
     * Robolectric gives each test a fresh application, so no favourites are saved here and the
     * screen only shows its toast.
     */
    @Test
    public void withNoFavouritesAToastSaysSo() {
        Robolectric.buildActivity(FavoriteActivity.class).setup();
        assertEquals(string(R.string.favorite_not_found), ShadowToast.getTextOfLatestToast());
    }
}
