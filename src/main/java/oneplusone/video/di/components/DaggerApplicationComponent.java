/*
 * Implementation of ApplicationComponent that wires every binding into a provider when
 * constructed. initialize creates the providers in dependency order, and DoubleCheck wraps each
 * one so an object is built on the first get() and then reused for the life of this component. The
 * network objects chain together: the trust manager feeds the SSL socket factory, and both, plus
 * the cache and three interceptors, feed the API OkHttpClient. That client and Gson feed Retrofit,
 * which feeds ApiRequestService. The Builder requires an ApplicationModule and supplies a default
 * NetworkModule.
 */
package oneplusone.video.di.components;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import oneplusone.video.di.modules.ApplicationModule;
import oneplusone.video.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import oneplusone.video.di.modules.NetworkModule;
import oneplusone.video.di.modules.NetworkModule_ProvideApiRequestServiceFactory;
import oneplusone.video.di.modules.NetworkModule_ProvideCacheFactory;
import oneplusone.video.di.modules.NetworkModule_ProvideGsonFactory;
import oneplusone.video.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import oneplusone.video.di.modules.NetworkModule_ProvideOkHttpClientForPlayerFactory;
import oneplusone.video.di.modules.NetworkModule_ProvideRetrofitFactory;
import oneplusone.video.di.modules.NetworkModule_ProvideSslSocketFactoryFactory;
import oneplusone.video.di.modules.NetworkModule_ProvideTrustManagerFactory;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.model.network.AuthTokenInterceptor;
import oneplusone.video.model.network.AuthTokenInterceptor_Factory;
import oneplusone.video.model.network.DeviceInfoInterceptor;
import oneplusone.video.model.network.DeviceInfoInterceptor_Factory;
import oneplusone.video.model.network.ModifyUrlInterceptor;
import oneplusone.video.model.network.ModifyUrlInterceptor_Factory;
import oneplusone.video.utils.managers.ChangeNetworkNotificationManager;
import oneplusone.video.utils.managers.ChangeNetworkNotificationManager_Factory;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.utils.managers.SharedPreferencesManager_Factory;

import retrofit2.Retrofit;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Root of the graph: the context feeds the preferences manager, the cache, the device-info
  // interceptor and both HTTP clients.
  private Provider<Context> provideApplicationContextProvider;

  private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private Provider<ChangeNetworkNotificationManager> changeNetworkNotificationManagerProvider;

  private Provider<Cache> provideCacheProvider;

  private Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  private Provider<ModifyUrlInterceptor> modifyUrlInterceptorProvider;

  private Provider<DeviceInfoInterceptor> deviceInfoInterceptorProvider;

  private Provider<X509TrustManager> provideTrustManagerProvider;

  private Provider<SSLSocketFactory> provideSslSocketFactoryProvider;

  // Used only by Retrofit; okHttpClient() hands out the player client instead.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiRequestService> provideApiRequestServiceProvider;

  // Shares the cache, trust manager and SSL factory with the API client but receives none of the
  // interceptors.
  private Provider<OkHttpClient> provideOkHttpClientForPlayerProvider;

  private DaggerApplicationComponent(Builder builder) {
    // Only providers are created here, so building the component constructs no managed object;
    // each one is made on its first get().
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each provider is assigned before any provider that takes it as an argument; reordering these
    // steps would pass a null field into a factory.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(
                builder.applicationModule));

    this.sharedPreferencesManagerProvider =
        DoubleCheck.provider(
            SharedPreferencesManager_Factory.create(provideApplicationContextProvider));

    this.changeNetworkNotificationManagerProvider =
        DoubleCheck.provider(ChangeNetworkNotificationManager_Factory.create());

    this.provideCacheProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideCacheFactory.create(
                builder.networkModule, provideApplicationContextProvider));

    // Both dependencies of the interceptor come from the same cached provider, so they resolve to
    // one SharedPreferencesManager.
    this.authTokenInterceptorProvider =
        DoubleCheck.provider(
            AuthTokenInterceptor_Factory.create(
                sharedPreferencesManagerProvider, sharedPreferencesManagerProvider));

    this.modifyUrlInterceptorProvider =
        DoubleCheck.provider(ModifyUrlInterceptor_Factory.create());

    this.deviceInfoInterceptorProvider =
        DoubleCheck.provider(
            DeviceInfoInterceptor_Factory.create(
                provideApplicationContextProvider, sharedPreferencesManagerProvider));

    this.provideTrustManagerProvider =
        DoubleCheck.provider(NetworkModule_ProvideTrustManagerFactory.create(builder.networkModule));

    // Takes the trust manager provider, so the socket factory and both clients share one
    // X509TrustManager instance.
    this.provideSslSocketFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideSslSocketFactoryFactory.create(
                builder.networkModule, provideTrustManagerProvider));

    // Built after the cache, all three interceptors, the trust manager and the SSL factory,
    // because all of them are passed in.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule,
                provideApplicationContextProvider,
                provideCacheProvider,
                authTokenInterceptorProvider,
                modifyUrlInterceptorProvider,
                deviceInfoInterceptorProvider,
                provideTrustManagerProvider,
                provideSslSocketFactoryProvider));

    this.provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));

    // Because this provider is cached, Retrofit is built once, on the first apiRequestService()
    // call.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                provideGsonProvider,
                sharedPreferencesManagerProvider));

    this.provideApiRequestServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiRequestServiceFactory.create(
                builder.networkModule, provideRetrofitProvider));

    this.provideOkHttpClientForPlayerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientForPlayerFactory.create(
                builder.networkModule,
                provideApplicationContextProvider,
                provideCacheProvider,
                provideTrustManagerProvider,
                provideSslSocketFactoryProvider));
  }

  @Override
  public Context context() {
    // Provision methods call get() on the cached providers, so repeated calls return the same
    // instance.
    return provideApplicationContextProvider.get();
  }

  @Override
  public SharedPreferencesManager sharedPreferences() {
    return sharedPreferencesManagerProvider.get();
  }

  @Override
  public ChangeNetworkNotificationManager changeNetworkNotificationManager() {
    return changeNetworkNotificationManagerProvider.get();
  }

  @Override
  public ApiRequestService apiRequestService() {
    return provideApiRequestServiceProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return provideOkHttpClientForPlayerProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Passing null throws a NullPointerException here instead of failing later in build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public ApplicationComponent build() {
      // Calling build() without applicationModule() throws an IllegalStateException, since the
      // context comes only from that module.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (networkModule == null) {
        // NetworkModule takes no arguments, so a default instance is made when none was supplied.
        this.networkModule = new NetworkModule();
      }
      return new DaggerApplicationComponent(this);
    }
  }
}
