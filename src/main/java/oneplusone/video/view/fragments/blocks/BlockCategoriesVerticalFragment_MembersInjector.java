/*
 * Fills the fragment's injected adapter field. The injector holds a provider for the vertical
 * adapter, and on injectMembers it takes one adapter from that provider and writes it into the
 * fragment's field through the static injectAdapter helper.
 */
package oneplusone.video.view.fragments.blocks;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.view.adapters.recyclerview.CategoriesVerticalAdapter;

public final class BlockCategoriesVerticalFragment_MembersInjector implements MembersInjector<BlockCategoriesVerticalFragment> {
  private final Provider<CategoriesVerticalAdapter> adapterProvider;

  public BlockCategoriesVerticalFragment_MembersInjector(Provider<CategoriesVerticalAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<BlockCategoriesVerticalFragment> create(
      Provider<CategoriesVerticalAdapter> adapterProvider) {
    return new BlockCategoriesVerticalFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(BlockCategoriesVerticalFragment instance) {
    // The provider is asked on every call, so whether adapters are shared depends on its scope.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(BlockCategoriesVerticalFragment instance,
      CategoriesVerticalAdapter adapter) {
    instance.adapter = adapter;
  }
}
