/*
 * Gives a BlockProjectPagerAbout its LayoutInflater. injectMembers takes one from the stored
 * provider on each call and passes it to the static injectInflater, which only assigns the field.
 */
package oneplusone.video.view.fragments.pager_blocks;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockProjectPagerAbout_MembersInjector
    implements MembersInjector<BlockProjectPagerAbout> {
  private final Provider<LayoutInflater> inflaterProvider;

  /**
   * Stores the provider without calling it; get runs only when injection happens.
   */
  public BlockProjectPagerAbout_MembersInjector(Provider<LayoutInflater> inflaterProvider) {
    this.inflaterProvider = inflaterProvider;
  }

  public static MembersInjector<BlockProjectPagerAbout> create(
      Provider<LayoutInflater> inflaterProvider) {
    return new BlockProjectPagerAbout_MembersInjector(inflaterProvider);
  }

  @Override
  public void injectMembers(BlockProjectPagerAbout instance) {
    injectInflater(instance, inflaterProvider.get());
  }

  public static void injectInflater(BlockProjectPagerAbout instance, LayoutInflater inflater) {
    instance.inflater = inflater;
  }
}
