/*
 * Shows a horizontal list of ticker cards, each with a preview image, an optional title, subtitle
 * and label. Clicks are reported by position to a listener. Callers must supply the items and the
 * screen width before the RecyclerView creates holders. The width is read once, in each holder's
 * constructor, to make every card a square. The Context and inflater are injected and kept for
 * image loading and row inflation.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.glideUtils.GlideApp;

@ScreenScope
public class TickersHorizontalAdapter extends RecyclerView.Adapter<TickersHorizontalAdapter.TickersViewHolder> {



    /**
     * Read directly in getItemCount and onBindViewHolder, so it must be set before the
     * RecyclerView first queries the adapter, or those calls throw NullPointerException.
     */
    private List<ItemEntity> itemTickers;
    private OnRecyclerItemClickListener listener;
    private Context context;
    private LayoutInflater recyclerItemsInflater;

    /**
     * Pixel width used to size cards; stays 0 until setScreenWidth is called.
     */
    private int screenWidth;

    @Inject
    public TickersHorizontalAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    /**
     * Stores the list reference only; the RecyclerView is not told to refresh here.
     */
    public void setItems(List<ItemEntity> itemTickers) {
        this.itemTickers = itemTickers;
    }
    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Affects only holders created after this call, since each holder reads the value once when it
     * is built.
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    @NonNull
    @Override
    public TickersHorizontalAdapter.TickersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row use the parent's layout params
        // without being added to it twice.
        View view = recyclerItemsInflater.inflate(R.layout.ticker_item, parent, false);
        return new TickersHorizontalAdapter.TickersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TickersHorizontalAdapter.TickersViewHolder holder, final int position) {
        final ItemEntity ticker = itemTickers.get(position);

        // The same placeholder shows while loading and on failure. DiskCacheStrategy.ALL caches
        // both the fetched and the center-cropped image, so rebinding a recycled row reuses the
        // disk copy.
        GlideApp.with(context)
                .load(ticker.getImage().getPreview())
                .placeholder(R.drawable.ic_triangle_placeholder)
                .error(R.drawable.ic_triangle_placeholder)
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(holder.image);

        // Empty or null text hides the view with INVISIBLE, so it keeps its space and the card
        // layout does not shift between items.
        if (ticker.getTitle() != null && !ticker.getTitle().isEmpty()) {
            holder.title.setText(ticker.getTitle());
            holder.title.setVisibility(View.VISIBLE);
        } else holder.title.setVisibility(View.INVISIBLE);

        if (ticker.getSubtitle() != null && !ticker.getSubtitle().isEmpty()) {
            holder.subtitle.setText(ticker.getSubtitle());
            holder.subtitle.setVisibility(View.VISIBLE);
        } else holder.subtitle.setVisibility(View.INVISIBLE);

        if (ticker.getLabel() != null && !ticker.getLabel().isEmpty()) {
            holder.label.setText(ticker.getLabel());
            holder.label.setVisibility(View.VISIBLE);
        } else holder.label.setVisibility(View.INVISIBLE);

        // The listener is looked up at click time, so one set after binding still receives clicks.
        // The position is the one captured when the row was bound.
        holder.parentContainer.setOnClickListener(v -> { if (listener != null) listener.onRecyclerItemClick(position); });
    }

    @Override
    public int getItemCount() {
        return itemTickers.size();
    }



    /**
     * An inner class rather than static, so its constructor can read the adapter's screenWidth.
     */
    public class TickersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ticker_item_container) RelativeLayout parentContainer;
        @BindView(R.id.ticker_item_image) ImageView image;
        @BindView(R.id.ticker_item_title) TextView title;
        @BindView(R.id.ticker_item_subtitle) TextView subtitle;
        @BindView(R.id.ticker_item_label) TextView label;

        public TickersViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The card is square at 85% of screen width; for example a width of 1080 gives 918 by
            // 918 pixels, and an unset width of 0 gives a zero-size card.
            parentContainer.getLayoutParams().width = (int) (screenWidth * 0.85);
            parentContainer.getLayoutParams().height = (int) (screenWidth * 0.85);
        }
    }


}
