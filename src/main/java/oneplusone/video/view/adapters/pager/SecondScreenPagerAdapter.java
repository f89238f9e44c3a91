/*
 * Pages second screens, one fragment per list item, built from the item's id and a shared
 * bottom-margin flag and titled with the item's name. Count and order follow the list given.
 */
package oneplusone.video.view.adapters.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import oneplusone.video.model.entities.SecondScreenListItem;
import oneplusone.video.view.fragments.SecondScreenFragment;

public class SecondScreenPagerAdapter extends FragmentStatePagerAdapter {

  private final List<SecondScreenListItem> secondScreenListItems;
  /**
   * The same flag goes to every page; it is fixed when the adapter is built.
   */
  private final boolean bottomMarginNeeded;

  public SecondScreenPagerAdapter (FragmentManager fm, List<SecondScreenListItem> secondScreenListItems, boolean bottomMarginNeeded) {
    // Only the visible page is resumed, so off-screen second screens stay no further than started.
    super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.secondScreenListItems = secondScreenListItems;
    this.bottomMarginNeeded = bottomMarginNeeded;
  }

  @Override
  public Fragment getItem(int position) {
    // Only the item's id and the flag reach the fragment, so every other item field is ignored
    // here.
    return SecondScreenFragment.newInstance(secondScreenListItems.get(position).getId(), bottomMarginNeeded);
  }
  
  @Override
  public int getCount() {
    return secondScreenListItems.size();
  }

  @Override
  public CharSequence getPageTitle (int position) {
    return secondScreenListItems.get(position).getName();
  }
}
