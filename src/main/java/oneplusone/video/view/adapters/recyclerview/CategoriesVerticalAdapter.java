/*
 * Shows ItemEntity entries as vertical rows with a round preview image and a title, and reports
 * taps to an optional listener by adapter position. The owner must call setItems before the
 * RecyclerView counts or binds rows, because getItemCount and onBindViewHolder read the list
 * directly. The list is held by reference and nothing here calls a notify method, so the owner
 * refreshes the RecyclerView after changing it.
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

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.glideUtils.GlideApp;

@ScreenScope
public class CategoriesVerticalAdapter extends RecyclerView.Adapter<CategoriesVerticalAdapter.CategoryViewHolder> {

    private List<ItemEntity> items;
    private Context context;
    private LayoutInflater recyclerItemsInflater;
    private OnRecyclerItemClickListener listener;

    @Inject
    public CategoriesVerticalAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    /**
     * Stores the reference only, so if the adapter is already attached the caller must notify the
     * RecyclerView itself.
     */
    public void setItems(List<ItemEntity> items) {
        this.items = items;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.category_vertical_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {
        // Every item needs a non-null image object, since getImage() is dereferenced directly.
        // Glide fades the preview in, shows the triangle drawable both while loading and on
        // failure, and crops the result to a circle.
        ItemEntity item = items.get(position);

        //setText image
        GlideApp.with(context)
                .load(item.getImage().getPreview())
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .placeholder(R.drawable.ic_triangle_placeholder)
                .error(R.drawable.ic_triangle_placeholder)
                .circleCrop()
                .into(holder.image);

        //setText title
        holder.title.setText(item.getTitle());

        //Notify listener when the item is clicked
        holder.parentContainer.setOnClickListener(v -> {
            // The listener is read when the click happens, so one set after binding still gets
            // clicks. The position passed is the one captured at bind time.
            if (listener != null)
                listener.onRecyclerItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException until setItems has supplied a non-null list.
        return items.size();
    }


    /**
     * The arrow is bound but never changed by this adapter, so it shows whatever the layout
     * defines.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_vert_parent_view)
        RelativeLayout parentContainer;

        @BindView(R.id.category_vert_image_view)
        ImageView image;

        @BindView(R.id.category_vert_title_view)
        TextView title;

        @BindView(R.id.category_vert_image_arrow)
        ImageView arrow;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the @BindView fields through the generated binding. The returned Unbinder is
            // not kept, so the bindings last as long as the holder.
            ButterKnife.bind(this, itemView);
        }
    }

}
