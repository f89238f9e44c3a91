/*
 * Builds SeasonsAdapterNew instances for dependency injection from a Context provider and a
 * LayoutInflater provider. get takes a value from each provider and hands both to newInstance,
 * which calls the adapter constructor. create makes a factory around the two providers.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonsAdapterNew_Factory implements Factory<SeasonsAdapterNew> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public SeasonsAdapterNew_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public SeasonsAdapterNew get() {
    // Every call queries both providers again and constructs a separate adapter from the results.
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static SeasonsAdapterNew_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new SeasonsAdapterNew_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static SeasonsAdapterNew newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new SeasonsAdapterNew(context, recyclerItemsInflater);
  }
}
