/*
 * Builds FreePollVariantsAdapter instances for dependency injection. get pulls a LayoutInflater
 * from the stored provider on each call and passes it to the constructor. create wraps a provider
 * into a factory, and newInstance builds an adapter from an inflater that is already resolved.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreePollVariantsAdapter_Factory implements Factory<FreePollVariantsAdapter> {
  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public FreePollVariantsAdapter_Factory(
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public FreePollVariantsAdapter get() {
    // A new adapter is built on each call; this factory keeps no instance of its own.
    return newInstance(recyclerItemsInflaterProvider.get());
  }

  public static FreePollVariantsAdapter_Factory create(
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new FreePollVariantsAdapter_Factory(recyclerItemsInflaterProvider);
  }

  public static FreePollVariantsAdapter newInstance(LayoutInflater recyclerItemsInflater) {
    return new FreePollVariantsAdapter(recyclerItemsInflater);
  }
}
