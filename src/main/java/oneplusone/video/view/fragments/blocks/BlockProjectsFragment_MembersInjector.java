/*
 * Populates the injected fields of a BlockProjectsFragment: a ProjectsGridAdapter and a
 * SharedPreferencesManager. create only wraps the two providers. Each injectMembers call asks each
 * provider for an instance and passes it to the matching static setter, adapter first and
 * preferences manager second. The static setters write directly to the fragment's fields, so they
 * can also be called on their own.
 */
package oneplusone.video.view.fragments.blocks;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.adapters.recyclerview.ProjectsGridAdapter;

public final class BlockProjectsFragment_MembersInjector implements MembersInjector<BlockProjectsFragment> {
  /**
   * Providers are kept instead of instances, and get() runs on every injectMembers call. Whether
   * fragments share one adapter therefore depends on the provider's scope.
   */
  private final Provider<ProjectsGridAdapter> adapterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public BlockProjectsFragment_MembersInjector(Provider<ProjectsGridAdapter> adapterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.adapterProvider = adapterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<BlockProjectsFragment> create(
      Provider<ProjectsGridAdapter> adapterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new BlockProjectsFragment_MembersInjector(adapterProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(BlockProjectsFragment instance) {
    // Injection order is fixed, but neither field depends on the other, so the order only affects
    // which provider's get() runs first.
    injectAdapter(instance, adapterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectAdapter(BlockProjectsFragment instance, ProjectsGridAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectSharedPreferencesManager(BlockProjectsFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
