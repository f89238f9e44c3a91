/*
 * Shows a grid of project cards and lets the user pick several of them through a selection mode.
 * The caller supplies the list, a click listener, the screen width and a purchase-label flag
 * through setters, and onBindViewHolder fills each cell from its ItemEntity. Taps and long presses
 * go to the listener. The listener, or any other caller, then drives toggleSelection, selectAll or
 * clearSelection, which keep a SparseBooleanArray of selected positions and trigger rebinds so
 * that toggleIcon redraws the overlays. The selected positions can be read back as positions, a
 * comma-joined id string or the entities themselves.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnProjectsRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.glideUtils.GlideApp;

import timber.log.Timber;

@ScreenScope
public class ProjectsSelectableGridAdapter extends RecyclerView.Adapter<ProjectsSelectableGridAdapter.ProjectsGridViewHolder> {
    private Context context;
    private LayoutInflater recyclerItemsInflater;
    private OnProjectsRecyclerItemClickListener listener;
    private List<ItemEntity> items;
    private int screenWidth;
    private boolean isNeedPurchaseLabel = true;
    /**
     * Holds only selected positions as keys, because toggleSelection deletes a key instead of
     * storing false, so size() is the number of selected items.
     */
    private SparseBooleanArray selectedItems;
    private int selectedIndex = -1;
    /**
     * When true, every cell shows its shadow and check overlay, and a plain tap is routed to
     * onLongPress instead of onRecyclerItemClick.
     */
    private boolean isInSelectionMode = false;

    @Inject
    public ProjectsSelectableGridAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
        selectedItems = new SparseBooleanArray();
    }

    /**
     * Keeps the caller's list by reference and does not notify, so the caller must call a notify
     * method after changing it. It must be set before the adapter is attached, because
     * getItemCount reads items.size().
     */
    public void setItems(List<ItemEntity> items) {
        this.items = items;
    }

    public void setListener(OnProjectsRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read only in the holder constructor, so it must be set before the first onCreateViewHolder.
     * Holders created earlier keep their old size.
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setNeedPurchaseLabel(boolean needPurchaseLabel) {
        isNeedPurchaseLabel = needPurchaseLabel;
    }

    @Override
    public ProjectsGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = recyclerItemsInflater.inflate(R.layout.project_grid_item, parent, false);
        return new ProjectsGridViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProjectsGridViewHolder holder, final int position) {
        Timber.d("onBindViewHolder, items.get(position): " + items.get(position).toString());
        ItemEntity item = items.get(position);

        // Prefers the project image preview, falls back to the plain image preview, and leaves the
        // URL null when neither exists; Glide then shows the error drawable, which here is the
        // same triangle placeholder.
        String previewUrl = null;
        if (item.getImageProject() != null) {
            previewUrl = item.getImageProject().getPreview();
        } else if (item.getImage() != null) {
            previewUrl = item.getImage().getPreview();
        }

        GlideApp.with(context)
                .load(previewUrl)
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .placeholder(R.drawable.ic_triangle_placeholder)
                .error(R.drawable.ic_triangle_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(holder.image);


        holder.title.setText(item.getPlaylistTitle());
        holder.type.setText(item.getPlaylistSubtitle());

        String purchaseStatus = item.getPurchaseStatus();
        // The label appears only when the flag is on and the status is exactly "paid". Every other
        // case hides it, which also resets a recycled cell that showed a label before.
        if (isNeedPurchaseLabel && purchaseStatus != null && purchaseStatus.equals("paid")) {
            holder.purchaseLabel.setText(item.getPurchaseLabel());
            holder.purchaseLabel.setVisibility(View.VISIBLE);
        } else {
            holder.purchaseLabel.setVisibility(View.GONE);
        }

        // Both listeners capture the position from this bind, so after the list changes, holders
        // must be rebound through a notify call to report current positions.
        holder.parentContainer.setOnClickListener(view -> {
            if (listener == null) return;

            // In selection mode a tap behaves like a long press, so one tap toggles an item once
            // selection has started.
            if (isInSelectionMode) {
                listener.onLongPress(view, items.get(position), position);
            } else {
                listener.onRecyclerItemClick(position);
            }
        });

        holder.parentContainer.setOnLongClickListener(view -> {
            if (listener == null) return false;
            listener.onLongPress(view, items.get(position), position);
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return true;
        });

        toggleIcon(holder, position);
    }

    /**
     * Redraws the overlay from isInSelectionMode and selectedItems, and resets selectedIndex to -1
     * whenever the bound position equals it, in both the selected and the unselected case.
     */
    private void toggleIcon(ProjectsGridViewHolder holder, int position) {
        if (isInSelectionMode) {
            holder.viewShadow.setVisibility(View.VISIBLE);
            holder.ivCheck.setVisibility(View.VISIBLE);
            if (selectedItems.get(position, false)) {
                // A selected cell gets a shadow with a higher alpha than an unselected one, plus
                // the check drawable.
                holder.viewShadow.setBackgroundColor(Color.parseColor("#B3000000"));
                holder.ivCheck.setSelected(true);
                holder.ivCheck.setImageResource(R.drawable.ic_vector_6);
                if (selectedIndex == position) {
                    selectedIndex = -1;
                }
            } else {
                holder.viewShadow.setBackgroundColor(Color.parseColor("#73000000"));
                holder.ivCheck.setSelected(false);
                // Resource id 0 clears the check image, so a recycled cell does not keep an old
                // tick.
                holder.ivCheck.setImageResource(0);
                if (selectedIndex == position) {
                    selectedIndex = -1;
                }
            }
        } else {
            // Outside selection mode both overlays are hidden, so recycled cells drop any overlay
            // they showed before.
            holder.viewShadow.setVisibility(View.GONE);
            holder.ivCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Acts as a toggle. For example, with 5 items and 5 selected it clears everything; with 3 of 5
     * selected it adds the other 2 and reports 5 to the listener.
     */
    public void selectAll() {
        if (selectedItems.size() == items.size()) {
            diselectAllItems();
        } else {
            selectAllItems();
        }
    }

    /**
     * Does not set isInSelectionMode, so the check overlays show only if selection mode was
     * already entered.
     */
    private void selectAllItems() {
        for (int i = 0; i < items.size(); i++) {
            if (!selectedItems.get(i, false)) {
                selectedItems.put(i, true);
            }
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectedAll(items.size());
        }
    }

    private void diselectAllItems() {
        selectedIndex = -1;
        selectedItems.clear();
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionCleared();
        }
    }

    /**
     * SparseBooleanArray keeps its keys in ascending order, so the positions come back sorted.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> itemsPositions = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            itemsPositions.add(selectedItems.keyAt(i));
        }
        return itemsPositions;
    }

    /**
     * Joins the playlist ids of the selected items in ascending position order. For example,
     * selected positions 0 and 2 with ids a and c give "a,c", with no trailing comma because the
     * separator is skipped after the last key.
     */
    public String getSelectedIds() {
        StringBuilder itemsIds = new StringBuilder();
        for (int i = 0; i < selectedItems.size(); i++) {
            itemsIds.append(items.get(selectedItems.keyAt(i)).getPlaylistId());
            if (i < selectedItems.size() - 1) {
                itemsIds.append(",");
            }
        }
        Timber.d("itemsIds: " + itemsIds);
        return itemsIds.toString();
    }

    public List<ItemEntity> getProjectsToDelete() {
        List<ItemEntity> projectsToDelete = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            projectsToDelete.add(items.get(selectedItems.keyAt(i)));
        }
        return projectsToDelete;
    }

    /**
     * Removes only from the list. selectedItems keys are left as they were, so any key above the
     * removed position now refers to the next item, and notifying the view is left to the caller.
     */
    public void removeItems(int position) {
        items.remove(position);
        selectedIndex = -1;
    }

    public void clearSelection() {
        isInSelectionMode = false;
        selectedIndex = -1;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Entering selection mode the first time rebinds the whole grid so every cell shows its
     * overlay. After that, the given position is flipped and only that cell is rebound.
     */
    public void toggleSelection(int pos) {
        if (!isInSelectionMode) {
            isInSelectionMode = true;
            notifyDataSetChanged();
        }
        selectedIndex = pos;
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    public int selectedItemCount() {
        return selectedItems.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ProjectsGridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.project_grid_item_root_container)
        RelativeLayout parentContainer;
        @BindView(R.id.project_grid_item_image)
        ImageView image;
        @BindView(R.id.project_grid_item_title)
        TextView title;
        @BindView(R.id.project_grid_item_type)
        TextView type;
        @BindView(R.id.project_grid_item_purchase_label)
        TextView purchaseLabel;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.view_shadow)
        View viewShadow;


        public ProjectsGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The image width is a third of the screen width minus two 8dp margins. For example,
            // with screenWidth 1080 and dpToPx returning 24, the width is 360 - 48 = 312.
            image.getLayoutParams().width = screenWidth / 3 - OnePlusOneHelper.dpToPx(context, 8)
                    - OnePlusOneHelper.dpToPx(context, 8);
            // The height keeps a 108:156 aspect. For example, 312 * 156 = 48672, and 48672 / 108f
            // = 450.67, which is cast down to 450. The shadow gets the same height so that it
            // covers the image.
            image.getLayoutParams().height = (int) (image.getLayoutParams().width * 156 / 108f);
            viewShadow.getLayoutParams().height = (int) (image.getLayoutParams().width * 156 / 108f);

        }
    }
}
