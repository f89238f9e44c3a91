/*
 * Lists programs in a RecyclerView, one row each with a preview image, title, optional episode
 * number and start time. The start time and a red dot depend on the server time passed to
 * setServerTime. A program whose start is not later than that time shows the dot and red time
 * text. Any other program shows gray time text with no dot. setActivity resolves the two text
 * colors from the theme and resources, so it has to run before rows are bound.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.ProgramEntity;
import oneplusone.video.utils.glideUtils.GlideApp;

@ScreenScope
public class ProgramsAdapter extends RecyclerView.Adapter<ProgramsAdapter.OnlineNowViewHolder> {

    private Context context;
    private LayoutInflater recyclerItemsInflater;
    private List<ProgramEntity> programs;
    private OnRecyclerItemClickListener listener;
    /**
     * Resolved in setActivity. Until that runs, both colors are 0.
     */
    private int textColorGray;
    private int textColorRed;
    /**
     * Milliseconds, compared with each program's begin time. At 0, any program with a positive
     * begin time counts as not yet started.
     */
    private long serverTime = 0L;
    private Activity activity;

    @Inject
    public ProgramsAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    public void setPrograms(List<ProgramEntity> programs) {
        this.programs = programs;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public void setServerTime(long time){
        serverTime = time;
    }

    /**
     * Reads the theme's text_color_description attribute. With resolveRefs true, a reference is
     * followed to its final value, and data holds the resolved color.
     */
    public void setActivity(Activity activity){
        this.activity = activity;

        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.text_color_description, typedValue, true);
        textColorGray = typedValue.data;

        // Taken from the context passed to the constructor, not from the activity's theme.
        textColorRed = ContextCompat.getColor(context, R.color.red);
    }

    @NonNull
    @Override
    public ProgramsAdapter.OnlineNowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.program_online_item, parent, false);
        return new OnlineNowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineNowViewHolder holder, final int position) {
        ProgramEntity program = programs.get(position);

        // Disk caching stores both source and transformed images. The placeholder is shown while
        // loading and also when loading fails.
        GlideApp.with(context)
                .load(program.getImageEntity().getPreview())
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .placeholder(R.drawable.ic_triangle_placeholder)
                .error(R.drawable.ic_triangle_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(holder.image);

        holder.title.setText(program.getTitle());

        // Null and empty episode numbers both hide the series line. Because holders are reused,
        // hiding it here keeps text from an earlier row from showing.
        if (program.getEpisodeNumber() != null && !program.getEpisodeNumber().isEmpty()){
            holder.series.setVisibility(View.VISIBLE);
            holder.series.setText(program.getEpisodeNumber());
        } else {
            holder.series.setVisibility(View.GONE);
        }

        holder.time.setText(program.getBeginTimeStr());

        // Strictly later means upcoming. Example: with serverTime 1000, a begin time of 1500 shows
        // gray with no dot, while a begin time of 1000 or 900 shows the dot and red text.
        if (serverTime < program.getBeginTimeInMillis()){
            holder.imageRedDot.setVisibility(View.GONE);
            holder.time.setTextColor(textColorGray);
        } else {
            holder.imageRedDot.setVisibility(View.VISIBLE);
            holder.time.setTextColor(textColorRed);
        }
    }

    @Override
    public int getItemCount() {
        // setPrograms must run before the adapter is attached, because this reads the list
        // directly.
        return programs.size();
    }

    class OnlineNowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.channel_online_item_img)
        ImageView image;

        @BindView(R.id.channel_online_item_title)
        TextView title;

        @BindView(R.id.channel_online_item_text)
        TextView series;

        @BindView(R.id.channel_online_item_red_dot_img)
        ImageView imageRedDot;

        @BindView(R.id.channel_online_item_time_txt)
        TextView time;

        public OnlineNowViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
