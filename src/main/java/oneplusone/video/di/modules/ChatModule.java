/*
 * Supplies one ProjectCommentsManager per chat scope, so each new chat-scoped component gets its
 * own manager built by the no-argument constructor.
 */
package oneplusone.video.di.modules;

import dagger.Module;
import dagger.Provides;

import oneplusone.video.di.scopes.ChatScope;
import oneplusone.video.utils.managers.ProjectCommentsManager;

@Module
public class ChatModule {
    @Provides
    @ChatScope
    ProjectCommentsManager provideCommentsManager() {
        return new ProjectCommentsManager();
    }
}
