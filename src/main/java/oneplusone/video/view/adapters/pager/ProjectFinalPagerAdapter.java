/*
 * Maps each project block to a page fragment chosen by its type string, hands the block to that
 * fragment, and tracks the pages that exist so that season changes and URL updates can reach the
 * video pages. getItem records each new fragment, and destroyItem removes it before the superclass
 * destroys the page. Block types the switch does not list get an error fragment. Tab titles come
 * from each block's tab title, and the page count from the block list.
 */
package oneplusone.video.view.adapters.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.view.fragments.blocks.BlockErrorFragment;
import oneplusone.video.view.fragments.blocks.BlockFragment;
import oneplusone.video.view.fragments.blocks.BlockProjectsFragment;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerAbout;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerComments;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerQuestions;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerVideos;

import timber.log.Timber;

public class ProjectFinalPagerAdapter extends FragmentStatePagerAdapter {

    private List<BlockEntity> blocks;
    /**
     * getItem runs again when a destroyed page is recreated; destroyed pages are dropped from
     * here, so each update below reaches only the live ones.
     */
    private ArrayList<BlockFragment> blockFragments;
    /**
     * Passed into pages as getItem creates them: purchaseUrl only to video pages, apiUrl to both
     * video and comment pages.
     */
    String purchaseUrl;
    String apiUrl;

    public ProjectFinalPagerAdapter(FragmentManager fm, List<BlockEntity> blockfragmentList, String purchaseUrl, String apiUrl) {
        super(fm);
        this.blocks = blockfragmentList;
        this.purchaseUrl = purchaseUrl;
        this.apiUrl = apiUrl;
        this.blockFragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        BlockFragment fragment;
        // The type string picks the page; for example "block_project_comment" gives a comments
        // page built with apiUrl, while an unlisted type falls through to BlockErrorFragment.
        switch (blocks.get(position).getType()) {
            case "block_project_videos":
                Timber.d("BlocksConstants.ProjectFinalBlockType.VIDEOS");
                fragment = BlockProjectPagerVideos.getInstance(purchaseUrl, apiUrl);
                break;
            case "block_project_about":
                fragment = new BlockProjectPagerAbout();
                break;
            case "block_project_recommendations":
                // This is the only branch that configures its fragment after construction, turning
                // on nested scrolling.
                fragment = new BlockProjectsFragment();
                ((BlockProjectsFragment) fragment).setNeedNestedScrolling(true);
                break;
            case "block_project_question_list":
                fragment = new BlockProjectPagerQuestions();
                break;
            case "block_project_comment":
                fragment = BlockProjectPagerComments.getInstance(apiUrl);
                break;
            default:
                fragment = new BlockErrorFragment();
                break;
        }
        // Every branch's fragment, including the error page, receives the block at the same
        // position.
        fragment.setBlockEntity(blocks.get(position));
        // Recorded so that onSeasonSelected and the setup methods can reach this page while it
        // exists.
        blockFragments.add(fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // remove(Object) finds the page by equality; if the page is not in the list, the list
        // stays unchanged and the superclass still destroys the page.
        blockFragments.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return blocks.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return blocks.get(position).getTabTitle();
    }

    /**
     * Only video pages receive the season index; pages created later do not get it from here.
     */
    public void onSeasonSelected(int seasonIndex) {
        for (BlockFragment fragment : blockFragments) {
            if (fragment instanceof BlockProjectPagerVideos) {
                ((BlockProjectPagerVideos) fragment).onSeasonSelected(seasonIndex);
            }
        }
    }

  /**
   * Overwrites purchaseUrl on each video page that currently exists; other page types are skipped.
   */
  public void setupPurchaseApi(String purchaseUrl) {
    if (blockFragments != null) {
      for (BlockFragment fragment : blockFragments) {
        if (fragment instanceof BlockProjectPagerVideos) {
          ((BlockProjectPagerVideos) fragment).purchaseUrl = purchaseUrl;
        }
      }
    }
  }

  /**
   * Overwrites apiUrl on the video pages that currently exist; comment pages keep the value they
   * were given at creation.
   */
  public void setupApiUrl(String apiUrl) {
    if (blockFragments != null) {
      for (BlockFragment fragment : blockFragments) {
        if (fragment instanceof BlockProjectPagerVideos) {
          ((BlockProjectPagerVideos) fragment).apiUrl = apiUrl;
        }
      }
    }
  }
}
