/*
 * Holds the help screen's rows as LiveData and builds them on request. retrieveTools assembles a
 * fresh list from string resources and constants, then sets it synchronously with setValue. It
 * must therefore run on the main thread, and only after getTools has created the LiveData.
 */
package co.com.quavino.player.ui.activities.help;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.com.quavino.player.PlayerApp;
import co.com.quavino.player.R;
import co.com.quavino.player.model.Tool;
import co.com.quavino.player.model.TypeApp;
import co.com.quavino.player.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import static co.com.quavino.player.utils.Const.KEY_URI_TELEGRAM_APP;
import static co.com.quavino.player.utils.Const.KEY_URI_TELEGRAM_WEB;

public class OptionViewModel extends ViewModel {

    private static final String TAG = "OptionViewModel";

    private MutableLiveData<List<Tool>> tools;

    /**
     * Created on first call and the same instance is returned afterwards, so an activity
     * re-observing after rotation gets the retained list.
     */
    public LiveData<List<Tool>> getTools() {
        if (tools == null) {
            tools = new MutableLiveData<>();
        }
        return tools;
    }

    public void retrieveTools() {
        List<Tool> tools = new ArrayList<>();

        Tool tool = new Tool();
        tool.setName(PlayerApp.getContext().getString(R.string.help));
        tool.setDescription(PlayerApp.getContext().getString(R.string.help_telegram));
        // A true value makes the adapter show the arrow on this row.
        tool.setShowImgRow(true);
        tool.setUriApp(KEY_URI_TELEGRAM_APP);
        tool.setUriWeb(KEY_URI_TELEGRAM_WEB);
        tool.setType(TypeApp.TELEGRAM);

        tools.add(tool);

        tool = new Tool();
        tool.setName(PlayerApp.getContext().getString(R.string.help));
        tool.setDescription(PlayerApp.getContext().getString(R.string.help_whats_app));
        tool.setShowImgRow(true);
        tool.setTelphoneNumber("+57 300 5550100");
        tool.setType(TypeApp.WHATSAPP);

        tools.add(tool);

        tool = new Tool();
        tool.setName(PlayerApp.getContext().getString(R.string.help_configuration));
        tool.setDescription(PlayerApp.getContext().getString(R.string.help_configuration_select_player));
        tool.setShowImgRow(true);
        tool.setTelphoneNumber("+57 300 5550100");
        tool.setType(TypeApp.PLAYER);

        tools.add(tool);

        tool = new Tool();
        tool.setName(PlayerApp.getContext().getString(R.string.app_name));
        // The version row puts the installed version into the description; a false showImgRow
        // hides its arrow, and type OTHER makes taps on it do nothing.
        tool.setDescription(String.format("Versi\u00f3n %s", Utils.getVersionInfo()));
        tool.setShowImgRow(false);
        tool.setType(TypeApp.OTHER);

        tools.add(tool);

        // The list posted holds four rows: Telegram, WhatsApp, the player choice, then the version
        // row.
        this.tools.setValue(tools);
    }

}
