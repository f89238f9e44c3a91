/*
 * Shows one ticker block as a horizontal, non-scrolling strip of items. The open-as type of a
 * tapped item decides where the tap leads. setBlockEntity must be called before the view is
 * created. onViewCreated copies the block's items, gives the copy and the screen width to the
 * injected TickersHorizontalAdapter, and registers this fragment as its click listener.
 * onRecyclerItemClick then reads the same copy by position. It opens an online-content screen, a
 * second-screen screen (or sign-in when no access token is stored), or a project screen.
 * onDestroyView clears the copy.
 */
package oneplusone.video.view.fragments.blocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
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
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.ContentFinalActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.SecondScreenActivity;
import oneplusone.video.view.adapters.recyclerview.TickersHorizontalAdapter;

import timber.log.Timber;

@Layout(id = R.layout.fragment_ticker_block)
public class BlockTickerFragment extends BlockFragment implements OnRecyclerItemClickListener {

    @BindView(R.id.ticker_recycler_view)
    RecyclerView tickerRecyclerView;
    @Inject
    TickersHorizontalAdapter adapter;
    /**
     * Supplied from outside. onViewCreated throws if it is still null.
     */
    private BlockEntity blockEntity;
    private List<ItemEntity> items;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    /**
     * Measured once per view creation and passed to the adapter, which receives it as its screen
     * width.
     */
    private int screenWidth;

    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void setupInOnCreateView() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screenWidth = OnePlusOneHelper.obtainScreenWidth(getActivity());
        List<ItemEntity> sourceItems = blockEntity.getData().getItems();
        // A private copy, so clearing items in onDestroyView does not empty the list held by the
        // block entity. A null source stays null and is passed to the adapter unchanged.
        items = sourceItems != null ? new ArrayList<>(sourceItems) : null;
        adapter.setItems(items);
        adapter.setListener(this);

        adapter.setScreenWidth(screenWidth);
        tickerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        tickerRecyclerView.setNestedScrollingEnabled(false);

        // The adapter is attached last, after its items, listener, screen width and layout manager
        // are in place.
        tickerRecyclerView.setAdapter(adapter);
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
        // The comparison starts from the literal, so a null open-as type does not throw. Such an
        // item falls through to the project branch at the end.
        if ("block_online_now".equals(items.get(position).getOpenAsType())) {
            final Intent intent = new Intent(getActivity(), ContentFinalActivity.class);

            intent.putExtra("API_URL_KEY",
                    items.get(position).getApiUrl());
            // The online screen gets the item's API URL and a fixed title string, both under plain
            // string keys.
            intent.putExtra("TITLE_KEY", "Онлайн");
            startActivity(intent);
        } else if ("second_screen".equals(items.get(position).getOpenAsType())) {
            // A null access token sends the user to registration/sign-in instead. No id is parsed
            // and the item is not passed along.
            if (sharedPreferencesManager.getAccessToken() == null) {
                startActivity(new Intent(requireContext(),
                        AuthRegistrationActivity.class));
            } else {
                final ItemEntity itemEntity = items.get(position);
                Intent intent = new Intent(requireContext(), SecondScreenActivity.class);
                // Stays -1 when the URL is null, empty, or does not end in a digit. The
                // second-screen activity then receives -1.
                int id = -1;
                if (itemEntity.getApiUrl() != null) {
                    String apiUrl = itemEntity.getApiUrl();
                    // The id is the numeric last path segment of the API URL
                    if (!apiUrl.isEmpty() && Character.isDigit(apiUrl.charAt(apiUrl.length() - 1))) {
                        // For a URL ending in "/items/42", lastIndexOf finds the last slash and
                        // the substring is "42", so id becomes 42. If there is no slash,
                        // lastIndexOf returns -1 and the whole string is parsed.
                        String idPart = apiUrl.substring(apiUrl.lastIndexOf('/') + 1);
                        id = Integer.parseInt(idPart);
                    }
                }
                intent.putExtra("secondScreenId", id);
                startActivity(intent);
            }
        } else {
            // Every other open-as type, including null, opens the project screen. The whole
            // ItemEntity is passed as an extra, which needs ItemEntity to be Parcelable or
            // Serializable.
            final Intent intent = new Intent(getActivity(), ProjectFinalActivity.class);
            Timber.d("onRecyclerItemClick, items.get(position).getProjectId() : " +
                    items.get(position).getProjectId());
            intent.putExtra("project_entity_intent_key",
                    items.get(position));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the fragment's own copy. The block entity's original item list is left
        // untouched.
        if (items != null) {
            items.clear();
            items = null;
        }
    }
}
