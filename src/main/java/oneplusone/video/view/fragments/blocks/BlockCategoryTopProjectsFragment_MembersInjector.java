/*
 * Supplies BlockCategoryTopProjectsFragment with its grid adapter. injectMembers calls get() on
 * the stored provider and writes the result into the fragment's adapter field. The constructor and
 * create only keep the provider.
 */
package oneplusone.video.view.fragments.blocks;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.view.adapters.recyclerview.ProjectsGridAdapter;

public final class BlockCategoryTopProjectsFragment_MembersInjector
        implements MembersInjector<BlockCategoryTopProjectsFragment>
{
  private final Provider<ProjectsGridAdapter> adapterProvider;

  public BlockCategoryTopProjectsFragment_MembersInjector(
      Provider<ProjectsGridAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<BlockCategoryTopProjectsFragment> create(
      Provider<ProjectsGridAdapter> adapterProvider) {
    return new BlockCategoryTopProjectsFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(BlockCategoryTopProjectsFragment instance) {
    // The provider is asked again on every call, so reinjection may hand over a different adapter
    // instance.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(BlockCategoryTopProjectsFragment instance,
      ProjectsGridAdapter adapter) {
    // This is a direct field write, so the fragment's adapter field must not be private.
    instance.adapter = adapter;
  }
}
