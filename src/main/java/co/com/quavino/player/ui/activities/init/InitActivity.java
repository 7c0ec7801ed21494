/*
 * Startup screen that gates the app on a remote version check and on a stored playlist address.
 * onCreate observes InitViewModel's version and starts a Firebase Remote Config fetch. Whether the
 * fetch succeeds or fails, the active value for KEY_VERSION_APP is pushed into the view model, and
 * the observer passes it to validateVersion. A version that differs from the installed one offers
 * an update dialog. Otherwise, or when the user declines, loadMain opens MainActivity if KEY_LIST
 * is stored, or reveals the form whose Continue handler saves the entered list first.
 */
package co.com.quavino.player.ui.activities.init;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import co.com.quavino.player.R;
import co.com.quavino.player.ui.activities.main.MainActivity;
import co.com.quavino.player.utils.DialogUtil;
import co.com.quavino.player.utils.Utils;
import co.com.quavino.player.utils.validator.EditTextRequiredInputValidator;
import co.com.quavino.player.utils.validator.EditTextUtil;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Objects;

import static co.com.quavino.player.utils.Const.APP_SHARED;
import static co.com.quavino.player.utils.Const.KEY_LIST;
import static co.com.quavino.player.utils.Const.KEY_URI_TELEGRAM_APP;
import static co.com.quavino.player.utils.Const.KEY_URI_TELEGRAM_WEB;
import static co.com.quavino.player.utils.Const.KEY_VERSION_APP;
import static co.com.quavino.player.utils.Const.URL_PLAYER_IP_TV;

public class InitActivity extends AppCompatActivity {

    private static final String TAG = "InitActivity";

    private InitViewModel initViewModel;

    private CoordinatorLayout coordinatorLayout;
    private EditText editTextListM3u8;

    private SharedPreferences.Editor mEditor;
    private SharedPreferences mSharedPreferences;

    private FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that it applies when the window is created.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        editTextListM3u8 = findViewById(R.id.edit_text_list_m3u8);

        mSharedPreferences = getSharedPreferences(APP_SHARED, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();

        setSupportActionBar(findViewById(R.id.toolbar));

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        initViewModel = new ViewModelProvider(this).get(InitViewModel.class);

        // LiveData replays its current value to a new observer, so after a rotation the retained
        // view model triggers the check again.
        initViewModel.getVersion().observe(this, (String version) -> {
            validateVersion(version);
        });

        activateRemoteConfig();

    }

    private void activateRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "Fetch Succeeded");
                    } else {
                        Log.d(TAG, "Fetch Failed");
                    }

                    // Read after failures too, so it yields whatever value is currently active,
                    // which validateVersion treats as no answer if it is empty.
                    String version = firebaseRemoteConfig.getString(KEY_VERSION_APP);
                    Log.d(TAG, version);
                    initViewModel.setVersion(version);
                });
    }

    private void loadMain() {

        // The null default separates a list that was never saved from a saved one; handleContinue
        // saves only a validated, trimmed value.
        String value = mSharedPreferences.getString(KEY_LIST, null);

        if (value != null) {
            startActivity();
        } else {
            // The entry form is revealed only on this branch, when no list is stored.
            coordinatorLayout.setVisibility(View.VISIBLE);
            editTextListM3u8.requestFocus();
        }
    }

    private void validateVersion(String version) {
        if (version != null && !version.isEmpty()) {
            // This is an exact string comparison, so any difference, even a remote value lower
            // than the installed one, shows the dialog; for example, installed 1.2 with remote 1.3
            // prompts, while remote 1.2 goes straight to loadMain.
            if (!Objects.equals(Utils.getVersionInfo(), version)) {

                DialogInterface.OnClickListener onPositiveButton = (DialogInterface dialog, int which) -> {
                    // Closes this screen first and then opens the download page, so accepting
                    // never reaches MainActivity.
                    InitActivity.super.onBackPressed();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(URL_PLAYER_IP_TV)));
                };

                DialogInterface.OnClickListener onNegativeButton = (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                    loadMain();
                };

                DialogUtil.alertDialog(this, getString(R.string.validate_version_title),
                        getString(R.string.validate_version_message), getString(R.string.buttom_yes), onPositiveButton,
                        getString(R.string.buttom_not), onNegativeButton, null, null, false);

            } else {
                Log.d(TAG, "La app se encuentra actualizada");
                loadMain();
            }
        } else {
            // Reached for a null or empty version, and startup proceeds as if the app were
            // current.
            Log.d(TAG, "No se pudo obtener respuesta del servicio version");
            loadMain();
        }

    }

    public void handleContinue(View view) {

        // If the required-field check fails, nothing is saved and the user stays on the form.
        if (EditTextUtil.isInValid(new EditTextRequiredInputValidator(editTextListM3u8))) {
            return;
        }

        // commit writes synchronously, so MainActivity finds KEY_LIST already stored when it
        // starts.
        mEditor.putString(KEY_LIST, editTextListM3u8.getText().toString().trim());
        mEditor.commit();

        startActivity();
    }

    /**
     * These handlers take a View so they can serve as click handlers for the screen's buttons.
     */
    public void handleWhatsappHelp(View view) {
        try {
            Uri uri = Uri.parse("smsto:" + "+57 300 5550100");
            Intent i = new Intent(Intent.ACTION_SENDTO, uri);
            i.setPackage("com.whatsapp");
            startActivity(i);
        } catch (Exception e) {
            Log.d(TAG, "App WhatsApp not found");
            DialogUtil.showToast(this, getString(R.string.error_not_found_whatsapp));
        }
    }

    /**
     * Same fallback as the Telegram row in OptionActivity: app URI first, then the web URI if no
     * app handles it.
     */
    public void handleTelegramHelp(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(KEY_URI_TELEGRAM_APP)));
        } catch (Exception e) {
            Log.d(TAG, "App telegram not found");
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(KEY_URI_TELEGRAM_WEB)));
        }
    }

    private void startActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes this screen and anything beneath it, so Back
        // from MainActivity does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart was called");
        super.onStart();
    }

}
