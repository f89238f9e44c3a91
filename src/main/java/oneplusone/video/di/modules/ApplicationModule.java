/*
 * Binds the application object as the singleton Context, so anything that asks for a Context gets
 * the application instance and not a screen's context.
 */
package oneplusone.video.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import oneplusone.video.application.OnePlusOneApplication;

@Module
public class ApplicationModule {
    private OnePlusOneApplication context;

    public ApplicationModule(OnePlusOneApplication context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return context;
    }
}
