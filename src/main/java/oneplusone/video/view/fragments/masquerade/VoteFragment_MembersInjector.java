/*
 * Sets the SharedPreferencesManager field of a VoteFragment from a Provider. The constructor or
 * create only stores the provider. Each injectMembers call then asks it for an instance and hands
 * that to the static injectSharedPreferencesManager, which code already holding an instance can
 * also call directly.
 */
package oneplusone.video.view.fragments.masquerade;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class VoteFragment_MembersInjector implements MembersInjector<VoteFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public VoteFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<VoteFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new VoteFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(VoteFragment instance) {
    // get() runs on every injection, so whether fragments share one manager depends on how the
    // provider is scoped.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSharedPreferencesManager(VoteFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
