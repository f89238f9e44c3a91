/*
 * Lists seasons with their episode counts and highlights one selected season. setSeasonsItems
 * stores the list without refreshing it. setSelectedSeasonPosition moves the highlight and redraws
 * every row, and getSelectedPosition reads that index back. onBindViewHolder builds each row's
 * text and styling from its season and position, and sends taps to the listener as a position.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.general.SeasonItem;

@ScreenScope
public class SeasonsAdapterNew extends RecyclerView.Adapter<SeasonsAdapterNew.SeasonViewHolder> {

    private List<SeasonItem> seasonsItems;
    /**
     * Index into seasonsItems of the highlighted row; 0 until changed.
     */
    private int selectedSeasonPosition = 0;

    private OnRecyclerItemClickListener listener;

    private Context context;
    private LayoutInflater recyclerItemsInflater;

    @Inject
    public SeasonsAdapterNew(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.item_season, parent, false);
        return new SeasonViewHolder(view);
    }

    public void setSeasonsItems(List<SeasonItem> seasonsItems) {
        this.seasonsItems = seasonsItems;
    }

    /**
     * Redraws every row because both the old and the new selected row must change style.
     */
    public void setSelectedSeasonPosition(int position) {
        selectedSeasonPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedSeasonPosition;
    }

    @Override
    public void onBindViewHolder(SeasonViewHolder holder, int position) {
        SeasonItem seasonItem = seasonsItems.get(position);

        // The selected row is white with its icon shown; other rows use the description colour
        // with the icon hidden.
        holder.seasonTitle.setTextColor(position == selectedSeasonPosition ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.text_color_description_dark));
        // INVISIBLE keeps the icon's space, so titles stay aligned across selected and unselected
        // rows.
        holder.seasonIcon.setVisibility(position == selectedSeasonPosition ? View.VISIBLE : View.INVISIBLE);

        // The episode count is used twice, once to pick the plural form and once as its format
        // argument, e.g. 8 episodes picks the form for 8 and inserts 8, and that text follows the
        // title and a space.
        holder.seasonTitle.setText(seasonItem.getSeasonTitle() + " " + context.getResources().getQuantityString(R.plurals.episodes, seasonItem.getEpisodesSize(), seasonItem.getEpisodesSize()));
        // Reports the position captured at bind time; a null listener makes taps do nothing.
        holder.seasonTitle.setOnClickListener(view -> {
            if (listener != null)
                listener.onRecyclerItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // Needs setSeasonsItems to have been called first.
        return seasonsItems.size();
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    class SeasonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.season_title)
        TextView seasonTitle;

        @BindView(R.id.season_icon)
        ImageView seasonIcon;

        SeasonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
