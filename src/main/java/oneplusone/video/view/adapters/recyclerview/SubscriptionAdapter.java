/*
 * Backs a RecyclerView list of subscription plans, inflating one row per SubscriptionEntity and
 * binding its texts and a check-circle indicator. The list comes from setItems and clicks go to an
 * optional listener. selectedItem is tracked while rows are bound and can also be set from
 * outside.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.subscriptions.SubscriptionEntity;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {
    private LayoutInflater recyclerItemsInflater;
    private List<SubscriptionEntity> subscriptions;
    private OnRecyclerItemClickListener listener;
    private Context context;
    /**
     * -1 means no selection; it changes only through setSelectedItem or when a row whose entity
     * reports selected is bound.
     */
    private int selectedItem = -1;

    /**
     * The subscription list stays null until setItems, and getItemCount reports 0 in that case.
     */
    @Inject
    public SubscriptionAdapter(Context context, LayoutInflater recyclerItemsInflater){
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    @NonNull
    @Override
    public SubscriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.subscription_item, parent, false);
        return new SubscriptionViewHolder(view);
    }

    /**
     * Stores the list reference without calling any notify method, so the caller has to trigger
     * the refresh.
     */
    public void setItems(List<SubscriptionEntity> subscriptions){
        this.subscriptions = subscriptions;
    }

    @Override
    public void onBindViewHolder(@NonNull SubscriptionViewHolder holder, int position) {
        SubscriptionEntity subscription = subscriptions.get(position);

        holder.period.setText(subscription.getPeriod());
        holder.totalPrice.setText(subscription.getTotal());
        holder.discount.setText(subscription.getSave());
        holder.price.setText(subscription.getPrice());
        holder.pricePostfix.setText(subscription.getPricePostfix());
        holder.statusText.setText(subscription.getActiveTip());
        // The accent flag picks the status colour: red when true, gray otherwise.
        holder.statusText.setTextColor(ContextCompat.getColor(context, subscription.getActiveTipAccent() ? R.color.red : R.color.gray));

        // Three mutually exclusive looks, in priority order: selected (red fill and check shown),
        // active with a change-rate URL (fixed dark fill and check shown), and everything else
        // (check hidden, transparent fill, grey stroke). Every branch sets all three properties,
        // so a recycled holder does not keep the previous row's look.
        if ( subscription.getSelected() ){
            // Updated only as rows are bound, so it reflects the last bound selected row, not an
            // up-front scan of the list.
            selectedItem = position;
            holder.checkCircleImage.setVisibility(View.VISIBLE);
            holder.checkCircle.setCardBackgroundColor(ContextCompat.getColor(context, R.color.red));
            holder.checkCircle.setStrokeColor(ContextCompat.getColor(context, R.color.transparent));
        }
        else if ( subscription.isActive() && subscription.getChangeRateUrl() != null){
            holder.checkCircleImage.setVisibility(View.VISIBLE);
            holder.checkCircle.setCardBackgroundColor(Color.parseColor("#89575A"));
            holder.checkCircle.setStrokeColor(ContextCompat.getColor(context, R.color.transparent));
        }
        else{
            holder.checkCircleImage.setVisibility(View.GONE);
            holder.checkCircle.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            holder.checkCircle.setStrokeColor(Color.parseColor("#5F6162"));
        }
        // Only unselected rows attach a click handler. The lambda captures the position at bind
        // time and reads listener when clicked, so setListener called after binding still takes
        // effect.
        if ( !subscription.getSelected())
            holder.subscriptionItemContainer.setOnClickListener(view -> {
                if (listener != null)
                    listener.onRecyclerItemClick(position);
            });

    }

    @Override
    public int getItemCount() {
        return subscriptions != null ? subscriptions.size() : 0;
    }

    public void setListener(OnRecyclerItemClickListener listener){
        this.listener = listener;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * The fields are package-private so the generated binding class can assign them directly when
     * ButterKnife.bind runs.
     */
    public class SubscriptionViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.subscription_item_container) ConstraintLayout subscriptionItemContainer;
        @BindView(R.id.period) TextView period;
        @BindView(R.id.price) TextView price;
        @BindView(R.id.price_postfix) TextView pricePostfix;
        @BindView(R.id.total_price) TextView totalPrice;
        @BindView(R.id.discount) TextView discount;
        @BindView(R.id.status_text) TextView statusText;
        @BindView(R.id.check_circle) MaterialCardView checkCircle;
        @BindView(R.id.check_circle_image) ImageView checkCircleImage;

        public SubscriptionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
