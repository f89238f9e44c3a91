/*
 * Shows a block's projects as a three-column grid, with a no-items text when there are none, and
 * opens a project's final screen on tap. onViewCreated hides the title container and passes the
 * screen width to the adapter. When the entity has data, it wires the grid and a scroll listener
 * that enables the parent's swipe-to-refresh only while the first item is fully visible.
 * setNeedNestedScrolling must be called before the view is created to take effect. onDestroyView
 * releases the list, adapter, layout manager and entity.
 */
package oneplusone.video.view.fragments.blocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.adapters.recyclerview.ProjectsGridAdapter;
import oneplusone.video.view.fragments.ContentBlocksFragment;

import timber.log.Timber;

@Layout(id = R.layout.fragment_projects_grid_block)
public class BlockProjectsFragment extends BlockFragment implements OnRecyclerItemClickListener {

    @BindView(R.id.projects_grid_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.projects_no_items_text)
    TextView noItemsText;

    @Inject
    ProjectsGridAdapter adapter;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    private BlockEntity blockEntity;
    private List<ItemEntity> items;
    private GridLayoutManager layoutManager;
    @BindView(R.id.projects_title_container)
    LinearLayout titleContainer;
    private boolean needNestedScrolling = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The width is measured on each view creation and handed to the adapter below.
        int screenWidth = OnePlusOneHelper.obtainScreenWidth(getActivity());

        titleContainer.setVisibility(View.GONE);

        // With a null entity or null data, only the empty text is shown and the grid gets no
        // adapter or layout manager.
        if (blockEntity != null && blockEntity.getData() != null) {
            items = blockEntity.getData().getItems();
            // An empty list is still handed to the adapter, so the grid is set up but only the
            // empty text shows.
            if (items.size() > 0) {
                noItemsText.setVisibility(View.GONE);
            } else {
                noItemsText.setVisibility(View.VISIBLE);
            }
            adapter.setItems(items);
            adapter.setListener(this);
            adapter.setScreenWidth(screenWidth);
            // Three columns means, for example, nine items fill three rows.
            layoutManager = new GridLayoutManager(getActivity(), 3);
            // The flag is read only here, so a value set after the view is created applies only
            // from the next view creation.
            recyclerView.setNestedScrollingEnabled(needNestedScrolling);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            // Swipe-to-refresh stays enabled only when the first completely visible position is 0.
            // Once the first row is partly scrolled off, that position becomes 3, and refresh is
            // disabled.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Any exception, for example from a parent fragment that is null or not a
                    // ContentBlocksFragment, is caught and ignored, which leaves the refresh state
                    // unchanged.
                    try {
                        super.onScrolled(recyclerView, dx, dy);
                        ((ContentBlocksFragment) getParentFragment()).blocksSwipeRefresh.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                    } catch (Exception e) {
                    }
                }
            });

        } else {
            noItemsText.setVisibility(View.VISIBLE);
        }
    }

    public void setNeedNestedScrolling(boolean needNestedScrolling) {
        this.needNestedScrolling = needNestedScrolling;
    }

    @Override
    protected void setupInOnCreateView() {

    }

    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void setBlockEntity(BlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public BlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (items != null) {
            items.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        items = null;
        adapter = null;
        layoutManager = null;
        blockEntity = null;
    }

    @Override
    public void onRecyclerItemClick(int position) {
        Intent intent = new Intent(getActivity(), ProjectFinalActivity.class);
        Timber.d("onRecyclerItemClick, items.get(position).getPlaylistId() : " + items.get(position).getPlaylistId());
        // The position indexes the same list the adapter shows, and the whole ItemEntity goes into
        // the intent, so it must be Parcelable or Serializable.
        intent.putExtra("project_entity_intent_key", items.get(position));
        startActivity(intent);
    }
}
