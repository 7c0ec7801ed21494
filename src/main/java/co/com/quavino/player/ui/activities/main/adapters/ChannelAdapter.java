/*
 * Binds a list of channels to cards in a RecyclerView. Each card shows the channel logo loaded
 * through Glide and its name, plus a favorite button whose icon depends on
 * PlayerUtil.isFavoriteExist. Card clicks and favorite clicks go to two caller-supplied callbacks.
 * The list is kept as the reference passed in, and getItemCount reads its current size.
 */
package co.com.quavino.player.ui.activities.main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.R;
import co.com.quavino.player.model.Channel;
import co.com.quavino.player.ui.common.PlayerUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    private static final String TAG = "ChannelPlayerAdapter";

    private final ClickCallback clickCallback;

    private final AddFavoriteClickCallback addFavoriteClickCallback;

    private final List<Channel> channels;

    private final RequestOptions options;

    private final Context context;

    public ChannelAdapter(Context context, List<Channel> channels, ClickCallback clickCallback, AddFavoriteClickCallback addFavoriteClickCallback) {
        this.channels = channels;
        this.clickCallback = clickCallback;
        this.addFavoriteClickCallback = addFavoriteClickCallback;
        // The same logo drawable is shown while an image loads and when loading fails, so a card
        // never shows an empty image slot.
        options = new RequestOptions().placeholder(R.drawable.logo_player).error(R.drawable.logo_player);
        this.context = context;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.channel_item, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {

        final Channel channel = channels.get(position);
        Glide.with(context).load(channel.getTvgLogo()).apply(options).into(holder.imgLogoChannel);
        holder.tvChannelNameItem.setText(channel.getTvgName());

        // Holders are recycled, so the icon is set again on every bind; without the else branch, a
        // reused row could keep the orange icon of an earlier favorite channel.
        if (PlayerUtil.isFavoriteExist(channel)) {
            holder.buttonFavorite.setBackgroundResource(R.drawable.ic_favorite_orange);
        } else {
            holder.buttonFavorite.setBackgroundResource(R.drawable.ic_favorite);
        }

        // Both listeners are replaced on each bind so they capture this position's channel. The
        // button is passed along so the callback can change its background directly.
        holder.buttonFavorite.setOnClickListener(v -> addFavoriteClickCallback.onClick(channel, holder.buttonFavorite));

        holder.cardViewChannelList.setOnClickListener(v -> clickCallback.onClick(channel));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding doesn't search the view tree
     * again.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        ImageView imgLogoChannel;
        TextView tvChannelNameItem;
        Button buttonFavorite;
        CardView cardViewChannelList;

        ChannelViewHolder(View itemView) {
            super(itemView);

            imgLogoChannel = itemView.findViewById(R.id.img_logo_channel);
            tvChannelNameItem = itemView.findViewById(R.id.text_view_channel_name);
            buttonFavorite = itemView.findViewById(R.id.button_select_favorite);
            cardViewChannelList = itemView.findViewById(R.id.card_view_channel_list);

        }
    }

    public interface ClickCallback {
        // Invoked when the channel card is clicked
        void onClick(Channel channel);
    }

    public interface AddFavoriteClickCallback {
        // Invoked when the favorite button of a channel is clicked
        void onClick(Channel channel, Button buttonFavorite);
    }
}
