/*
 * Builds AboutProjectCaregoriesAdapter instances for Dagger. create wraps a Context provider and a
 * LayoutInflater provider; get asks both providers for a value on each call and passes them to
 * newInstance, which calls the injectable constructor. get keeps no instance, so every call yields
 * a new adapter.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutProjectCaregoriesAdapter_Factory implements Factory<AboutProjectCaregoriesAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public AboutProjectCaregoriesAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public AboutProjectCaregoriesAdapter get() {
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static AboutProjectCaregoriesAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new AboutProjectCaregoriesAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static AboutProjectCaregoriesAdapter newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new AboutProjectCaregoriesAdapter(context, recyclerItemsInflater);
  }
}
