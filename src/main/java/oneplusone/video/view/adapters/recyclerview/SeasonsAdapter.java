/*
 * Shows a horizontal row of season titles and marks one of them as selected. setSeasons supplies
 * the list and setSelectedSeasonPosition sets the highlighted index. Neither setter refreshes the
 * rows, so the caller must ask the list to redraw. onBindViewHolder styles each title by comparing
 * its position with the selection and forwards taps to the listener as a position.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import oneplusone.video.model.entities.general.SeasonEntity;

@ScreenScope
public class SeasonsAdapter extends RecyclerView.Adapter<SeasonsAdapter.SeasonViewHolder> {

    private List<SeasonEntity> seasons;
    /**
     * Index into seasons of the highlighted row; starts at the first season.
     */
    private int selectedSeasonPosition = 0;

    private OnRecyclerItemClickListener listener;

    private Context context;
    private LayoutInflater recyclerItemsInflater;

    @Inject
    public SeasonsAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.season_horizontal_item, parent, false);
        return new SeasonViewHolder(view);
    }

    /**
     * Only stores the reference; rows already on screen keep their old content until the
     * RecyclerView rebinds them.
     */
    public void setSeasons(List<SeasonEntity> seasons) {
        this.seasons = seasons;
    }

    /**
     * Does not redraw, so the highlight moves only when rows are bound again.
     */
    public void setSelectedSeasonPosition(int position) {
        selectedSeasonPosition = position;
    }

    @Override
    public void onBindViewHolder(SeasonViewHolder holder, int position) {
        SeasonEntity seasonEntity = seasons.get(position);

        // The selected row gets white text on the dark ripple background; every other row gets
        // gray text on the plain ripple.
        holder.seasonTitle.setTextColor(position == selectedSeasonPosition ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.gray));
        holder.seasonTitle.setBackgroundResource(position == selectedSeasonPosition ? R.drawable.season_dark_ripple : R.drawable.season_ripple);

        holder.seasonTitle.setText(seasonEntity.getSeasonTitle());
        // The lambda captures the position at bind time and reports it; taps before setListener
        // are ignored.
        holder.seasonTitle.setOnClickListener(view -> {
            if (listener != null)
                listener.onRecyclerItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // setSeasons must have run before the list asks for its size.
        return seasons.size();
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public class SeasonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.season_title)
        TextView seasonTitle;

        public SeasonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
