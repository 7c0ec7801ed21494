/*
 * Downloads an M3U playlist, parses each entry into a Channel and groups the channels into
 * Categories by group title. The flat list and the groups are exposed through LiveData. setUrl
 * records the URL and starts the fetch through the injected ListRepository. The callback parses
 * the body, prunes the stored favorites against the new channels, and then publishes channels
 * followed by categories. Favorites are kept as JSON under the same FAVORITES_CHANNELS_KEY that
 * PlaceholderFragment writes.
 */
package co.com.quavino.player.ui.activities.main.models;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.com.quavino.player.PlayerApp;
import co.com.quavino.player.di.component.DaggerAppComponent;
import co.com.quavino.player.model.Category;
import co.com.quavino.player.model.Channel;
import co.com.quavino.player.repository.ListRepository;
import co.com.quavino.player.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

import javax.inject.Inject;

import static co.com.quavino.player.utils.Const.APP_SHARED;
import static co.com.quavino.player.utils.Const.FAVORITES_CHANNELS_KEY;
import static co.com.quavino.player.utils.Const.KEY_PLAY_NOT_CATEGORY;
import static co.com.quavino.player.utils.Const.KEY_PLAY_NOT_NAME;

public class MainViewModel extends ViewModel {

  private final MutableLiveData<String> url;
  private final MutableLiveData<List<Category>> categoriesData;
  private final MutableLiveData<List<Channel>> channels;
  @Inject
  public ListRepository listRepository;

  public MainViewModel() {
    // Injection comes first, so listRepository is set before setUrl can call retrieveList.
    DaggerAppComponent.builder().build().inject(this);
    url = new MutableLiveData<>();
    categoriesData = new MutableLiveData<>();
    channels = new MutableLiveData<>();
  }

  public void setUrl(String url) {
    this.url.setValue(url);
    retrieveList(url);
  }

  /**
   * Sets the URL to null only when one is set, so observers are not notified again for a value
   * that is already empty.
   */
  public void retryUrl() {
    if (url.getValue() != null) {
      url.setValue(null);
    }
  }

  public LiveData<String> getUrl() {
    return url;
  }

  public LiveData<List<Category>> getCategoriesData() {
    return categoriesData;
  }

  public LiveData<List<Channel>> getChannels() {
    return channels;
  }

  /**
   * setValue must run on the main thread, so the repository callback has to be delivered there. A
   * null body publishes an empty category list and leaves channels unchanged.
   */
  private void retrieveList(String url) {
    listRepository.retrieveList(url, (body) -> {
      if (body == null) {
        categoriesData.setValue(Collections.emptyList());
      } else {
        List<Category> categories = new ArrayList<>();
        List<Channel> list = new ArrayList<>();
        int index = 1;
        // Splitting on EXT_INF gives one chunk per entry plus a header chunk, which is skipped
        // because it contains EXT_M3U.
        for (String m3u : Utils.convertStreamToString(body.byteStream()).split(Utils.EXT_INF)) {
          if (!m3u.contains(Utils.EXT_M3U)) {
            Channel channel = new Channel();
            // Validación del tvg-name
            Matcher tvgNameMatcher = Utils.TVG_NAME_PATTERN.matcher(m3u);
            if (tvgNameMatcher.find()) {
              channel.setTvgName(tvgNameMatcher.group(2));
            } else {
              // index counts channel entries from 1, not counting the header, so an unnamed third
              // entry gets KEY_PLAY_NOT_NAME formatted with 3.
              channel.setTvgName(String.format(KEY_PLAY_NOT_NAME, index));
            }

            // Validación del tvg-logo
            Matcher tvgLogoMatcher = Utils.TVG_LOGO_PATTERN.matcher(m3u);
            if (tvgLogoMatcher.find()) {
              channel.setTvgLogo(tvgLogoMatcher.group(2));
            }

            // Validación del group-title
            Matcher groupTitleMatcher = Utils.GROUP_TITLE_PATTERN.matcher(m3u);
            if (groupTitleMatcher.find()) {
              channel.setGroupTitle(groupTitleMatcher.group(2));
            } else {
              // Entries without a group title all go into one category named
              // KEY_PLAY_NOT_CATEGORY.
              channel.setGroupTitle(KEY_PLAY_NOT_CATEGORY);
            }

            // Validación del tvg-url
            Matcher urlMatcher = Utils.URL_PATTERN.matcher(m3u);
            if (urlMatcher.find()) {
              channel.setUrl(urlMatcher.group(1));
            }

            // The same Channel object goes into the flat list and into its category, so later
            // changes to it show in both.
            list.add(channel);

            // Categories keep the order in which their group title first appears, and lookup is a
            // linear scan by exact name. For the titles News, Sports, News, the result is News
            // with two channels followed by Sports with one.
            if (categories.size() > 0) {
              Category channelCategory = null;
              for (Category category : categories) {
                if (category.getName().equals(channel.getGroupTitle())) {
                  channelCategory = category;
                  break;
                }
              }
              if (channelCategory == null) {
                channelCategory = new Category();
                channelCategory.setName(channel.getGroupTitle());
                List<Channel> categoryChannels = new ArrayList<>();
                categoryChannels.add(channel);
                channelCategory.setChannels(categoryChannels);
                categories.add(channelCategory);
              } else {
                channelCategory.getChannels().add(channel);
              }
            } else {
              Category category = new Category();
              category.setName(channel.getGroupTitle());
              List<Channel> categoryChannels = new ArrayList<>();
              categoryChannels.add(channel);
              category.setChannels(categoryChannels);
              categories.add(category);
            }
            index++;
          }
        }
        validateFavorites(list);
        channels.setValue(list);
        categoriesData.setValue(categories);
      }
    });
  }

  /**
   * Rewrites the stored favorites as the channels in the new list that share a favorite's tvgName.
   * It keeps the freshly parsed Channel, so its URL and logo are current. For stored [X, Y] where
   * only Y is in the new list, [Y] is saved. With no match, null is written, which removes the
   * key. Nothing is written when no favorites are stored.
   */
  private void validateFavorites(List<Channel> channels) {
    SharedPreferences sharedPreferences =
            PlayerApp.getContext().getSharedPreferences(APP_SHARED, Context.MODE_PRIVATE);
    String favoriteChannelList = sharedPreferences.getString(FAVORITES_CHANNELS_KEY, null);
    String favoritesChannelJson = null;
    List<Channel> favorites;
    List<Channel> favoritesSave = new ArrayList<>();
    if(favoriteChannelList != null) {
      Type type = new TypeToken<List<Channel>>(){}.getType();
      Gson gson = new Gson();
      favorites = gson.fromJson(favoriteChannelList, type);
      for(Channel favorite : favorites) {
        for(Channel channel : channels) {
          // For each favorite, only the first channel with a matching tvgName is kept.
          if(favorite.getTvgName().equals(channel.getTvgName())) {
            favoritesSave.add(channel);
            break;
          }
        }
      }
      SharedPreferences.Editor editor = sharedPreferences.edit();
      if(favoritesSave.size() > 0) {
        favoritesChannelJson = gson.toJson(favoritesSave);
      }
      editor.putString(FAVORITES_CHANNELS_KEY, favoritesChannelJson);
      editor.commit();
    }
  }
}
