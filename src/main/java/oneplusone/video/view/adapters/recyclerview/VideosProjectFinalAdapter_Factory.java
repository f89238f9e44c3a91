/*
 * Builds VideosProjectFinalAdapter instances for dependency injection from a Context provider and
 * a LayoutInflater provider. get asks each provider for a value on every call and passes both to
 * newInstance, which calls the injected constructor. Each get therefore yields a new adapter
 * unless an outer scope caches it. create is the static entry point that wires the two providers
 * into a factory.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideosProjectFinalAdapter_Factory implements Factory<VideosProjectFinalAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public VideosProjectFinalAdapter_Factory(
      Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public VideosProjectFinalAdapter get() {
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static VideosProjectFinalAdapter_Factory create(
      Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new VideosProjectFinalAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static VideosProjectFinalAdapter newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new VideosProjectFinalAdapter(context, recyclerItemsInflater);
  }
}
