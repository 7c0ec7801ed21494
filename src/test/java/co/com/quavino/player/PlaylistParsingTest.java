/*
 * Serves a hand-written M3U playlist, loads it through MainViewModel and checks the parsed
 * channels and the categories built from them. The model is driven only by setUrl and read through
 * its LiveData values. The test waits for the categories value before reading either list.
 */
package co.com.quavino.player;

import static co.com.quavino.player.AppServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.com.quavino.player.model.Category;
import co.com.quavino.player.model.Channel;
import co.com.quavino.player.ui.activities.main.models.MainViewModel;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The M3U rules of the main screen's model, on a list served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistParsingTest {

    @Rule
    public final AppServer server = new AppServer();

    @Test
    public void missingAttributesGetDefaultsTheHeaderIsSkippedAndTheUrlIsTheLastLine() {
        // The input has four parts: a header line with an attribute, which must not become a
        // channel; an entry with only a title; a full entry with CRLF endings; and a group-only
        // entry with no trailing newline.
        server.serve("/mix.m3u", "#EXTM3U x-tvg-url=\"http://localhost:8080/guia.xml\"\n"
                + "#EXTINF:-1,Sin datos\nhttp://localhost:8080/a.m3u8\n"
                + "#EXTINF:-1 tvg-name=\"Cine\" tvg-logo=\"http://localhost:8080/c.png\" group-title=\"Pel\u00edculas\",Cine\r\n"
                + "http://localhost:8080/c.m3u8\r\n"
                + "#EXTINF:-1 group-title=\"Pel\u00edculas\",Otro\nhttp://localhost:8080/o.m3u8");
        MainViewModel model = new MainViewModel();
        model.setUrl(server.url("/mix.m3u"));
        waitUntil(() -> model.getCategoriesData().getValue() != null);

        List<Channel> channels = model.getChannels().getValue();
        assertEquals(3, channels.size());
        Channel bare = channels.get(0);
        // A missing tvg-name becomes "N. Canal", with N the 1-based position; the third entry gets
        // "3. Canal" even though its title after the comma is "Otro".
        assertEquals("1. Canal", bare.getTvgName());
        assertNull(bare.getTvgLogo());
        // A missing group-title falls into "No disponible", while a missing logo stays null.
        assertEquals("No disponible", bare.getGroupTitle());
        assertEquals("http://localhost:8080/a.m3u8", bare.getUrl());
        Channel full = channels.get(1);
        assertEquals("Cine", full.getTvgName());
        assertEquals("http://localhost:8080/c.png", full.getTvgLogo());
        // The CRLF ending is not part of the stored URL.
        assertEquals("http://localhost:8080/c.m3u8", full.getUrl());
        assertEquals("3. Canal", channels.get(2).getTvgName());
        assertEquals("http://localhost:8080/o.m3u8", channels.get(2).getUrl());

        List<Category> categories = model.getCategoriesData().getValue();
        // The three channels form two categories: the ungrouped entry alone, then the two entries
        // that share a group.
        assertEquals(2, categories.size());
        assertEquals("No disponible", categories.get(0).getName());
        assertEquals("Pel\u00edculas", categories.get(1).getName());
        assertEquals(2, categories.get(1).getChannels().size());
    }
}
