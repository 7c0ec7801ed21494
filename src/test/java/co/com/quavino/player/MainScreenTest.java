/*
 * Robolectric tests of the main screen against AppServer's mock server. Most tests save a list
 * URL, build MainActivity and wait for its tabs; then they drive menu items, favourite buttons and
 * the back dialog, and check what was saved, toasted or started. The saved-preference keys and
 * counts in the asserts are what the screen must keep.
 */
package co.com.quavino.player;

import static co.com.quavino.player.AppServer.PLAYLIST;
import static co.com.quavino.player.AppServer.alert;
import static co.com.quavino.player.AppServer.firstPage;
import static co.com.quavino.player.AppServer.message;
import static co.com.quavino.player.AppServer.idle;
import static co.com.quavino.player.AppServer.prefs;
import static co.com.quavino.player.AppServer.string;
import static co.com.quavino.player.AppServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.model.Channel;
import co.com.quavino.player.ui.activities.favorite.FavoriteActivity;
import co.com.quavino.player.ui.activities.init.InitActivity;
import co.com.quavino.player.ui.activities.main.ExpandedControlsActivity;
import co.com.quavino.player.ui.activities.main.MainActivity;
import co.com.quavino.player.ui.activities.search.SearchActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final AppServer server = new AppServer();

    /**
     * Only the URL is saved here; a path with no served body answers 404, which is how the failure
     * tests make a list missing.
     */
    private MainActivity startWithList(String path) {
        server.saveList(path);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsOneTabPerGroupInFirstAppearanceOrderWithChannelCards() {
        // PLAYLIST holds Noticias, Deportes and again Noticias, so there are two tabs, ordered by
        // first appearance, and both Noticias channels sit together on the first tab.
        MainActivity activity = server.startMain();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Noticias", tabs.getTabAt(0).getText());
        assertEquals("Deportes", tabs.getTabAt(1).getText());

        RecyclerView grid = firstPage(activity);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 1 of the first tab is Noticias Dos, which shows that the third entry joined its
        // group's tab instead of making a new one.
        TextView name = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_view_channel_name);
        assertEquals("Noticias Dos", name.getText().toString());
    }

    @Test
    public void failedOrEmptyListShowsListNotFound() {
        startWithList("/missing.m3u");
        assertEquals(string(R.string.player_list_not_found), message(alert()));

        // Clearing the dialog record makes alert() wait for the second activity's dialog instead
        // of returning the first one.
        ShadowDialog.reset();
        // A list with only the header parses to no channels and is treated like a failed download:
        // same message, no tabs.
        server.serve("/empty.m3u", "#EXTM3U\n");
        MainActivity activity = startWithList("/empty.m3u");
        assertEquals(string(R.string.player_list_not_found), message(alert()));
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void favouriteToggleAddsAndRemovesByName() {
        RecyclerView grid = firstPage(server.startMain());
        Button first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_select_favorite);
        Button second = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_select_favorite);

        // Each tap flips one channel: adding shows the orange icon and the add toast, removing
        // shows the plain icon and the remove toast.
        first.performClick();
        assertEquals(string(R.string.add_channel_favorite), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_orange, shadowOf(first.getBackground()).getCreatedFromResId());
        second.performClick();
        first.performClick();
        assertEquals(string(R.string.remove_channel_favorite), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite, shadowOf(first.getBackground()).getCreatedFromResId());
        // After adding both and removing the first, the saved JSON holds only Noticias Dos.
        String saved = prefs().getString("FAVORITES_CHANNELS_KEY", null);
        assertTrue(saved.contains("Noticias Dos"));
        assertFalse(saved.contains("Noticias Uno"));

        // Removing the last favourite removes the key itself, so it reads back as null, not as an
        // empty list.
        second.performClick();
        assertNull(prefs().getString("FAVORITES_CHANNELS_KEY", null));
    }

    @Test
    public void loadingAListDropsFavouritesThatItNoLongerHas() {
        // The seeded favourites carry names only, so a saved URL after loading can only have come
        // from the list.
        Channel kept = new Channel();
        kept.setTvgName("Deportes Uno");
        Channel gone = new Channel();
        gone.setTvgName("Canal Viejo");
        prefs().edit().putString("FAVORITES_CHANNELS_KEY", new Gson().toJson(Arrays.asList(gone, kept))).commit();

        // Loading the list keeps the favourite whose name is in it, with that channel's URL now
        // filled in, and drops Canal Viejo, which the list lacks.
        server.startMain();
        String saved = prefs().getString("FAVORITES_CHANNELS_KEY", null);
        assertTrue(saved.contains("Deportes Uno"));
        assertTrue(saved.contains("d1.m3u8"));
        assertFalse(saved.contains("Canal Viejo"));
    }

    @Test
    public void favouritesAndSearchOpenOnlyOnceChannelsAreLoaded() {
        // Waiting for the not-found alert makes sure the failed load has finished before the menu
        // is tried.
        MainActivity notLoaded = startWithList("/missing.m3u");
        alert();
        // Without loaded channels, favourites only shows a toast and search starts nothing.
        shadowOf(notLoaded).clickMenuItem(R.id.action_go_favorites);
        assertEquals(string(R.string.not_found_channels), ShadowToast.getTextOfLatestToast());
        shadowOf(notLoaded).clickMenuItem(R.id.action_search);
        assertNull(shadowOf(notLoaded).getNextStartedActivity());

        // Once a list has loaded, both menu items start their screens.
        MainActivity loaded = server.startMain();
        shadowOf(loaded).clickMenuItem(R.id.action_go_favorites);
        assertEquals(FavoriteActivity.class.getName(), shadowOf(loaded).getNextStartedActivity().getComponent().getClassName());
        shadowOf(loaded).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(loaded).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeListRefusesEmptyThenSavesTrimmedAndRestarts() {
        MainActivity activity = server.startMain();
        // The change-list dialog opens filled with the URL saved by startMain.
        shadowOf(activity).clickMenuItem(R.id.action_change_list);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = dialog.findViewById(R.id.edit_text_change_list);
        assertEquals(server.url("/tv.m3u"), field.getText().toString());

        // A blank entry puts the required error on the field and keeps the dialog open; nothing is
        // started.
        field.setText("   ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(string(R.string.error_required_field), field.getError().toString());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A valid entry is saved trimmed, and the app restarts at InitActivity in a new, cleared
        // task; the flags must be exactly these two.
        field.setText("  http://localhost:8080/otra.m3u ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("http://localhost:8080/otra.m3u", prefs().getString("LIST_M3U8", null));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    @Test
    public void updateListLoadsTheSavedListAgain() {
        MainActivity activity = server.startMain();
        // The same path now serves PLAYLIST plus a Cine channel, so reloading must add a third tab
        // after the two existing ones.
        server.serve("/tv.m3u", PLAYLIST + "#EXTINF:-1 tvg-name=\"Cine Uno\" group-title=\"Cine\",Cine Uno\n"
                + "http://localhost:8080/c1.m3u8\n");
        shadowOf(activity).clickMenuItem(R.id.action_update_list);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("Cine", tabs.getTabAt(2).getText());
    }

    @Test
    public void backAsksThenCountsTheExit() {
        MainActivity activity = server.startMain();
        // The exit count is set after start, so the back dialog sees 3, which is below the rating
        // threshold, and the rate button stays hidden.
        prefs().edit().putInt("COUNT_OPEN_APP", 3).commit();
        activity.onBackPressed();
        AlertDialog dialog = alert();
        assertEquals(string(R.string.alert_message_get_out), message(dialog));
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        // "No" leaves the activity open and the count untouched; "Yes" then raises the count from
        // 3 to 4 and finishes.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(4, prefs().getInt("COUNT_OPEN_APP", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void atFiveExitsTheRateButtonOpensTheStoreOnceAndTheCountStops() {
        MainActivity activity = server.startMain();
        // At a count of 5 the back dialog shows the rate button.
        prefs().edit().putInt("COUNT_OPEN_APP", 5).commit();
        activity.onBackPressed();
        Button rate = alert().getButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(string(R.string.buttom_qualify), rate.getText().toString());
        // Rating records APP_WAS_RATE and opens the store page.
        rate.performClick();
        idle();
        assertTrue(prefs().getBoolean("APP_WAS_RATE", false));
        assertEquals("https://play.google.com/store/apps/details?id=co.com.quavino.player",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once rated, the rate button stays hidden, and leaving no longer raises the count, which
        // stays at 5.
        activity.onBackPressed();
        AlertDialog again = alert();
        assertEquals(View.GONE, again.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(5, prefs().getInt("COUNT_OPEN_APP", 0));
    }

    @Test
    public void castButtonIsInTheMenuAndTheExpandedControlsStart() {
        MainActivity activity = server.startMain();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The cast button must be in the main toolbar's menu.
        assertNotNull(toolbar.getMenu().findItem(R.id.media_route_menu_item));

        // The expanded controls screen builds its own options menu with the same cast item.
        ExpandedControlsActivity controls = Robolectric.buildActivity(ExpandedControlsActivity.class).setup().get();
        assertNotNull(shadowOf(controls).getOptionsMenu().findItem(R.id.media_route_menu_item));
    }
}
