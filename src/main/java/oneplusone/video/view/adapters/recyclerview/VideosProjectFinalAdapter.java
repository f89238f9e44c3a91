/*
 * Lists EpisodeEntity items in a RecyclerView, one video_item row each, showing a preview image,
 * overlays chosen by episode type, the episode title and a formatted duration. The injected
 * constructor supplies the context and inflater. setItems must run before the view asks for a
 * count or a row, while the click listener is optional. onCreateViewHolder inflates a row, the
 * holder's constructor binds its views, and onBindViewHolder fills them and reports taps back by
 * position.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.os.Handler;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.general.EpisodeEntity;
import oneplusone.video.utils.glideUtils.GlideApp;

@ScreenScope
public class VideosProjectFinalAdapter extends RecyclerView.Adapter<VideosProjectFinalAdapter.VideoViewHolder> {

    private Context context;
    private List<EpisodeEntity> episodes;
    private LayoutInflater recyclerItemsInflater;

    private OnRecyclerItemClickListener listener;

    @Inject
    public VideosProjectFinalAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    /**
     * Keeps the caller's list by reference and notifies nothing, so the caller must refresh the
     * view itself. While the list is null, getItemCount and onBindViewHolder throw.
     */
    public void setItems(List<EpisodeEntity> episodes) {
        this.episodes = episodes;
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
        final EpisodeEntity realm = episodes.get(position);
        // The white header background shows while the preview loads and also if loading fails.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        GlideApp.with(context)
                .load(episodes.get(position).getImage().getPreview())
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .placeholder(R.drawable.background_header_white)
                .error(R.drawable.background_header_white)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img);

        // the episode type selects which overlays are shown on the preview
        switch (realm.getType()) {

            // Type 0 shows the gradient and play icon, 1 the gradient only, 2 no overlay, 3 the
            // gradient and the you-see text, and 4 the gradient and the publish-time row. Any
            // other type leaves whatever a recycled row last set.
            case 1:

                holder.videoItemGradient.setVisibility(View.VISIBLE);
                holder.videoItemPlayImage.setVisibility(View.GONE);
                holder.videoItemYouSee.setVisibility(View.GONE);
                holder.llTimePublish.setVisibility(View.GONE);

                break;

            case 0:

                holder.videoItemGradient.setVisibility(View.VISIBLE);
                holder.videoItemPlayImage.setVisibility(View.VISIBLE);
                holder.videoItemYouSee.setVisibility(View.GONE);
                holder.llTimePublish.setVisibility(View.GONE);

                break;

            case 2:

                holder.videoItemGradient.setVisibility(View.GONE);
                holder.videoItemPlayImage.setVisibility(View.GONE);
                holder.videoItemYouSee.setVisibility(View.GONE);
                holder.llTimePublish.setVisibility(View.GONE);

                break;

            case 3:

                holder.videoItemGradient.setVisibility(View.VISIBLE);
                holder.videoItemPlayImage.setVisibility(View.GONE);
                holder.videoItemYouSee.setVisibility(View.VISIBLE);
                holder.llTimePublish.setVisibility(View.GONE);
                break;

            case 4:

                holder.videoItemGradient.setVisibility(View.VISIBLE);
                holder.videoItemPlayImage.setVisibility(View.GONE);
                holder.videoItemYouSee.setVisibility(View.GONE);
                holder.llTimePublish.setVisibility(View.VISIBLE);
                holder.videoItemTimeText.setText(realm.getPurchasePublicationDate());

                break;

        }

        // The episode title goes into seriesNumber and the formatted duration into title. The
        // duration view is only made visible; its text is not set here.
        holder.seriesNumber.setText(realm.getEpisodeTitle());

        holder.title.setText(timeFromSeconds(realm.getEpisodeDuration()));

        holder.duration.setVisibility(View.VISIBLE);

        holder.container.setOnClickListener((v) -> {
            if (listener != null) {
                // Disabling the container for 1000 ms through a Handler on the main thread drops
                // repeat taps within that second, so a quick double tap reports one click.
                holder.container.setEnabled(false);
                new Handler().postDelayed(() -> holder.container.setEnabled(true), 1000);
                listener.onRecyclerItemClick(position);
            }
        });
    }

    /**
     * Formats a seconds count held as text as hh:mm:ss, padding each part to two digits. For
     * example, "3725" gives 1 hour, (3725 - 3600) / 60 = 2 minutes and 125 % 60 = 5 seconds, so
     * 01:02:05. Null or non-numeric input makes parseInt throw, and the method then returns an
     * empty string.
     */
    private String timeFromSeconds(String duration){
        try {
            Integer secs = Integer.parseInt(duration);
            Integer hours = secs / 60 / 60;
            Integer minutes = (secs - hours * 60 * 60) / 60;
            Integer seconds = (secs - hours * 60 * 60) % 60;

            return (hours < 10 ? "0" + hours : hours) + ":" + (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.video_item_img) ImageView img;
        @BindView(R.id.video_item_duration_txt) TextView duration;
        @BindView(R.id.video_item_title) TextView title;
        @BindView(R.id.video_item_number_txt) TextView seriesNumber;
        @BindView(R.id.video_item_container) LinearLayout container;
        @BindView(R.id.video_item_gradient) View videoItemGradient;
        @BindView(R.id.video_item_play_image) ImageView videoItemPlayImage;
        @BindView(R.id.video_item_you_see_text) TextView videoItemYouSee;
        @BindView(R.id.video_item_time_txt) TextView videoItemTimeText;
        @BindView(R.id.ll_time_publish) LinearLayout llTimePublish;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
