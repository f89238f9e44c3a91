/*
 * Dagger factory for the themed ContextWrapper. It holds providers for the Context and the
 * SharedPreferencesManager, and on get it pulls one of each and hands them to
 * LayoutInflaterModule.provideWrapper. The static provideWrapper is the only route to the module
 * method here, and it wraps the result in Dagger's null check. A null result therefore surfaces as
 * an exception at this point rather than reaching the inflater factory.
 */
package oneplusone.video.di.modules;

import android.content.Context;
import android.content.ContextWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class LayoutInflaterModule_ProvideWrapperFactory implements Factory<ContextWrapper> {
  private final LayoutInflaterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public LayoutInflaterModule_ProvideWrapperFactory(LayoutInflaterModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public ContextWrapper get() {
    // Both dependencies are resolved before the module runs, Context first and preferences second,
    // matching the module method's parameter order.
    return provideWrapper(module, contextProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static LayoutInflaterModule_ProvideWrapperFactory create(LayoutInflaterModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new LayoutInflaterModule_ProvideWrapperFactory(module, contextProvider, sharedPreferencesManagerProvider);
  }

  public static ContextWrapper provideWrapper(LayoutInflaterModule instance, Context context,
      SharedPreferencesManager sharedPreferencesManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideWrapper(context, sharedPreferencesManager));
  }
}
