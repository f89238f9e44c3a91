/*
 * Lists the variants of a poll as rows with a picture, a title, an optional subtitle, a check mark
 * and, on demand, a result bar. Callers pass the variants with setItems and then adjust three
 * display settings. setNeedShowResults reveals the percentage text and the progress bar.
 * setItemsClickable enables or disables every row container. setSelectedItemIndex picks the one
 * row that shows the check mark. onBindViewHolder reads these fields at each bind, so a change
 * appears only after rows are bound again. Row clicks pass the row position to the listener.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import oneplusone.video.utils.glideUtils.GlideApp;

@ScreenScope
public class PollCommonVariantsAdapter extends RecyclerView.Adapter<PollCommonVariantsAdapter.PollVariantViewHolder> {
    
    private List<ItemEntity> pollVariants;
    
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    private LayoutInflater recyclerItemsInflater;
    private Context context;

    /**
     * Both flags start false, so a new adapter hides results and its row containers are disabled.
     */
    private boolean needShowResults = false;
    private boolean itemsClickable = false;

    /**
     * -1 matches no position, so no row shows the check mark until an index is set. Only one index
     * is kept, so at most one row is checked at a time.
     */
    private int selectedItemIndex = -1;


    @Inject
    public PollCommonVariantsAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }


    public void setItems(List<ItemEntity> pollVariants) {
        this.pollVariants = pollVariants;
    }


    public void setListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }


    public void setNeedShowResults(boolean needShowResults) {
        this.needShowResults = needShowResults;
    }


    public int getSelectedItemIndex() {
        return selectedItemIndex;
    }


    /**
     * Only stores the index. The check mark moves after the caller notifies the adapter and the
     * rows bind again.
     */
    public void setSelectedItemIndex(int selectedItemIndex) {
        this.selectedItemIndex = selectedItemIndex;
    }


    public void setItemsClickable(boolean itemsClickable) {
        this.itemsClickable = itemsClickable;
    }


    @Override
    public PollVariantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.poll_common_variant_item, parent, false);
        return new PollVariantViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PollVariantViewHolder holder, int position) {
        final ItemEntity variantItem = pollVariants.get(position);

        // centerCrop scales the picture to fill the image view and cuts off whatever extends past
        // its bounds.
        GlideApp.with(context)
                .load(variantItem.getVariantImage())
                .centerCrop()
                .into(holder.image);
        
        holder.title.setText(variantItem.getVariantTitle());

        // A null or empty subtitle hides the subtitle line. Both branches set visibility because a
        // reused holder may still show an earlier row's subtitle.
        if (variantItem.getVariantSubtitle() != null && !variantItem.getVariantSubtitle().isEmpty()) {
            holder.subTitle.setText(variantItem.getVariantSubtitle());
            holder.subTitle.setVisibility(View.VISIBLE);
        } else {
            holder.subTitle.setVisibility(View.GONE);
        }

        if (position == selectedItemIndex) {
            holder.checkImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkImage.setVisibility(View.GONE);
        }

        // A variant marked as voted is bold in all three text views. The else branch resets them
        // to normal, because holders are reused across rows.
        if (variantItem.isVariantVoted()) {
            holder.title.setTypeface(null, Typeface.BOLD);
            holder.pollVariantResult.setTypeface(null, Typeface.BOLD);
            holder.subTitle.setTypeface(null, Typeface.BOLD);
        } else {
            holder.title.setTypeface(null, Typeface.NORMAL);
            holder.pollVariantResult.setTypeface(null, Typeface.NORMAL);
            holder.subTitle.setTypeface(null, Typeface.NORMAL);
        }

        // getVariantPercents supplies the label text and getVariantPercentsDigit the bar value.
        // For example, 42 fills 42 units of the bar, whose maximum is 100 unless the layout sets
        // another.
        if (needShowResults) {
            holder.pollVariantResult.setText(variantItem.getVariantPercents());
            holder.pollVariantResult.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(variantItem.getVariantPercentsDigit());
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.pollVariantResult.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }

        // A disabled container does not deliver clicks, so with itemsClickable false the listener
        // set below never fires. The listener is still attached in both cases.
        holder.itemsContainer.setEnabled(itemsClickable);
        holder.itemsContainer.setOnClickListener(v -> {
            // With no listener set, clicks are ignored.
            if (onRecyclerItemClickListener != null)
                onRecyclerItemClickListener.onRecyclerItemClick(position);
        });
    }


    @Override
    public int getItemCount() {
        return pollVariants.size();
    }


    /**
     * The fields are package-visible so that ButterKnife.bind can assign them from the row layout.
     */
    class PollVariantViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.poll_variant_container)
        RelativeLayout itemsContainer;

        @BindView(R.id.poll_variant_text)
        TextView title;
        
        @BindView(R.id.poll_variant_subtext)
        TextView subTitle;

        @BindView(R.id.poll_variant_image)
        ImageView image;

        @BindView(R.id.poll_variant_progress)
        ProgressBar progressBar;
        
        @BindView(R.id.poll_variant_check_image)
        ImageView checkImage;

        @BindView(R.id.poll_variant_result)
        TextView pollVariantResult;
        

        PollVariantViewHolder(View view) {
            super(view);
            // Fills the seven annotated fields by view id. A layout that lacks one of them throws
            // here.
            ButterKnife.bind(this, view);
        }
        
    }
}
