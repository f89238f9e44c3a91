/*
 * Builds FeaturesAdapter instances for dependency injection. get pulls a Context and a
 * LayoutInflater from the stored providers on every call and hands them to the constructor. create
 * wraps providers into a factory, and newInstance builds an adapter from values that are already
 * resolved.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturesAdapter_Factory implements Factory<FeaturesAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public FeaturesAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public FeaturesAdapter get() {
    // A new adapter is built on each call; none is cached or shared.
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static FeaturesAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new FeaturesAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static FeaturesAdapter newInstance(Context context, LayoutInflater recyclerItemsInflater) {
    return new FeaturesAdapter(context, recyclerItemsInflater);
  }
}
