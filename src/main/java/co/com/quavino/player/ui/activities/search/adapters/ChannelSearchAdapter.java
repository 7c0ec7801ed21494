/*
 * Shows search results as a list of channel cards, one per channel, each with the channel name and
 * a logo that Glide loads. The adapter stores the list reference it was given, so the caller must
 * notify it after changing that list. It hands the tapped channel back through ClickCallback.
 */
package co.com.quavino.player.ui.activities.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.R;
import co.com.quavino.player.model.Channel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ChannelSearchAdapter extends RecyclerView.Adapter<ChannelSearchAdapter.ChannelViewHolder> {

    private final List<Channel> channels;
    private final ClickCallback clickCallback;
    private final RequestOptions options;
    private final Context context;

    public ChannelSearchAdapter(Context context, List<Channel> channels, ClickCallback clickCallback) {
        this.channels = channels;
        this.clickCallback = clickCallback;
        // The same app logo is shown while a channel logo loads and when it fails to load.
        this.options = new RequestOptions().placeholder(R.drawable.logo_player).error(R.drawable.logo_player);
        this.context = context;
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.channel_search_item, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int pos) {
        Channel item = channels.get(pos);
        holder.textViewName.setText(item.getTvgName());
        Glide.with(context).load(item.getTvgLogo()).apply(options).into(holder.imageView);
        // The listener is replaced on each bind, so a recycled card reports the channel it
        // currently shows, not one it showed before.
        holder.cardContent.setOnClickListener(v -> clickCallback.onClick(item));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Receives the channel whose card was tapped.
     */
    public interface ClickCallback {
        void onClick(final Channel channel);
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        ImageView imageView;
        CardView cardContent;

        ChannelViewHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.text_view_search_name);
            imageView = itemView.findViewById(R.id.img_search_channel);
            cardContent = itemView.findViewById(R.id.card_view_search);
        }
    }

}
