package co.com.quavino.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.ui.activities.main.MainActivity;

import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * This machine's stand-in for the app's API, the remote config and the playlists (the settings
 * point at localhost:8080; a path with no body answers 404), and the steps the tests share.
 */
public class AppServer extends ExternalResource {

    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    static {
        SERVER_LOG.setLevel(Level.WARNING);
    }

    /** Two groups, the first of them appearing again after the second. */
    public static final String PLAYLIST = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-name=\"Noticias Uno\" tvg-logo=\"http://localhost:8080/n1.png\" group-title=\"Noticias\",Noticias Uno\n"
            + "http://localhost:8080/n1.m3u8\n"
            + "#EXTINF:-1 tvg-name=\"Deportes Uno\" group-title=\"Deportes\",Deportes Uno\n"
            + "http://localhost:8080/d1.m3u8\n"
            + "#EXTINF:-1 tvg-name=\"Noticias Dos\" group-title=\"Noticias\",Noticias Dos\n"
            + "http://localhost:8080/n2.m3u8\n";

    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    public AppServer serve(String path, String body) {
        if (body == null) {
            bodies.remove(path);
        } else {
            bodies.put(path, body);
        }
        return this;
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    @Override
    protected void before() throws IOException {
        serve("/remote-config.json", "{\"VERSION_APP\": \"\"}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = bodies.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(body);
            }
        });
        server.start(8080);
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
            // the next test starts its own
        }
    }

    /** Serves PLAYLIST at /tv.m3u and saves that URL as the user's list. */
    public String saveList() {
        serve("/tv.m3u", PLAYLIST);
        return saveList("/tv.m3u");
    }

    /** Saves this server's URL for the path as the user's list. */
    public String saveList(String path) {
        String url = url(path);
        prefs().edit().putString("LIST_M3U8", url).commit();
        return url;
    }

    /** The main screen on the saved PLAYLIST, once its tabs are shown. */
    public MainActivity startMain() {
        saveList();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        waitUntil(() -> tabs.getTabCount() > 0);
        return activity;
    }

    public static RecyclerView firstPage(MainActivity activity) {
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = page.requireView().findViewById(R.id.recycler_view_channels);
        waitUntil(() -> grid.getChildCount() > 0);
        return grid;
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AppShared", Context.MODE_PRIVATE);
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Makes a started intent that nothing resolves throw, as on a phone without that app. */
    public static void onlyInstalled(Intent... handled) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Intent intent : handled) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "other.app";
            info.activityInfo.name = "other.app.Main";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
        }
    }

    public static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    public static String startedClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The latest dialog once it is a shown alert. */
    public static AlertDialog alert() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps entry i of an alert's list. */
    public static void choose(AlertDialog dialog, int i) {
        dialog.getListView().performItemClick(null, i, i);
        idle();
    }

    /** The first view under root that the test accepts, depth first. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    public static View withText(Activity activity, int textId) {
        return find(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && string(textId).contentEquals(((TextView) v).getText()));
    }

    /** Runs what is due on the main looper, such as a dialog button's listener. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for answers that arrive from the network. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
