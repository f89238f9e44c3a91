/*
 * Builds PollPayedVariantsAdapter instances for Dagger from a Context provider and a
 * LayoutInflater provider. get pulls a value from each provider on every call and passes both to
 * the adapter's injected constructor through newInstance. create only wraps the two providers in a
 * new factory. No adapter is cached here, so every call to get constructs a new one.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollPayedVariantsAdapter_Factory implements Factory<PollPayedVariantsAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public PollPayedVariantsAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public PollPayedVariantsAdapter get() {
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static PollPayedVariantsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new PollPayedVariantsAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static PollPayedVariantsAdapter newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new PollPayedVariantsAdapter(context, recyclerItemsInflater);
  }
}
