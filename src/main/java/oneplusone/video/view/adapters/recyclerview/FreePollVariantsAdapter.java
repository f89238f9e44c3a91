/*
 * Shows poll answer variants with one selected entry, optional result bars and a switch that
 * enables taps. setSelectedItemIndex sends Boolean payloads, so only the check mark and title
 * color of the old and new rows are redrawn. Toggling results or clickability redraws every row
 * through the full bind. A click only reports its position to the listener; the selection changes
 * only when setSelectedItemIndex is called.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.ItemEntity;

@ScreenScope
public class FreePollVariantsAdapter extends RecyclerView.Adapter<FreePollVariantsAdapter.Holder> {

    private LayoutInflater recyclerItemsInflater;
    private List<ItemEntity> pollVariants;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;
    /**
     * -1 means no variant is selected; full binds compare it with each row's position.
     */
    private int selectedItemIndex = -1;
    /**
     * Starts false, so row containers are disabled and ignore taps until setItemsClickable(true)
     * is called.
     */
    private boolean itemsClickable = false;
    private boolean needShowResults = false;

    @Inject
    public FreePollVariantsAdapter(LayoutInflater recyclerItemsInflater) {
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.free_poll_variant_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(pollVariants.get(position), position, needShowResults);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
        // Empty or non-Boolean payloads fall back to the full bind through the super call. A
        // Boolean payload only toggles the check mark and title color and leaves result views and
        // click state as they were.
        if (payloads.isEmpty() || !(payloads.get(0) instanceof Boolean)) {
            super.onBindViewHolder(holder, position, payloads);
        } else if ((Boolean) payloads.get(0)) {
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.title.setTextColor(Color.WHITE);
        } else {
            holder.checkImage.setVisibility(View.GONE);
            holder.title.setTextColor(Color.parseColor("#838383"));
        }
    }

    @Override
    public int getItemCount() {
        return pollVariants.size();
    }

    public void setItems(List<ItemEntity> items) {
        pollVariants = items;
    }

    public void setListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * Every row is redrawn because result text, progress and their visibility are set only in the
     * full bind.
     */
    public void setNeedShowResults(boolean needShowResults) {
        this.needShowResults = needShowResults;
        notifyDataSetChanged();
    }

    public int getSelectedItemIndex() {
        return selectedItemIndex;
    }

    /**
     * Example: with variant 2 selected, calling with 4 sends true to row 4 (check shown, white
     * title) and false to row 2 (check hidden, grey title). Starting from -1, only the new row is
     * notified.
     */
    public void setSelectedItemIndex(int index) {
        int prev = selectedItemIndex;
        selectedItemIndex = index;
        notifyItemChanged(index, true);
        if (prev != -1) {
            notifyItemChanged(prev, false);
        }
    }

    public void setItemsClickable(boolean clickable) {
        itemsClickable = clickable;
        notifyDataSetChanged();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.poll_variant_text) TextView title;
        @BindView(R.id.poll_variant_container) FrameLayout itemsContainer;
        @BindView(R.id.poll_variant_progress) ProgressBar progressBar;
        @BindView(R.id.poll_variant_check_image) ImageView checkImage;
        @BindView(R.id.poll_variant_result) TextView pollVariantResult;

        Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The click listener captures the position passed in at bind time, not a live adapter
         * position.
         */
        public void bind(ItemEntity model, int position, boolean needShowResults) {
            title.setText(model.getVariantTitle());
            if (position == selectedItemIndex) {
                checkImage.setVisibility(View.VISIBLE);
                title.setTextColor(Color.WHITE);
            } else {
                checkImage.setVisibility(View.GONE);
                title.setTextColor(Color.parseColor("#838383"));
            }
            // Showing results makes the title white even for unselected rows, overriding the grey
            // set above, and the variant's percent digit becomes the bar's progress.
            if (needShowResults) {
                pollVariantResult.setText(model.getVariantPercentsText());
                pollVariantResult.setVisibility(View.VISIBLE);
                progressBar.setProgress(model.getVariantPercentsDigit());
                progressBar.setVisibility(View.VISIBLE);
                title.setTextColor(Color.WHITE);
            } else {
                pollVariantResult.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
            itemsContainer.setEnabled(itemsClickable);
            itemsContainer.setOnClickListener(view -> {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onRecyclerItemClick(position);
                }
            });
        }
    }
}
