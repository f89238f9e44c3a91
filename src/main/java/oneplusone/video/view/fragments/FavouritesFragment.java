/*
 * Shows the user's favourites either as a three-column grid of projects or as a vertical list of
 * cards, depending on the "favScreenType" argument that newInstance stores. onViewCreated wires
 * the adapter for that type and then asks the presenter for data. The presenter answers through
 * the FavouriteView callbacks, which refill the shared projects or cards list, show the empty
 * text, or open a song or recipe. Long presses toggle selection in the active adapter and reveal a
 * delete bar. Deleting sends the selection to the presenter, and onRemovedFromFav then drops those
 * rows locally. The parent AllFavoritesFragment's current position, where 0 means projects,
 * decides which adapter deleting and bus events act on.
 */
package oneplusone.video.view.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.OnFavCardsRecyclerItemClickListener;
import oneplusone.video.interfaces.OnProjectsRecyclerItemClickListener;
import oneplusone.video.interfaces.SelectFavoritesListener;
import oneplusone.video.model.bus.events.CloseDeletingModeEvent;
import oneplusone.video.model.entities.SecondScreenCard;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.presenter.FavouritePresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.RecipeActivity;
import oneplusone.video.view.adapters.recyclerview.CardsFavoriteAdapter;
import oneplusone.video.view.adapters.recyclerview.ProjectsSelectableGridAdapter;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongCollapsedCard;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt.ReceiptPreviewItem;
import oneplusone.video.view.fragments.view.FavouriteView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

@Layout(id = R.layout.fragment_favourite)
public class FavouritesFragment
    extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener,
    FavouriteView,
    OnProjectsRecyclerItemClickListener,
    OnFavCardsRecyclerItemClickListener {

  /**
   * These values are passed to newInstance; onViewCreated compares against the literal "project",
   * so any other string, TYPE_CARDS included, selects the card list.
   */
  public static final String TYPE_CARDS = "card";
  public static final String TYPE_PROJECTS = "project";
  /**
   * Action name that the local broadcast receiver registered in onViewCreated listens for.
   */
  public static final String FAV_CHANGED_KEY = "FAV_CHANGED_KEY";

  @Inject ProjectsSelectableGridAdapter projectsAdapter;
  @Inject CardsFavoriteAdapter cardsAdapter;
  @Inject FavouritePresenter presenter;
  @Inject SharedPreferencesManager sharedPreferencesManager;

  @BindView(R.id.favourites_recycler_view) RecyclerView favoriteRecyclerView;
  @BindView(R.id.favourites_swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.favourites_error_container) LinearLayout errorContainer;
  @BindView(R.id.fav_empty_cards) LinearLayout llEmptyCards;
  @BindView(R.id.fav_cards_empty_text) TextView tvEmptyText;
  @BindView(R.id.ll_delete_items) LinearLayout llDeleteItems;
  @BindView(R.id.iv_del) ImageView ivDel;
  @BindView(R.id.tv_del_text) TextView tvDel;

  private GridLayoutManager layoutManager;
  private LinearLayoutManager linearLayoutManager;
  private SelectFavoritesListener listener;
  /**
   * Backing list handed to projectsAdapter in setupFavProjectsRV and only created for the project
   * type; onFavouritesProjectsObtained refills this same instance, and onRecyclerItemClick indexes
   * it by adapter position.
   */
  private List<ItemEntity> projects;
  /**
   * Backing list handed to cardsAdapter in setupFavCardsRV, created only for the card type and
   * refilled in place by onFavouritesCardsObtained.
   */
  private List<SecondScreenCard> cards;
  private MenuItem menuItem;

  /**
   * True only between onResume and onPause, so showLoading shows the refresh spinner only while
   * the fragment is resumed.
   */
  private boolean isFragmentShowing = false;

  /**
   * Holds the "favScreenType" argument; every presenter load, including swipe refresh and the
   * reload after deleting the last card, passes it so the same kind of favourites is fetched.
   */
  private String currType = "";

  /**
   * Only logs the data of each FAV_CHANGED_KEY broadcast it receives.
   */
  private BroadcastReceiver favouritesChangesReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      Timber.d("favouritesChangesReceiver, onReceive, intent.data: " + intent.getData());
    }
  };

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    swipeRefreshLayout.setColorSchemeResources(
        R.color.red,
        R.color.red_dark,
        R.color.black_gray
    );

    swipeRefreshLayout.setOnRefreshListener(this);
    // requireArguments throws IllegalStateException when no arguments were set; newInstance always
    // sets them.
    currType = requireArguments().getString("favScreenType");
    if(currType.equals("project")){
      setupFavProjectsRV();
    } else {
      setupFavCardsRV();
    }
    // The view must be attached before the load, because the presenter reports results back
    // through these FavouriteView methods.
    presenter.setView(this);
    presenter.getFavouriteProjects(currType);

    // Paired with the unregister in onDestroyView, so each created view registers the receiver
    // once.
    if(favouritesChangesReceiver != null)
    LocalBroadcastManager.getInstance(requireActivity())
        .registerReceiver(favouritesChangesReceiver, new IntentFilter(FAV_CHANGED_KEY));

    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
    Bundle bundle = new Bundle();
    firebaseAnalytics.logEvent("EVENT_FAVOURITE_OPEN", bundle);

    llDeleteItems.setOnClickListener(view1 -> deleteItems());

  }

  private void deleteItems() {
    // Position 0 of the parent's pager is the project tab. A logged-in user's projects are removed
    // by selected ids; otherwise the presenter gets the project objects themselves. Cards are
    // always removed by ids.
    if(((AllFavoritesFragment) getParentFragment()).getCurrPos() == 0) {
      if (presenter.isUserLogin()) {
        presenter.removeFromFavorites(projectsAdapter.getSelectedIds(), "project");
      } else {
        presenter.removeProjectsFromFav(projectsAdapter.getProjectsToDelete());
      }
    } else {
      presenter.removeFromFavorites(cardsAdapter.getSelectedIds(), "card");
    }
  }

  @Override
  protected void setupInOnCreateView() {

  }

  private void setupFavProjectsRV() {
    int screenWidth = OnePlusOneHelper.obtainScreenWidth(requireActivity());
    projects = new ArrayList<>();
    // The cast holds because projects was just created as an ArrayList; the fragment later edits
    // this list in place and only notifies the adapter, so it depends on the adapter keeping this
    // instance.
    projectsAdapter.setItems((ArrayList<ItemEntity>) projects);
    projectsAdapter.setListener(this);
    projectsAdapter.setScreenWidth(screenWidth);
    projectsAdapter.setNeedPurchaseLabel(false);
    // Three columns per row; layoutManager is only set on this path, which scrollToTop depends on.
    layoutManager = new GridLayoutManager(getActivity(), 3);
    favoriteRecyclerView.setLayoutManager(layoutManager);
    favoriteRecyclerView.setAdapter(projectsAdapter);
  }

  private void setupFavCardsRV(){
    cards = new ArrayList<>();
    cardsAdapter.setItems((ArrayList<SecondScreenCard>) cards);
    cardsAdapter.setListener(this);
    linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    favoriteRecyclerView.setLayoutManager(linearLayoutManager);
    favoriteRecyclerView.setAdapter(cardsAdapter);
  }

  private void showError() {
    // The presenter's empty string is used when it has text; otherwise the default "nothing added
    // yet" resource is shown. The list is hidden and the empty-cards container shown.
    if (presenter.getEmptyString().isEmpty()) {
      tvEmptyText.setText(getString(R.string.you_dont_add_elements_to_fav_yet));
    } else {
      tvEmptyText.setText(presenter.getEmptyString());
    }
    favoriteRecyclerView.setVisibility(View.GONE);
    llEmptyCards.setVisibility(View.VISIBLE);
  }

  private void showEmpty(String firstTitle, String secondTitle) {
    // An empty secondTitle falls back to the default resource text.
    if (secondTitle.isEmpty()) {
      tvEmptyText.setText(getString(R.string.you_dont_add_elements_to_fav_yet));
    } else {
      tvEmptyText.setText(secondTitle);
    }
    favoriteRecyclerView.setVisibility(View.GONE);
    llEmptyCards.setVisibility(View.VISIBLE);
  }

  private void showContentContainer() {
    favoriteRecyclerView.setVisibility(View.VISIBLE);
    llEmptyCards.setVisibility(View.GONE);
  }

  public void scrollToTop() {
    if (favoriteRecyclerView != null) {
      if (layoutManager != null) {
        // The list jumps to row 18 first when the user is far down, so the smooth scroll animates
        // over at most 18 rows; for example, with row 120 first visible it jumps to 18 and then
        // glides to 0. The card list has no grid manager, so it always smooth-scrolls the full
        // distance.
        if (layoutManager.findFirstVisibleItemPosition() > 18) {
          favoriteRecyclerView.scrollToPosition(18);
        }
      }
      favoriteRecyclerView.smoothScrollToPosition(0);
    }
  }

  //region lifecycle
  @Override
  protected void inject() {
    // Builds the screen component on top of the application component and fills the four @Inject
    // fields.
    DaggerScreenComponent.builder()
        .applicationComponent(getApplicationComponent())
        .build()
        .inject(this);
  }

  @Override
  public void onRefresh() {
    // Swipe-to-refresh reloads the same favourites type.
    presenter.getFavouriteProjects(currType);
  }

  @Override
  public void onErrorObtained(String error) {
    showError();
  }

  @Override
  public void showLoading() {
    swipeRefreshLayout.setRefreshing(isFragmentShowing);
  }

  @Override
  public void hideLoading() {
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    isFragmentShowing = true;
  }

  @Override
  public void onPause() {
    super.onPause();
    isFragmentShowing = false;
  }

  @Override
  public void onDestroyView() {
    if (presenter != null) {
      // The presenter is released before the references are dropped; the projects list is emptied
      // and the adapter notified, so the adapter shows no stale rows.
      presenter.destroy();
    }
    if (projects != null) {
      projects.clear();
    }
    if (projectsAdapter != null) {
      projectsAdapter.notifyDataSetChanged();
    }
    projects = null;
    presenter = null;
    layoutManager = null;
    linearLayoutManager = null;
    projectsAdapter = null;
    if (favouritesChangesReceiver != null) {
      LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(favouritesChangesReceiver);
    }
    // The receiver is unregistered and nulled together, so the null check here and in
    // onViewCreated guards against a second unregister.
    favouritesChangesReceiver = null;
    super.onDestroyView();
  }
  //endregion

  //region OnRecyclerItemClickListener
  @Override
  public void onRecyclerItemClick(int position) {
    Intent i = new Intent(getActivity(), ProjectFinalActivity.class);
    // The position indexes projects directly, so it matches only while the adapter displays this
    // list in the same order.
    i.putExtra("project_entity_intent_key", projects.get(position));
    startActivity(i);
  }

  @Override
  public void onLongPress(View item, ItemEntity itemEntity, int position) {
    // The selection icon is reset to false and set true only when every row is selected; for
    // example, it becomes true with 5 of 5 selected. A press that deselects the last item leaves
    // the bar visible but disabled.
    projectsAdapter.toggleSelection(position);
    if (listener != null) {
      listener.showSelection(projectsAdapter.selectedItemCount());
      listener.setListIconSelected(false);
    }
    showDeleteButton(true);
    if (projectsAdapter.selectedItemCount() == projectsAdapter.getItemCount()) {
      if(listener != null) {
        listener.setListIconSelected(true);
      }
    }
    if(projectsAdapter.selectedItemCount() == 0) {
      setDeleteEnabled(false);
    } else {
      setDeleteEnabled(true);
    }
  }

  /**
   * Resets the shown count to 0 and disables the delete bar without hiding it.
   */
  @Override public void onSelectionCleared() {
    if(listener != null){
      listener.showSelection(0);
      listener.setListIconSelected(false);
    }
    setDeleteEnabled(false);
  }

  /**
   * Shows the full count, marks the selection icon and enables deleting.
   */
  @Override public void onSelectedAll(int count) {
    if(listener != null){
      listener.showSelection(count);
      listener.setListIconSelected(true);
    }
    setDeleteEnabled(true);
  }

  @Override
  public void onRecyclerItemClick(SecondScreenCard card) {
    // The presenter decides what a card opens and answers through openSong or openRecipe.
    presenter.onCardClick(card);
  }

  @Override
  public void onLongPress(SecondScreenCard card, int position) {
    // Same selection flow as the project long press; the delete bar is enabled only while at least
    // one card remains selected.
    cardsAdapter.toggleSelection(position);
    if(listener != null){
      listener.showSelection(cardsAdapter.selectedItemCount());
      listener.setListIconSelected(false);
    }

    if (cardsAdapter.selectedItemCount() == cardsAdapter.getItemCount()) {
      if(listener != null) {
        listener.setListIconSelected(true);
      }
    }

    showDeleteButton(true);
    if(cardsAdapter.selectedItemCount() == 0) {
      setDeleteEnabled(false);
    } else {
      setDeleteEnabled(true);
    }
  }

  //endregion

  @Override
  public void onFavouritesProjectsObtained(List<ItemEntity> projectsList) {
    // The list is refilled in place rather than replaced, so the adapter's reference stays valid.
    showContentContainer();
    projects.clear();
    projects.addAll(projectsList);
    projectsAdapter.notifyDataSetChanged();

  }

  @Override
  public void onFavouritesCardsObtained(List<SecondScreenCard> cardList) {
    showContentContainer();
    cards.clear();
    cards.addAll(cardList);
    cardsAdapter.notifyDataSetChanged();
  }

  @Override
  public void showEmptyView(String firstTitle, String secondTitle) {
    showEmpty(firstTitle, secondTitle);
  }

  @Override
  public void openSong(SongCollapsedCard.SongCollapsed collapsed) {
    Intent i = new Intent(requireContext(), RecipeActivity.class);
    i.putExtra("song", collapsed);
    // Both songs and recipes open RecipeActivity; the "song" or "recipe" extra key tells which
    // one, and "from_fav" marks the origin.
    i.putExtra("from_fav", true);
    startActivity(i);
  }

  @Override
  public void openRecipe(ReceiptPreviewItem.GeneralReceipt recipe) {
    Intent i = new Intent(requireContext(), RecipeActivity.class);
    i.putExtra("recipe", recipe);
    i.putExtra("from_fav", true);
    startActivity(i);
  }

  @Override public void showTabTitles(String firstTitle, String secondTitle) {

  }

  @Override
  public void onRemovedFromFav(boolean result) {
    // On a false result nothing changes, so the selection and delete bar stay as they were.
    if(result){
      if(((AllFavoritesFragment) getParentFragment()).getCurrPos() == 0){
        deleteProjects();
      } else {
        deleteCards();
      }
      if (listener != null) {
        listener.closeSelection();
      }
      showDeleteButton(false);
    }
  }

  private void deleteProjects(){
    List<Integer> items = projectsAdapter.getSelectedItems();
    // Positions are removed from the end of the list toward the start; when they are ascending,
    // this keeps the earlier indexes valid. With [1, 3], removing 1 first would shift the old row
    // 3 to 2.
    for (int i = items.size()-1; i >= 0; i--) {
      projectsAdapter.removeItems(items.get(i));
    }

    projectsAdapter.clearSelection();
    // An empty project grid switches straight to the empty text.
    if(projectsAdapter.getItemCount() == 0){
      showError();
    }
  }

  private void deleteCards() {
    List<Integer> items = cardsAdapter.getSelectedItems();
    for (int i = items.size()-1; i >= 0; i--) {
      cardsAdapter.removeItems(items.get(i));
    }

    cardsAdapter.clearSelection();

    // An empty card list is reloaded from the presenter, which then reports either new cards or
    // the empty view.
    if(cardsAdapter.getItemCount() == 0){
      presenter.getFavouriteProjects(currType);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Timber.d("onAttach");
    try {
      // If the activity does not implement SelectFavoritesListener, listener stays null; every use
      // checks for null, so selection counts are then simply not shown.
      listener = ((SelectFavoritesListener) activity);
    } catch (ClassCastException e) {
      e.printStackTrace();
      Timber.d("ERROR");
    }
  }

  /**
   * The type string is stored in arguments, where onViewCreated reads it back.
   */
  public static FavouritesFragment newInstance(String type) {
    FavouritesFragment fragment = new FavouritesFragment();
    Bundle args = new Bundle();
    args.putString("favScreenType", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Subscribe
  public void onEvent(CloseDeletingModeEvent event) {
    // Events arrive only between the EventBus register in onStart and the unregister in onStop.
    int currPos = ((AllFavoritesFragment) getParentFragment()).getCurrPos();
    // 1 closes the deleting mode, 2 selects all items
    if (event.event == CloseDeletingModeEvent.CLOSE_EVENT) {
      showDeleteButton(false);
      clearSelection(currPos);
    } else if (event.event == CloseDeletingModeEvent.SELECT_ALL_EVENT) {
      selectAll(currPos);
    }
  }

  private void clearSelection(int pos) {
    if (pos == 0) {
      projectsAdapter.clearSelection();
    } else {
      cardsAdapter.clearSelection();
    }
  }

  private void selectAll(int pos) {
    if (pos == 0) {
      projectsAdapter.selectAll();
    } else {
      cardsAdapter.selectAll();
    }
  }

  private void showDeleteButton(boolean show) {
    if (show) {
      llDeleteItems.setVisibility(View.VISIBLE);
    } else {
      llDeleteItems.setVisibility(View.GONE);
    }
  }

  private void setDeleteEnabled (boolean state) {
    // The container and both children are toggled together so the icon and text follow the enabled
    // state, and clickability is toggled with them so a disabled bar ignores taps.
    llDeleteItems.setEnabled(state);
    ivDel.setEnabled(state);
    tvDel.setEnabled(state);
    if (state) {
      llDeleteItems.setClickable(true);
    } else {
      llDeleteItems.setClickable(false);
    }
  }


  @Override
  public void onStart() {
    super.onStart();
    // Registration is paired with onStop; EventBus throws if the same subscriber is registered
    // twice without unregistering.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }
}
