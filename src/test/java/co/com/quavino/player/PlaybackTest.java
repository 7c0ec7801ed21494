/*
 * Checks what tapping the first channel on the main grid starts, depending on the stored default
 * player. Each test seeds the preference or leaves it unset, starts the main screen through the
 * AppServer rule, clicks the first item of the first page and reads the next started intent. With
 * no player stored, a chooser dialog appears. The internal choice starts PlayerActivity with the
 * channel as an extra, and the VLC choice starts a view intent aimed at that app's package.
 */
package co.com.quavino.player;

import static co.com.quavino.player.AppServer.alert;
import static co.com.quavino.player.AppServer.choose;
import static co.com.quavino.player.AppServer.firstPage;
import static co.com.quavino.player.AppServer.onlyInstalled;
import static co.com.quavino.player.AppServer.prefs;
import static co.com.quavino.player.AppServer.string;
import static co.com.quavino.player.AppServer.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import co.com.quavino.player.model.Channel;
import co.com.quavino.player.ui.activities.main.MainActivity;
import co.com.quavino.player.ui.activities.player.PlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tapped channel on the main grid, with no cast device connected (the Cast stand-in). */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * The rule serves the playlist whose first channel the tests expect at n1.m3u8.
     */
    @Rule
    public final AppServer server = new AppServer();

    private Intent tapFirstChannel(String defaultPlayer) {
        // commit() writes synchronously, so the choice is stored before the main screen is
        // started.
        prefs().edit().putString("DEFAULT_PLAYER_KEY", defaultPlayer).commit();
        MainActivity activity = server.startMain();
        // The holder lookup returns null for a position that is not bound, so this relies on
        // startMain having laid out the first page.
        firstPage(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertInternalPlayer(Intent intent) {
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The channel travels as a serializable extra under the key "channel", and only its URL is
        // compared.
        assertEquals("http://localhost:8080/n1.m3u8", ((Channel) intent.getSerializableExtra("channel")).getUrl());
    }

    @Test
    public void withNoDefaultPlayerADialogAsksAndInternalOpensThePlayer() {
        MainActivity activity = server.startMain();
        firstPage(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = alert();
        // Entry 1 of the chooser is the VLC player, and entry 0, chosen next, is the internal one.
        assertEquals(string(R.string.player_player_vlc), dialog.getListView().getAdapter().getItem(1));
        choose(dialog, 0);
        assertInternalPlayer(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theStoredDefaultPlayerIsUsedWithoutAsking() {
        assertInternalPlayer(tapFirstChannel(string(R.string.player_player_internal)));

        // A second main screen is started within the same test, this time with the VLC name
        // stored.
        Intent vlc = tapFirstChannel(string(R.string.player_player_vlc));
        assertEquals("org.videolan.vlc", vlc.getPackage());
        assertEquals("http://localhost:8080/n1.m3u8", vlc.getDataString());
        assertEquals("video/*", vlc.getType());
    }

    @Test
    public void withoutVlcItsStorePageOpens() {
        String store = "https://play.google.com/store/apps/details?id=org.videolan.vlc";
        // Only the store link resolves here, so the tap yields the store URL instead of the
        // stream.
        onlyInstalled(view(store));
        assertEquals(store, tapFirstChannel(string(R.string.player_player_vlc)).getDataString());
    }
}
