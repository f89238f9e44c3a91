/*
 * Shows search results, a list of ItemEntity items, as video_item rows in a RecyclerView: a
 * preview image, type-dependent overlays and the video title in white. The context and inflater
 * come in through the injected constructor. setItems must be called before the list is shown, and
 * a click listener is optional. Rows are inflated in onCreateViewHolder, bound to views by the
 * holder and filled in onBindViewHolder, and a tap reports the bound position to the listener.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.glideUtils.GlideApp;

@ScreenScope
public class VideosSearchAdapter extends RecyclerView.Adapter<VideosSearchAdapter.VideoViewHolder> {

    private Context context;
    private List<ItemEntity> videoItems;
    private LayoutInflater recyclerItemsInflater;

    private OnRecyclerItemClickListener listener;

    @Inject
    public VideosSearchAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    /**
     * Keeps the given list by reference and notifies nothing. getItemCount and onBindViewHolder
     * throw while the list is null.
     */
    public void setItems(List<ItemEntity> videoItems) {
        this.videoItems = videoItems;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.video_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        final ItemEntity entity = videoItems.get(position);
        // Unlike the project adapter, no disk cache strategy is set here, so Glide's default
        // applies. The white background shows during loading and on failure.
        GlideApp.with(context)
                .load(entity.getImage().getPreview())
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .placeholder(R.drawable.background_header_white)
                .error(R.drawable.background_header_white)
                .into(holder.img);

        // the video type selects which overlays are shown on the preview
        switch (entity.getVideoType()) {

            // Type 0 shows the gradient and play icon, 1 the gradient only, 2 no overlay, 3 the
            // gradient and the you-see text, and 4 the gradient and the time text. The time text
            // is never filled here, and any other type keeps whatever a recycled row had.
            case 1:

                holder.videoItemGradient.setVisibility(View.VISIBLE);
                holder.videoItemPlayImage.setVisibility(View.GONE);
                holder.videoItemYouSee.setVisibility(View.GONE);
                holder.videoItemTimeText.setVisibility(View.GONE);

                break;

            case 0:

                holder.videoItemGradient.setVisibility(View.VISIBLE);
                holder.videoItemPlayImage.setVisibility(View.VISIBLE);
                holder.videoItemYouSee.setVisibility(View.GONE);
                holder.videoItemTimeText.setVisibility(View.GONE);

                break;

            case 2:

                holder.videoItemGradient.setVisibility(View.GONE);
                holder.videoItemPlayImage.setVisibility(View.GONE);
                holder.videoItemYouSee.setVisibility(View.GONE);
                holder.videoItemTimeText.setVisibility(View.GONE);

                break;

            case 3:

                holder.videoItemGradient.setVisibility(View.VISIBLE);
                holder.videoItemPlayImage.setVisibility(View.GONE);
                holder.videoItemYouSee.setVisibility(View.VISIBLE);
                holder.videoItemTimeText.setVisibility(View.GONE);
                break;

            case 4:

                holder.videoItemGradient.setVisibility(View.VISIBLE);
                holder.videoItemPlayImage.setVisibility(View.GONE);
                holder.videoItemYouSee.setVisibility(View.GONE);
                holder.videoItemTimeText.setVisibility(View.VISIBLE);

                break;

        }
        // The number and duration fields are hidden on every bind, since search rows show only the
        // title. Hiding them each time keeps them hidden regardless of a row's earlier state.
        holder.videoItemNumber.setVisibility(View.GONE);
        // The text color is set on each bind so the title is white in every row.
        holder.title.setTextColor(context.getResources().getColor(R.color.white));
        holder.title.setText(entity.getVideoTitle());
        holder.time.setVisibility(View.GONE);

        holder.container.setOnClickListener((v) -> {
            // Unlike the project adapter, there is no tap debounce here, so repeated taps each
            // reach the listener with the position captured at bind time.
            if (listener != null) listener.onRecyclerItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_item_img) ImageView img;
        @BindView(R.id.video_item_duration_txt) TextView time;
        @BindView(R.id.video_item_title) TextView title;
        @BindView(R.id.video_item_number_txt) TextView videoItemNumber;
        @BindView(R.id.video_item_container) LinearLayout container;
        @BindView(R.id.video_item_gradient) View videoItemGradient;
        @BindView(R.id.video_item_play_image) ImageView videoItemPlayImage;
        @BindView(R.id.video_item_you_see_text) TextView videoItemYouSee;
        @BindView(R.id.video_item_time_txt) TextView videoItemTimeText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
