/*
 * Builds and injects the comments screen objects by combining two parent components.
 * ScreenComponent supplies the context, the layout inflater and the API service, and ChatComponent
 * supplies shared preferences and the comments manager. The Builder must receive both parents
 * before build() runs the constructor, which stores them and calls initialize() to wire the
 * provider chain. The two comments presenters are cached once per component instance. The
 * content-blocks presenter and the values read from the parents are fetched again on every
 * injection.
 */
package oneplusone.video.di.components;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.presenter.CommentsPresenter;
import oneplusone.video.presenter.CommentsPresenter_Factory;
import oneplusone.video.presenter.ContentBlocksPresenter;
import oneplusone.video.presenter.MainCommentsPresenter;
import oneplusone.video.presenter.MainCommentsPresenter_Factory;
import oneplusone.video.utils.managers.ProjectCommentsManager;
import oneplusone.video.view.activities.ProjectCommentsActivity;
import oneplusone.video.view.activities.ProjectCommentsActivity_MembersInjector;
import oneplusone.video.view.fragments.blocks.BlockCommentsFragment;
import oneplusone.video.view.fragments.blocks.BlockCommentsFragment_MembersInjector;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerComments;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerComments_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerChatScreenComponent implements ChatScreenComponent {
  /**
   * Adapter that asks screenComponent for the API service on each get(); both presenter factories
   * read the service through it.
   */
  private Provider<ApiRequestService> apiRequestServiceProvider;

  /**
   * Adapter that asks chatComponent for the comments manager on each get(); both presenter
   * factories read the manager through it.
   */
  private Provider<ProjectCommentsManager> commentsManagerProvider;

  /**
   * Wrapped in DoubleCheck, so every BlockCommentsFragment injected by one instance of this
   * component receives the same CommentsPresenter.
   */
  private Provider<CommentsPresenter> commentsPresenterProvider;

  /**
   * Wrapped in DoubleCheck, so a ProjectCommentsActivity and a BlockProjectPagerComments injected
   * by one instance of this component share a single MainCommentsPresenter.
   */
  private Provider<MainCommentsPresenter> mainCommentsPresenterProvider;

  /**
   * Kept for the unscoped lookups done at injection time, such as the inflater and the API service
   * passed to contentBlocksPresenter().
   */
  private final ScreenComponent screenComponent;

  private final ChatComponent chatComponent;

  private DaggerChatScreenComponent(
      ScreenComponent screenComponentParam, ChatComponent chatComponentParam) {
    this.screenComponent = screenComponentParam;
    this.chatComponent = chatComponentParam;
    // Runs only after both parent fields are assigned, so the adapters built inside initialize()
    // see non-null parents.
    initialize(screenComponentParam, chatComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unscoped, so each call builds a new presenter and each ProjectCommentsActivity injection gets
   * its own instance.
   */
  private ContentBlocksPresenter contentBlocksPresenter() {
    return new ContentBlocksPresenter(Preconditions.checkNotNullFromComponent(
        screenComponent.apiRequestService()), Preconditions.checkNotNullFromComponent(
        chatComponent.sharedPreferences()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ScreenComponent screenComponentParam,
      final ChatComponent chatComponentParam) {
    // The two adapters must be assigned before the factory calls below, because create() captures
    // the provider references as they are at that moment and would otherwise capture null.
    this.commentsManagerProvider = new CommentsManagerProvider(chatComponentParam);
    this.apiRequestServiceProvider = new ApiRequestServiceProvider(screenComponentParam);
    // DoubleCheck runs the wrapped factory's get() at most once per component instance, even with
    // concurrent callers, and later calls return the cached presenter.
    this.mainCommentsPresenterProvider = DoubleCheck.provider(MainCommentsPresenter_Factory.create(
        commentsManagerProvider, apiRequestServiceProvider));
    this.commentsPresenterProvider = DoubleCheck.provider(CommentsPresenter_Factory.create(
        commentsManagerProvider, apiRequestServiceProvider));
  }

  @Override
  public Context context() {
    // checkNotNullFromComponent throws NullPointerException if the parent returns null, rather
    // than passing a null context on to callers.
    return Preconditions.checkNotNullFromComponent(screenComponent.context());
  }

  @Override
  public LayoutInflater layoutInflater() {
    return Preconditions.checkNotNullFromComponent(screenComponent.layoutInflater());
  }

  @Override
  public void inject(ProjectCommentsActivity projectCommentsActivity) {
    injectProjectCommentsActivity(projectCommentsActivity);
  }

  @Override
  public void inject(BlockCommentsFragment blockCommentsFragment) {
    injectBlockCommentsFragment(blockCommentsFragment);
  }

  @Override
  public void inject(BlockProjectPagerComments blockProjectPagerComments) {
    injectBlockProjectPagerComments(blockProjectPagerComments);
  }

  private ProjectCommentsActivity injectProjectCommentsActivity(
      ProjectCommentsActivity instance) {
    // The first injection creates the presenter through the factory, and later injections reuse
    // the cached one.
    ProjectCommentsActivity_MembersInjector.injectMainCommentsPresenter(instance, mainCommentsPresenterProvider.get());
    ProjectCommentsActivity_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNullFromComponent(chatComponent.sharedPreferences()));
    ProjectCommentsActivity_MembersInjector.injectContentBlocksPresenter(instance, contentBlocksPresenter());
    return instance;
  }

  private BlockCommentsFragment injectBlockCommentsFragment(BlockCommentsFragment instance) {
    // The inflater is fetched from the parent on every injection and is not cached in this
    // component.
    BlockCommentsFragment_MembersInjector.injectInflater(instance, Preconditions.checkNotNullFromComponent(screenComponent.layoutInflater()));
    BlockCommentsFragment_MembersInjector.injectCommentsPresenter(instance, commentsPresenterProvider.get());
    return instance;
  }

  private BlockProjectPagerComments injectBlockProjectPagerComments(
      BlockProjectPagerComments instance) {
    BlockProjectPagerComments_MembersInjector.injectInflater(instance, Preconditions.checkNotNullFromComponent(screenComponent.layoutInflater()));
    BlockProjectPagerComments_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNullFromComponent(chatComponent.sharedPreferences()));
    BlockProjectPagerComments_MembersInjector.injectMainCommentsPresenter(instance, mainCommentsPresenterProvider.get());
    return instance;
  }

  private static final class ApiRequestServiceProvider implements Provider<ApiRequestService> {
    private final ScreenComponent screenComponent;

    ApiRequestServiceProvider(ScreenComponent screenComponent) {
      this.screenComponent = screenComponent;
    }

    @Override
    public ApiRequestService get() {
      // The lookup is delayed until get(), so the parent is first consulted when a presenter
      // factory runs, not when this component is built.
      return Preconditions.checkNotNullFromComponent(screenComponent.apiRequestService());
    }
  }

  private static final class CommentsManagerProvider implements Provider<ProjectCommentsManager> {
    private final ChatComponent chatComponent;

    CommentsManagerProvider(ChatComponent chatComponent) {
      this.chatComponent = chatComponent;
    }

    @Override
    public ProjectCommentsManager get() {
      return Preconditions.checkNotNullFromComponent(chatComponent.commentsManager());
    }
  }

  public static final class Builder {
    private ScreenComponent screenComponent;

    private ChatComponent chatComponent;

    private Builder() {
    }

    public Builder screenComponent(ScreenComponent screenComponent) {
      // A null argument fails at once with NullPointerException; calling the method again replaces
      // the earlier value.
      this.screenComponent = Preconditions.checkNotNull(screenComponent);
      return this;
    }

    public Builder chatComponent(ChatComponent chatComponent) {
      this.chatComponent = Preconditions.checkNotNull(chatComponent);
      return this;
    }

    public ChatScreenComponent build() {
      // Throws IllegalStateException naming the missing class if screenComponent(...) or
      // chatComponent(...) was never called.
      Preconditions.checkBuilderRequirement(screenComponent, ScreenComponent.class);
      Preconditions.checkBuilderRequirement(chatComponent, ChatComponent.class);
      return new DaggerChatScreenComponent(screenComponent, chatComponent);
    }
  }
}
