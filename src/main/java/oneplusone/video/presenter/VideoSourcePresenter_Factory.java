/*
 * Each get() asks the context and API service providers anew and passes both to newInstance.
 * newInstance calls VideoSourcePresenter's constructor with them in that order. create and the
 * constructor only store the two providers.
 */
package oneplusone.video.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;

/**
 * Dagger factory for VideoSourcePresenter. Each get() builds a new presenter; sharing one per
 * screen component is the component's ScreenScope wrapper's job.
 */
public final class VideoSourcePresenter_Factory implements Factory<VideoSourcePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiRequestService> apiRequestServiceProvider;

  public VideoSourcePresenter_Factory(Provider<Context> contextProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiRequestServiceProvider = apiRequestServiceProvider;
  }

  @Override
  public VideoSourcePresenter get() {
    // Context comes first and the API service second, matching the presenter's constructor.
    return newInstance(contextProvider.get(), apiRequestServiceProvider.get());
  }

  public static VideoSourcePresenter_Factory create(Provider<Context> contextProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    return new VideoSourcePresenter_Factory(contextProvider, apiRequestServiceProvider);
  }

  public static VideoSourcePresenter newInstance(Context context,
      ApiRequestService apiRequestService) {
    return new VideoSourcePresenter(context, apiRequestService);
  }
}
