/*
 * Checks the two repositories against the local server. Each helper calls a repository with a
 * callback and blocks in waitUntil on a flag the callback sets, then returns what the callback
 * received.
 */
package co.com.quavino.player;

import static co.com.quavino.player.AppServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.com.quavino.player.model.Version;
import co.com.quavino.player.repository.ListRepository;
import co.com.quavino.player.repository.VersionRepository;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    @Rule
    public final AppServer server = new AppServer();

    /** The body that the repository hands on, or "null" when it hands on null. */
    private String retrieve(String url) throws IOException {
        // The AtomicReference and one-element array let the lambda hand results to the test
        // thread.
        AtomicReference<ResponseBody> body = new AtomicReference<>();
        boolean[] answered = {false};
        new ListRepository().retrieveList(url, result -> {
            body.set(result);
            answered[0] = true;
        });
        // The helper waits on the flag rather than the body, because a null body is a valid
        // answer.
        waitUntil(() -> answered[0]);
        // A null body becomes the string "null", so one assertEquals covers every case.
        return body.get() == null ? "null" : body.get().string();
    }

    @Test
    public void theAppsOwnListComesFromTheApiAndAnyOtherFromItsUrl() throws Exception {
        server.serve("/list.m3u", "#EXTM3U propia").serve("/tv.m3u", AppServer.PLAYLIST);
        // The name PLAYER.IPTV is not fetched as a URL; the request instead goes to the server
        // path /list.m3u.
        assertEquals("#EXTM3U propia", retrieve("PLAYER.IPTV"));
        // takeRequest reads the first recorded request, so it must come before any later fetch.
        assertEquals("/list.m3u", server.server.takeRequest().getPath());
        assertEquals(AppServer.PLAYLIST, retrieve(server.url("/tv.m3u")));
        // An unserved path yields null rather than an error body.
        assertEquals("null", retrieve(server.url("/no-existe.m3u")));
    }

    private static Version retrieveVersion() {
        AtomicReference<Version> version = new AtomicReference<>();
        boolean[] answered = {false};
        new VersionRepository().retrieveVersion(result -> {
            version.set(result);
            answered[0] = true;
        });
        waitUntil(() -> answered[0]);
        return version.get();
    }

    @Test
    public void theVersionComesFromItsSettingAndAFailureGivesNull() {
        server.serve("/version", "{\"version\": \"2.1.0\"}");
        assertEquals("2.1.0", retrieveVersion().getVersion());

        server.serve("/version", null);
        // With a failing /version, the callback receives null instead of a Version.
        assertNull(retrieveVersion());
    }
}
