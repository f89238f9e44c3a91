/*
 * Pages project comments: each page is a comments fragment built from its position and the project
 * key, and the titles list sets the page count and tab text. refresh and scrollUp send the call to
 * comment fragments through the fragment manager.
 */
package oneplusone.video.view.adapters.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import oneplusone.video.view.fragments.blocks.BlockCommentsFragment;

public class ProjectCommentsPagerAdapter extends FragmentStatePagerAdapter {
  List<String> titles;
  private String projectKey;
  /**
   * Kept so refresh and scrollUp can reach the fragments that currently exist.
   */
  FragmentManager fragmentManager;

  public ProjectCommentsPagerAdapter (FragmentManager fm, String projectKey, List<String> titles) {
    super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.projectKey = projectKey;
    this.titles = titles;
    this.fragmentManager = fm;
  }

  @NonNull
  @Override
  public Fragment getItem(int pos) {
    // The page index is passed as is, so index 1 gets the comments for the second title's slot;
    // titles themselves never reach the fragment.
    return BlockCommentsFragment.newInstance(pos, projectKey);
  }

  @Override
  public int getCount() {
    return titles.size();
  }

  @Override
  public CharSequence getPageTitle (int position) {
    return titles.get(position);
  }

  public void refresh(boolean showLoading) {
    // getFragments returns every fragment the manager holds, so any BlockCommentsFragment in it is
    // refreshed, not just this adapter's pages.
    List<Fragment> fragments = fragmentManager.getFragments();
    for (Fragment f : fragments)  {
      if (f instanceof BlockCommentsFragment)
        ((BlockCommentsFragment) f).refresh(showLoading);
    }
  }

  /**
   * Same walk as refresh, scrolling each comments fragment found to the top.
   */
  public void scrollUp () {
    List<Fragment> fragments = fragmentManager.getFragments();
    for (Fragment f : fragments)  {
      if (f instanceof BlockCommentsFragment)
        ((BlockCommentsFragment) f).scrollUp();
    }
  }
}
