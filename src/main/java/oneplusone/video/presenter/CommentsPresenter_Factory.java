/*
 * Builds CommentsPresenter for dependency injection. get asks each provider for a manager and a
 * request service at call time and passes them to newInstance, which only calls the constructor.
 * create stores the two providers without resolving either, so nothing is built until get runs.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.ProjectCommentsManager;

public final class CommentsPresenter_Factory implements Factory<CommentsPresenter> {
  private final Provider<ProjectCommentsManager> commentsManagerProvider;

  private final Provider<ApiRequestService> apiRequestServiceProvider;

  public CommentsPresenter_Factory(
      Provider<ProjectCommentsManager> commentsManagerProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    this.commentsManagerProvider = commentsManagerProvider;
    this.apiRequestServiceProvider = apiRequestServiceProvider;
  }

  /**
   * Each call builds a new presenter, and this class keeps no instance between calls.
   */
  @Override
  public CommentsPresenter get() {
    return newInstance(
        commentsManagerProvider.get(), apiRequestServiceProvider.get());
  }

  public static CommentsPresenter_Factory create(
      Provider<ProjectCommentsManager> commentsManagerProvider,
      Provider<ApiRequestService> apiRequestServiceProvider) {
    return new CommentsPresenter_Factory(commentsManagerProvider, apiRequestServiceProvider);
  }

  public static CommentsPresenter newInstance(
      ProjectCommentsManager commentsManager, ApiRequestService apiRequestService) {
    return new CommentsPresenter(commentsManager, apiRequestService);
  }
}
