/*
 * Robolectric tests of the start screen. Each one serves a remote config with a chosen VERSION_APP
 * from AppServer, builds InitActivity, and checks the update dialog, the list form, or the help
 * buttons. The form tests first wait until the form is shown, since it appears only after the
 * config answer arrives.
 */
package co.com.quavino.player;

import static co.com.quavino.player.AppServer.alert;
import static co.com.quavino.player.AppServer.idle;
import static co.com.quavino.player.AppServer.message;
import static co.com.quavino.player.AppServer.onlyInstalled;
import static co.com.quavino.player.AppServer.prefs;
import static co.com.quavino.player.AppServer.startedClass;
import static co.com.quavino.player.AppServer.string;
import static co.com.quavino.player.AppServer.view;
import static co.com.quavino.player.AppServer.waitUntil;
import static co.com.quavino.player.AppServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import co.com.quavino.player.ui.activities.init.InitActivity;
import co.com.quavino.player.ui.activities.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    /**
     * The rule starts the mock server on port 8080 before each test and stops it afterwards, so
     * every test gets its own served bodies.
     */
    @Rule
    public final AppServer server = new AppServer();

    /**
     * The config body is set before the activity is built, because the activity asks for it while
     * it starts.
     */
    private InitActivity start(String remoteVersion) {
        server.serve("/remote-config.json", "{\"VERSION_APP\": \"" + remoteVersion + "\"}");
        return Robolectric.buildActivity(InitActivity.class).setup().get();
    }

    /**
     * The shared starting point of the form tests: the form layout has turned visible after the
     * version check.
     */
    private InitActivity startForm() {
        InitActivity activity = start("");
        View form = activity.findViewById(R.id.coordinatorLayout);
        waitUntil(() -> form.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void anotherVersionOffersTheUpdateAndYesOpensTheStoreAndCloses() {
        // A remote version other than the running one brings up the update dialog; "Yes" opens the
        // app's store page and finishes the activity.
        InitActivity activity = start("9.9.9");
        assertEquals(string(R.string.validate_version_message), message(alert()));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's listener is posted to the main looper, so idle() runs it before the
        // asserts.
        idle();
        assertTrue(activity.isFinishing());
        assertEquals("https://play.google.com/store/apps/details?id=co.com.quavino.player",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anotherVersionAndNoGoesOn() {
        // A lower remote version also asks, which shows the check is for any difference, not only
        // a newer one; "No" keeps the activity open with the form shown.
        InitActivity activity = start("0.9");
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coordinatorLayout).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theSameVersionGoesOnWithoutAsking() {
        // The test takes 1.0.0 as the running version, so no dialog may have been created at all.
        InitActivity activity = start("1.0.0");
        View form = activity.findViewById(R.id.coordinatorLayout);
        waitUntil(() -> form.getVisibility() == View.VISIBLE);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void continueNeedsTextThenSavesTheTrimmedUrlAndOpensMain() {
        InitActivity activity = startForm();
        EditText field = activity.findViewById(R.id.edit_text_list_m3u8);
        View next = withText(activity, R.string.buttom_continue);

        // Spaces alone fail the required check, because the validator trims, and then nothing is
        // saved and no screen starts.
        field.setText("   ");
        next.performClick();
        assertEquals(string(R.string.error_required_field), field.getError().toString());
        assertNull(prefs().getString("LIST_M3U8", null));
        assertNull(startedClass(activity));

        // The saved URL has its outer spaces removed, and MainActivity is started next.
        field.setText("  http://localhost:8080/tv.m3u ");
        next.performClick();
        assertNull(field.getError());
        assertEquals("http://localhost:8080/tv.m3u", prefs().getString("LIST_M3U8", null));
        assertEquals(MainActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void whatsappHelpOpensAChatOrSaysItIsMissing() {
        InitActivity activity = startForm();
        View whatsapp = withText(activity, R.string.buttom_whatsapp);
        // With nothing blocked, the chat intent goes to the whatsapp package as a SENDTO with an
        // smsto number.
        whatsapp.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("smsto:+57 300 5550100", chat.getDataString());

        // Called with no intents, onlyInstalled makes every started intent fail to resolve, so the
        // second tap must end in the not-found toast.
        onlyInstalled();
        whatsapp.performClick();
        assertEquals(string(R.string.error_not_found_whatsapp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void telegramHelpOpensTheAppLinkOrElseTheWebLink() {
        InitActivity activity = startForm();
        View telegram = withText(activity, R.string.buttom_telegram);
        telegram.performClick();
        assertEquals("tg://resolve?domain=@example_support", shadowOf(activity).getNextStartedActivity().getDataString());

        // Now only the web link resolves, so the app link fails and the screen falls back to
        // starting the http link.
        onlyInstalled(view("http://www.telegram.me/example_support"));
        telegram.performClick();
        assertEquals("http://www.telegram.me/example_support", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
