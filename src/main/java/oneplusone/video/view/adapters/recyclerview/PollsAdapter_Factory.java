/*
 * Creates PollsAdapter instances for Dagger. It holds providers for the Context and the
 * LayoutInflater, and passes the values they supply to the adapter's constructor. The factory
 * itself keeps no adapter, so each get call builds a new one.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollsAdapter_Factory implements Factory<PollsAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public PollsAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public PollsAdapter get() {
    // Both providers are queried on every call, so the adapter receives whatever Context and
    // inflater they currently supply.
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static PollsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new PollsAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  /**
   * Static path that builds an adapter directly from ready values, without going through
   * providers.
   */
  public static PollsAdapter newInstance(Context context, LayoutInflater recyclerItemsInflater) {
    return new PollsAdapter(context, recyclerItemsInflater);
  }
}
