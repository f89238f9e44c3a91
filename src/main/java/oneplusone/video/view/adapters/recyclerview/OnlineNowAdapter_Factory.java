/*
 * Builds OnlineNowAdapter instances for Dagger from a Context provider and a LayoutInflater
 * provider. get pulls a value from each provider on every call and hands both to the adapter's
 * injected constructor through newInstance. create only wraps the two providers. The factory keeps
 * no adapter of its own, so each call to get builds a new one.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineNowAdapter_Factory implements Factory<OnlineNowAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public OnlineNowAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public OnlineNowAdapter get() {
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static OnlineNowAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new OnlineNowAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static OnlineNowAdapter newInstance(Context context, LayoutInflater recyclerItemsInflater) {
    return new OnlineNowAdapter(context, recyclerItemsInflater);
  }
}
