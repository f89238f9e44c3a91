/*
 * Creates ProgramsAdapter instances for Dagger. The Context and LayoutInflater come from two
 * providers. The factory keeps no instance of its own, so each get call returns a new adapter.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramsAdapter_Factory implements Factory<ProgramsAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public ProgramsAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public ProgramsAdapter get() {
    // Each call fetches fresh values from both providers before constructing the adapter.
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static ProgramsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new ProgramsAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  /**
   * Builds the adapter directly from a Context and an inflater that are already available.
   */
  public static ProgramsAdapter newInstance(Context context, LayoutInflater recyclerItemsInflater) {
    return new ProgramsAdapter(context, recyclerItemsInflater);
  }
}
