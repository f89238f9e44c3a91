/*
 * Shows a schedule as one list whose first row is a header and whose remaining rows are body
 * entries. setItems stores the whole schedule and asks the list to redraw everything. getItemCount
 * and getItemViewType then treat position 0 as the header and each later position p as body
 * element p - 1. onCreateViewHolder inflates the layout for that view type, and onBindViewHolder
 * fills the holder from the matching part of the schedule. Until setItems is called, the list has
 * no rows.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.general.ScheduleBodyEntity;
import oneplusone.video.model.entities.general.ScheduleEntity;
import oneplusone.video.model.entities.general.ScheduleHeaderEntity;

@ScreenScope
public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids; getItemViewType returns HEADER only for position 0, and onCreateViewHolder
     * treats any type other than HEADER as SCHEDULE.
     */
    private static final int HEADER = 0;
    private static final int SCHEDULE = 1;

    /**
     * Null until setItems runs; getItemCount checks it so an empty adapter reports zero rows.
     */
    private ScheduleEntity schedule;

    private LayoutInflater recyclerItemsInflater;

    @Inject
    public ScheduleAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    /**
     * Replaces the whole schedule and redraws every row, since any row's content or the row count
     * may change.
     */
    public void setItems(ScheduleEntity schedule) {
        this.schedule = schedule;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            View view = recyclerItemsInflater.inflate(R.layout.item_schedule_header, parent, false);
            return new HeaderViewHolder(view);
        }
        View view = recyclerItemsInflater.inflate(R.layout.item_schedule, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class already reflects the view type chosen for this position, so checking it
        // is enough to pick header or body data.
        if (holder instanceof HeaderViewHolder)
            ((HeaderViewHolder) holder).bind(schedule.getHead());
        else
            ((ScheduleViewHolder) holder).bind(schedule.getBody().get(position - 1));
    }

    @Override
    public int getItemCount() {
        if (schedule == null)
            return 0;
        // Adds one row for the header, so a body of 4 entries gives 5 rows, and an empty body
        // still shows the header alone.
        return schedule.getBody().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : SCHEDULE;
    }

    class ScheduleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.episode_txt)
        TextView episodeTextView;
        @BindView(R.id.you_watch_checkbox)
        ImageView youWatchCheckBox;
        @BindView(R.id.you_watch_date)
        TextView youWatchTextView;
        @BindView(R.id.all_watch_checkbox)
        ImageView allWatchCheckBox;
        @BindView(R.id.all_watch_date)
        TextView allWatchTextView;

        ScheduleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(ScheduleBodyEntity schedule) {
            episodeTextView.setText(schedule.getSeries());
            youWatchTextView.setText(schedule.getSeeFirst());
            allWatchTextView.setText(schedule.getOnTv());
            // Active entries get the highlight colour and inactive ones white; the same flag
            // drives the indicator visibility below.
            youWatchTextView.setTextColor(itemView.getContext().getResources().getColor(schedule.getSeeFirstActive() ? R.color.blue_light_active : R.color.white));
            allWatchTextView.setTextColor(itemView.getContext().getResources().getColor(schedule.getOnTvActive() ? R.color.blue_light_active : R.color.white));
            // INVISIBLE rather than GONE keeps the indicator's space, so dates stay aligned
            // whether or not an entry is active.
            youWatchCheckBox.setVisibility(schedule.getSeeFirstActive() ? View.VISIBLE : View.INVISIBLE);
            allWatchCheckBox.setVisibility(schedule.getOnTvActive() ? View.VISIBLE : View.INVISIBLE);

        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.episode_txt)
        TextView episodeTextView;
        @BindView(R.id.you_watch_txt)
        TextView youWatchTextView;
        @BindView(R.id.tv_txt)
        TextView tvTextView;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(ScheduleHeaderEntity scheduleHeaderEntity) {
            episodeTextView.setText(scheduleHeaderEntity.getSeries());
            youWatchTextView.setText(scheduleHeaderEntity.getSeeFirst());
            tvTextView.setText(scheduleHeaderEntity.getOnTv());
        }
    }
}
