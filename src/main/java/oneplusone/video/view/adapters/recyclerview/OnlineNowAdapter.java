/*
 * Shows channels and what each one airs now as RecyclerView rows, with one row per ChannelEntity.
 * Callers pass the list with setItems, the click callback with setListener and an Activity with
 * setActivity. setActivity has to run before rows bind, because it resolves from the Activity
 * theme the color that every time label uses. onBindViewHolder fills a row from the channel's
 * program: image, title, optional episode text, optional poll tip and a begin–end time. A channel
 * without a program shows only its error text and ignores clicks. getItemCount reads the same
 * list, so setItems must come before the adapter is attached.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.ChannelEntity;
import oneplusone.video.model.entities.blocks.ProgramEntity;
import oneplusone.video.utils.glideUtils.GlideApp;

@ScreenScope
public class OnlineNowAdapter extends RecyclerView.Adapter<OnlineNowAdapter.OnlineNowViewHolder> {

    /**
     * The reference passed to setItems is stored as it is, not copied, so edits the caller makes
     * to that list show up once the adapter is notified.
     */
    private List<ChannelEntity> onlineNowItems;
    private LayoutInflater recyclerItemsInflater;
    private Context context;
    private Activity activity;
    private OnRecyclerItemClickListener listener;

    /**
     * Both colors stay 0 until setActivity runs. textColorGray is applied to the time label of
     * each program row in onBindViewHolder.
     */
    private int textColorGray;
    private int textColorRed;

    @Inject
    public OnlineNowAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }


    public void setItems(List<ChannelEntity> onlineNowItems) {
        this.onlineNowItems = onlineNowItems;
    }


    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }


    public void setActivity(Activity activity) {
        this.activity = activity;

        // resolveAttribute with resolveRefs true follows a reference to its final value, so
        // typedValue.data ends up holding the color int of text_color_description for this
        // Activity's theme.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(R.attr.text_color_description, typedValue, true);
        textColorGray = typedValue.data;
        // The red color is read through the injected context, not through the Activity theme.
        textColorRed = ContextCompat.getColor(context, R.color.red);
    }


    @Override
    public OnlineNowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so that
        // the root layout params of the row are read.
        View view = recyclerItemsInflater.inflate(R.layout.tv_online_item, parent, false);
        return new OnlineNowViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull OnlineNowViewHolder holder, int position) {
        final ChannelEntity channelItem = onlineNowItems.get(position);
        final ProgramEntity programItem = channelItem.getProgram();

        // Loads the channel preview. The triangle placeholder shows while loading and on failure,
        // and DiskCacheStrategy.ALL keeps both the fetched image and the resized image on disk.
        GlideApp.with(context)
                .load(channelItem.getImages().getPreview())
                .placeholder(R.drawable.ic_triangle_placeholder)
                .error(R.drawable.ic_triangle_placeholder)
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);
        
        // A channel with a program gets a fully filled, clickable row; without a program the else
        // branch shows the channel's error text instead.
        if (programItem != null) {
            holder.title.setText(programItem.getTitle());

            // A null or empty episode number hides the series line. Each branch sets the
            // visibility of every optional view because holders are reused: a row that showed an
            // episode earlier must not keep showing it.
            if (programItem.getEpisodeNumber() != null && !programItem.getEpisodeNumber().isEmpty()) {
                holder.series.setVisibility(View.VISIBLE);
                holder.series.setText(programItem.getEpisodeNumber());
            } else {
                holder.series.setVisibility(View.GONE);
            }

            if (programItem.isPollOnline()) {
                holder.pollTitle.setText(programItem.getPollOnlineTip());
                holder.pollTitle.setVisibility(View.VISIBLE);
            } else {
                holder.pollTitle.setVisibility(View.GONE);
            }

            holder.imageRedDot.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setTextColor(textColorGray);
            // The begin and end strings fill the two placeholders of begin_end_time_str; for
            // example "10:00" and "11:30" fill them in that order.
            holder.time.setText(context.getString(R.string.begin_end_time_str, programItem.getBeginTimeStr(), programItem.getEndTimeStr()));

            // The position captured at bind time is passed to the listener.
            holder.parentContainer.setOnClickListener(v ->
                    listener.onRecyclerItemClick(position));
        } else {
            holder.title.setText(channelItem.getError());
            holder.imageRedDot.setVisibility(View.GONE);
            holder.series.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.pollTitle.setVisibility(View.GONE);

            // An empty listener replaces any listener left from a program row that this holder
            // showed earlier.
            holder.parentContainer.setOnClickListener(v ->
                    {});
        }
    }


    /**
     * Returns true only when the current moment is strictly after start and strictly before end,
     * both parsed with the "hh:mm" pattern. A null argument or an unparsable string gives false.
     */
    private boolean isTimeBetween(String start, String end) {
        if (start == null || end == null)
            return false;
        
        Date timeToCheck = new Date();
        timeToCheck.setTime(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm", Locale.getDefault());

        Date startDate, endDate;
        try {
            startDate = sdf.parse(start);
            endDate = sdf.parse(end);
        } catch (Exception e) {
            return false;
        }

        if (timeToCheck.after(startDate) && timeToCheck.before(endDate)){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return onlineNowItems.size();
    }


    /**
     * The fields are package-visible so that ButterKnife.bind can assign them directly from the
     * row layout.
     */
    public class OnlineNowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_online_item_container)
        LinearLayout parentContainer;
        
        @BindView(R.id.tv_online_item_img)
        ImageView image;

        @BindView(R.id.tv_online_item_title)
        TextView title;

        @BindView(R.id.tv_online_item_text)
        TextView series;

        @BindView(R.id.tv_online_item_red_dot_img)
        ImageView imageRedDot;

        @BindView(R.id.tv_online_item_time_txt)
        TextView time;

        @BindView(R.id.tv_online_item_poll_title)
        TextView pollTitle;

        public OnlineNowViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the seven annotated fields by view id. Each field is required, so a layout
            // without one of the ids throws here rather than later in onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
