/*
 * Shows a list of CategoryEntity titles in a RecyclerView, one category_staggered_item row per
 * entry, and reports taps by position to an optional OnRecyclerItemClickListener. setCategories
 * must be called before the RecyclerView asks for the count or binds rows, because getItemCount
 * and onBindViewHolder read the list directly. Only the row at position 0 shows the heading view.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.general.CategoryEntity;

@ScreenScope
public class AboutProjectCaregoriesAdapter extends RecyclerView.Adapter<AboutProjectCaregoriesAdapter.CategoriesViewHolder> {

    /**
     * Backing list, held by reference; must be set before the adapter is attached, since
     * getItemCount calls size() on it.
     */
    private List<CategoryEntity> categories;
    private Context context;
    private LayoutInflater recyclerItemsInflater;
    private OnRecyclerItemClickListener listener;


    @Inject
    public AboutProjectCaregoriesAdapter(Context context, LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    public void setCategories(List<CategoryEntity> categories) {
        // Stored as given with no notify call, so a caller that swaps data after attachment must
        // notify the adapter itself.
        this.categories = categories;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = recyclerItemsInflater.inflate(R.layout.category_staggered_item, parent, false);
        return new CategoriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoriesViewHolder holder, int position) {
        CategoryEntity item = categories.get(position);
        // GONE rather than INVISIBLE, so the heading takes no space after the first row; setting
        // it on every bind also resets a recycled holder that once showed position 0.
        holder.categoryTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.categoryText.setText(item.getTitle());
        // The lambda captures the bind-time position, and the listener gets that index rather than
        // the entity.
        holder.categoryText.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRecyclerItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoriesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_text_title_staggered)
        TextView categoryTitle;
        @BindView(R.id.category_text_view_staggered)
        TextView categoryText;

        public CategoriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
