/*
 * Builds VideosSearchAdapter instances for dependency injection from a Context provider and a
 * LayoutInflater provider. get fetches a value from each provider on every call and hands both to
 * newInstance, which runs the injected constructor. Each get therefore returns a fresh adapter
 * unless an outer scope caches it. create is the static way to build the factory from the two
 * providers.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideosSearchAdapter_Factory implements Factory<VideosSearchAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public VideosSearchAdapter_Factory(
      Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public VideosSearchAdapter get() {
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static VideosSearchAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new VideosSearchAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static VideosSearchAdapter newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new VideosSearchAdapter(context, recyclerItemsInflater);
  }
}
