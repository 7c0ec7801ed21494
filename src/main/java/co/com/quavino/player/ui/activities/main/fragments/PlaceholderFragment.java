/*
 * Shows one category's channels as a three-column grid. newInstance puts the category in the
 * arguments, onCreate moves it into a PageViewModel, and onCreateView observes that view model to
 * build a ChannelAdapter. Tapping a channel may first show an interstitial ad and then asks
 * PlayerComponent to play the channel. The favorite button toggles the channel in a JSON list kept
 * in shared preferences. The injected PlayerComponent supplies the ad, preferences, Gson and cast
 * context, so it must be set before onCreate runs.
 */
package co.com.quavino.player.ui.activities.main.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.R;
import co.com.quavino.player.di.component.DaggerAppComponent;
import co.com.quavino.player.model.Category;
import co.com.quavino.player.model.Channel;
import co.com.quavino.player.ui.activities.main.adapters.ChannelAdapter;
import co.com.quavino.player.ui.activities.main.models.PageViewModel;
import co.com.quavino.player.ui.common.PlayerComponent;
import co.com.quavino.player.utils.DialogUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.cast.framework.CastSession;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import static co.com.quavino.player.utils.Const.CATEGORY_KEY;
import static co.com.quavino.player.utils.Const.FAVORITES_CHANNELS_KEY;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment extends Fragment {

  private static final String TAG = PlaceholderFragment.class.getSimpleName();
  /**
   * Filled in onAttach from a new Dagger component; every other method relies on it being set.
   */
  @Inject
  public PlayerComponent playerComponent;
  private PageViewModel pageViewModel;
  private static final String ARG_SECTION_NUMBER = "section_number";
  private RecyclerView rvChannels;

  /**
   * Stores the page index and category in the arguments so both survive re-creation;
   * putSerializable requires Category to be Serializable.
   */
  public static PlaceholderFragment newInstance(int index, Category category) {
    PlaceholderFragment fragment = new PlaceholderFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(ARG_SECTION_NUMBER, index);
    bundle.putSerializable(CATEGORY_KEY, category);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onAttach(@NonNull Context context) {
    // Injection runs before super.onAttach so playerComponent is ready when onCreate loads an ad
    // through it.
    DaggerAppComponent.builder().build().inject(this);
    super.onAttach(context);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    pageViewModel = new ViewModelProvider(this).get(PageViewModel.class);
    // Assumes the fragment was built by newInstance; without arguments, getArguments() returns
    // null here.
    Category category = (Category) getArguments().getSerializable(CATEGORY_KEY);
    pageViewModel.setCategory(category);
    AdRequest adRequest = new AdRequest.Builder().build();
    // Loading the interstitial now gives it time to be ready before the first channel tap checks
    // isLoaded.
    playerComponent.getmInterstitialAd().loadAd(adRequest);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_main, container, false);
    rvChannels = root.findViewById(R.id.recycler_view_channels);
    rvChannels.setHasFixedSize(true);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
    rvChannels.setLayoutManager(gridLayoutManager);
    // Each emitted category replaces the adapter with a new one; the observer is bound to the view
    // lifecycle, so it stops when the view is destroyed.
    pageViewModel.getCategory().observe(getViewLifecycleOwner(), (category) -> {
      ChannelAdapter channelAdapter =
          new ChannelAdapter(getContext(), category.getChannels(), (channel) -> {
            player(channel);
          }, (channel, buttonFavorite) -> addFavoritesChannel(channel, buttonFavorite));
      rvChannels.setAdapter(channelAdapter);
    });
    return root;
  }

  /**
   * If an interstitial is ready, playback waits until the user closes the ad, and a new ad is
   * requested at that point for the next tap; otherwise the channel plays at once.
   */
  private void player(Channel channel) {
    if (playerComponent.getmInterstitialAd().isLoaded()) {
      playerComponent.getmInterstitialAd().show();
      playerComponent.getmInterstitialAd().setAdListener(new AdListener() {
        @Override public void onAdClosed() {
          AdRequest adRequest = new AdRequest.Builder().build();
          playerComponent.getmInterstitialAd().loadAd(adRequest);
          playerComponent.handleSelectPlayer(getContext(), channel);
        }
      });
    } else {
      playerComponent.handleSelectPlayer(getContext(), channel);
    }
  }

  /**
   * Toggles a channel in the stored favorites, matching by tvgName rather than by object, and sets
   * the button icon to show the new state. For example, with [A, B] stored, tapping B saves [A];
   * tapping B again saves [A, B].
   */
  private void addFavoritesChannel(Channel channel, Button buttonFavorite) {
    SharedPreferences sharedPreferences = playerComponent.getSharedPreferences();
    String favoriteChannelList =
        sharedPreferences.getString(FAVORITES_CHANNELS_KEY, null);
    String favoriteChannelsJson = null;
    List<Channel> favorites;
    if (favoriteChannelList != null) {
      Type type = new TypeToken<List<Channel>>() {
      }.getType();
      favorites = playerComponent.getGson().fromJson(favoriteChannelList, type);
      Channel exist = null;
      for (Channel favoriteChannel : favorites) {
        if (favoriteChannel.getTvgName().equals(channel.getTvgName())) {
          exist = favoriteChannel;
          break;
        }
      }

      if (null != exist) {
        DialogUtil.showToast(getContext(), getString(R.string.remove_channel_favorite));
        favorites.remove(exist);
        buttonFavorite.setBackgroundResource(R.drawable.ic_favorite);
      } else {
        DialogUtil.showToast(getContext(), getString(R.string.add_channel_favorite));
        favorites.add(channel);
        buttonFavorite.setBackgroundResource(R.drawable.ic_favorite_orange);
      }
      // When the last favorite is removed the JSON stays null, and putString with null removes the
      // key, so the next tap takes the empty-list branch below.
      if (!favorites.isEmpty()) {
        favoriteChannelsJson = playerComponent.getGson().toJson(favorites);
      }
    } else {
      // No list is stored yet, so the channel becomes the only favorite.
      DialogUtil.showToast(getContext(), getString(R.string.add_channel_favorite));
      favorites = new ArrayList<>();
      favorites.add(channel);
      favoriteChannelsJson = playerComponent.getGson().toJson(favorites);
      buttonFavorite.setBackgroundResource(R.drawable.ic_favorite_orange);
    }
    playerComponent.getEditor().putString(FAVORITES_CHANNELS_KEY, favoriteChannelsJson);
    // commit writes synchronously, so the list is saved before the next tap reads it.
    playerComponent.getEditor().commit();
  }

  @Override public void onPause() {
    super.onPause();
    // With no cast context there is no session listener to remove.
    if (playerComponent.getmCastContext() != null) {
      playerComponent.getmCastContext().getSessionManager().removeSessionManagerListener(
          playerComponent.getmSessionManagerListener(), CastSession.class);
    }
  }

  @Override public void onResume() {
    // Registers the cast session listener while the fragment is visible; onPause removes the same
    // listener.
    if (playerComponent.getmCastContext() != null) {
      playerComponent.getmCastContext().getSessionManager().addSessionManagerListener(
          playerComponent.getmSessionManagerListener(), CastSession.class);
    }
    super.onResume();
  }
}
