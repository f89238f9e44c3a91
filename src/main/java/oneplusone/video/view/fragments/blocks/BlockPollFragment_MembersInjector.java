/*
 * Supplies BlockPollFragment's injected adapter. injectMembers takes one PollCommonVariantsAdapter
 * from the provider and assigns it to the fragment's package-private field through injectAdapter.
 * create is a static factory equivalent to the constructor, and injectAdapter can be used on its
 * own to set the field directly.
 */
package oneplusone.video.view.fragments.blocks;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.view.adapters.recyclerview.PollCommonVariantsAdapter;

public final class BlockPollFragment_MembersInjector implements MembersInjector<BlockPollFragment> {
  private final Provider<PollCommonVariantsAdapter> adapterProvider;

  public BlockPollFragment_MembersInjector(Provider<PollCommonVariantsAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<BlockPollFragment> create(
      Provider<PollCommonVariantsAdapter> adapterProvider) {
    return new BlockPollFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(BlockPollFragment instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(BlockPollFragment instance,
      PollCommonVariantsAdapter adapter) {
    instance.adapter = adapter;
  }
}
