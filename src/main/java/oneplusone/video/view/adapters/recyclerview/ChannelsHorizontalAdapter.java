/*
 * Shows channel logos as tiles. The active channel gets a red line, the selected background and a
 * white tint; the others get the unselected background and a light gray tint. Taps on inactive
 * channels report the adapter position to an optional listener, and taps on the active one are
 * ignored. The channel list must be set before the RecyclerView counts or binds, and setItems does
 * not notify, so the owner refreshes the view when the list or the active flags change.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.ChannelEntity;
import oneplusone.video.utils.glideUtils.GlideApp;

@ScreenScope
public class ChannelsHorizontalAdapter extends RecyclerView.Adapter<ChannelsHorizontalAdapter.ChannelsViewHolder> {

    private List<ChannelEntity> channels;
    private Context context;
    private LayoutInflater recyclerItemsInflater;
    private OnRecyclerItemClickListener listener;

    @Inject
    public ChannelsHorizontalAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    public void setItems(List<ChannelEntity> channels) {
        this.channels = channels;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChannelsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.channel_item, parent, false);
        return new ChannelsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelsViewHolder holder, int position) {
        // Each position must exist in channels. Glide fades the logo in, uses the triangle
        // drawable while loading and on failure, caches source and result on disk, and
        // center-crops to fill the image view.
        ChannelEntity channel = channels.get(position);

        //setText logo
        GlideApp.with(context)
                .load(channel.getChannelLogo())
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .placeholder(R.drawable.ic_triangle_placeholder)
                .error(R.drawable.ic_triangle_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(holder.image);

        // highlight the active channel
        if (channel.isActive()) {
            // Both branches set all three properties because holders are reused. Leaving one out
            // of either branch would let a recycled tile keep the previous channel's look.
            holder.redLine.setVisibility(View.VISIBLE);
            holder.imageContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.channel_background_selected));
            // SRC_ATOP draws the color only over the logo's opaque pixels. The logo keeps its
            // shape but shows as a single flat color.
            holder.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.redLine.setVisibility(View.GONE);
            holder.imageContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.channel_background_unselected));
            holder.image.setColorFilter(ContextCompat.getColor(context, R.color.gray_season_light), PorterDuff.Mode.SRC_ATOP);
        }

        holder.parentContainer.setOnClickListener(v -> {
            // isActive is read from the bound entity at click time, and the position is the one
            // captured at bind.
            if (listener != null && !channel.isActive())
                listener.onRecyclerItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException until setItems has supplied a non-null list.
        return channels.size();
    }

    public class ChannelsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.channel_full_item_view)
        RelativeLayout parentContainer;

        @BindView(R.id.channel_image_container_view)
        RelativeLayout imageContainer;

        @BindView(R.id.channel_image_view)
        ImageView image;

        @BindView(R.id.channel_red_line)
        View redLine;

        public ChannelsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding. The Unbinder it returns is
            // dropped.
            ButterKnife.bind(this, itemView);
        }
    }
}
