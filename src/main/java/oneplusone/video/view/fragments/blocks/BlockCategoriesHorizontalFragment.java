/*
 * Shows one categories block. The title and items come from the BlockEntity given through
 * setBlockEntity, which must happen before onViewCreated. The items go to the injected
 * CategoriesHorizontalAdapter in a horizontal list, and this fragment, as the adapter's listener,
 * turns a click position into an item of the same list to open ContentFinalActivity.
 */
package oneplusone.video.view.fragments.blocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import oneplusone.video.view.activities.ContentFinalActivity;
import oneplusone.video.view.adapters.recyclerview.CategoriesHorizontalAdapter;

/**
 * Shows the block's categories in a horizontal strip; tapping one opens ContentFinalActivity with
 * that category's API URL and title.
 */
@Layout(id = R.layout.fragment_categories_block)
public class BlockCategoriesHorizontalFragment extends BlockFragment implements OnRecyclerItemClickListener {

    @BindView(R.id.categories_block_title)
    TextView titleBlock;

    @BindView(R.id.categories_block_recycler_view)
    RecyclerView recyclerView;

    @Inject
    CategoriesHorizontalAdapter adapter;

    /**
     * Set by the caller before the view is created; onViewCreated reads it without a null check.
     */
    private BlockEntity blockEntity;
    /**
     * The same list handed to the adapter, so a click position picks the item shown there.
     */
    private List<ItemEntity> items;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleBlock.setText(blockEntity.getTitle());
        items = blockEntity.getData().getItems();

        // The width is set before the adapter is attached, since holders read it when created.
        adapter.setScreenWidth(OnePlusOneHelper.obtainScreenWidth(getActivity()));
        adapter.setItems(items);
        adapter.setListener(this);
        // With nested scrolling off, the strip's scrolls are not passed up to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setupInOnCreateView() {

    }

    @Override
    protected void inject() {
        // Fills the adapter field, which must be done before onViewCreated uses it.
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
    public void onRecyclerItemClick(int position) {
        // The API URL and title are read from the tapped item; the position must lie within items.
        var intent = new Intent(getActivity(), ContentFinalActivity.class);
        intent.putExtra("API_URL_KEY", items.get(position).getApiUrl());
        intent.putExtra("TITLE_KEY", items.get(position).getTitle());
        startActivity(intent);
    }
}
