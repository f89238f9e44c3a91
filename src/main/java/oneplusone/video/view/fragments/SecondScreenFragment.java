/*
 * Shows a vertical list of cards that the presenter supplies and sends each card interaction back
 * to the presenter or to another activity. onViewCreated reads the arguments and sets up the
 * adapter, layout manager and decorators. It then gives this view to the presenter and asks it for
 * the screen, so the view methods (showCards, addCard, setNewItemsCount and the update calls) fill
 * and refresh the list. When a new card arrives while the previous last card is fully shown, the
 * list smooth-scrolls to it. The shared scrolling flag holds back visible-position reports and the
 * scroll button during that scroll. Results from the survey and recipe activities come back
 * through onActivityResult and become presenter calls.
 */
package oneplusone.video.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieViewHolder;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kotlin.Triple;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.SecondScreenView;
import oneplusone.video.presenter.SecondScreenPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.RecipeActivity;
import oneplusone.video.view.activities.SurveyActivity;
import oneplusone.video.view.activities.VideoPlayerActivity;
import oneplusone.video.view.adapters.recyclerview.SecondScreenCardFactory;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.decorators.CardsSpacingDecorator;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.decorators.ForegroundAlphaDecorator;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.CardMarker;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.ImageTextItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.PollItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongCollapsedCard;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SurveyItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt.ReceiptPreviewItem;

import timber.log.Timber;

@Layout(id = R.layout.fragment_second_screen)
public class SecondScreenFragment extends BaseFragment implements
        SecondScreenView,
        PollItem.PollListener,
        ImageTextItem.ImageTextListener,
        SongCollapsedCard.SongCollapseListener,
        ReceiptPreviewItem.RecipeFullClickListener,
        SurveyItem.SurveyClickListener {

    /**
     * Travel time per inch for the custom scroller; calculateSpeedPerPixel divides it by screen
     * density, so at 420 dpi a pixel takes about 0.24 ms.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    @BindView(R.id.rvSecondScreenCards)
    RecyclerView cards;

    @BindView(R.id.llMoveDownContainer)
    LinearLayout llScrollContainer;

    @BindView(R.id.tvScrollItemsCount)
    TextView tvNotViewedCards;

    @Inject
    SecondScreenPresenter secondScreenPresenter;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * Created in onViewCreated, so every view callback below requires that the view already
     * exists.
     */
    private GroupAdapter<GroupieViewHolder> groupAdapter;
    /**
     * Kept so setNewItemsCount can cancel the pending count update before posting a new one.
     */
    private Runnable updateCountRunnable = null;
    /**
     * Set when scrollToLastIfNeeded schedules an auto-scroll and cleared when the custom scroller
     * stops or the view is destroyed; while set, visible positions are not reported and the scroll
     * button is not shown.
     */
    private boolean scrolling = false;

    /**
     * Filled in onAttach only when the host implements the callback; otherwise it stays null.
     */
    private CurrentSecondScreenLoaded secondScreenLoadedListener;

    /***
     * Decorators
     */
    private final RecyclerView.ItemDecoration spaceDecorator = new CardsSpacingDecorator();
    private final RecyclerView.ItemDecoration tintDecorator = new ForegroundAlphaDecorator();

    /**
     * Added by the scroll-down button; on every scroll event it asks again for the last item until
     * that item is fully visible, and it removes itself as soon as the user scrolls up.
     */
    RecyclerView.OnScrollListener scrollToBottomListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (dy < 0) {
                recyclerView.removeOnScrollListener(this);
                return;
            }

            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());

            // Returns -1 when no item is fully visible, for example a card taller than the list;
            // the listener then waits for the next event.
            int position = layoutManager.findLastCompletelyVisibleItemPosition();

            if (position == -1) {
                return;
            }

            // Example: with 8 items and item 6 fully visible, 7 < 8, so it scrolls toward item 7;
            // once item 7 is fully visible, 8 < 8 fails and the listener detaches.
            if (position + 1 < recyclerView.getAdapter().getItemCount()) {
                recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            } else {
                recyclerView.removeOnScrollListener(this);
            }
        }
    };

    /**
     * Like the listener above but uses the slower custom scroller, checks the last partly visible
     * item and does not stop on upward scrolls.
     */
    RecyclerView.OnScrollListener scrollToNewCardListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());

            int position = layoutManager.findLastVisibleItemPosition();

            if (position == -1) {
                return;
            }

            if (position + 1 < recyclerView.getAdapter().getItemCount()) {
                RecyclerView.SmoothScroller smoothScroller = createSmoothScroller(recyclerView.getContext(), recyclerView.getAdapter().getItemCount() - 1, MILLISECONDS_PER_INCH);
                layoutManager.startSmoothScroll(smoothScroller);
            } else {
                recyclerView.removeOnScrollListener(this);
            }
        }
    };

    /**
     * Registered by enableScrollIndicatorListener; it sends the presenter the last partly visible
     * position on each scroll, except while an auto-scroll runs.
     */
    private final RecyclerView.OnScrollListener indicatorScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (scrolling) return;

            int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            secondScreenPresenter.setLastVisibleItem(lastPosition);
        }
    };

    /**
     * An insert that starts at 0 and covers the whole adapter counts as a full load, such as
     * showCards filling an empty list. Later single-card appends start at a nonzero position and
     * do not notify the presenter or the host.
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);

            if (positionStart == 0 && groupAdapter.getItemCount() == itemCount) {
                secondScreenPresenter.itemsInserted();

                if (secondScreenLoadedListener != null) {
                    secondScreenLoadedListener.onSecondScreenLoaded();
                }
            }
        }
    };

    private final SecondScreenCardFactory cardsFactory = new SecondScreenCardFactory();

    /**
     * onViewCreated reads both values back under the same keys.
     */
    public static SecondScreenFragment newInstance(long secondScreenId, boolean withBottomPadding) {
        SecondScreenFragment fragment = new SecondScreenFragment();
        Bundle args = new Bundle();

        args.putLong("secondScreenId", secondScreenId);
        args.putBoolean("with_bottom_padding", withBottomPadding);
        fragment.setArguments(args);

        return fragment;
    }

    @OnClick(R.id.flMoveDown)
    public void onScrollDownClick() {
        // With 10 or more items the list first jumps without animation to the second-to-last item,
        // so the smooth scroll has only one card to cover.
        if (cards.getAdapter().getItemCount() >= 10) cards.scrollToPosition(groupAdapter.getItemCount() - 2);

        // The listener repeats the scroll until the last item is fully visible.
        cards.addOnScrollListener(scrollToBottomListener);
        cards.smoothScrollToPosition(groupAdapter.getItemCount() - 1);
    }

    @Override
    public void onExpendClick(long cardId) {
        secondScreenPresenter.expandCard(cardId);
    }

    @Override
    public void onAddSongToFavorites(long cardId) {
        Timber.d("onAddSongToFavorites, cardId: " + cardId);
        // Songs and recipes both go through the same presenter call with the type "card".
        secondScreenPresenter.addToFavorites(String.valueOf(cardId), "card");
    }

    @Override
    public void onAddToFavorites(long cardId) {
        Timber.d("onAddReceiptToFavorites, cardId: " + cardId);
        secondScreenPresenter.addToFavorites(String.valueOf(cardId), "card");

    }

    @Override
    public void prefetchImages(List<Triple<String, Integer, Integer>> urls) {
        for (Triple<String, Integer, Integer> urlData : urls) {
            // Each triple is URL, width and height; Glide loads the image into its cache at that
            // size before any card shows it.
            Glide.with(this).load(urlData.component1()).preload(urlData.component2(), urlData.component3());
        }
    }

    @Override
    public void onFullClick(long cardId) {
        secondScreenPresenter.onFullRecipeClick(cardId);
    }

    @Override
    public void showCards(List<CardMarker> cardList) {
        // The fragment is passed as all five listener types; Groupie's update diffs the new groups
        // against the current ones, and the decorations are then recomputed for the new positions.
        List<Group> items = cardsFactory.getItems(cardList, this, this, this, this, this);
        groupAdapter.update(items);
        cards.invalidateItemDecorations();
    }

    @Override
    public void addCard(CardMarker cardMarker) {
        Timber.d("addCard, cardId: " + cardMarker.getCardId());
        // Uses the same factory as showCards by wrapping the single marker in a list and taking
        // its only result.
        Group item = cardsFactory.getItems(Collections.singletonList(cardMarker), this, this, this, this, this).get(0);

        // The count is read before the add, so it names the previous last card, which
        // scrollToLastIfNeeded checks.
        int itemCount = groupAdapter.getItemCount();

        Timber.d("addCard, card: " + cardMarker.toString() + "\n\nitem: " + item);

        groupAdapter.add(item);

        scrollToLastIfNeeded(itemCount);
    }

    @Override
    public void onSurveyClick(int surveyId, String url, long cardId) {
        Timber.d("onSurveyClick, cardId: " + cardId);
        Intent intent = new Intent(requireActivity(), SurveyActivity.class);

        intent.putExtra("survey_id", surveyId);
        intent.putExtra("survey_url", url);
        intent.putExtra("cardId", cardId);

        // onActivityResult handles this request code by reading a cardId extra from the result to
        // choose the card to remove.
        startActivityForResult(intent, SurveyActivity.SURVEY_REQUEST_CODE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CurrentSecondScreenLoaded) {
            secondScreenLoadedListener = (CurrentSecondScreenLoaded) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("On activity result, requestCode: " + requestCode);
        // A result with no Intent is ignored for both request codes.
        if (data != null) {
            if (requestCode == SurveyActivity.SURVEY_REQUEST_CODE) {
                Timber.d("SURVEY_REQUEST_CODE");

                boolean shouldRemoveSurveyCard = data.getBooleanExtra("result", false);
                // -1 when the extra is missing.
                long cardId = data.getLongExtra("cardId", -1);

                Timber.d("shouldRemoveSurveyCard: " + shouldRemoveSurveyCard + "; cardId: " + cardId);

                if (shouldRemoveSurveyCard) {
                    secondScreenPresenter.removeSurveyCard(cardId);
                }
            } else if (requestCode == RecipeActivity.RECIPE_SONG_REQUEST_CODE) {
                Timber.d("RECIPE ACT REQUEST CODE");
                long cardId = data.getLongExtra("cardId", -1);
                boolean shouldUpdateCardUi = data.getBooleanExtra("rec_song_is_added", false);

                if (shouldUpdateCardUi && cardId != 0) {
                    Timber.d("need to changeFavUi in list");
                    secondScreenPresenter.changeFavState(cardId);
                }
            }
        }
    }

    /**
     * Snaps the target's bottom to the list's end, then moves it one more list height. Example:
     * the target's bottom is 200 px below the end of a 1000 px list, so dy goes from -200 to -1200
     * and the action scrolls 1200 px down, as far as the content allows.
     */
    private RecyclerView.SmoothScroller createSmoothScroller(Context context, int position, float millisecondsPerInch) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisecondsPerInch / displayMetrics.densityDpi;
            }

            @Override
            protected void onStop() {
                super.onStop();
                // Once the scroll finishes, the decorations are recomputed and the flag is
                // released, so the indicator listener and the scroll button work again.
                cards.invalidateItemDecorations();
                scrolling = false;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_END;
            }

            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {

                int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                int verticalSubtraction = getLayoutManager() != null ? getLayoutManager().getHeight() : 0;
                dy -= verticalSubtraction;

                final int distance = (int) Math.sqrt(dx * dx + dy * dy);
                final int time = calculateTimeForDeceleration(distance);
                // A time of 0 means no distance, and the action is left unchanged.
                if (time > 0) {
                    action.update(-dx, -dy, time, mDecelerateInterpolator);
                }
            }
        };

        smoothScroller.setTargetPosition(position);
        return smoothScroller;
    }

    /**
     * itemCount is the size before the new card, so lastVisiblePos is the previous last card; if
     * its view is not laid out, or the list was empty, nothing happens.
     */
    private void scrollToLastIfNeeded(int itemCount) {
        LinearLayoutManager manager = (LinearLayoutManager) cards.getLayoutManager();

        if (manager == null) return;

        final int lastVisiblePos = itemCount - 1;

        final View lastPosView = manager.findViewByPosition(lastVisiblePos);

        if (lastPosView != null) {
            final int parentHeight = manager.getHeight();
            final int itemHeight = manager.getDecoratedBottom(lastPosView);

            // Auto-scroll only when the previous last card is fully on screen (or it is the only card)
            if (parentHeight < itemHeight && itemCount != 1) {
                cards.invalidateItemDecorations();
            } else {
                Timber.d("Need to scroll last");
                scrolling = true;
                // The scroll runs 500 ms later; by then cards is null if the view was unbound in
                // between.
                cards.postDelayed(() -> {
                    if (cards == null) return;
                    scrollToLastPosition();
                }, 500);
            }
        }


    }

    private void scrollToLastPosition() {
        // The last position is read when the scroll starts, so cards added during the delay are
        // included.
        int lastVisiblePos = groupAdapter.getItemCount() - 1;
        RecyclerView.SmoothScroller smoothScroller = createSmoothScroller(requireContext(), lastVisiblePos, MILLISECONDS_PER_INCH);
        cards.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    @Override
    public void setNewItemsCount(int count) {
        Timber.d("Set new items count " + count);
        // Only the last count within 100 ms is shown: counts 3 then 4 in quick order cancel the
        // runnable for 3 and show 4.
        tvNotViewedCards.removeCallbacks(updateCountRunnable);
        updateCountRunnable = () -> changeNotViewedCount(count);
        tvNotViewedCards.postDelayed(updateCountRunnable, 100);
    }

    @Override
    public void onVideoClick(String videoUrl) {
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.API_URL_KEY, videoUrl);
        startActivity(intent);
    }

    @Override
    public void showEmptyVariantUrlError() {
        Toast.makeText(requireContext(), "Ой! Це голосування не буде зараховано. Але бери участь у наступних!", Toast.LENGTH_LONG).show();
    }

    private void changeNotViewedCount(int count) {
        // Guards the delayed runnable against running after the views are unbound.
        if(tvNotViewedCards == null) return;

        // Zero hides only the number and leaves the container as it is; a nonzero count shows the
        // number and, unless an auto-scroll runs, the container.
        if (count == 0) {
            tvNotViewedCards.setVisibility(View.GONE);
        } else {
            if (!scrolling) {
                llScrollContainer.setVisibility(View.VISIBLE);
            }
            tvNotViewedCards.setText(String.valueOf(count));
            tvNotViewedCards.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVariantSelected(int selectedPosition, long cardId) {
        Timber.d("onVariantSelected");
        secondScreenPresenter.variantSelected(selectedPosition, cardId);
    }

    @Override
    public void updateItem(int position) {
        // Rebinds only the item at that adapter position.
        groupAdapter.getItem(position).notifyChanged();
    }

    @Override
    public void openSong(SongCollapsedCard.SongCollapsed song) {
        Timber.d("openSong");
        Intent intent = new Intent(requireContext(), RecipeActivity.class);
        intent.putExtra("song", song);
        startActivityForResult(intent, RecipeActivity.RECIPE_SONG_REQUEST_CODE);
    }

    @Override
    public void selectVariant(int pos) {
        // The presenter must pass the position of a PollItem; any other item makes the cast throw.
        PollItem item = (PollItem) groupAdapter.getItem(pos);

        item.variantSelected();
    }

    @Override
    public void updateWelcomeItem() {
        // Item 0 is rebound with a payload, and only when the list is not empty.
        if (groupAdapter.getItemCount() > 0)
            groupAdapter.getItem(0).notifyChanged(true);

    }

    @Override
    public void updatePostviewItem() {
        // Requires a non-empty list; the last item is rebound with a payload.
        groupAdapter.getItem(groupAdapter.getItemCount() - 1).notifyChanged(true);
    }

    @Override
    public void onVoteClick(long variantId) {
        Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        secondScreenPresenter.onVoteClick(variantId);
    }

    @Override
    protected void setupInOnCreateView() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the key that newInstance stored.
        long secondScreenId = requireArguments().getLong("secondScreenId");

        String android_id = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        secondScreenPresenter.setDeviceId(android_id);


        if (requireArguments().getBoolean("with_bottom_padding")) {
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) llScrollContainer.getLayoutParams());
            // The 50 dp is added to the existing margin, while setPadding sets every side but the
            // bottom to zero.
            params.bottomMargin += OnePlusOneHelper.getPxFromDp(getResources(), 50);
            llScrollContainer.setLayoutParams(params);
            cards.setPadding(0, 0, 0, OnePlusOneHelper.getPxFromDp(getResources(), 58));
        }

        groupAdapter = new GroupAdapter<>();
        cards.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        cards.setAdapter(groupAdapter);

        cards.addItemDecoration(spaceDecorator);
        cards.addItemDecoration(tintDecorator);


        // The adapter and layout manager are in place before the presenter gets the view and loads
        // the screen, so incoming cards have a list to land in.
        secondScreenPresenter.setView(this);
        secondScreenPresenter.getSecondScreen(secondScreenId);

        groupAdapter.registerAdapterDataObserver(adapterObserver);
    }

    @Override
    public void setScrollButtonVisibility(boolean isVisible) {
        if (isVisible) {
            llScrollContainer.setVisibility(View.VISIBLE);
        } else {
            llScrollContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void enableScrollIndicatorListener() {
        Timber.d("Enable scroll indicator");
        // After 300 ms it reports the current last visible position once and only then starts
        // listening to scrolls; cards is null if the view was unbound first.
        cards.postDelayed(() -> {
            if (cards == null) return;
            int lastPosition = ((LinearLayoutManager) cards.getLayoutManager()).findLastVisibleItemPosition();
            Timber.d("last visible position is " + lastPosition);
            secondScreenPresenter.setLastVisibleItem(lastPosition);
            cards.addOnScrollListener(indicatorScrollListener);
        }, 300);
    }

    @Override
    protected void inject() {
        // Builds a component from the application component; it fills the presenter and the
        // preferences manager.
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void openRecipe(ReceiptPreviewItem.GeneralReceipt receipt) {
        Timber.d("openRecipe");
        Intent intent = new Intent(requireContext(), RecipeActivity.class);
        intent.putExtra("recipe", receipt);
        startActivityForResult(intent, RecipeActivity.RECIPE_SONG_REQUEST_CODE);
    }

    @Override
    public void onErrorObtained(String error) {

        secondScreenLoadedListener.onSecondScreenLoaded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every scroll listener, including a scroll-to-bottom helper still running, before
        // the presenter is destroyed.
        if (cards != null) cards.clearOnScrollListeners();
        scrolling = false;
        groupAdapter.unregisterAdapterDataObserver(adapterObserver);

        secondScreenPresenter.destroy();
    }

    @Override
    public void addedSongToFav(int itemPos, Boolean isSuccess) {
        Timber.d("addedSongToFav, itemPos: " + itemPos + "; isSuccess: " + isSuccess);
        // The presenter must pass the position of a SongCollapsedCard, or the cast throws.
        SongCollapsedCard card = (SongCollapsedCard) groupAdapter.getItem(itemPos);

        card.songAdded(isSuccess);
    }

    @Override
    public void addedRecipeToFav(int itemPos, Boolean isSuccess) {
        Timber.d("addedRecipeToFav, itemPos: " + itemPos + "; isSuccess: " + isSuccess);
        // The position must hold a ReceiptPreviewItem, or the cast throws.
        ReceiptPreviewItem card = (ReceiptPreviewItem) groupAdapter.getItem(itemPos);

        card.recipeAdded(isSuccess);
    }

    /**
     * The host activity implements this to learn when the first full set of cards is in the list
     * or when an error came back.
     */
    public interface CurrentSecondScreenLoaded {
        void onSecondScreenLoaded();
    }
}
