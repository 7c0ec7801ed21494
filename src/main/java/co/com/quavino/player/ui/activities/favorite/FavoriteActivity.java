/*
 * Shows the user's saved favorite channels in a two-column grid and opens a player for the one
 * tapped. Favorites are read as a JSON list from shared preferences through the injected
 * PlayerComponent, decoded with its Gson and bound through FavoriteChannelAdapter. An interstitial
 * ad is preloaded in onCreate and shown before playback when it is ready, with the player opened
 * after the ad closes. Cast session listening is added in onResume and removed in onPause, so it
 * is active only while this screen is in front.
 */
package co.com.quavino.player.ui.activities.favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.R;
import co.com.quavino.player.di.component.DaggerAppComponent;
import co.com.quavino.player.model.Channel;
import co.com.quavino.player.ui.activities.favorite.adapters.FavoriteChannelAdapter;
import co.com.quavino.player.ui.common.PlayerComponent;
import co.com.quavino.player.utils.DialogUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.cast.framework.CastSession;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import static co.com.quavino.player.utils.Const.FAVORITES_CHANNELS_KEY;

public class FavoriteActivity extends AppCompatActivity {
    @Inject
    public PlayerComponent playerComponent;
    Context context;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects playerComponent first, since setChannels and the ad load below both read it.
        DaggerAppComponent.builder().build().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recycler_view_favorites_channels);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Set before setChannels because the click lambda and the adapter use this field.
        context = this;
        setChannels();
        playerComponent.getmInterstitialAd().loadAd(new AdRequest.Builder().build());
    }

    private void setChannels() {
        // A null result means no value is stored under the key, so no list is built.
        String fav = playerComponent.getSharedPreferences().getString(FAVORITES_CHANNELS_KEY, null);

        if (fav != null) {
            Type type = new TypeToken<List<Channel>>() {
            }.getType();
            List<Channel> channels = playerComponent.getGson().fromJson(fav, type);
            FavoriteChannelAdapter listenerAdapter = new FavoriteChannelAdapter(context, channels, channel -> {
                // If the ad is ready it is shown and playback waits for onAdClosed, which also
                // loads the next ad; otherwise the player opens right away.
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
            });
            recyclerView.setAdapter(listenerAdapter);
        } else {
            // No adapter is set in this case, so the grid stays empty.
            DialogUtil.showToast(this, getString(R.string.favorite_not_found));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skips listener removal when no cast context exists.
        if (playerComponent.getmCastContext() != null)
            playerComponent.getmCastContext().getSessionManager().removeSessionManagerListener(
                    playerComponent.getmSessionManagerListener(), CastSession.class);
    }

    @Override
    protected void onResume() {
        // Mirrors onPause, so each resume adds the same listener object that the pause removes.
        if (playerComponent.getmCastContext() != null)
            playerComponent.getmCastContext().getSessionManager().addSessionManagerListener(
                    playerComponent.getmSessionManagerListener(), CastSession.class);
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
