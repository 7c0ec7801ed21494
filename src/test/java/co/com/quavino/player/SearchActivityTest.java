/*
 * Drives SearchActivity. start() launches it, waits for the progress bar to hide, then finds the
 * SearchView and the results list. search() sets a query and waits until every adapter item has a
 * view. The tests cover trimming and case folding, a toast on no match, silence on a blank query,
 * and the positional names given to untitled channels. The saved list must be stored before
 * start() runs.
 */
package co.com.quavino.player;

import static co.com.quavino.player.AppServer.find;
import static co.com.quavino.player.AppServer.prefs;
import static co.com.quavino.player.AppServer.string;
import static co.com.quavino.player.AppServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.model.Channel;
import co.com.quavino.player.ui.activities.player.PlayerActivity;
import co.com.quavino.player.ui.activities.search.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final AppServer server = new AppServer();

    /**
     * All three are set by start(), which each test calls after seeding the list.
     */
    private SearchActivity activity;
    private SearchView searchView;
    private RecyclerView results;

    private void start() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View progress = activity.findViewById(R.id.progressbar_search);
        // The progress bar going GONE marks the end of loading, and only after that are results
        // read.
        waitUntil(() -> progress.getVisibility() == View.GONE);
        // The SearchView is found by type from the decor view rather than by id.
        searchView = find(activity.getWindow().getDecorView(), v -> v instanceof SearchView);
        results = activity.findViewById(R.id.recycler_view_search_channels);
    }

    private int search(String query) {
        // Passing false submits nothing, so filtering must follow the text change alone.
        searchView.setQuery(query, false);
        // With zero results this returns once the list is empty; it assumes every result fits on
        // screen.
        waitUntil(() -> results.getChildCount() == results.getAdapter().getItemCount());
        return results.getAdapter().getItemCount();
    }

    private String name(int row) {
        return ((TextView) results.getChildAt(row).findViewById(R.id.text_view_search_name)).getText().toString();
    }

    @Test
    public void typingFiltersByNameIgnoringCaseAndOuterSpacesAndATapPlays() {
        server.saveList();
        // Stores the internal player so a tap opens PlayerActivity without a chooser.
        prefs().edit().putString("DEFAULT_PLAYER_KEY", string(R.string.player_player_internal)).commit();
        start();
        // "  NOTICIAS " matches two channels once the outer spaces are dropped and case is
        // ignored.
        assertEquals(2, search("  NOTICIAS "));
        assertEquals("Noticias Dos", name(1));

        results.getChildAt(1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://localhost:8080/n2.m3u8", ((Channel) player.getSerializableExtra("channel")).getUrl());
    }

    @Test
    public void noMatchSaysSoAndABlankQueryShowsNothing() {
        server.saveList();
        start();
        assertEquals(0, search("cine"));
        // An empty result shows the search_not_found toast.
        assertEquals(string(R.string.search_not_found), ShadowToast.getTextOfLatestToast());

        assertEquals(1, search("deportes"));
        // The reset clears earlier toasts, so the count below reflects only the blank query.
        ShadowToast.reset();
        // A blank query gives zero rows and no toast at all.
        assertEquals(0, search("   "));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void unnamedEntriesAreNamedByTheirPositionAsOnTheMainScreen() {
        // These three entries have no tvg-name; the titles A, B and C after the comma are not used
        // as names.
        server.serve("/sin-nombres.m3u", "#EXTM3U\n#EXTINF:-1,A\nhttp://localhost:8080/a\n"
                + "#EXTINF:-1,B\nhttp://localhost:8080/b\n#EXTINF:-1,C\nhttp://localhost:8080/c\n");
        server.saveList("/sin-nombres.m3u");
        start();
        // Search matches the generated names: "3. canal" finds only the third entry, since "1.
        // Canal" and "2. Canal" do not contain it.
        assertEquals(1, search("3. canal"));
        assertEquals("3. Canal", name(0));
    }
}
