/*
 * Builds DropdownAdapter instances for dependency injection. get pulls a Context and a
 * LayoutInflater from the two stored providers on every call and passes them to the adapter's
 * constructor. create wraps providers into a factory, while newInstance builds an adapter from
 * values that are already resolved.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DropdownAdapter_Factory implements Factory<DropdownAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public DropdownAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public DropdownAdapter get() {
    // A new adapter is built on each call; nothing is cached here.
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static DropdownAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new DropdownAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static DropdownAdapter newInstance(Context context, LayoutInflater recyclerItemsInflater) {
    return new DropdownAdapter(context, recyclerItemsInflater);
  }
}
