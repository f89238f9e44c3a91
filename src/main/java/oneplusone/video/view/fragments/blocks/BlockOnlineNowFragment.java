/*
 * Lists the channels of an online-now block in a vertical list and opens a content screen for a
 * tapped channel. inject() fills the adapter through a Dagger screen component. onViewCreated then
 * sets the title and feeds the adapter from the block entity, so setBlockEntity must be called, or
 * state restored, before the view is created. onDestroyView empties the channel list, notifies the
 * adapter, and drops the adapter, layout manager and entity references.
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
import oneplusone.video.model.entities.blocks.ChannelEntity;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.activities.ContentFinalActivity;
import oneplusone.video.view.adapters.recyclerview.OnlineNowAdapter;

@Layout(id = R.layout.fragment_online_now_block)
public class BlockOnlineNowFragment extends BlockFragment implements OnRecyclerItemClickListener {

    @BindView(R.id.online_now_txt)
    TextView titleBlock;

    @BindView(R.id.online_now_recycler_view)
    RecyclerView recyclerView;

    @Inject
    OnlineNowAdapter adapter;

    private BlockEntity blockEntity;
    private List<ChannelEntity> onlineNowItems;
    private LinearLayoutManager layoutManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The entity and its data are read without null checks, so both must be present by this
        // point.
        titleBlock.setText(blockEntity.getTitle());
        onlineNowItems = blockEntity.getData().getChannels();

        adapter.setActivity(getActivity());
        adapter.setItems(onlineNowItems);
        adapter.setListener(this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // With nested scrolling off, the list takes no part in nested scrolling with an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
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

        // The list is cleared and the adapter notified while the adapter is still referenced, so
        // it drops its rows before the reference is released below.
        if (onlineNowItems != null) {
            onlineNowItems.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        onlineNowItems = null;
        adapter = null;
        layoutManager = null;
        blockEntity = null;
    }

    @Override
    public void onRecyclerItemClick(int position) {

        Intent intent = new Intent(getActivity(), ContentFinalActivity.class);
        // The click position indexes the entity's own channel list, so that list must match what
        // the adapter shows and blockEntity must still be set.
        intent.putExtra("API_URL_KEY", blockEntity.getData().getChannels().get(position).getApiUrl());
        // A fixed screen title goes along with the channel's API URL, and the search-screen flag
        // is false.
        intent.putExtra("TITLE_KEY", "Онлайн");
        intent.putExtra("IS_SEARCH_SCREEN", false);
        startActivity(intent);
    }
}
