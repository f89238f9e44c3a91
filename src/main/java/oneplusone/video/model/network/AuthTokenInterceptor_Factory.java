/*
 * Dagger factory for AuthTokenInterceptor. get() builds the instance through the @Inject
 * constructor with a SharedPreferencesManager from the first provider. It then assigns the same
 * field again from the second provider through AuthTokenInterceptor_MembersInjector.
 */
package oneplusone.video.model.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class AuthTokenInterceptor_Factory implements Factory<AuthTokenInterceptor> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider2;

  public AuthTokenInterceptor_Factory(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider2) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.sharedPreferencesManagerProvider2 = sharedPreferencesManagerProvider2;
  }

  @Override
  public AuthTokenInterceptor get() {
    AuthTokenInterceptor instance = newInstance(sharedPreferencesManagerProvider.get());
    // Runs after construction, so when get() returns, the field holds
    // sharedPreferencesManagerProvider2's value.
    AuthTokenInterceptor_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider2.get());
    return instance;
  }

  public static AuthTokenInterceptor_Factory create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider2) {
    return new AuthTokenInterceptor_Factory(sharedPreferencesManagerProvider, sharedPreferencesManagerProvider2);
  }

  /**
   * Constructs the interceptor without field injection, so only the constructor-set manager is
   * present.
   */
  public static AuthTokenInterceptor newInstance(SharedPreferencesManager sharedPreferencesManager) {
    return new AuthTokenInterceptor(sharedPreferencesManager);
  }
}
