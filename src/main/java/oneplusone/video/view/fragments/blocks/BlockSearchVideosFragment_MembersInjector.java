/*
 * Populates the single injected field of a BlockSearchVideosFragment, its VideosSearchAdapter.
 * injectMembers takes one instance from the provider and assigns it through the static
 * injectAdapter setter, which can also be called directly.
 */
package oneplusone.video.view.fragments.blocks;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.view.adapters.recyclerview.VideosSearchAdapter;

public final class BlockSearchVideosFragment_MembersInjector implements MembersInjector<BlockSearchVideosFragment> {
  /**
   * get() is called once per injectMembers call. Whether the adapter is new each time depends on
   * the provider.
   */
  private final Provider<VideosSearchAdapter> adapterProvider;

  public BlockSearchVideosFragment_MembersInjector(Provider<VideosSearchAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<BlockSearchVideosFragment> create(
      Provider<VideosSearchAdapter> adapterProvider) {
    return new BlockSearchVideosFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(BlockSearchVideosFragment instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(BlockSearchVideosFragment instance,
      VideosSearchAdapter adapter) {
    instance.adapter = adapter;
  }
}
