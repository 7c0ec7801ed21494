/*
 * Binds a list of channels to RecyclerView rows, each showing a numbered name and a logo loaded
 * through Glide. A tap on a row's content layout hands that row's Channel back through the
 * callback passed in by the host. The list is held by reference and read on every bind, so changes
 * to it appear only after the adapter is notified or replaced.
 */
package co.com.quavino.player.ui.activities.player.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.R;
import co.com.quavino.player.model.Channel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ChannelPlayerAdapter extends RecyclerView.Adapter<ChannelPlayerAdapter.ChannelViewHolder> {

    private final List<Channel> channels;
    /**
     * Built once and applied to every logo load, so the app logo shows both while the image loads
     * and when the load fails.
     */
    private final RequestOptions options;
    private final ClickCallback clickCallback;
    private final Context context;

    public ChannelPlayerAdapter(Context context, List<Channel> channels, ClickCallback clickCallback) {
        this.channels = channels;
        this.clickCallback = clickCallback;
        this.options = new RequestOptions()
                .placeholder(R.drawable.logo_player)
                .error(R.drawable.logo_player);
        this.context = context;
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_full_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        Channel channel = channels.get(position);
        // The number is the adapter position plus one, so position 0 shows as "1. " followed by
        // the tvg name.
        holder.tvChannelNameItem.setText(String.format("%s. %s", position + 1, channel.getTvgName()));

        Glide.with(context)
                .load(channel.getTvgLogo())
                .apply(options)
                .into(holder.imageView);

        // The listener is set again on each bind, so a recycled holder always reports the channel
        // it now shows, not the one it was first bound to.
        holder.linearLayoutContent.setOnClickListener(view -> clickCallback.onClick(channel));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Looks up the three views once per inflated row, so later binds do not search the layout
     * again.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        TextView tvChannelNameItem;
        ImageView imageView;
        LinearLayout linearLayoutContent;

        ChannelViewHolder(View itemView) {
            super(itemView);
            tvChannelNameItem = itemView.findViewById(R.id.text_view_channel_name_full);
            imageView = itemView.findViewById(R.id.img_logo_all_channels);
            linearLayoutContent = itemView.findViewById(R.id.linear_content_name_all_channels);
        }
    }

    public interface ClickCallback {
        void onClick(Channel channel);
    }
}
