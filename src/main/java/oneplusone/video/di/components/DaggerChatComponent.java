/*
 * Implementation of ChatComponent built on an existing ApplicationComponent. The comments manager
 * comes from ChatModule and is cached per chat component. The preferences manager is fetched from
 * the application component on every call, so it is whatever instance that component holds.
 */
package oneplusone.video.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import oneplusone.video.di.modules.ChatModule;
import oneplusone.video.di.modules.ChatModule_ProvideCommentsManagerFactory;
import oneplusone.video.utils.managers.ProjectCommentsManager;
import oneplusone.video.utils.managers.SharedPreferencesManager;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerChatComponent implements ChatComponent {
  private Provider<ProjectCommentsManager> provideCommentsManagerProvider;

  private ApplicationComponent applicationComponent;

  private DaggerChatComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the manager, so each DaggerChatComponent has its own single
    // ProjectCommentsManager, separate from other chat components.
    this.provideCommentsManagerProvider =
        DoubleCheck.provider(
            ChatModule_ProvideCommentsManagerFactory.create(builder.chatModule));

    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public ProjectCommentsManager commentsManager() {
    return provideCommentsManagerProvider.get();
  }

  @Override
  public SharedPreferencesManager sharedPreferences() {
    // Throws if the application component returns null, instead of passing null on to callers.
    return Preconditions.checkNotNullFromComponent(applicationComponent.sharedPreferences());
  }

  public static final class Builder {
    private ChatModule chatModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ChatComponent build() {
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      // A missing ChatModule is replaced with a default one, but the ApplicationComponent is
      // mandatory; without it build() throws an IllegalStateException.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerChatComponent(this);
    }
  }
}
