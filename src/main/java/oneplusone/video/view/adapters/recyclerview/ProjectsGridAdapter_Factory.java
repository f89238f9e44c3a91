/*
 * Creates ProjectsGridAdapter instances for Dagger. It draws a Context and a LayoutInflater from
 * two providers and passes them to the adapter's constructor. Nothing is cached here, so each get
 * call builds a new adapter.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsGridAdapter_Factory implements Factory<ProjectsGridAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public ProjectsGridAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public ProjectsGridAdapter get() {
    // Both providers are asked for values on every call, and those values go straight to the
    // adapter's constructor.
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static ProjectsGridAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new ProjectsGridAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  /**
   * Static construction path for callers that already have a Context and an inflater and need no
   * providers.
   */
  public static ProjectsGridAdapter newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new ProjectsGridAdapter(context, recyclerItemsInflater);
  }
}
