/*
 * Supplies BlockOnlineNowFragment's injected adapter. injectMembers asks the provider for one
 * OnlineNowAdapter and assigns it to the fragment's package-private field through injectAdapter.
 * create is a static factory for the same injector, and injectAdapter can also be called alone to
 * set the field without a provider.
 */
package oneplusone.video.view.fragments.blocks;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.view.adapters.recyclerview.OnlineNowAdapter;

public final class BlockOnlineNowFragment_MembersInjector implements MembersInjector<BlockOnlineNowFragment> {
  private final Provider<OnlineNowAdapter> adapterProvider;

  public BlockOnlineNowFragment_MembersInjector(Provider<OnlineNowAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<BlockOnlineNowFragment> create(
      Provider<OnlineNowAdapter> adapterProvider) {
    return new BlockOnlineNowFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(BlockOnlineNowFragment instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(BlockOnlineNowFragment instance, OnlineNowAdapter adapter) {
    instance.adapter = adapter;
  }
}
