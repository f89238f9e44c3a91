/*
 * Hosts two favourites tabs, projects and cards, in a ViewPager linked to a TabLayout.
 * BaseFragment inflates the layout, binds views and calls inject. Once the view exists,
 * onViewCreated attaches this view to the presenter and asks it for tab titles. The adapter is
 * built only when the presenter answers through showTabTitles. The hosting activity is cast to
 * AllFavoritesListener in onAttach and is told to close any selection whenever the user switches
 * tabs.
 */
package oneplusone.video.view.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.HasTitleAndMenuNumber;
import oneplusone.video.model.entities.FavoriteScreenListItem;
import oneplusone.video.model.entities.SecondScreenCard;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.presenter.FavouritePresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.adapters.pager.FavoritesPagerAdapter;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongCollapsedCard;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt.ReceiptPreviewItem;
import oneplusone.video.view.fragments.view.FavouriteView;

import timber.log.Timber;

@Layout(id = R.layout.fragment_all_favorites)
public class AllFavoritesFragment extends BaseFragment implements HasTitleAndMenuNumber,
		FavouriteView {

	/**
	 * Public key constant; this class never reads it.
	 */
	public static final String FAV_SCREEN_TYPE = "favScreenType";

	@Inject
	FavouritePresenter presenter;

	@BindView(R.id.favTabs)
	ViewPager favTabs;

	@BindView(R.id.tab_layout)
	TabLayout tabLayout;

	private FavoritesPagerAdapter favPagerAdapter;

	/**
	 * Assigned from the hosting activity in onAttach; stays unset if the activity does not
	 * implement the interface.
	 */
	private AllFavoritesListener listener;
	/**
	 * Kept for the HasTitleAndMenuNumber contract; this class only stores and returns it.
	 */
	private MenuItem menuItem;

	public interface AllFavoritesListener {

		void closeSelection();

	}

	@Override
	protected void inject() {
		DaggerScreenComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
	}

	@Override
	protected void setupInOnCreateView() {
		Timber.d("setupInOnCreateView");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Timber.d("onViewCreated");
		// The view must be attached before getTabTitles, because the presenter replies by calling
		// showTabTitles on this view.
		presenter.setView(this);
		presenter.getTabTitles();
	}

	/**
	 * Builds the pager from exactly two fixed items in order, "project" then "card", so tab 0 is
	 * projects and tab 1 is cards.
	 */
	private void setupAdapter(String projectsTabTitle, String cardsTabTitle) {
		List<FavoriteScreenListItem> favoriteScreenListItems = new ArrayList<>();
		favoriteScreenListItems.add(new FavoriteScreenListItem("project", projectsTabTitle));
		favoriteScreenListItems.add(new FavoriteScreenListItem("card", cardsTabTitle));
		favPagerAdapter = new FavoritesPagerAdapter(getChildFragmentManager(), favoriteScreenListItems);
		// The offscreen limit equals the item count (2), so both tab pages stay created while the
		// user switches between them.
		favTabs.setOffscreenPageLimit(favoriteScreenListItems.size());
		favTabs.setAdapter(favPagerAdapter);

		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		// setupWithViewPager takes tab labels from the pager's adapter, so the adapter has to be
		// set on the pager first.
		tabLayout.setupWithViewPager(favTabs);
		favTabs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				Timber.d("onPageSelected, position: " + position);
				// Any tab change, whether by swipe or by tapping a tab, tells the activity to
				// close its selection.
				listener.closeSelection();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * Reads from the TabLayout, which mirrors the pager; returns -1 when no tab is selected, for
	 * example before showTabTitles has run.
	 */
	public int getCurrPos() {
		return tabLayout.getSelectedTabPosition();
	}

	@Override
	public void setMenuItem(MenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public MenuItem getMenuItem() {
		return menuItem;
	}

	@Override
	public void onDestroyView() {
		// The presenter is released before the superclass unbinds the views.
		presenter.destroy();
		super.onDestroyView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Timber.d("onAttach");
		try {
			// This cast is the only link to the activity; a ClassCastException is logged instead
			// of rethrown.
			listener = (AllFavoritesListener) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
			Timber.d("ERROR");
		}
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void onErrorObtained(String error) {

	}

	@Override
	public void onFavouritesProjectsObtained(List<ItemEntity> items) {

	}

	@Override
	public void onFavouritesCardsObtained(List<SecondScreenCard> cards) {

	}

	@Override
	public void openSong(SongCollapsedCard.SongCollapsed data) {

	}

	@Override
	public void openRecipe(ReceiptPreviewItem.GeneralReceipt reciept) {

	}

	@Override
	public void onRemovedFromFav(boolean isRemoved) {

	}

	@Override
	public void showTabTitles(String projectsTabTitle, String cardsTabTitle) {
		Timber.d("showTabTitles, projectsTabTitle: " + projectsTabTitle + "; cardsTabTitle: " + cardsTabTitle);
		// Called by the presenter with both titles; the pager and tabs are not built until this
		// point.
		setupAdapter(projectsTabTitle, cardsTabTitle);
	}

	@Override
	public void showEmptyView(String title, String subTitle) {

	}

}
