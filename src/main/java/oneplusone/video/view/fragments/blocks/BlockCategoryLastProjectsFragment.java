/*
 * Shows one block of a block-based screen: a title, an optional "more" link and a horizontal list
 * of project items, all read from the BlockEntity passed to setBlockEntity. onViewCreated styles
 * the block by its type string. The "block_paramount_category_last_projects" type gets a dark
 * background, 24 dp top padding and, when its data carries all four sub-about fields, a card
 * button that opens SubscriptionsFinalActivity; any other type gets a transparent background. The
 * adapter reports item clicks to onRecyclerItemClick, which opens ProjectFinalActivity, and the
 * more link opens ContentFinalActivity. setBlockEntity must run before the view is created, and
 * onDestroyView drops every reference.
 */
package oneplusone.video.view.fragments.blocks;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.card.MaterialCardView;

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
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.adapters.recyclerview.CategoryLastProjectsAdapter;

import timber.log.Timber;

@Layout(id = R.layout.fragment_category_last_proj_block)
public class BlockCategoryLastProjectsFragment
        extends BlockFragment
        implements OnRecyclerItemClickListener
{

    /**
     * Set through setBlockEntity and read in onViewCreated and onMoreClick. It stays null after
     * onDestroyView.
     */
    private BlockEntity blockEntity;
    /**
     * This is the list given to the adapter, so a position reported by an adapter click indexes
     * straight into it.
     */
    private List<ItemEntity> items;

    /**
     * Filled when inject() runs the screen component; it must be set before onViewCreated uses it.
     */
    @Inject
    CategoryLastProjectsAdapter adapter;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.categories_last_proj_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.categories_last_proj_txt)
    TextView titleBlock;
    @BindView(R.id.categories_last_proj_more)
    TextView moreButton;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.sub_btn_about)
    MaterialCardView subBtnAbout;
    @BindView(R.id.tv_sub_btn_label)
    TextView subBtnTitle;

    @Override
    protected void setupInOnCreateView()
    {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The entity must already be set here; a null entity, or null data further down, throws
        // NullPointerException.
        titleBlock.setText( blockEntity.getTitle() );

        // equals is called on the type, so a block with a null type throws here.
        if  ( blockEntity.getType().equals("block_paramount_category_last_projects") )
        {
            // PARAMOUNT BUTTON
            if (blockEntity.getData().getSubAboutButtonBgColor() != null
                    && blockEntity.getData().getSubAboutButtonLink() != null
                    && blockEntity.getData().getSubAboutButtonTextColor() != null
                    && blockEntity.getData().getSubAboutButtonTitle() != null)
            {
                subBtnAbout.setVisibility(View.VISIBLE);
                subBtnAbout.setOnClickListener(v -> goToParamountSubInfo());

                // An empty color string keeps the card's default color. A non-empty one must be a
                // form Color.parseColor accepts, such as "#RRGGBB", or it throws
                // IllegalArgumentException.
                if (!blockEntity.getData().getSubAboutButtonBgColor().isEmpty())
                    subBtnAbout.setCardBackgroundColor(
                            Color.parseColor(blockEntity.getData().getSubAboutButtonBgColor()));

                subBtnTitle.setText(blockEntity.getData().getSubAboutButtonTitle());

                if (!blockEntity.getData().getSubAboutButtonTextColor().isEmpty())
                    subBtnTitle.setTextColor(
                            Color.parseColor(blockEntity.getData().getSubAboutButtonTextColor()));
            }
            else
            {
                subBtnAbout.setVisibility(View.GONE);
                // Clearing the listener means the hidden card keeps no click action.
                subBtnAbout.setOnClickListener(null);
            }

            // PARAMOUNT DARK BACKGROUND
            llRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.subscription_background_dark));
            // Top padding here is 24 dp against 8 dp for other types; the bottom is 12 dp in both
            // branches.
            llRoot.setPadding(0, OnePlusOneHelper.dpToPx(requireContext(), 24), 0, OnePlusOneHelper.dpToPx(requireContext(), 12));
        }
        else
        {
            // Unlike the paramount branch, this branch leaves the card's listener as it is and
            // only hides the card.
            subBtnAbout.setVisibility(View.GONE);
            // 0x00000000 is ARGB with zero alpha, so the root is fully transparent.
            llRoot.setBackgroundColor(0x00000000);
            llRoot.setPadding(0, OnePlusOneHelper.dpToPx(requireContext(), 8), 0, OnePlusOneHelper.dpToPx(requireContext(), 12));
        }

        // The more link is hidden when the URL is null or empty, because onMoreClick forwards
        // exactly that URL.
        if (blockEntity.getData().getApiUrl() == null || blockEntity.getData().getApiUrl().isEmpty())
            moreButton.setVisibility(View.GONE);

        Timber.d("onViewCreated, blockEntity.getData(): " + blockEntity.getData().toString());

        int screenWidth = OnePlusOneHelper.obtainScreenWidth( getActivity() );

        // The adapter receives the list before it is attached to the RecyclerView below.
        items = blockEntity.getData().getItems();
        adapter.setItems(items);
        adapter.setListener(this);
        adapter.setScreenWidth(screenWidth);

        // The third argument, false, keeps items in normal order from the start edge.
        layoutManager = new LinearLayoutManager( getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false );

        // With nested scrolling off, this list does not pass its scrolling on to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.categories_last_proj_more)
    public void onMoreClick()
    {
        var intent = new Intent(getActivity(), ContentFinalActivity.class);

        // Only the paramount type adds the two flags; other types send no value for them, so the
        // receiver sees whatever default it reads.
        if  ( blockEntity.getType().equals("block_paramount_category_last_projects") )
        {
            intent.putExtra("IS_PARAMOUNT", true);
            intent.putExtra("IS_CATEGORY", true);
        }

        // This URL is non-empty whenever the link is reachable, since onViewCreated hides the link
        // otherwise.
        intent.putExtra("API_URL_KEY", blockEntity.getData().getApiUrl());
        intent.putExtra("TITLE_KEY", blockEntity.getTitle());
        intent.putExtra("IS_SEARCH_SCREEN", false);
        startActivity(intent);
    }

    @Override
    protected void inject()
    {
        // Each call builds a new screen component from the application component and injects this
        // fragment's @Inject fields.
        DaggerScreenComponent
                .builder()
                .applicationComponent( getApplicationComponent() )
                .build()
                .inject( this );
    }

    @Override
    public void setBlockEntity(BlockEntity blockEntity)
    {
        this.blockEntity = blockEntity;
    }

    @Override
    public BlockEntity getBlockEntity()
    {
        return blockEntity;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // The list is cleared and the adapter notified so that it shows no rows before the
        // references are dropped.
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

    private void goToParamountSubInfo() {
        var intent = new Intent( getActivity(), SubscriptionsFinalActivity.class);
        intent.putExtra("PARAMOUNT_INFO", true);
        startActivity(intent);
    }

    @Override
    public void onRecyclerItemClick(int position)
    {
        var intent = new Intent( getActivity(), ProjectFinalActivity.class );

        // The position comes from the adapter and is used directly as an index into items.
        intent.putExtra( "project_entity_intent_key", items.get(position) );

        startActivity(intent);
    }

}
