/*
 * Fills the dependency fields of a VideoPlayerActivity from eight javax.inject providers. The
 * providers are captured once, through create or the constructor. Each call to injectMembers pulls
 * one value from every provider and hands it to a matching static helper, which writes it straight
 * into the activity's field. The static helpers can also be called on their own to set a single
 * field, for example from a test. Because fields are written directly, the activity's fields must
 * be visible from this package.
 */
package oneplusone.video.view.activities;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import oneplusone.video.presenter.ProductAdsPresenter;
import oneplusone.video.presenter.PurchasesMechanismPresenter;
import oneplusone.video.presenter.VideoPlayerBlocksPresenter;
import oneplusone.video.presenter.VideoSourcePresenter;
import oneplusone.video.utils.managers.GemiusManager;
import oneplusone.video.utils.managers.SharedPreferencesManager;

/**
 * Holds no state besides the providers, so one injector can be reused for any number of
 * activities.
 */
public final class VideoPlayerActivity_MembersInjector
    implements MembersInjector<VideoPlayerActivity> {
  private final Provider<GemiusManager> gemiusManagerProvider;

  private final Provider<VideoPlayerBlocksPresenter> videoPlayerBlocksPresenterProvider;

  private final Provider<VideoSourcePresenter> videoSourcePresenterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider;

  private final Provider<ProductAdsPresenter> productAdsPresenterProvider;

  /**
   * Keeps each provider exactly as given, with no checks; a null provider only fails later, when
   * injectMembers calls get on it.
   */
  public VideoPlayerActivity_MembersInjector(
      Provider<GemiusManager> gemiusManagerProvider,
      Provider<VideoPlayerBlocksPresenter> videoPlayerBlocksPresenterProvider,
      Provider<VideoSourcePresenter> videoSourcePresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider,
      Provider<ProductAdsPresenter> productAdsPresenterProvider) {
    this.gemiusManagerProvider = gemiusManagerProvider;
    this.videoPlayerBlocksPresenterProvider = videoPlayerBlocksPresenterProvider;
    this.videoSourcePresenterProvider = videoSourcePresenterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.purchasesMechanismPresenterProvider = purchasesMechanismPresenterProvider;
    this.productAdsPresenterProvider = productAdsPresenterProvider;
  }

  /**
   * Static factory taking the same parameters in the same order as the constructor, and returning
   * the interface type so callers depend only on MembersInjector.
   */
  public static MembersInjector<VideoPlayerActivity> create(
      Provider<GemiusManager> gemiusManagerProvider,
      Provider<VideoPlayerBlocksPresenter> videoPlayerBlocksPresenterProvider,
      Provider<VideoSourcePresenter> videoSourcePresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider,
      Provider<ProductAdsPresenter> productAdsPresenterProvider) {
    return new VideoPlayerActivity_MembersInjector(
        gemiusManagerProvider,
        videoPlayerBlocksPresenterProvider,
        videoSourcePresenterProvider,
        sharedPreferencesManagerProvider,
        okHttpClientProvider,
        layoutInflaterProvider,
        purchasesMechanismPresenterProvider,
        productAdsPresenterProvider);
  }

  /**
   * Calls get on each provider every time it runs, so the provider's own scope decides whether the
   * activity receives a fresh object or a shared one. Fields are set in the order listed. If the
   * instance is null, the first provider is still queried before the first field write throws a
   * NullPointerException.
   */
  @Override
  public void injectMembers(VideoPlayerActivity instance) {
    injectGemiusManager(instance, gemiusManagerProvider.get());
    injectVideoPlayerBlocksPresenter(instance, videoPlayerBlocksPresenterProvider.get());
    injectVideoSourcePresenter(instance, videoSourcePresenterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectLayoutInflater(instance, layoutInflaterProvider.get());
    injectPurchasesMechanismPresenter(instance, purchasesMechanismPresenterProvider.get());
    injectProductAdsPresenter(instance, productAdsPresenterProvider.get());
  }

  public static void injectGemiusManager(VideoPlayerActivity instance,
      GemiusManager gemiusManager) {
    instance.gemiusManager = gemiusManager;
  }

  public static void injectVideoPlayerBlocksPresenter(VideoPlayerActivity instance,
      VideoPlayerBlocksPresenter videoPlayerBlocksPresenter) {
    instance.videoPlayerBlocksPresenter = videoPlayerBlocksPresenter;
  }

  public static void injectVideoSourcePresenter(VideoPlayerActivity instance,
      VideoSourcePresenter videoSourcePresenter) {
    instance.videoSourcePresenter = videoSourcePresenter;
  }

  public static void injectSharedPreferencesManager(VideoPlayerActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  /**
   * The qualifier on this helper names the client binding meant for the player but has no effect
   * at run time. The client written is whatever okHttpClientProvider returns, so that provider
   * must be the one bound under the same name.
   */
  @Named("for_player")
  public static void injectOkHttpClient(VideoPlayerActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectLayoutInflater(VideoPlayerActivity instance,
      LayoutInflater layoutInflater) {
    instance.layoutInflater = layoutInflater;
  }

  public static void injectPurchasesMechanismPresenter(VideoPlayerActivity instance,
      PurchasesMechanismPresenter purchasesMechanismPresenter) {
    instance.purchasesMechanismPresenter = purchasesMechanismPresenter;
  }

  /**
   * Like every helper here this is a plain assignment, so calling it again replaces the earlier
   * value and nothing is released or closed.
   */
  public static void injectProductAdsPresenter(VideoPlayerActivity instance,
      ProductAdsPresenter productAdsPresenter) {
    instance.productAdsPresenter = productAdsPresenter;
  }
}
