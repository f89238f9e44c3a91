/*
 * Dagger factory for GemiusManager. It keeps the context provider it is given, and each get() asks
 * that provider for a Context and builds a new manager from it. Unlike the no-argument factories,
 * create() returns a new factory on every call.
 */
package oneplusone.video.utils.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GemiusManager_Factory implements Factory<GemiusManager> {
  private final Provider<Context> contextProvider;

  public GemiusManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GemiusManager get() {
    return newInstance(contextProvider.get());
  }

  public static GemiusManager_Factory create(Provider<Context> contextProvider) {
    return new GemiusManager_Factory(contextProvider);
  }

  public static GemiusManager newInstance(Context context) {
    return new GemiusManager(context);
  }
}
