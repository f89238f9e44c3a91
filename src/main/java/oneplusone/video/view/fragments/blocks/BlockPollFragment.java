/*
 * Shows one poll: its title as a description line above a vertical list of the poll's variant
 * items. The variants are fed to a PollCommonVariantsAdapter with this fragment as click listener.
 * onViewCreated reads everything from the block entity without null checks, so the entity must be
 * set or restored first. Teardown is split: onDestroyView releases the list and layout manager,
 * and onDestroy releases the adapter and entity.
 */
package oneplusone.video.view.fragments.blocks;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.adapters.recyclerview.PollCommonVariantsAdapter;

@Layout(id = R.layout.activity_poll_common_final)
public class BlockPollFragment extends BlockFragment implements OnRecyclerItemClickListener {

    @BindView(R.id.poll_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.poll_description_txt)
    TextView textViewDescription;

    @Inject
    PollCommonVariantsAdapter adapter;

    private BlockEntity blockEntity;
    private List<ItemEntity> items;
    private LinearLayoutManager layoutManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both the variant items and the description text come from the entity's data, so
        // getData() must return a non-null value here.
        items = blockEntity.getData().getItems();
        textViewDescription.setText(blockEntity.getData().getPollTitle());
        adapter.setItems(items);
        adapter.setListener(this);
        // A fresh layout manager is created on each view creation, because onDestroyView drops the
        // previous one.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setupInOnCreateView() {

    }

    @Override
    protected void inject() {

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

        // The list is cleared and the adapter notified while both are still referenced; afterwards
        // the view-bound references are dropped, while the block entity and adapter are kept until
        // onDestroy so a recreated view can be set up again.
        if (items != null) {
            items.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        items = null;
        layoutManager = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        blockEntity = null;
    }

    @Override
    public void onRecyclerItemClick(int position) {

    }
}
