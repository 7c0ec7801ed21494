/*
 * Checks the help screen's option list under Robolectric: the setup builds the activity and waits
 * for its four rows, and each test then reads row texts or clicks rows and inspects the intent or
 * dialog that results. The assertions fix the row order as two contact links, then the player
 * choice, then the version text. The player test also reads the stored preference through prefs()
 * and the latest toast.
 */
package co.com.quavino.player;

import static co.com.quavino.player.AppServer.alert;
import static co.com.quavino.player.AppServer.choose;
import static co.com.quavino.player.AppServer.prefs;
import static co.com.quavino.player.AppServer.string;
import static co.com.quavino.player.AppServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.ui.activities.help.OptionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionActivityTest {

    /**
     * Both fields are set afresh by start() before each test; rows is the help list that the tests
     * read and click.
     */
    private OptionActivity activity;
    private RecyclerView rows;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its layout exists before
        // the list is looked up.
        activity = Robolectric.buildActivity(OptionActivity.class).setup().get();
        rows = activity.findViewById(R.id.recyle_view_tools);
        // The tests below index children directly, and getChildAt returns null for an index past
        // the attached children, so all four rows must be attached first.
        waitUntil(() -> rows.getChildCount() == 4);
    }

    /**
     * The child index is used as the row position, which holds while the list is unscrolled.
     */
    private String description(int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.text_view_tool_description)).getText().toString();
    }

    @Test
    public void listsTelegramWhatsappThePlayerAndTheVersion() {
        assertEquals(string(R.string.help_telegram), description(0));
        assertEquals(string(R.string.help_whats_app), description(1));
        assertEquals(string(R.string.help_configuration_select_player), description(2));
        // The version row is compared to a literal rather than to a resource string.
        assertEquals("Versi\u00f3n 1.0.0", description(3));

        // getNextStartedActivity removes and returns the oldest recorded intent, so each click is
        // read in the order it was made.
        rows.getChildAt(0).performClick();
        assertEquals("tg://resolve?domain=@example_support", shadowOf(activity).getNextStartedActivity().getDataString());
        rows.getChildAt(1).performClick();
        // The second link names a target app package and carries an smsto: URI rather than a web
        // link.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("smsto:+57 300 5550100", chat.getDataString());
    }

    @Test
    public void thePlayerRowStoresTheChoiceAndMarksTheCurrentOne() {
        rows.getChildAt(2).performClick();
        AlertDialog dialog = alert();
        // Before any choice is stored in this test, the third entry carries the default marker.
        assertTrue(dialog.getListView().getAdapter().getItem(2).toString().endsWith("(Por defecto)"));
        // Entry 1 stores the VLC player name under DEFAULT_PLAYER_KEY and shows the matching
        // toast.
        choose(dialog, 1);
        assertEquals(string(R.string.player_player_vlc), prefs().getString("DEFAULT_PLAYER_KEY", null));
        assertEquals(string(R.string.player_message_select_vlc), ShadowToast.getTextOfLatestToast());

        rows.getChildAt(2).performClick();
        // After reopening, the marker has moved to the stored entry, rendered as the name followed
        // by " (Por defecto)".
        assertEquals(string(R.string.player_player_vlc) + " (Por defecto)", alert().getListView().getAdapter().getItem(1));
        choose(alert(), 2);
        // Entry 2 stores the player_empty string rather than removing the key.
        assertEquals(string(R.string.player_empty), prefs().getString("DEFAULT_PLAYER_KEY", null));
    }
}
