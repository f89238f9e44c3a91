/*
 * Builds DeviceInfoInterceptor for Dagger from a Context provider and a SharedPreferencesManager
 * provider, which get() reads each time it runs. create() only stores the providers. newInstance()
 * calls the package-private constructor, which works here because this class is in the same
 * package.
 */
package oneplusone.video.model.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class DeviceInfoInterceptor_Factory implements Factory<DeviceInfoInterceptor> {
  /**
   * The interceptor's constructor uses the context only once, to read the app's version name.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public DeviceInfoInterceptor_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public DeviceInfoInterceptor get() {
    // Argument order follows the constructor: context first, then the preferences manager.
    return newInstance(contextProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static DeviceInfoInterceptor_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new DeviceInfoInterceptor_Factory(contextProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Public and static, so code outside the package can build the interceptor without the
   * non-public constructor.
   */
  public static DeviceInfoInterceptor newInstance(Context context,
      SharedPreferencesManager sharedPreferencesManager) {
    return new DeviceInfoInterceptor(context, sharedPreferencesManager);
  }
}
