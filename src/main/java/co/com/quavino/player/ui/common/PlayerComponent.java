/*
 * Decides how a channel is played. It uses a connected cast device when there is one, otherwise
 * the player saved in preferences, and asks the user to choose when none is saved. It also keeps
 * an app-open counter and a rated flag in the shared preferences file, writing both through one
 * editor. The cast context and preferences come from the application context when the object is
 * built, so that context must already exist.
 */
package co.com.quavino.player.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import co.com.quavino.player.PlayerApp;
import co.com.quavino.player.R;
import co.com.quavino.player.model.Channel;
import co.com.quavino.player.ui.activities.main.ExpandedControlsActivity;
import co.com.quavino.player.ui.activities.player.PlayerActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.gson.Gson;

import java.util.Objects;

import static co.com.quavino.player.utils.Const.APP_SHARED;
import static co.com.quavino.player.utils.Const.APP_WAS_RATE;
import static co.com.quavino.player.utils.Const.CHANNEL_KEY;
import static co.com.quavino.player.utils.Const.COUNT_OPEN_APP;
import static co.com.quavino.player.utils.Const.DEFAULT_PLAYER_KEY;
import static co.com.quavino.player.utils.Const.URL_VLC_PLAYER;

public class PlayerComponent {

    private static final String TAG = "PlayerComponent";

    /**
     * Opened in private mode under the app's shared file name; PlayerUtil reads favorites from the
     * same file.
     */
    private SharedPreferences sharedPreferences = PlayerApp.getContext().getSharedPreferences(APP_SHARED, Context.MODE_PRIVATE);
    /**
     * One editor serves every write in this class, and each write is committed before its method
     * returns.
     */
    private SharedPreferences.Editor editor = sharedPreferences.edit();

    private Gson gson = new Gson();
    private CastContext mCastContext = CastContext.getSharedInstance(PlayerApp.getContext());
    private CastSession mCastSession;
    private SessionManagerListener<CastSession> mSessionManagerListener;
    private InterstitialAd mInterstitialAd;

    public PlayerComponent() {
        setupCastListener();
        // Only the ad unit id is set here; nothing in this class loads or shows the ad.
        mInterstitialAd = new InterstitialAd(PlayerApp.getContext());
        mInterstitialAd.setAdUnitId(PlayerApp.getContext().getString(R.string.google_gms_ads));
    }

    public Gson getGson() {
        return gson;
    }

    public SessionManagerListener<CastSession> getmSessionManagerListener() {
        return mSessionManagerListener;
    }

    public CastContext getmCastContext() {
        return mCastContext;
    }

    public InterstitialAd getmInterstitialAd() {
        return mInterstitialAd;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public int getCountOpenApp() {
        return sharedPreferences.getInt(COUNT_OPEN_APP, 0);
    }

    public boolean getAppWasRate() {
        return sharedPreferences.getBoolean(APP_WAS_RATE, false);
    }

    /**
     * The stored count is read, incremented and written back, and it starts at 0 when absent: a
     * stored 4 becomes 5, and the first call stores 1.
     */
    public void sumOpenApp() {
        int countOpenApp = getCountOpenApp();
        ++countOpenApp;
        editor.putInt(COUNT_OPEN_APP, countOpenApp);
        // commit blocks until the value is written and returns whether it succeeded; that result
        // is not checked here.
        editor.commit();
    }

    public void setAppRate() {
        editor.putBoolean(APP_WAS_RATE, true);
        editor.commit();
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    /**
     * Plays the channel on the connected cast device, or otherwise in the default player.
     */
    public void handleSelectPlayer(Context context, Channel channel) {
        // The current session is looked up on every call, so a session that ended since the last
        // call is not reused and a newly connected one is found.
        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
        if (mCastSession != null && mCastSession.isConnected()) {
            loadRemoteMedia(context, channel, true);
        } else {
            selectPlayer(context, channel);
        }
    }

    /**
     * Sends the channel to the cast receiver and opens the expanded controls screen when the
     * receiver first reports a status. Returns without doing anything when the session has no
     * remote media client.
     */
    private void loadRemoteMedia(Context context, Channel channel, boolean autoPlay) {
        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // The callback is registered before load so the first status update after the request is
        // not missed. It removes itself so this load opens the controls screen once.
        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                Intent intent = new Intent(PlayerApp.getContext(), ExpandedControlsActivity.class);
                context.startActivity(intent);
                remoteMediaClient.unregisterCallback(this);
            }
        });
        remoteMediaClient.load(new MediaLoadRequestData.Builder()
                .setMediaInfo(buildMediaInfo(channel))
                .setAutoplay(autoPlay)
                .build());
    }

    /**
     * Builds buffered-stream media info whose content is the channel URL, under the movie metadata
     * type, with the channel name as title and its group as subtitle.
     */
    private MediaInfo buildMediaInfo(Channel channel) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, channel.getGroupTitle());
        movieMetadata.putString(MediaMetadata.KEY_TITLE, channel.getTvgName());
        return new MediaInfo.Builder(channel.getUrl())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(movieMetadata)
                .build();
    }

    /**
     * Select Player preferences.
     */
    private void selectPlayer(Context context, Channel channel) {
        String defaultPlayer = sharedPreferences.getString(DEFAULT_PLAYER_KEY, "");
        if (Objects.equals(defaultPlayer, PlayerApp.getContext().getString(R.string.player_player_internal))) {
            getInternalPlayer(context, channel);
        } else if (Objects.equals(defaultPlayer, PlayerApp.getContext().getString(R.string.player_player_vlc))) {
            getVLCPlayer(context, channel);
        } else {
            getPlayer(context, channel);
        }
    }

    private void getPlayer(Context context, Channel channel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(PlayerApp.getContext().getString(R.string.player_select_player));
        // Not cancelable, so without choosing a player the Cancel button is the way to close the
        // dialog.
        builder.setCancelable(false);
        builder.setNegativeButton(PlayerApp.getContext().getString(R.string.buttom_cancel), (dialog, which) -> dialog.dismiss());
        // Item positions follow this array order: which 0 is the internal player and 1 the
        // external one. Reordering the labels requires reordering the switch cases.
        builder.setItems(new String[]{
                PlayerApp.getContext().getString(R.string.player_player_internal),
                PlayerApp.getContext().getString(R.string.player_player_vlc)
        }, (dialog, which) -> {
            // Choosing here plays the channel this time and does not store the choice as the
            // default.
            switch (which) {
                case 0:
                    getInternalPlayer(context, channel);
                    break;
                case 1:
                    getVLCPlayer(context, channel);
                    break;
            }
        });
        builder.create().show();
    }

    private void getInternalPlayer(Context context, Channel channel) {
        Intent internalPlayer = new Intent(context, PlayerActivity.class);
        // The whole Channel goes into the intent as an extra, which the language only allows if
        // Channel is Parcelable or Serializable.
        internalPlayer.putExtra(CHANNEL_KEY, channel);
        context.startActivity(internalPlayer);
    }

    private void getVLCPlayer(Context context, Channel channel) {
        try {
            Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
            // Limiting the intent to the external player's package makes startActivity throw when
            // that app is not installed, and the catch block then opens its store page.
            vlcIntent.setPackage(context.getString(R.string.player_package_vlc));
            vlcIntent.setDataAndType(Uri.parse(channel.getUrl()), "video/*");
            context.startActivity(vlcIntent);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_VLC_PLAYER)));
        }
    }

    private void setupCastListener() {
        // Every callback is empty, so registering this listener changes neither playback nor
        // state.
        mSessionManagerListener = new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionEnded(CastSession session, int error) {
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
            }

            @Override
            public void onSessionStarting(CastSession session) {
            }

            @Override
            public void onSessionEnding(CastSession session) {
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
            }
        };
    }

}
