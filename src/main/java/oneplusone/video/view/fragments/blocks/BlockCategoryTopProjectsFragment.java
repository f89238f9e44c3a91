/*
 * Shows a block as a titled three-column grid of project items read from the BlockEntity passed to
 * setBlockEntity. onViewCreated fills the title and hands the items, click listener and screen
 * width to the injected ProjectsGridAdapter. It then attaches a GridLayoutManager to the
 * RecyclerView. The adapter reports clicks by position to onRecyclerItemClick, which opens
 * ProjectFinalActivity with that item. As in BlockCategoryLastProjectsFragment, the entity must be
 * set before the view is created, and onDestroyView clears the items and drops all references.
 */
package oneplusone.video.view.fragments.blocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.adapters.recyclerview.ProjectsGridAdapter;

import timber.log.Timber;

@Layout(id = R.layout.fragment_projects_grid_block)
public class BlockCategoryTopProjectsFragment
        extends BlockFragment
        implements OnRecyclerItemClickListener
{
    private BlockEntity blockEntity;
    private List<ItemEntity> items;

    @Inject
    ProjectsGridAdapter adapter;
    private GridLayoutManager layoutManager;

    @BindView(R.id.projects_grid_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.projects_title_container)
    LinearLayout titleContainer;
    @BindView(R.id.projects_title_txt)
    TextView textTitle;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public BlockCategoryTopProjectsFragment() {  }

    @Override
    protected void setupInOnCreateView() { }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        int screenWidth = OnePlusOneHelper.obtainScreenWidth( getActivity() );

        // The block entity must be set before this point; a null entity or null data throws
        // NullPointerException.
        textTitle.setText(blockEntity.getTitle());
        // The title container is made visible even when the title is empty.
        titleContainer.setVisibility(View.VISIBLE);

        items = blockEntity.getData().getItems();
        adapter.setItems(items);
        adapter.setListener(this);
        adapter.setScreenWidth(screenWidth);

        // A span count of 3 lays out 7 items as rows of 3, 3 and 1.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager( layoutManager );
        recyclerView.setAdapter( adapter );
    }

    @Override
    protected void inject()
    {
        DaggerScreenComponent
                .builder()
                .applicationComponent( getApplicationComponent() )
                .build()
                .inject( this );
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
    public void onDestroyView()
    {
        super.onDestroyView();

        // The list is cleared and the adapter notified before the references are nulled, so the
        // adapter shows no rows.
        if ( items != null )
        {
            items.clear();

            if ( adapter != null )
                adapter.notifyDataSetChanged();
        }

        items = null;
        adapter = null;
        layoutManager = null;
        blockEntity = null;
    }

    @Override
    public void onRecyclerItemClick(int position)
    {
        var intent = new Intent( getActivity(), ProjectFinalActivity.class );

        // items.get runs twice with the same position, which comes from the adapter and must lie
        // within the list.
        Timber.d("onRecyclerItemClick, items.get(position).getPlaylistId() : " + items.get(position).getPlaylistId());

        intent.putExtra( "project_entity_intent_key", items.get(position) );

        startActivity(intent);
    }

}
