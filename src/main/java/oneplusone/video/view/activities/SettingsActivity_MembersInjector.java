/*
 * Fills SettingsActivity's SharedPreferencesManager field from a Dagger Provider when the screen
 * component injects the activity.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SettingsActivity_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SettingsActivity_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Calls get() on every injection, so whether instances are shared depends on the provider's
    // scope.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSharedPreferencesManager(SettingsActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    // Writes the package-private field directly, which is why that field cannot be private.
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
