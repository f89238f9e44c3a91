/*
 * Dagger factory for Retrofit. On get it pulls an OkHttpClient, the Gson and the
 * SharedPreferencesManager from their providers and hands them to NetworkModule.provideRetrofit
 * through the static helper, which throws if the module returns null.
 */
package oneplusone.video.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import oneplusone.video.utils.managers.SharedPreferencesManager;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * The module asks for the "default" client, so this provider is expected to supply the
   * interceptor-carrying client, not the player one.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public Retrofit get() {
    // The preferences manager is fetched here, and the module reads the main URL from it during
    // this call. The URL stored at that moment becomes the base URL of the Retrofit built.
    return provideRetrofit(module, okHttpClientProvider.get(), gsonProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, okHttpClientProvider, gsonProvider, sharedPreferencesManagerProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient okHttpClient,
      Gson gson, SharedPreferencesManager sharedPreferencesManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, gson, sharedPreferencesManager));
  }
}
