/*
 * Builds ChannelsHorizontalAdapter instances for Dagger from a Context provider and a
 * LayoutInflater provider. Each get() pulls fresh values from both providers and constructs a new
 * adapter via newInstance. This class caches nothing, so repeated get() calls give distinct
 * adapters.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelsHorizontalAdapter_Factory implements Factory<ChannelsHorizontalAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public ChannelsHorizontalAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public ChannelsHorizontalAdapter get() {
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static ChannelsHorizontalAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new ChannelsHorizontalAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  /**
   * Plain constructor call, shared by get() and by callers that already hold both dependencies.
   */
  public static ChannelsHorizontalAdapter newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new ChannelsHorizontalAdapter(context, recyclerItemsInflater);
  }
}
