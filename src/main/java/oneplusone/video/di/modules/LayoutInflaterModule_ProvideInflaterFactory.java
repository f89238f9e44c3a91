/*
 * Dagger factory for the screen's LayoutInflater. It asks its ContextWrapper provider for the
 * themed wrapper and passes it to LayoutInflaterModule.provideInflater through the static helper,
 * which throws if the module returns null.
 */
package oneplusone.video.di.modules;

import android.content.ContextWrapper;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LayoutInflaterModule_ProvideInflaterFactory implements Factory<LayoutInflater> {
  private final LayoutInflaterModule module;

  private final Provider<ContextWrapper> contextWrapperProvider;

  public LayoutInflaterModule_ProvideInflaterFactory(LayoutInflaterModule module,
      Provider<ContextWrapper> contextWrapperProvider) {
    this.module = module;
    this.contextWrapperProvider = contextWrapperProvider;
  }

  @Override
  public LayoutInflater get() {
    // The wrapper is fetched on each call, so the inflater is built from whatever wrapper the
    // provider hands back at that moment.
    return provideInflater(module, contextWrapperProvider.get());
  }

  public static LayoutInflaterModule_ProvideInflaterFactory create(LayoutInflaterModule module,
      Provider<ContextWrapper> contextWrapperProvider) {
    return new LayoutInflaterModule_ProvideInflaterFactory(module, contextWrapperProvider);
  }

  public static LayoutInflater provideInflater(LayoutInflaterModule instance,
      ContextWrapper contextWrapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideInflater(contextWrapper));
  }
}
