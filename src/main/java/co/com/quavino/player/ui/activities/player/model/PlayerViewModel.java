/*
 * Holds the playlist URL and the channels parsed from it for the player screen, and outlives
 * configuration changes of its owner. setUrl stores the URL and at once asks the injected
 * repository for the list. The callback reads the body as text, splits it on the EXT_INF marker,
 * turns each entry into a Channel and publishes the whole list through channels. A null body
 * publishes an empty list, so observers still receive a value.
 */
package co.com.quavino.player.ui.activities.player.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.com.quavino.player.di.component.DaggerAppComponent;
import co.com.quavino.player.model.Channel;
import co.com.quavino.player.repository.ListRepository;
import co.com.quavino.player.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

import javax.inject.Inject;

import static co.com.quavino.player.utils.Const.KEY_PLAY_NOT_CATEGORY;
import static co.com.quavino.player.utils.Const.KEY_PLAY_NOT_NAME;

public class PlayerViewModel extends ViewModel {

    /**
     * Filled by the component inside the constructor, so it is set before any call to setUrl can
     * reach retrieveList.
     */
    @Inject
    public ListRepository listRepository;

    private final MutableLiveData<List<Channel>> channels;
    private final MutableLiveData<String> url;

    public PlayerViewModel() {
        DaggerAppComponent.builder().build().inject(this);
        channels = new MutableLiveData<>();
        url = new MutableLiveData<>();
    }

    public LiveData<List<Channel>> getChannels() {
        return channels;
    }

    public void setUrl(String url) {
        // The URL is stored before the request, so a caller can compare it with its own value and
        // skip a repeat load.
        this.url.setValue(url);
        this.retrieveList(url);
    }

    public LiveData<String> getUrl() {
        return url;
    }

    private void retrieveList(String url) {
        listRepository.retrieveList(url, responseBody -> {
            if (responseBody == null) {
                channels.setValue(Collections.emptyList());
                return;
            }

            List<Channel> tempList = new ArrayList<>();
            String response = Utils.convertStreamToString(responseBody.byteStream());
            // Each #EXTINF entry of the M3U playlist becomes one channel
            int index = 1;

            // A chunk containing the EXT_M3U marker is skipped without advancing index, so the
            // first channel entry still gets number 1.
            for (String entry : response.split(Utils.EXT_INF)) {
                if (!entry.contains(Utils.EXT_M3U)) {
                    Channel channel = new Channel();
                    Matcher matcherTvgName = Utils.TVG_NAME_PATTERN.matcher(entry);
                    if (matcherTvgName.find()) {
                        // Group 2 of the name, logo and group patterns holds the captured value; a
                        // missing logo or URL leaves that field unset.
                        channel.setTvgName(matcherTvgName.group(2));
                    } else {
                        // Named by its position, as on the main screen: the third entry is "3.
                        // Canal".
                        channel.setTvgName(String.format(KEY_PLAY_NOT_NAME, index));
                    }

                    Matcher matcherLogo = Utils.TVG_LOGO_PATTERN.matcher(entry);
                    if (matcherLogo.find()) {
                        channel.setTvgLogo(matcherLogo.group(2));
                    }

                    Matcher matcherGroup = Utils.GROUP_TITLE_PATTERN.matcher(entry);
                    if (matcherGroup.find()) {
                        channel.setGroupTitle(matcherGroup.group(2));
                    } else {
                        channel.setGroupTitle(KEY_PLAY_NOT_CATEGORY);
                    }

                    Matcher matcherUrl = Utils.URL_PATTERN.matcher(entry);
                    if (matcherUrl.find()) {
                        channel.setUrl(matcherUrl.group(1));
                    }

                    tempList.add(channel);
                    index++;
                }
            }

            // setValue is only valid on the main thread, so the repository callback must deliver
            // there.
            channels.setValue(tempList);
        });
    }
}
