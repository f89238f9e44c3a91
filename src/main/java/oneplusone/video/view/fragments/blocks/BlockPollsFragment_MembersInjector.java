/*
 * Supplies BlockPollsFragment's two injected fields. injectMembers pulls one PollsAdapter and one
 * SharedPreferencesManager from their providers and assigns them in that order. create is a static
 * factory equivalent to the constructor. Each of the two static inject methods sets a single
 * field, so a caller can fill the fields separately.
 */
package oneplusone.video.view.fragments.blocks;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.adapters.recyclerview.PollsAdapter;

public final class BlockPollsFragment_MembersInjector implements MembersInjector<BlockPollsFragment> {
  private final Provider<PollsAdapter> adapterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public BlockPollsFragment_MembersInjector(Provider<PollsAdapter> adapterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.adapterProvider = adapterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<BlockPollsFragment> create(Provider<PollsAdapter> adapterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new BlockPollsFragment_MembersInjector(adapterProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(BlockPollsFragment instance) {
    // Both providers are asked again on each injectMembers call. Whether a fragment gets a new or
    // a shared instance depends on the provider, not on this class.
    injectAdapter(instance, adapterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectAdapter(BlockPollsFragment instance, PollsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectSharedPreferencesManager(BlockPollsFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
