/*
 * Fills the fragment's injected adapter field. The injector holds a provider for the adapter, and
 * on injectMembers it takes one adapter from that provider and writes it into the fragment's
 * package-visible field through the static injectAdapter helper.
 */
package oneplusone.video.view.fragments.blocks;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.view.adapters.recyclerview.CategoriesHorizontalAdapter;

public final class BlockCategoriesHorizontalFragment_MembersInjector implements MembersInjector<BlockCategoriesHorizontalFragment> {
  private final Provider<CategoriesHorizontalAdapter> adapterProvider;

  public BlockCategoriesHorizontalFragment_MembersInjector(Provider<CategoriesHorizontalAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<BlockCategoriesHorizontalFragment> create(
      Provider<CategoriesHorizontalAdapter> adapterProvider) {
    return new BlockCategoriesHorizontalFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(BlockCategoriesHorizontalFragment instance) {
    // The provider is asked on every call, so whether two fragments share an adapter depends on
    // the provider's scope.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(BlockCategoriesHorizontalFragment instance,
      CategoriesHorizontalAdapter adapter) {
    instance.adapter = adapter;
  }
}
