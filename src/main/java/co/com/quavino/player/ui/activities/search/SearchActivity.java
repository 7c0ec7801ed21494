/*
 * Search screen that loads the saved playlist through SearchViewModel and filters its channels by
 * name as the user types. onCreate injects the shared PlayerComponent, sets up the list and
 * spinner, observes the ViewModel and loads the playlist only when the stored URL differs from the
 * one the ViewModel already holds. Each query change builds a filtered list and pushes it into
 * searchChannels, whose observer installs a new adapter. Choosing a channel shows a loaded
 * interstitial ad first and opens the player once it closes; the cast session listener is attached
 * in onResume and removed in onPause.
 */
package co.com.quavino.player.ui.activities.search;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.R;
import co.com.quavino.player.di.component.DaggerAppComponent;
import co.com.quavino.player.model.Channel;
import co.com.quavino.player.ui.activities.search.adapters.ChannelSearchAdapter;
import co.com.quavino.player.ui.common.PlayerComponent;
import co.com.quavino.player.utils.DialogUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import static co.com.quavino.player.utils.Const.KEY_LIST;

public class SearchActivity extends AppCompatActivity {

    @Inject
    public PlayerComponent playerComponent;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SearchViewModel searchViewModel;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so playerComponent is ready for every step below.
        DaggerAppComponent.builder().build().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Requires a theme with an action bar; otherwise getSupportActionBar returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.context = this;

        recyclerView = findViewById(R.id.recycler_view_search_channels);
        recyclerView.setHasFixedSize(true);
        // A one-column grid lays the channels out as a single list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        progressBar = findViewById(R.id.progressbar_search);

        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        initObservers();

        // Loaded up front so an ad may be ready by the time the first channel is chosen.
        playerComponent.getmInterstitialAd().loadAd(new AdRequest.Builder().build());

        String url = playerComponent.getSharedPreferences().getString(KEY_LIST, null);
        // The ViewModel survives recreation, so after a rotation the URLs match and the earlier
        // list is reused; on a first launch its null URL is compared with the stored one.
        if (!Objects.equals(searchViewModel.getUrl().getValue(), url)) {
            searchViewModel.setUrl(url);
        }
    }

    private void initObservers() {
        // Hides the spinner once the full list arrives, even when it is empty; the full list
        // itself is not shown until a query is typed.
        searchViewModel.getChannels().observe(this, channels -> progressBar.setVisibility(View.GONE));

        searchViewModel.getSearchChannels().observe(this, channels -> {
            // Each result gets a new adapter that replaces the old one rather than updating it.
            ChannelSearchAdapter channelSearchAdapter = new ChannelSearchAdapter(SearchActivity.this, channels, this::selectChannel);
            recyclerView.setAdapter(channelSearchAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        });
    }

    private void selectChannel(Channel channel) {
        // With no ad loaded the player opens right away; otherwise the listener reloads the next
        // ad and opens the player when the user closes this one.
        if (playerComponent.getmInterstitialAd().isLoaded()) {
            playerComponent.getmInterstitialAd().show();
            playerComponent.getmInterstitialAd().setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    playerComponent.getmInterstitialAd().loadAd(new AdRequest.Builder().build());
                    playerComponent.handleSelectPlayer(context, channel);
                }
            });
        } else {
            playerComponent.handleSelectPlayer(context, channel);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_channel_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Expanding at once opens the search box on arrival; collapsing it closes the whole
        // screen.
        searchItem.expandActionView();

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already runs on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                onChangeChannelList(query);
                return false;
            }
        });

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                finish();
                return false;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    private void onChangeChannelList(String query) {
        // No channels yet means the playlist is still loading, failed or was empty; only the toast
        // is shown and the current results stay as they are.
        if (searchViewModel.getChannels().getValue() == null || searchViewModel.getChannels().getValue().size() == 0) {
            DialogUtil.showToast(context, getString(R.string.search_not_found));
            return;
        }

        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        List<Channel> channelList = new ArrayList<>();

        // Matching is a case-insensitive substring test on the trimmed query: "news" matches a
        // channel named "World NEWS 24". A blank query gives an empty result and no toast.
        if (query != null && query.trim().length() != 0) {
            query = query.toLowerCase().trim();
            for (Channel channel : searchViewModel.getChannels().getValue()) {
                if (channel.getTvgName().toLowerCase().contains(query)) {
                    channelList.add(channel);
                }
            }
            if (channelList.isEmpty()) {
                DialogUtil.showToast(context, getString(R.string.search_not_found));
            }
        } else {
            channelList.addAll(Collections.emptyList());
        }

        // LiveData delivers setValue to active observers synchronously, so the new adapter is
        // installed and the spinner hidden before this method returns.
        searchViewModel.setChannels(channelList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The session listener is registered only between onResume and onPause; a null cast
        // context skips both steps.
        if (playerComponent.getmCastContext() != null) {
            playerComponent.getmCastContext().getSessionManager().removeSessionManagerListener(
                    playerComponent.getmSessionManagerListener(), CastSession.class);
        }
    }

    @Override
    protected void onResume() {
        if (playerComponent.getmCastContext() != null) {
            playerComponent.getmCastContext().getSessionManager().addSessionManagerListener(
                    playerComponent.getmSessionManagerListener(), CastSession.class);
        }
        super.onResume();
    }
}
