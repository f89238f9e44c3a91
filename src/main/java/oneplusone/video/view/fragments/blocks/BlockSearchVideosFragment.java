/*
 * Shows one search-results block as a vertical, non-scrolling list of videos. Opens the video
 * player for a tapped item. The owner must call setBlockEntity before the view is created, because
 * onViewCreated reads the block's title and items from it. The injected VideosSearchAdapter
 * receives those items and reports taps back through onRecyclerItemClick, which indexes the same
 * list. onDestroyView empties the list and drops every reference the fragment holds.
 */
package oneplusone.video.view.fragments.blocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.activities.VideoPlayerActivity;
import oneplusone.video.view.adapters.recyclerview.VideosSearchAdapter;

@Layout(id = R.layout.fragment_search_videos_block)
public class BlockSearchVideosFragment extends BlockFragment implements OnRecyclerItemClickListener {

    @BindView(R.id.video_search_recycler_view)
    RecyclerView recyclerView;
    @Inject
    VideosSearchAdapter adapter;
    @BindView(R.id.video_search_txt)
    TextView titleBlock;
    /**
     * Supplied from outside through setBlockEntity. If it is still null when onViewCreated runs,
     * the title lookup throws.
     */
    private BlockEntity blockEntity;
    /**
     * The same list object that is handed to the adapter, so an adapter position maps directly to
     * an index here.
     */
    private List<ItemEntity> videoItems;
    private LinearLayoutManager layoutManager;
    private MaterialDialog progressDialog;
    /**
     * These three colors are filled in by the view binding and read by setupDialogs to style the
     * progress dialog.
     */
    @BindColor(R.color.red)
    int red;
    @BindColor(R.color.black_text)
    int black;
    @BindColor(R.color.white)
    int white;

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
        titleBlock.setText(blockEntity.getTitle());
        // Whatever list getItems returns is used as is. No copy is made here.
        videoItems = blockEntity.getData().getItems();
        adapter.setItems(videoItems);
        adapter.setListener(this);
        layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        // Nested scrolling is turned off so the list does not scroll on its own and an enclosing
        // scroll container can scroll it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        setupDialogs();
    }

    /**
     * Builds an indeterminate, cancelable loading dialog. It must run after the view binding has
     * set white, black and red, otherwise all three are still 0.
     */
    private void setupDialogs() {
        progressDialog = new MaterialDialog.Builder(getActivity())
                .backgroundColor(white)
                .contentColor(black)
                .widgetColor(red)
                .cancelable(true)
                .content(R.string.loading)
                .progress(true, 0)
                .build();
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
        // A null purchase status skips the analytics check without failing. Navigation below
        // happens for every item, paid or not.
        String purchaseStatus = videoItems.get(position).getPurchaseStatus();
        if (purchaseStatus != null) {
            if (purchaseStatus.equals("paid")) {
                if (getActivity() != null) {
                    // The event is logged only while the fragment is attached to an activity.
                    FirebaseAnalytics.getInstance(getActivity())
                            .logEvent("VIDEO_EARLY_ACCESS_CLICK", new Bundle());
                }
            }
        }
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        // The player is given only the item's API URL, under the player's own key constant.
        intent.putExtra(VideoPlayerActivity.API_URL_KEY, videoItems.get(position).getApiUrl());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is emptied and the adapter is notified, so it shows no rows from the cleared
        // data. After that, all references are dropped.
        if (videoItems != null) {
            videoItems.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        videoItems = null;
        adapter = null;
        layoutManager = null;
        blockEntity = null;
    }

}
