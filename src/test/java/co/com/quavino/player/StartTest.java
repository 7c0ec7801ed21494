/*
 * Resolves the app's launcher activity from the package manager, confirms it is InitActivity and
 * starts it with that intent. Without a saved list it shows a form and starts nothing; with one it
 * starts MainActivity.
 */
package co.com.quavino.player;

import static co.com.quavino.player.AppServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;


import co.com.quavino.player.ui.activities.init.InitActivity;
import co.com.quavino.player.ui.activities.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final AppServer server = new AppServer();

    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so the test fails if another activity becomes
        // the launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        assertEquals(InitActivity.class, launcher);
        // The launch intent itself is passed, so the activity sees the same intent as when it is
        // opened from the launcher.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void withoutSavedListTheListFormShows() throws Exception {
        Activity activity = launch();
        View form = activity.findViewById(R.id.coordinatorLayout);
        // The test waits for the form's container to become visible, then checks that nothing was
        // started.
        waitUntil(() -> form.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withSavedListMainOpens() throws Exception {
        server.saveList();
        Activity activity = launch();
        // peek leaves the intent queued, so getNextStartedActivity below can still read it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
