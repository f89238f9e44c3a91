/*
 * Supplies rows for a dropdown list of ItemEntity values. setItems copies the given items into an
 * owned list and redraws everything, and onCreateViewHolder inflates a row whose holder binds its
 * views. Each holder renders one item's name with a font and background chosen by whether the item
 * is selected. A tap reports the holder's current adapter position to the listener from
 * setListener, which has to be set before any row is tapped.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.ItemEntity;

public class DropdownAdapter extends RecyclerView.Adapter<DropdownAdapter.DropdownItemHolder> {

    /**
     * Owned list that setItems refills in place, so later changes to the caller's list do not
     * reach the adapter.
     */
    private ArrayList<ItemEntity> list = new ArrayList<>();
    private OnRecyclerItemClickListener listener;
    private LayoutInflater recyclerItemsInflater;
    private Context context;

    @Inject
    public DropdownAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    /**
     * Clearing first makes repeated calls replace the rows rather than append to them;
     * notifyDataSetChanged then redraws every row.
     */
    public void setItems(List<ItemEntity> items){
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DropdownItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new DropdownItemHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_dropdown,
                        parent, false
                )
        );
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(DropdownItemHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    class DropdownItemHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.question_dropdown_text) TextView questionDropdownText;
        @BindView(R.id.container) LinearLayout container;
        @BindView(R.id.question_dropdown_separator) View questionDropdownSeparator;

        DropdownItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Selected items get the regular font and a themed background. Other items get the light
         * font and color 0, which is fully transparent.
         */
        void bindView(final ItemEntity model) {
            questionDropdownText.setText(model.getName());
            if (model.isSelected()){
                questionDropdownText.setTypeface(ResourcesCompat.getFont(context, R.font.opensans_regular));
            } else {
                questionDropdownText.setTypeface(ResourcesCompat.getFont(context, R.font.opensans_light));
            }
            container.setBackgroundColor(getBackgroundColor(model.isSelected()));
            // getAdapterPosition is read when the tap happens, so the reported index follows later
            // moves of this row rather than the position at bind time.
            itemView.setOnClickListener(view -> listener.onRecyclerItemClick(getAdapterPosition()));
        }

        @ColorInt
        private int getBackgroundColor(boolean isSelected) {
            if (isSelected) {
                TypedValue typedValue = new TypedValue();
                recyclerItemsInflater.getContext().getTheme().resolveAttribute(R.attr.edit_text_bg, typedValue, true);
                return typedValue.data;
            } else return 0;
        }
    }
}
