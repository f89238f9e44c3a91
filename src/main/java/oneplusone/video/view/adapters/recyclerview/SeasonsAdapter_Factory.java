/*
 * Supplies SeasonsAdapter instances for dependency injection from a Context provider and a
 * LayoutInflater provider. get reads both providers and passes their values to newInstance, which
 * runs the adapter constructor. create wraps a given pair of providers in a new factory.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonsAdapter_Factory implements Factory<SeasonsAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public SeasonsAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public SeasonsAdapter get() {
    // Queries both providers on each call, so every call returns a new adapter.
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static SeasonsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new SeasonsAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static SeasonsAdapter newInstance(Context context, LayoutInflater recyclerItemsInflater) {
    return new SeasonsAdapter(context, recyclerItemsInflater);
  }
}
