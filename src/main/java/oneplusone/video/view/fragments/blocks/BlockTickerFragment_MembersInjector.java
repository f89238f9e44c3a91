/*
 * Populates BlockTickerFragment's two injected fields, a TickersHorizontalAdapter and a
 * SharedPreferencesManager. create wraps the providers. injectMembers takes one instance from each
 * provider and assigns it through the matching static setter, adapter first. The fragment needs
 * the preferences manager only when a second-screen item is tapped, where it checks for an access
 * token.
 */
package oneplusone.video.view.fragments.blocks;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.adapters.recyclerview.TickersHorizontalAdapter;

public final class BlockTickerFragment_MembersInjector implements MembersInjector<BlockTickerFragment> {
  /**
   * Providers are stored and queried on each injectMembers call, so whether instances are shared
   * depends on their scope.
   */
  private final Provider<TickersHorizontalAdapter> adapterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public BlockTickerFragment_MembersInjector(Provider<TickersHorizontalAdapter> adapterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.adapterProvider = adapterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<BlockTickerFragment> create(
      Provider<TickersHorizontalAdapter> adapterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new BlockTickerFragment_MembersInjector(adapterProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(BlockTickerFragment instance) {
    // Both fields are set together here. A fragment injected only through injectAdapter would keep
    // a null preferences manager.
    injectAdapter(instance, adapterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectAdapter(BlockTickerFragment instance,
      TickersHorizontalAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Writes straight to the fragment's field, so the field must stay visible to this package.
   */
  public static void injectSharedPreferencesManager(BlockTickerFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
