/*
 * Builds MainCommentsPresenter instances for Dagger from two providers, a comments manager and an
 * API service. get() pulls a fresh value from each provider on every call and hands them to
 * newInstance, so how long a dependency lives is decided by its provider, not here. create() only
 * wraps the providers. newInstance lets callers build the presenter directly from dependencies
 * they already hold.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.ProjectCommentsManager;

public final class MainCommentsPresenter_Factory implements Factory<MainCommentsPresenter> {
  private final Provider<ProjectCommentsManager> commentsManagerProvider;

  private final Provider<ApiRequestService> apiRequestServiceProvider;

  public MainCommentsPresenter_Factory(
      Provider<ProjectCommentsManager> commentsManagerProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    this.commentsManagerProvider = commentsManagerProvider;
    this.apiRequestServiceProvider = apiRequestServiceProvider;
  }

  @Override
  public MainCommentsPresenter get() {
    // The comments manager goes first, matching the presenter constructor's parameter order.
    return newInstance(commentsManagerProvider.get(), apiRequestServiceProvider.get());
  }

  public static MainCommentsPresenter_Factory create(
      Provider<ProjectCommentsManager> commentsManagerProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    return new MainCommentsPresenter_Factory(commentsManagerProvider, apiRequestServiceProvider);
  }

  public static MainCommentsPresenter newInstance(ProjectCommentsManager commentsManager,
      ApiRequestService apiRequestService) {
    return new MainCommentsPresenter(commentsManager, apiRequestService);
  }
}
