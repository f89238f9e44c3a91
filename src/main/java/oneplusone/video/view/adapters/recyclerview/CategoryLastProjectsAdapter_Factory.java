/*
 * Builds CategoryLastProjectsAdapter instances for Dagger from a Context provider and a
 * LayoutInflater provider. Each get() pulls both values and returns a new adapter through
 * newInstance. Screen width is not supplied here, so every adapter starts with width zero until
 * its owner calls setScreenWidth.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryLastProjectsAdapter_Factory implements Factory<CategoryLastProjectsAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public CategoryLastProjectsAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public CategoryLastProjectsAdapter get() {
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static CategoryLastProjectsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new CategoryLastProjectsAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  /**
   * Plain constructor call, shared by get() and by callers that already hold both dependencies.
   */
  public static CategoryLastProjectsAdapter newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new CategoryLastProjectsAdapter(context, recyclerItemsInflater);
  }
}
