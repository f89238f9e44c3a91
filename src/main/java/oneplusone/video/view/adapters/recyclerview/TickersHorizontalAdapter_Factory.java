/*
 * Builds TickersHorizontalAdapter instances for Dagger from two providers, one for the Context and
 * one for the LayoutInflater. get pulls a fresh value from each provider and passes both to the
 * constructor. newInstance lets code that already holds the two objects construct the adapter
 * directly.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TickersHorizontalAdapter_Factory implements Factory<TickersHorizontalAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public TickersHorizontalAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public TickersHorizontalAdapter get() {
    // Each call queries both providers and returns a new adapter.
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get is called.
   */
  public static TickersHorizontalAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new TickersHorizontalAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static TickersHorizontalAdapter newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new TickersHorizontalAdapter(context, recyclerItemsInflater);
  }
}
