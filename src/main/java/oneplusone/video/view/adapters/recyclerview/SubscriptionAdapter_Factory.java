/*
 * Dagger factory for SubscriptionAdapter. Each get pulls a Context and a LayoutInflater from the
 * providers and constructs a new adapter, so every call returns a fresh instance. create wraps the
 * providers, and newInstance builds an adapter directly from ready values.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionAdapter_Factory implements Factory<SubscriptionAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public SubscriptionAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public SubscriptionAdapter get() {
    // Both providers are queried on every call, in constructor-argument order.
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static SubscriptionAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new SubscriptionAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static SubscriptionAdapter newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new SubscriptionAdapter(context, recyclerItemsInflater);
  }
}
