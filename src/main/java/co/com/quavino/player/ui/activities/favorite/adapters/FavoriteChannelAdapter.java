/*
 * Binds a list of Channel objects to grid cells showing each channel's name and logo, and reports
 * taps through ClickCallback. The adapter keeps the caller's list by reference, so that list's
 * size and order decide what is shown. ChannelViewHolder caches the three views it writes to, and
 * one shared RequestOptions supplies the placeholder and error image for every logo load.
 */
package co.com.quavino.player.ui.activities.favorite.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.R;
import co.com.quavino.player.model.Channel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FavoriteChannelAdapter extends RecyclerView.Adapter<FavoriteChannelAdapter.ChannelViewHolder> {
    private final List<Channel> channels;
    private final ClickCallback clickCallback;
    private final RequestOptions options;
    private final Context context;

    public FavoriteChannelAdapter(Context context, List<Channel> channels, ClickCallback clickCallback) {
        this.channels = channels;
        this.clickCallback = clickCallback;
        // Built once and reused on every bind; the app logo shows while a logo loads and replaces
        // any logo that fails to load.
        options = new RequestOptions().placeholder(R.drawable.logo_player)
                .error(R.drawable.logo_player);
        this.context = context;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorites_channels_item, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        Channel channel = channels.get(position);
        holder.tvChannelNameItem.setText(channel.getTvgName());
        Glide.with(context).load(channel.getTvgLogo()).apply(options).into(holder.imageView);
        // The listener is replaced on every bind, so a recycled holder reports the channel now
        // bound to it, not the one it showed before.
        holder.linearLayoutContent.setOnClickListener(view -> clickCallback.onClick(channel));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        TextView tvChannelNameItem;
        ImageView imageView;
        LinearLayout linearLayoutContent;

        ChannelViewHolder(View itemView) {
            super(itemView);
            tvChannelNameItem = itemView.findViewById(R.id.text_view_channel_name_favorite);
            imageView = itemView.findViewById(R.id.img_channel_favorite);
            linearLayoutContent = itemView.findViewById(R.id.linear_content_favorite_channels);
        }
    }

    /**
     * Invoked with the channel whose cell was tapped.
     */
    public interface ClickCallback {
        void onClick(Channel channel);
    }
}
