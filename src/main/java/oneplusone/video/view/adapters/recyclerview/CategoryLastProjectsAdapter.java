/*
 * Displays ItemEntity entries as poster cards sized from the screen width, with the playlist title
 * and, for paid items, a purchase label. A tap reports the adapter position to an optional
 * listener. The owner must call setScreenWidth before the RecyclerView creates holders, because
 * each holder fixes its sizes once in its constructor. It must also call setItems before the list
 * is counted or bound. A later width change affects only holders created after it.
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

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.glideUtils.GlideApp;

@ScreenScope
public class CategoryLastProjectsAdapter extends RecyclerView.Adapter<CategoryLastProjectsAdapter.CategoryLastProjectsViewHolder> {

    private List<ItemEntity> items;
    private Context context;
    private LayoutInflater recyclerItemsInflater;
    private OnRecyclerItemClickListener listener;
    /**
     * Used directly as a pixel size for layout params. It stays zero until setScreenWidth is
     * called, and a holder created then gets zero-width images.
     */
    private int screenWidth;

    @Inject
    public CategoryLastProjectsAdapter(Context context, LayoutInflater recyclerItemsInflater) {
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

    @NonNull
    @Override
    public CategoryLastProjectsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.category_last_proj_item, parent, false);
        return new CategoryLastProjectsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryLastProjectsViewHolder holder, final int position) {
        // Each item needs a non-null image object. Glide fades the preview in, shows the triangle
        // drawable while loading and on error, and with DiskCacheStrategy.ALL keeps both the
        // source and the transformed image on disk.
        ItemEntity item = items.get(position);

        //setText image
        GlideApp.with(context)
                .load(item.getImage().getPreview())
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .placeholder(R.drawable.ic_triangle_placeholder)
                .error(R.drawable.ic_triangle_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);

        //setText category title
        holder.title.setText(item.getPlaylistTitle());

        // The type label is hidden on every bind, so this adapter never shows it.
        holder.type.setVisibility(View.GONE);

        //Notify listener when the item is clicked
        holder.parentContainer.setOnClickListener(v -> {
            // The listener is read at click time, while the position is the one captured when the
            // row was bound.
            if (listener != null)
                listener.onRecyclerItemClick(position);
        });
        String purchaseStatus = item.getPurchaseStatus();

        // Only the exact string "paid" shows the label; null or any other status hides it. The
        // else branch matters because holders are reused and would otherwise keep the label from
        // an earlier paid item.
        if (purchaseStatus != null && purchaseStatus.equals("paid")) {

            holder.textPurchase.setText(item.getPurchaseLabel());
            holder.textPurchase.setVisibility(View.VISIBLE);
        } else {
            holder.textPurchase.setVisibility(View.GONE);

        }

    }


    /**
     * An inner (non-static) class so its constructor can read the adapter's screenWidth.
     */
    public class CategoryLastProjectsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_last_proj_item_root_container)
        RelativeLayout parentContainer;

        @BindView(R.id.category_last_proj_item_image)
        ImageView image;

        @BindView(R.id.category_last_proj_item_title)
        TextView title;

        @BindView(R.id.category_last_proj_type)
        TextView type;

        @BindView(R.id.category_last_proj_item_text_purchase)
        TextView textPurchase;

        public CategoryLastProjectsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            //set recyclerview item size
            image.getLayoutParams().width = (int) (screenWidth * 0.4);
            // The image width and the label's maximum width are both 40% of screenWidth. For
            // example, 1080 gives (int) 432.0 = 432.
            textPurchase.setMaxWidth((int) (screenWidth * 0.4));

            // The height keeps a 138:198 width-to-height ratio. For a 432 px width, 198 × 432 /
            // 138 ≈ 619.8, which the cast truncates to 619.
            image.getLayoutParams().height = (int) (198d * image.getLayoutParams().width / 138d);

            // The title gets the same width as the image, so every card in the row has one fixed
            // width.
            title.getLayoutParams().width = image.getLayoutParams().width;
        }
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException until setItems has supplied a non-null list.
        return items.size();
    }
}
