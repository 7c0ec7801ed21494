/*
 * Holds the search screen's state in three LiveData: the playlist URL, the full parsed channel
 * list and the current search result. setUrl records the URL and fetches the playlist through the
 * injected repository. The callback parses each EXT_INF entry into a Channel and publishes the
 * list to channels. The activity filters that list and writes the result back through setChannels,
 * which feeds searchChannels and leaves the full list unchanged.
 */
package co.com.quavino.player.ui.activities.search;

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

public class SearchViewModel extends ViewModel {

    @Inject
    public ListRepository listRepository;

    private final MutableLiveData<List<Channel>> channels;
    private final MutableLiveData<String> url;
    /**
     * Kept apart from channels so each new query filters the full list again instead of the
     * previous result.
     */
    private final MutableLiveData<List<Channel>> searchChannels;

    public SearchViewModel() {
        DaggerAppComponent.builder().build().inject(this);
        channels = new MutableLiveData<>();
        url = new MutableLiveData<>();
        searchChannels = new MutableLiveData<>();
    }

    public LiveData<List<Channel>> getChannels() {
        return channels;
    }

    public void setUrl(String url) {
        this.url.setValue(url);
        this.retrieveList(url);
    }

    public LiveData<List<Channel>> getSearchChannels() {
        return searchChannels;
    }

    public LiveData<String> getUrl() {
        return url;
    }

    /**
     * Writes the search result only; the parsed list in channels is left untouched.
     */
    public void setChannels(List<Channel> channels) {
        this.searchChannels.setValue(channels);
    }

    private void retrieveList(String url) {
        listRepository.retrieveList(url, responseBody -> {
            if (responseBody == null) {
                // An empty list rather than no value lets the activity's observer hide the spinner
                // and lets a search report that nothing was found.
                channels.setValue(Collections.emptyList());
                return;
            }

            List<Channel> tempList = new ArrayList<>();
            String response = Utils.convertStreamToString(responseBody.byteStream());
            // Each #EXTINF entry of the M3U playlist becomes one channel
            int index = 1;

            // Chunks with the EXT_M3U marker are skipped without advancing index: with one skipped
            // chunk followed by three entries, the third entry gets index 3.
            for (String entry : response.split(Utils.EXT_INF)) {
                if (!entry.contains(Utils.EXT_M3U)) {
                    Channel channel = new Channel();
                    Matcher matcherTvgName = Utils.TVG_NAME_PATTERN.matcher(entry);
                    if (matcherTvgName.find()) {
                        channel.setTvgName(matcherTvgName.group(2));
                    } else {
                        // Named by its position, as on the main screen: the third entry is "3.
                        // Canal". This keeps tvgName non-null for the search filter.
                        channel.setTvgName(String.format(KEY_PLAY_NOT_NAME, index));
                    }

                    Matcher matcherLogo = Utils.TVG_LOGO_PATTERN.matcher(entry);
                    if (matcherLogo.find()) {
                        channel.setTvgLogo(matcherLogo.group(2));
                    }

                    Matcher matcherGroup = Utils.GROUP_TITLE_PATTERN.matcher(entry);
                    if (matcherGroup.find()) {
                        // A missing group falls back to KEY_PLAY_NOT_CATEGORY, so every channel
                        // has a group title; a missing logo or URL stays unset.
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

            // Published with setValue, which is only valid on the main thread.
            channels.setValue(tempList);
        });
    }
}
