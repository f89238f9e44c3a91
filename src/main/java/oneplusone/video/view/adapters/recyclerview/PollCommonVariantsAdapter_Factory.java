/*
 * Builds PollCommonVariantsAdapter instances for Dagger from a Context provider and a
 * LayoutInflater provider. get pulls a value from each provider on every call and passes both to
 * the adapter's injected constructor through newInstance. create only stores the two providers in
 * a new factory. The factory keeps no adapter, so each call to get returns a new one.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollCommonVariantsAdapter_Factory implements Factory<PollCommonVariantsAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public PollCommonVariantsAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public PollCommonVariantsAdapter get() {
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static PollCommonVariantsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new PollCommonVariantsAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static PollCommonVariantsAdapter newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new PollCommonVariantsAdapter(context, recyclerItemsInflater);
  }
}
