/*
 * Fills the @Inject field of an existing AuthTokenInterceptor. injectMembers takes a
 * SharedPreferencesManager from its provider and hands it to the static
 * injectSharedPreferencesManager, which AuthTokenInterceptor_Factory also calls directly.
 */
package oneplusone.video.model.network;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class AuthTokenInterceptor_MembersInjector implements MembersInjector<AuthTokenInterceptor> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public AuthTokenInterceptor_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<AuthTokenInterceptor> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new AuthTokenInterceptor_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override 
  public void injectMembers(AuthTokenInterceptor instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSharedPreferencesManager(AuthTokenInterceptor instance,
      SharedPreferencesManager sharedPreferencesManager) {
    // Writes the package-private field directly, which only works because this class is in the
    // same package as AuthTokenInterceptor.
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
