/*
 * Screen-level component that combines ScreenComponent and ChatComponent so the comments activity
 * and the two comment fragments can be injected. It lists no modules, so its Context and
 * LayoutInflater must come from those dependencies.
 */
package oneplusone.video.di.components;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.Component;

import oneplusone.video.di.scopes.ChatScreenScope;
import oneplusone.video.view.activities.ProjectCommentsActivity;
import oneplusone.video.view.fragments.blocks.BlockCommentsFragment;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerComments;

@ChatScreenScope
@Component(modules = {}, dependencies = {ScreenComponent.class, ChatComponent.class})
public interface ChatScreenComponent {


    void inject(ProjectCommentsActivity activity);
    void inject(BlockCommentsFragment fragment);
    void inject(BlockProjectPagerComments fragment);
    Context context();
    LayoutInflater layoutInflater();
}
