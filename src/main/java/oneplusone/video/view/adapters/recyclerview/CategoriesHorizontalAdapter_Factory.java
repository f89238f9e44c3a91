/*
 * Builds CategoriesHorizontalAdapter instances for Dagger. create stores a Context provider and a
 * LayoutInflater provider, get asks each for a value on every call, and newInstance runs the
 * injectable constructor. Each get returns a fresh adapter, which still needs setItems and
 * setScreenWidth before rows are created.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesHorizontalAdapter_Factory implements Factory<CategoriesHorizontalAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public CategoriesHorizontalAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public CategoriesHorizontalAdapter get() {
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static CategoriesHorizontalAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new CategoriesHorizontalAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static CategoriesHorizontalAdapter newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new CategoriesHorizontalAdapter(context, recyclerItemsInflater);
  }
}
