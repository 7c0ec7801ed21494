/*
 * Starts PlayerActivity with a hand-built channel extra and checks three things. The video view
 * gets that channel's URL, the side list shows every channel of the saved playlist numbered from
 * 1, and tapping a row switches the video to that row's URL.
 */
package co.com.quavino.player;

import static co.com.quavino.player.AppServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.model.Channel;
import co.com.quavino.player.ui.activities.player.PlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Rule
    public final AppServer server = new AppServer();

    @Test
    public void playsThePassedChannelListsEveryChannelNumberedAndSwitchesOnTap() {
        // The served playlist is stored before the activity starts, so its channel list has three
        // entries to show.
        server.saveList();
        Channel channel = new Channel();
        channel.setTvgName("Deportes Uno");
        channel.setUrl("http://localhost:8080/d1.m3u8");
        // The passed channel need not come from the playlist; only its URL is checked against the
        // video view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("channel", channel);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();

        VideoView video = activity.findViewById(R.id.video_view);
        assertEquals("http://localhost:8080/d1.m3u8", shadowOf(video).getVideoURIString());

        RecyclerView list = activity.findViewById(R.id.recycler_view_all_channels);
        waitUntil(() -> list.getChildCount() == 3);
        TextView third = list.getChildAt(2).findViewById(R.id.text_view_channel_name_full);
        // Names are prefixed with their 1-based position, so child 2 reads "3. Noticias Dos".
        assertEquals("3. Noticias Dos", third.getText().toString());

        list.getChildAt(2).performClick();
        // A tap replaces the video URI rather than opening another activity.
        assertEquals("http://localhost:8080/n2.m3u8", shadowOf(video).getVideoURIString());
    }
}
