/*
 * Supplies BlockCategoryLastProjectsFragment with its list adapter. injectMembers calls get() on
 * the stored provider once and writes the result into the fragment's adapter field. The
 * constructor and create only keep the provider.
 */
package oneplusone.video.view.fragments.blocks;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.view.adapters.recyclerview.CategoryLastProjectsAdapter;

public final class BlockCategoryLastProjectsFragment_MembersInjector
        implements MembersInjector<BlockCategoryLastProjectsFragment>
{
  private final Provider<CategoryLastProjectsAdapter> adapterProvider;

  public BlockCategoryLastProjectsFragment_MembersInjector(
      Provider<CategoryLastProjectsAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<BlockCategoryLastProjectsFragment> create(
      Provider<CategoryLastProjectsAdapter> adapterProvider) {
    return new BlockCategoryLastProjectsFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(BlockCategoryLastProjectsFragment instance) {
    // Each call asks the provider again, so a second injection may hand over a different instance,
    // depending on how the adapter is bound.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(BlockCategoryLastProjectsFragment instance,
      CategoryLastProjectsAdapter adapter) {
    // This is a direct field write, so the fragment's adapter field must stay visible within the
    // package.
    instance.adapter = adapter;
  }
}
