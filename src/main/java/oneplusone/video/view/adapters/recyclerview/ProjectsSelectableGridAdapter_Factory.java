/*
 * Builds ProjectsSelectableGridAdapter instances for dependency injection. get pulls a Context and
 * a LayoutInflater from the two providers on every call and passes them to newInstance. create
 * wraps the providers into a factory, and newInstance calls the adapter constructor directly.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsSelectableGridAdapter_Factory implements Factory<ProjectsSelectableGridAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public ProjectsSelectableGridAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public ProjectsSelectableGridAdapter get() {
    // The providers are read at each get, so each call builds a new adapter from their current
    // values.
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static ProjectsSelectableGridAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new ProjectsSelectableGridAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static ProjectsSelectableGridAdapter newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new ProjectsSelectableGridAdapter(context, recyclerItemsInflater);
  }
}
