/*
 * Shows a project's videos as a season picker row above a vertical episode list, built from a
 * block entity that is set before the view is created. setupInOnCreateView fills the seasons and
 * episodes lists from the entity's data. When seasons exist, it selects the first one, which
 * replaces the episode list with that season's episodes. Tapping the season row passes
 * title-and-count items and the current season index to TransparentActivity, and onSeasonSelected
 * swaps the list for another season. Tapping an episode routes by its type to the purchase screen,
 * the sign-in screen or the player.
 */
package oneplusone.video.view.fragments.pager_blocks;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.CaptureBlurClick;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.general.EpisodeEntity;
import oneplusone.video.model.entities.general.SeasonEntity;
import oneplusone.video.model.entities.general.SeasonItem;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.TransparentActivity;
import oneplusone.video.view.activities.VideoPlayerActivity;
import oneplusone.video.view.activities.VodBuyPlaceholderActivity;
import oneplusone.video.view.adapters.recyclerview.VideosProjectFinalAdapter;
import oneplusone.video.view.fragments.blocks.BlockFragment;

import timber.log.Timber;

@Layout(id = R.layout.project_videos_pager_fragment)
public class BlockProjectPagerVideos extends BlockFragment implements OnRecyclerItemClickListener {

    /**
     * Sent to the sign-in screen so the project can be loaded after authentication; getInstance
     * sets it.
     */
    public String apiUrl;
    /**
     * Passed to the purchase screen as its buy URL, only for type 0 episodes when an access token
     * exists.
     */
    public String purchaseUrl;
    /**
     * Passed to the player along with the episode URL; nothing in this class assigns it, so a
     * caller sets it directly before any episode tap.
     */
    public String projectFinalApiUrl;

    /**
     * Created anew on each setup that has data and released in onDestroyView; only the vertical
     * one is attached, to the episode list.
     */
    private LinearLayoutManager linearLayoutManagerVertical;
    private LinearLayoutManager linearLayoutManagerHorizontal;

    /**
     * Stores both URLs only; the block entity must still be given through setBlockEntity before
     * the view is created, or setup finishes the host activity.
     */
    public static BlockProjectPagerVideos getInstance(String purchaseUrl, String apiUrl) {
        BlockProjectPagerVideos blockProjectPagerVideos = new BlockProjectPagerVideos();
        blockProjectPagerVideos.purchaseUrl = purchaseUrl;
        blockProjectPagerVideos.apiUrl = apiUrl;
        return blockProjectPagerVideos;
    }

    /**
     * These views are assigned by the ViewBinding class and set to null on unbind, so use them
     * only while the view exists.
     */
    @BindView(R.id.project_final_recycler_seasons)
    RecyclerView recyclerViewSeasons;
    @BindView(R.id.project_final_recycler_episodes)
    RecyclerView recyclerViewEpisodes;
    @BindView(R.id.project_final_no_videos_text)
    TextView noVideosTextView;
    @BindView(R.id.season_layout)
    LinearLayout seasonLayout;
    @BindView(R.id.season_txt)
    TextView seasonsTxt;
    @BindView(R.id.episodes_txt)
    TextView episodesTxt;

    /**
     * The access token decides between purchase and sign-in for type 0 episodes.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    VideosProjectFinalAdapter videosProjectFinalAdapter;

    /**
     * Source of all seasons and episodes; onDestroyView sets it to null, so a recreated view needs
     * it set again.
     */
    private BlockEntity blockEntity;

    private List<SeasonEntity> seasons;
    /**
     * This is the list handed to the adapter, so it is changed in place and never replaced.
     */
    private List<EpisodeEntity> episodes;
    /**
     * Currently chosen season, used for its index when the picker opens; null until
     * onSeasonSelected runs.
     */
    private SeasonEntity season;

    /**
     * Called first on every season row tap, so it must be set through setBlurListener before the
     * row can be tapped.
     */
    public CaptureBlurClick blurListener = null;


    @Override
    protected void setupInOnCreateView() {
        // Without an entity there is nothing to show, so the host activity is closed; with an
        // entity but no data the view stays as inflated.
        if (blockEntity == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (blockEntity.getData() == null) {
            return;
        } else {

            linearLayoutManagerVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            linearLayoutManagerHorizontal = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            seasons = new ArrayList<>();
            episodes = new ArrayList<>();

            // Picker items are rebuilt on every tap, so they always match the current seasons
            // list; indexOf gives -1 if no season has been chosen yet.
            seasonLayout.setOnClickListener((v) -> {
                blurListener.captureCLick();
                ArrayList<SeasonItem> seasonItems = new ArrayList<>();
                {
                    for (SeasonEntity seasonE : seasons) {
                        // Each item pairs a title with its episode count, e.g. a season holding 12
                        // episodes gives an item with count 12.
                        seasonItems.add(new SeasonItem(seasonE.getSeasonTitle(), seasonE.getEpisodes().size()));
                    }
                }

                TransparentActivity.showSeasons(getActivity(), seasonItems, seasons.indexOf(season));
            });

            {
                // The adapter receives the episodes list while it is still empty; later contents
                // arrive by changing this same list and notifying the adapter.
                videosProjectFinalAdapter.setItems(episodes);
                videosProjectFinalAdapter.setListener(this);
                recyclerViewEpisodes.setLayoutManager(linearLayoutManagerVertical);
                recyclerViewEpisodes.setAdapter(videosProjectFinalAdapter);
            }

            {
                // The block's own episode list is loaded here, but if any season exists,
                // onSeasonSelected(0) below replaces it with the first season's episodes.
                seasons.addAll(blockEntity.getData().getSeasons());
                episodes.addAll(blockEntity.getData().getEpisodes());
            }

            if (seasons != null && seasons.size() > 0) {
                seasonLayout.setVisibility(View.VISIBLE);
                onSeasonSelected(0);
            } else {
                seasonLayout.setVisibility(View.GONE);
            }

            if (episodes != null && episodes.size() > 0) {
                noVideosTextView.setVisibility(View.GONE);
            } else {
                noVideosTextView.setVisibility(View.VISIBLE);
            }

            // Covers the case with neither seasons nor episodes; the two branches above already
            // reach this same state, so this only restates it.
            if ((seasons == null || seasons.size() == 0) && (episodes == null || episodes.size() == 0)) {
                seasonLayout.setVisibility(View.GONE);
                noVideosTextView.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * Position must be within seasons and the view must be bound, or this throws. The label uses
     * the plural resource with the episode count as both quantity and format argument, so a count
     * of 5 picks the locale's form for 5 and prints 5.
     */
    public void onSeasonSelected(int position) {
        season = seasons.get(position);
        seasonsTxt.setText(season.getSeasonTitle());
        episodesTxt.setText(
                requireContext().getResources().getQuantityString(R.plurals.episodes, season.getEpisodes().size(), season.getEpisodes().size())
        );

        // Clearing and refilling keeps the adapter's list reference, and notifyDataSetChanged
        // redraws the whole list.
        episodes.clear();
        episodes.addAll(seasons.get(position).getEpisodes());
        videosProjectFinalAdapter.notifyDataSetChanged();

        // A season with no episodes keeps the season row visible, so another season can still be
        // picked from this view.
        if (episodes.size() > 0) {
            seasonLayout.setVisibility(View.VISIBLE);
            noVideosTextView.setVisibility(View.GONE);
        } else {
            seasonLayout.setVisibility(View.VISIBLE);
            noVideosTextView.setVisibility(View.VISIBLE);
        }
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
        // The entity and layout managers are dropped with the view, so setBlockEntity must be
        // called again before the view is rebuilt.
        blockEntity = null;
        linearLayoutManagerVertical = null;
        linearLayoutManagerHorizontal = null;
    }

    /**
     * The episode is read from the current list, so position must match what the adapter shows;
     * types other than 0 to 4 fall through and do nothing.
     */
    @Override
    public void onRecyclerItemClick(final int position) {
        Timber.d("onRecyclerItemClick, position: " + position);

        switch (episodes.get(position).getType()) {
            case 0: {
                // With a token, the purchase screen is started through the activity with request
                // code 40, so the activity's result handling receives the answer and this fragment
                // does not. Without a token, sign-in opens with the project URL.
                if (sharedPreferencesManager.getAccessToken() != null) { // покупка

                    Timber.d("Go to VodBuyPlaceholderActivity case 0, episodes.get(position).getPurchasePublicationDate: " + episodes.get(position).getPurchasePublicationDate()
                            + "\nepisodes.get(position).getPurchaseStatus: " + episodes.get(position).getPurchaseStatus());

                    Intent intent = new Intent(getActivity(), VodBuyPlaceholderActivity.class);
                    intent.putExtra("titleKey", episodes.get(position).getEpisodeTitle());
                    intent.putExtra("imageUrlKey", episodes.get(position).getImage().getPreview());
                    intent.putExtra("buyApiUrlKey", purchaseUrl);
                    intent.putExtra("apiUrl", episodes.get(position).getApiUrl());
                    intent.putExtra("flagKey", true);

                    requireActivity().startActivityForResult(intent, 40);

                } else { // авторизация

                    Intent intent = new Intent(requireContext(), AuthRegistrationActivity.class);
                    intent.putExtra("projectToLoadAfterAuthUrlKey", apiUrl);
                    requireActivity().startActivity(intent);

                }
                break;
            }
            case 1:
            case 2:
            // Types 1, 2 and 3 all open the player with the episode URL and the project URL.
            case 3: {

                Timber.d("Go to VideoPlayerActivity, API_URL_KEY: " + episodes.get(position).getApiUrl());
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra(VideoPlayerActivity.API_URL_KEY, episodes.get(position).getApiUrl());
                intent.putExtra(VideoPlayerActivity.PROJECT_FINAL_API_URL_KEY, projectFinalApiUrl);
                startActivity(intent);

                break;
            }
            // Type 4 opens the same purchase screen with flagKey false, no buy URL and the
            // availability date, started from the fragment without a result.
            case 4: {

                Timber.d("Go to VodBuyPlaceholderActivity case 4, episodes.get(position).getPurchasePublicationDate: " + episodes.get(position).getPurchasePublicationDate()
                        + "\nepisodes.get(position).getPurchaseStatus: " + episodes.get(position).getPurchaseStatus());

                Intent intent = new Intent(getActivity(), VodBuyPlaceholderActivity.class);
                intent.putExtra("titleKey", episodes.get(position).getEpisodeTitle());
                intent.putExtra("imageUrlKey", episodes.get(position).getImage().getPreview());
                intent.putExtra("flagKey", false);
                intent.putExtra("availableDate", episodes.get(position).getPurchasePublicationDate());
                intent.putExtra("apiUrl", episodes.get(position).getApiUrl());
                startActivity(intent);
                break;
            }


        }

    }

    /**
     * Must be called before the season row is tapped, since the click handler calls the listener
     * without a null check.
     */
    public void setBlurListener(CaptureBlurClick blurListener){
        this.blurListener = blurListener;
    }
}
