/*
 * Shows ItemEntity entries as a horizontal row of circular preview images with titles, sized from
 * a screen width, and reports taps by position to an optional OnRecyclerItemClickListener.
 * setItems and setScreenWidth must both be called before the RecyclerView creates rows: the holder
 * constructor reads screenWidth for sizing, and getItemCount and onBindViewHolder read the list.
 * The type label is hidden on every row.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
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

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.glideUtils.GlideApp;

@ScreenScope
public class CategoriesHorizontalAdapter extends RecyclerView.Adapter<CategoriesHorizontalAdapter.CategoryViewHolder> {

    /**
     * Width used to size rows; it is read only when a holder is created, so changing it later does
     * not resize rows that already exist.
     */
    private int screenWidth;
    private List<ItemEntity> items;
    private Context context;
    private LayoutInflater recyclerItemsInflater;
    private OnRecyclerItemClickListener listener;

    @Inject
    public CategoriesHorizontalAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    public void setItems(List<ItemEntity> items) {
        this.items = items;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.category_horizontal_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        ItemEntity item = items.get(position);
        // Every item must carry an image object, since its preview is read directly. circleCrop
        // masks the preview into a circle, and the triangle placeholder shows while loading and on
        // failure; disk caching keeps both source and result.
        GlideApp.with(context)
                .load(item.getImage().getPreview())
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .placeholder(R.drawable.ic_triangle_placeholder)
                .error(R.drawable.ic_triangle_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(holder.image);

        holder.title.setText(item.getTitle());
        holder.type.setVisibility(View.GONE);

        // The listener gets the position captured at bind time, not the entity.
        holder.parentContainer.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRecyclerItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner, non-static class, so the constructor can read the enclosing adapter's screenWidth.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_item_root_container)
        RelativeLayout parentContainer;
        @BindView(R.id.category_item_image)
        ImageView image;
        @BindView(R.id.category_item_title)
        TextView title;
        @BindView(R.id.category_item_type)
        TextView type;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Makes the image a square 40% of screenWidth and the title as wide, truncated to int.
            // For example, a width of 1080 gives 432 by 432.
            image.getLayoutParams().width = (int)(screenWidth * 0.4);
            image.getLayoutParams().height = (int)(screenWidth * 0.4);
            title.getLayoutParams().width = (int)(screenWidth * 0.4);
        }
    }
}
