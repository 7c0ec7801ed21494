/*
 * Shows a list of help and settings rows and acts on the row the user taps. onCreate sets up a
 * vertical RecyclerView, subscribes to the view model's tool list and then asks the view model to
 * build that list. Each delivered list gets a new adapter whose click callback switches on the
 * row's type: Telegram and WhatsApp rows launch external intents, and the player row opens a
 * dialog. That dialog writes the chosen player name under DEFAULT_PLAYER_KEY in the APP_SHARED
 * preferences, through the editor created in onCreate.
 */
package co.com.quavino.player.ui.activities.help;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.PlayerApp;
import co.com.quavino.player.R;
import co.com.quavino.player.model.Tool;
import co.com.quavino.player.utils.DialogUtil;

import java.util.List;
import java.util.Objects;

import static co.com.quavino.player.utils.Const.APP_SHARED;
import static co.com.quavino.player.utils.Const.DEFAULT_PLAYER_KEY;

public class OptionActivity extends AppCompatActivity {

    private static final String TAG = "OptionActivity";

    /**
     * Created once in onCreate and reused by the player dialog to commit the choice, so onCreate
     * must have run before that dialog is used.
     */
    private SharedPreferences.Editor mEditor;
    private SharedPreferences mSharedPreferences;

    private RecyclerView recyleViewTools;
    private OptionViewModel toolsViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);

        mSharedPreferences = getSharedPreferences(APP_SHARED, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();

        // The Up arrow enabled here is handled in onOptionsItemSelected, which simply finishes
        // this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyleViewTools = findViewById(R.id.recyle_view_tools);

        toolsViewModel = new ViewModelProvider(this).get(OptionViewModel.class);

        // Must come before retrieveTools: getTools lazily creates the LiveData field that
        // retrieveTools sets its list into.
        initObservers();

        recyleViewTools.setLayoutManager(new LinearLayoutManager(this));
        recyleViewTools.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(PlayerApp.getContext(),
                DividerItemDecoration.VERTICAL);
        recyleViewTools.addItemDecoration(dividerItemDecoration);

        toolsViewModel.retrieveTools();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // private methods
    private void initObservers() {
        // Runs for each list emission while the activity is at least started, and replaces the
        // adapter outright rather than updating it, so every row is rebound from the new list.
        final Observer<List<Tool>> toolObserver = (List<Tool> tools) -> {
            final OptionAdapter toolsAdapter = new OptionAdapter(tools, (Tool tool) -> {

                switch (tool.getType()) {
                    case TELEGRAM:
                    // Tries the app URI first; when no activity can handle it, startActivity
                    // throws and the catch falls back to the web URI.
                    try  {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(tool.getUriApp())));
                    } catch (Exception e) {
                            Log.d(TAG, "App telegram not found");
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(tool.getUriWeb())));
                    }
                    break;

                    case WHATSAPP:
                    try {
                        // ACTION_SENDTO with an smsto: URI, limited to the WhatsApp package, opens
                        // a chat with the row's number; if that package is absent no activity
                        // matches, and the exception leads to a toast instead.
                        Uri uri = Uri.parse("smsto:" + tool.getTelphoneNumber());
                        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                        i.setPackage("com.whatsapp");
                        startActivity(i);
                    } catch (Exception e) {
                            Log.d(TAG, "App WhatsApp not found");
                        showToast(getString(R.string.error_not_found_whatsapp));
                    }
                    break;

                    case PLAYER:
                        handleSelectPlayer();
                        break;

                    // OTHER rows, such as the version row, land here, so tapping them does
                    // nothing.
                    default:
                        break;
                }

            });
            recyleViewTools.setAdapter(toolsAdapter);
        };
        toolsViewModel.getTools().observe(this, toolObserver);
    }

    /**
     * Builds a dialog that cannot be dismissed by tapping outside or pressing Back, so it closes
     * only through Cancel or by picking a player.
     */
    private void handleSelectPlayer() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.help_text_select_player));
        builder.setCancelable(false);

        builder.setNegativeButton(R.string.buttom_cancel, (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });

        mSharedPreferences = getSharedPreferences(APP_SHARED, Context.MODE_PRIVATE);
        String defaultPlayerSaved  = mSharedPreferences.getString(DEFAULT_PLAYER_KEY, "");

        // The third label joins two strings for display, but choosing it stores only the
        // player_empty string.
        String[] players = new String[]{
                getString(R.string.player_player_internal),
                getString(R.string.player_player_vlc),
                getString(R.string.player_empty) + ", " + getString(R.string.player_empty_2)
        };

        // A stored value equal to the internal player's name marks row 0, and the VLC name marks
        // row 1; any other value marks row 2. For example, with the VLC name stored, players[1]
        // gets the suffix.
        if (Objects.equals(defaultPlayerSaved, getString(R.string.player_player_internal))) {
            players[0] = players[0] + " (Por defecto)";
        } else if (Objects.equals(defaultPlayerSaved, getString(R.string.player_player_vlc))) {
            players[1] = players[1] + " (Por defecto)";
        } else {
            players[2] = players[2] + " (Por defecto)";
        }

        // i is the index of the tapped label, so default covers index 2; commit writes
        // synchronously, so anything reading the key right afterwards sees the new choice.
        builder.setItems(players, (dialogInterface, i) -> {
            switch (i) {
                case 0:
                    mEditor.putString(DEFAULT_PLAYER_KEY, getString(R.string.player_player_internal));
                    mEditor.commit();
                    DialogUtil.showToast(PlayerApp.getContext(), getString(R.string.player_message_select_internal));
                    break;
                case 1:
                    mEditor.putString(DEFAULT_PLAYER_KEY, getString(R.string.player_player_vlc));
                    mEditor.commit();
                    DialogUtil.showToast(PlayerApp.getContext(), getString(R.string.player_message_select_vlc));
                    break;
                default:
                    mEditor.putString(DEFAULT_PLAYER_KEY, getString(R.string.player_empty));
                    mEditor.commit();
                    DialogUtil.showToast(PlayerApp.getContext(), getString(R.string.player_message_select_system));
                    break;
            }

        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Uses the application context, so the toast is not tied to this activity's window.
     */
    private void showToast(String message){
        Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
    }

}
