/*
 * Shows a list of poll projects in a RecyclerView. Each row shows a round image, a title and a
 * bullet, and the row can expand to list that project's polls. setItems stores the projects and
 * builds one expanded/collapsed flag per project. onBindViewHolder reads the flag for its position
 * and either inflates one child row per poll or hides and empties the child container. Tapping a
 * row's header flips its flag and calls notifyItemChanged, so the row is bound again in its new
 * state. Tapping a child row passes that poll to the listener set through setListener.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.PollSelectListener;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.model.entities.general.PollEntity;
import oneplusone.video.utils.glideUtils.GlideApp;

@ScreenScope
public class PollsAdapter extends RecyclerView.Adapter<PollsAdapter.PollViewHolder> {

    /**
     * The projects to display. Positions in this list are the adapter positions. setItems must run
     * before the adapter is attached, because getItemCount and binding read this list directly.
     */
    private List<ItemEntity> pollProjectItems;
    /**
     * Expanded state for each project, at the same index as pollProjectItems. All flags start as
     * false, which means collapsed. Each header tap flips one flag.
     */
    private ArrayList<Boolean> isExpandedItemsFlags;
    private Context context;
    private LayoutInflater recyclerItemsInflater;
    private PollSelectListener pollSelectListener;

    @Inject
    public PollsAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    public void setItems(List<ItemEntity> pollProjectItems){
        this.pollProjectItems = pollProjectItems;
        // The 3 is only an initial capacity. The loop below grows the list to exactly one flag per
        // project, so 5 projects give 5 false flags.
        isExpandedItemsFlags = new ArrayList<>(3);

        // The loop variable is not used. The loop only adds one false flag per entry, which keeps
        // both lists the same size so that get(position) works for every row.
        for (ItemEntity entity: pollProjectItems){
            isExpandedItemsFlags.add(false);
        }
    }

    public void setListener(PollSelectListener listener){
        this.pollSelectListener = listener;
    }

    @NonNull
    @Override
    public PollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.poll_project_item, parent, false);
        return new PollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PollViewHolder holder, int position) {
        // Holders are reused across positions, so every visible part of the row is set again here
        // from this position's data.
        ItemEntity item = pollProjectItems.get(position);
        final ArrayList<PollEntity> pollItems = item.getPolls();
        Boolean isExpanded = isExpandedItemsFlags.get(position);

        GlideApp.with(context)
                .load(item.getPollProjectImage())
                .centerCrop()
                .circleCrop()
                .into(holder.image);

        // The bullet is visible when at least one poll of this project is online. An empty poll
        // list leaves it hidden.
        if (hasOnLinePolls(pollItems)){
            holder.bullet.setVisibility(View.VISIBLE);
        } else {
            holder.bullet.setVisibility(View.GONE);
        }

        holder.pollProjectTitle.setText(item.getPollProjectTitle());

        // Expanded path: the arrow points up, and the child container is rebuilt from scratch.
        if (isExpanded){
            holder.imageArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_up));
            // Clearing first matters because a reused holder, or a second bind of the same row,
            // may already hold child rows. Without this, the polls would be added twice.
            holder.itemsContainer.removeAllViews();

            for (PollEntity itemCollapsing: pollItems){
                // Each child row is inflated without a parent and then appended to itemsContainer.
                // One row is created per poll, each time the row is bound.
                View view = recyclerItemsInflater.inflate(R.layout.poll_project_item_collapsing, null);
                TextView text = view.findViewById(R.id.poll_project_collapsing_item_text);
                TextView onLine = view.findViewById(R.id.poll_project_collapsing_item_online_tip);

                text.setText(itemCollapsing.getPollTitle());

                if (itemCollapsing.isPollOnline()){
                    onLine.setText(itemCollapsing.getPollTipOnline());
                    onLine.setVisibility(View.VISIBLE);
                } else {
                    onLine.setVisibility(View.GONE);
                }

                // The lambda captures this poll. The listener is read when the tap happens, so
                // setting it after binding still takes effect. A null listener makes the tap do
                // nothing.
                view.setOnClickListener((e) -> {
                    if (pollSelectListener != null){
                        pollSelectListener.onPollItemSelected(itemCollapsing);
                    }
                });

                holder.itemsContainer.addView(view);
            }

            holder.itemsContainer.setVisibility(View.VISIBLE);
        } else {
            holder.imageArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down));
            holder.itemsContainer.setVisibility(View.GONE);
            // Collapsed path: the container is hidden and emptied, so an expanded state left on a
            // reused holder does not remain.
            holder.itemsContainer.removeAllViews();
        }

        // Flipping the flag and then calling notifyItemChanged makes RecyclerView call
        // onBindViewHolder again for this position, which takes the other branch above. Example:
        // false becomes true, and the rebind inflates the poll rows.
        holder.headerContainer.setOnClickListener((e) -> {
            isExpandedItemsFlags.set(position, !isExpandedItemsFlags.get(position));
            notifyItemChanged(position);
        });
    }

    /**
     * Returns at the first online poll and gives false for an empty list. onBindViewHolder uses
     * the result to set the bullet.
     */
    private boolean hasOnLinePolls(ArrayList<PollEntity> pollItems){
        for (PollEntity entity: pollItems){
            if (entity.isPollOnline()){
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // The count comes from the project list, and it must match the size of
        // isExpandedItemsFlags, which setItems guarantees.
        return pollProjectItems.size();
    }


    /**
     * Holds the views of one poll row. ButterKnife fills the annotated fields in the constructor.
     * The fields have package access so the binding class can assign them.
     */
    public class PollViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.poll_project_item_parent_container)
        LinearLayout parentContainer;

        @BindView(R.id.poll_project_item_header_container)
        RelativeLayout headerContainer;

        @BindView(R.id.poll_project_item_image)
        ImageView image;

        @BindView(R.id.poll_project_item_text)
        TextView pollProjectTitle;

        @BindView(R.id.poll_project_item_arrow)
        ImageView imageArrow;

        @BindView(R.id.poll_project_item_bullet)
        View bullet;

        @BindView(R.id.poll_project_items_container)
        LinearLayout itemsContainer;

        public PollViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
