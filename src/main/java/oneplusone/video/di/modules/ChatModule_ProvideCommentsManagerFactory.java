/*
 * Dagger factory that exposes ChatModule.provideCommentsManager as a Provider. Both get and the
 * static provideCommentsManager call the module method, and the static helper rejects a null
 * result with an exception.
 */
package oneplusone.video.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import oneplusone.video.utils.managers.ProjectCommentsManager;

public final class ChatModule_ProvideCommentsManagerFactory implements Factory<ProjectCommentsManager> {
  private final ChatModule module;

  public ChatModule_ProvideCommentsManagerFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public ProjectCommentsManager get() {
    return provideCommentsManager(module);
  }

  public static ChatModule_ProvideCommentsManagerFactory create(ChatModule module) {
    return new ChatModule_ProvideCommentsManagerFactory(module);
  }

  public static ProjectCommentsManager provideCommentsManager(ChatModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommentsManager());
  }
}
