/*
 * Chat-scoped component that depends on ApplicationComponent. It provides a comments manager from
 * ChatModule and passes the application graph's SharedPreferencesManager through.
 */
package oneplusone.video.di.components;

import dagger.Component;

import oneplusone.video.di.modules.ChatModule;
import oneplusone.video.di.scopes.ChatScope;
import oneplusone.video.utils.managers.ProjectCommentsManager;
import oneplusone.video.utils.managers.SharedPreferencesManager;

@ChatScope
@Component(modules = {ChatModule.class}, dependencies = {ApplicationComponent.class})
public interface ChatComponent {


    ProjectCommentsManager commentsManager();
    SharedPreferencesManager sharedPreferences();
}
