/*
 * Displays favorite second-screen cards as rows with an image, title and subtitle, and adds a
 * multi-select mode. Each bind turns the card's field list into a map keyed by field type, then
 * shows a song placeholder or loads the recipe image through Glide. A long press, or a tap while
 * selection mode is on, goes to the listener's onLongPress, while toggleSelection is what switches
 * selection mode on and flips a position in selectedItems. selectedItems, keyed by adapter
 * position, drives the shadow and check overlay in toggleIcon and feeds getSelectedItems,
 * getSelectedIds and selectAll.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnFavCardsRecyclerItemClickListener;
import oneplusone.video.model.entities.CardField;
import oneplusone.video.model.entities.CardFieldType;
import oneplusone.video.model.entities.CardType;
import oneplusone.video.model.entities.SecondScreenCard;
import oneplusone.video.utils.glideUtils.GlideApp;

import timber.log.Timber;

@ScreenScope
public class CardsFavoriteAdapter extends RecyclerView.Adapter<CardsFavoriteAdapter.ViewHolder> {
    /**
     * Cards shown, held by reference; must be set before attachment, since getItemCount reads its
     * size.
     */
    private List<SecondScreenCard> items;
    /**
     * Position last passed to toggleSelection, or -1 when none.
     */
    private int selectedIndex = -1;
    private boolean isInSelectionMode = false;
    private Context context;
    private LayoutInflater recyclerItemsInflater;
    private OnFavCardsRecyclerItemClickListener listener;
    /**
     * Selected positions mapped to true; deselection deletes the key, so size() is the selected
     * count and keyAt walks positions in ascending order.
     */
    private SparseBooleanArray selectedItems;

    @Inject
    public CardsFavoriteAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
        selectedItems = new SparseBooleanArray();
    }

    public void setItems(List<SecondScreenCard> items) {
        this.items = items;
    }

    public void setListener(OnFavCardsRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.rv_card_fav_item, parent, false);
        return new CardsFavoriteAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Timber.d("onBindViewHolder");

        SecondScreenCard item = items.get(position);

        // The card's fields are collected into a map by type and wrapped in a Temp, so the values
        // below can be read with getFieldValue.
        SecondScreenCardFactory.Temp card = new SecondScreenCardFactory.Temp();
        card.setFields(getFieldsValue(item.getCardFields()));

        // Cancels any Glide request still pending on this recycled ImageView, so an earlier row's
        // image cannot arrive after the placeholder is set.
        GlideApp.with(context).clear(holder.ivImage);
        // Any type other than SONG_TEXT is handled as a recipe.
        if (item.getType() == CardType.SONG_TEXT) {
            Timber.d("item.type SONG_TEXT");

            holder.ivImage.setImageResource(R.drawable.ic_placeholder_song);
            holder.tvTitle.setText(card.getFieldValue(CardFieldType.TITLE));
            holder.tvText.setText(card.getFieldValue(CardFieldType.SUBTITLE));
        } else {
            Timber.d("item.type RECIPE");

            holder.ivImage.setImageResource(R.drawable.ic_placeholder_receipt);
            holder.tvTitle.setText(card.getFieldValue(CardFieldType.TITLE));
            holder.tvText.setText(card.getFieldValue(CardFieldType.SUBTITLE));

            String image = card.getFieldValue(CardFieldType.IMAGE);
            Timber.d("image: " + image);
            // With no IMAGE field, the placeholder set above stays; otherwise Glide shows the same
            // placeholder while loading and on error, caches both source and result on disk, and
            // centre-crops into the view.
            if (image != null) {
                GlideApp.with(context)
                        .load(image)
                        .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                        .placeholder(R.drawable.ic_placeholder_receipt)
                        .error(R.drawable.ic_placeholder_receipt)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(holder.ivImage);
            }
        }

        // In selection mode a tap is routed to onLongPress just like a long press; otherwise the
        // card itself is reported. The position is the one captured at bind time.
        holder.llRoot.setOnClickListener(view -> {
            if(listener != null) {
                if(isInSelectionMode) {
                    listener.onLongPress(items.get(position), position);
                } else {
                    listener.onRecyclerItemClick(item);
                }
            }
        });

        // Returning true consumes the long press so no click follows; with no listener it returns
        // false and the event passes on.
        holder.llRoot.setOnLongClickListener(view -> {
            if(listener != null) {
                listener.onLongPress(items.get(position), position);
                return true;
            }
            return false;
        });

        // Runs on every bind, so a recycled holder loses overlay state left from another position.
        toggleIcon(holder, position);
    }

    /**
     * The overlay shows only in selection mode: a selected position gets the more opaque black
     * shadow and the check icon in its selected state, and an unselected one gets the lighter
     * shadow and no icon.
     */
    private void toggleIcon(ViewHolder holder, int position) {
        Timber.d("toggleIcon, position: " + position + ";isInSelectionMode: " + isInSelectionMode);
        // Change the icon for Selected and Unselected
        if(isInSelectionMode) {
            holder.viewShadow.setVisibility(View.VISIBLE);
            holder.ivCheck.setVisibility(View.VISIBLE);
            if (selectedItems.get(position, false)) {
                holder.viewShadow.setBackgroundColor(Color.parseColor("#B3000000"));
                holder.ivCheck.setSelected(true);
                holder.ivCheck.setImageResource(R.drawable.ic_vector_6);
                // Both branches reset selectedIndex once the row it names has been redrawn.
                if(selectedIndex == position) selectedIndex = -1;
            } else {
                holder.viewShadow.setBackgroundColor(Color.parseColor("#73000000"));
                holder.ivCheck.setSelected(false);
                holder.ivCheck.setImageResource(0);
                if(selectedIndex == position) selectedIndex = -1;
            }
        } else {
            holder.viewShadow.setVisibility(View.GONE);
            holder.ivCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Returns positions in ascending order because SparseBooleanArray keeps its keys sorted, or an
     * empty list when nothing is selected.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> itemsPos = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            itemsPos.add(selectedItems.keyAt(i));
        }
        return itemsPos;
    }

    /**
     * Only the list entry is removed; selectedItems and adapter notifications are left as they
     * are, while later cards shift down one position.
     */
    public void removeItems(int position) {
        items.remove(position);
        selectedIndex = -1;
    }

    /**
     * Joins the selected cards' ids with commas in ascending position order. For example,
     * selections at 0 and 2 with ids 5 and 9 give "5,9", with no trailing comma, and nothing
     * selected gives an empty string.
     */
    public String getSelectedIds() {
        StringBuilder itemsIds = new StringBuilder();

        for (int i = 0; i < selectedItems.size(); i++) {
            Timber.d("items.get(i).getPlaylistId(): " + items.get(selectedItems.keyAt(i)).getId());
            itemsIds.append(items.get(selectedItems.keyAt(i)).getId());
            if (i < selectedItems.size() - 1) itemsIds.append(",");
        }

        Timber.d("itemsIds: " + itemsIds);

        return itemsIds.toString();
    }

    /**
     * Acts as a toggle. When the selected count equals the item count, everything is deselected;
     * otherwise all positions are selected, so 3 items with 1 selected become 3 selected and
     * onSelectedAll receives 3.
     */
    public void selectAll() {
        Timber.d("selectAll, selectedItems.size: " + selectedItems.size() + " ; items.size(): " + items.size());
        if(selectedItems.size() == items.size()) {
            diselectAllItems();
        } else {
            selectAllItems();
        }
    }

    /**
     * Adds only missing keys, so existing selections stay; then all rows are redrawn and the
     * listener gets the total.
     */
    private void selectAllItems() {
        for (int i = 0; i < items.size(); i++) {
            if(!selectedItems.get(i, false)) {
                selectedItems.put(i, true);
            }
        }
        notifyDataSetChanged();
        if(listener != null) listener.onSelectedAll(items.size());
    }

    /**
     * Unlike clearSelection, this keeps selection mode on, so rows keep their shadow overlay with
     * no checks.
     */
    private void diselectAllItems() {
        selectedIndex = -1;
        selectedItems.clear();
        notifyDataSetChanged();
        if(listener != null) listener.onSelectionCleared();
    }

    /**
     * Leaves selection mode entirely: the flag is cleared, all keys are removed, and every row is
     * redrawn without overlays.
     */
    public void clearSelection() {
        isInSelectionMode = false;
        selectedIndex = -1;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * The first toggle turns selection mode on and redraws all rows so each gets its overlay.
     * After that the position flips and only that row is rebound. Toggling position 4 twice leaves
     * no key 4 but keeps selection mode on.
     */
    public void toggleSelection(int position) {
        if(!isInSelectionMode) {
            isInSelectionMode = true;
            notifyDataSetChanged();
        }
        selectedIndex = position;
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public int selectedItemCount() {
        return selectedItems.size();
    }

    /**
     * A later field of the same type replaces an earlier one, so the map holds the last field of
     * each type.
     */
    private Map<CardFieldType, CardField> getFieldsValue(List<CardField> cardFields) {
        Map<CardFieldType, CardField> fieldsValue = new HashMap<>();
        for (CardField field : cardFields) {
            fieldsValue.put(field.getCardFieldType(), field);
        }
        return fieldsValue;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Views bound in the constructor; viewShadow and ivCheck are visible only in selection mode.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        LinearLayout llRoot;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.view_shadow)
        View viewShadow;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
