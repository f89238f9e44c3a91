/*
 * Shows project items in a grid, one row each with an image, title, subtitle and an optional
 * purchase label. Each holder sizes its image when it is created, using the screen width set
 * through setScreenWidth, so that call must come before any holder is created. Binding picks the
 * project image or, if there is none, the general image. The purchase label appears only for paid
 * items while labels are enabled. Tapping a row reports its position to the listener.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.glideUtils.GlideApp;

import timber.log.Timber;

@ScreenScope
public class ProjectsGridAdapter extends RecyclerView.Adapter<ProjectsGridAdapter.ProjectsGridViewHolder> {

    private Context context;

    private LayoutInflater recyclerItemsInflater;
    private OnRecyclerItemClickListener listener;
    /**
     * Pixels, read in each holder's constructor. If this is still 0 when holders are created, the
     * image width comes out negative.
     */
    private int screenWidth;
    /**
     * Labels are on by default. Passing false hides the label on every row bound after the change.
     */
    private boolean isNeedPurchaseLabel = true;
    private List<ItemEntity> items;


    @Inject
    public ProjectsGridAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    public void setItems(List<ItemEntity> items) {
        this.items = items;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public void setScreenWidth(int width) {
        screenWidth = width;
    }

    public void setNeedPurchaseLabel(boolean needPurchaseLabel) {
        isNeedPurchaseLabel = needPurchaseLabel;
    }

    @NonNull
    @Override
    public ProjectsGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.project_grid_item, parent, false);
        return new ProjectsGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectsGridViewHolder holder, final int position) {
        // Calls toString on the item at this position, so a null entry in the list would throw
        // here.
        Timber.d("onBindViewHolder, items.get(position): " + items.get(position).toString());
        ItemEntity item = items.get(position);
        // Stays null when the item has neither image, and Glide then shows the error placeholder.
        String imageUrl = null;
        // The project image is used first, and the general image only when the project image is
        // absent.
        if (item.getImageProject() != null) {
            imageUrl = item.getImageProject().getPreview();
        } else if (item.getImage() != null) {
            imageUrl = item.getImage().getPreview();
        }

        RequestOptions requestOptions = new RequestOptions();

        GlideApp.with(context)
                .load(imageUrl)
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .placeholder(R.drawable.ic_triangle_placeholder)
                .error(R.drawable.ic_triangle_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);

        holder.title.setText(item.getPlaylistTitle());
        holder.type.setText(item.getPlaylistSubtitle());

        String purchaseStatus = item.getPurchaseStatus();

        // Three conditions must all hold. Labels must be enabled, the status must be non-null, and
        // it must equal "paid" exactly, with case counted. Any other case hides the label, so a
        // reused holder does not keep an old label.
        if (isNeedPurchaseLabel && purchaseStatus != null && purchaseStatus.equals("paid")) {
            holder.purchaseLabel.setText(item.getPurchaseLabel());
            holder.purchaseLabel.setVisibility(View.VISIBLE);
        } else {
            holder.purchaseLabel.setVisibility(View.GONE);
        }

        // The position is captured when the row is bound. The listener is read when the tap
        // happens, so a null listener simply ignores the tap.
        holder.parentContainer.setOnClickListener((e) -> {
            if (listener != null) {
                listener.onRecyclerItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // setItems must run before the adapter is attached, because this reads the list directly.
        return items.size();
    }


    public class ProjectsGridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_check)
        ImageView ivCheck;

        @BindView(R.id.view_shadow)
        View viewShadow;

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

        /**
         * Sizing happens once per holder, when it is created, not at each bind. A later
         * setScreenWidth does not resize holders that already exist.
         */
        public ProjectsGridViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The image takes one third of the screen width before margins. Example: a width of
            // 1080 gives 360.
            int imageWidth = screenWidth / 3;
            // Two 8 dp margins, converted to pixels. If dpToPx returns 16 for 8 dp, the total is
            // 32, so the image width becomes 360 - 32 = 328.
            int additionalMargins = OnePlusOneHelper.dpToPx(context, 8)
                    + OnePlusOneHelper.dpToPx(context,8);


            image.getLayoutParams().width = imageWidth - additionalMargins;
            // The height keeps a 108:156 width-to-height ratio. Continuing the example, 156 * 328
            // / 108 = 473.77, which the int cast truncates to 473.
            image.getLayoutParams().height = (int) ((156f * image.getLayoutParams().width) / 108f);
        }
    }
}
