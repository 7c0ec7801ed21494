/*
 * The activity's component is injected first. Its ViewModel then loads the saved list's channels
 * into a tappable list, and the channel from the intent starts in the VideoView. The same play
 * method serves both that first channel and every later tap, so each play replaces the current
 * stream and the title.
 */
package co.com.quavino.player.ui.activities.player;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.R;
import co.com.quavino.player.di.component.DaggerAppComponent;
import co.com.quavino.player.model.Channel;
import co.com.quavino.player.ui.activities.player.adapters.ChannelPlayerAdapter;
import co.com.quavino.player.ui.activities.player.model.PlayerViewModel;
import co.com.quavino.player.ui.common.PlayerComponent;

import java.util.Objects;

import javax.inject.Inject;

import static co.com.quavino.player.utils.Const.CHANNEL_KEY;
import static co.com.quavino.player.utils.Const.KEY_LIST;

/**
 * Internal player: plays the channel passed under CHANNEL_KEY and lists every channel of the
 * stored list; a tapped row plays that channel here.
 */
public class PlayerActivity extends AppCompatActivity {

    @Inject
    public PlayerComponent playerComponent;

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so playerComponent is set before anything in the
        // activity reads it.
        DaggerAppComponent.builder().build().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));

        RecyclerView recyclerView = findViewById(R.id.recycler_view_all_channels);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The ViewModel outlives a rotation, and each new channel list replaces the adapter, so
        // the rows always match the latest load.
        PlayerViewModel playerViewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        playerViewModel.getChannels().observe(this, channels ->
                recyclerView.setAdapter(new ChannelPlayerAdapter(this, channels, this::play)));

        String url = playerComponent.getSharedPreferences().getString(KEY_LIST, null);
        // Setting the URL only when it differs from the ViewModel's current one keeps a recreated
        // activity from loading the same list again.
        if (url != null && !Objects.equals(playerViewModel.getUrl().getValue(), url)) {
            playerViewModel.setUrl(url);
        }

        // The intent must carry a Channel under CHANNEL_KEY; play reads its name and URL without a
        // null check.
        play((Channel) getIntent().getSerializableExtra(CHANNEL_KEY));
    }

    private void play(Channel channel) {
        setTitle(channel.getTvgName());
        videoView.setVideoURI(Uri.parse(channel.getUrl()));
        videoView.start();
    }
}
