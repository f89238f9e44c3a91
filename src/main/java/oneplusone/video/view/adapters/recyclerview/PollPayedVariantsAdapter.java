/*
 * Lists paid-poll variants as rows with an avatar, a name and, when the variant has votes, a
 * vote-count badge tinted in the poll color. Callers pass the variants with setItems, the callback
 * with setListener and the color with setPollColor before rows bind. Each bind passes the stored
 * color to the badge's circle image as a color filter. Tapping a row hands its position to the
 * listener.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.glideUtils.GlideApp;

@ScreenScope
public class PollPayedVariantsAdapter extends RecyclerView.Adapter<PollPayedVariantsAdapter.PollVariantViewHolder> {

    private List<ItemEntity> pollVariants;

    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    private LayoutInflater recyclerItemsInflater;
    private Context context;
    /**
     * Stays null until setPollColor parses a color string.
     */
    private Integer color = null;


    @Inject
    public PollPayedVariantsAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }


    public void setItems(List<ItemEntity> pollVariants) {
        this.pollVariants = pollVariants;
    }


    public void setListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }


    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; for example "#FF0000"
     * becomes 0xFFFF0000. An unparsable string throws IllegalArgumentException before the
     * assignment, so the previous color stays.
     */
    public void setPollColor(String color) {
        this.color = Color.parseColor(color);
    }


    @Override
    public PollVariantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.poll_person_item, parent, false);
        return new PollVariantViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PollVariantViewHolder holder, int position) {
        final ItemEntity variantItem = pollVariants.get(position);

        holder.title.setText(variantItem.getVariantTitle());

        // The gray color resource shows while the avatar loads and also when the load fails.
        GlideApp.with(context)
                .load(variantItem.getVariantImage())
                .placeholder(R.color.gray)
                .error(R.color.gray)
                .into(holder.image);

        // A count of zero hides the whole badge. Any other count is written as plain digits, so 12
        // shows "12". The else branch makes the badge visible again on a reused holder.
        if (variantItem.getVariantVotedCount() == 0) {
            holder.countContainer.setVisibility(View.GONE);
        } else {
            holder.votesCount.setText(String.valueOf(variantItem.getVariantVotedCount()));
            holder.countContainer.setVisibility(View.VISIBLE);
        }
        // Applied at every bind, so the badge on every row uses the same poll color.
        holder.votesCountCircleImage.setColorFilter(color);
        holder.itemView.setOnClickListener(v -> onRecyclerItemClickListener.onRecyclerItemClick(position));
    }


    @Override
    public int getItemCount() {
        return pollVariants.size();
    }


    /**
     * The fields are package-visible so that ButterKnife.bind can assign them from the row layout.
     */
    class PollVariantViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.votes_count_container)
        ConstraintLayout countContainer;

        @BindView(R.id.poll_person_name)
        TextView title;

        @BindView(R.id.poll_person_votes)
        TextView votesCount;

        @BindView(R.id.poll_person_avatar)
        CircleImageView image;

        @BindView(R.id.votes_count_circle_image)
        CircleImageView votesCountCircleImage;
        

        PollVariantViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
