/*
 * Lists the polls of a block and routes a selected poll to the screen for its type. inject() fills
 * the adapter and preferences manager, and onViewCreated feeds the adapter from the block entity's
 * items with this fragment as PollSelectListener. onPollItemSelected chooses by poll type: "payed"
 * and "common" open their final screens. Types starting with "mask" need a stored access token and
 * otherwise lead to the login and registration screen. onDestroyView releases the list, adapter,
 * layout manager and entity.
 */
package oneplusone.video.view.fragments.blocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.PollSelectListener;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.model.entities.general.PollEntity;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.PollCommonFinalActivity;
import oneplusone.video.view.activities.PollMaskActivity;
import oneplusone.video.view.activities.PollPayedFinalActivity;
import oneplusone.video.view.adapters.recyclerview.PollsAdapter;

@Layout(id = R.layout.fragment_polls_block)
public class BlockPollsFragment extends BlockFragment implements PollSelectListener {

    @BindView(R.id.polls_recycler_view)
    RecyclerView recyclerView;

    @Inject
    PollsAdapter adapter;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    private BlockEntity blockEntity;
    private List<ItemEntity> items;
    private LinearLayoutManager layoutManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The entity and its data are read without null checks, so both must be present before the
        // view is created.
        items = blockEntity.getData().getItems();
        adapter.setItems(items);
        adapter.setListener(this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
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
    public void onPollItemSelected(PollEntity pollEntity) {

        // Comparing against the literal first keeps these two checks from failing on a null type.
        // A non-null type that matches none of the three branches opens nothing.
        if ("payed".equals(pollEntity.getPollType())) {
            // The payed and common screens receive the same two extras: the poll's API URL and its
            // title.
            Intent intent = new Intent(getActivity(), PollPayedFinalActivity.class);
            intent.putExtra("pollApiUrlKey", pollEntity.getApiUrl());
            intent.putExtra("pollTitleKey", pollEntity.getPollTitle());
            startActivity(intent);

        } else if ("common".equals(pollEntity.getPollType())) {
            Intent intent = new Intent(getActivity(), PollCommonFinalActivity.class);
            intent.putExtra("pollApiUrlKey", pollEntity.getApiUrl());
            intent.putExtra("pollTitleKey", pollEntity.getPollTitle());
            startActivity(intent);

        } else if (pollEntity.getPollType().startsWith("mask")) {

            // Any non-null token counts as logged in; the token's value is not checked here.
            if (sharedPreferencesManager.getAccessToken() != null) {
                Intent intent = new Intent(getActivity(), PollMaskActivity.class);
                intent.putExtra("pollApiUrlKey", pollEntity.getApiUrl());
                intent.putExtra("pollTitleKey", pollEntity.getPollTitle());
                startActivity(intent);
            } else {
                // Without a token the user goes to authorization, with login and register titles
                // taken from this block's data rather than from the poll.
                Intent intent = new Intent(getActivity(), AuthRegistrationActivity.class);
                intent.putExtra("login_title", blockEntity.getData().getLoginTitle());
                intent.putExtra("register_title", blockEntity.getData().getRegisterTitle());
                startActivity(intent);
            }
        }
    }
}
