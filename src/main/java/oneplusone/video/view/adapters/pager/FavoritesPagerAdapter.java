/*
 * Builds one favourites page for each list item, creating it from the item's type and titling its
 * tab with the item's name. Page count and order follow the list passed in.
 */
package oneplusone.video.view.adapters.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import oneplusone.video.model.entities.FavoriteScreenListItem;
import oneplusone.video.view.fragments.FavouritesFragment;

public class FavoritesPagerAdapter extends FragmentStatePagerAdapter {
  
  private final List<FavoriteScreenListItem> favoriteScreenListItemList;
  
  public FavoritesPagerAdapter(FragmentManager fm, List<FavoriteScreenListItem> favoriteScreenListItemList) {
    // With this behaviour only the visible page is resumed; off-screen pages stay no further than
    // started.
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.favoriteScreenListItemList = favoriteScreenListItemList;
  }
  
  @Override
  public Fragment getItem(int position) {
    // A page receives only its item's type, so two items with the same type produce two pages of
    // identical content.
    String type = favoriteScreenListItemList.get(position).getType();
    return FavouritesFragment.newInstance(type);
  }
  
  @Override
  public int getCount() {
    return favoriteScreenListItemList.size();
  }
  
  @Override
  public CharSequence getPageTitle(int position) {
    return favoriteScreenListItemList.get(position).getName();
  }
}
