/*
 * Builds ScheduleAdapter instances for dependency injection from two providers, one for the
 * Context and one for the LayoutInflater. get pulls a value from each provider and passes both to
 * newInstance, which calls the adapter constructor. create wraps the providers in a new factory.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleAdapter_Factory implements Factory<ScheduleAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public ScheduleAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public ScheduleAdapter get() {
    // Each call asks both providers again and returns a new adapter built from their current
    // values.
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static ScheduleAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new ScheduleAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static ScheduleAdapter newInstance(Context context, LayoutInflater recyclerItemsInflater) {
    return new ScheduleAdapter(context, recyclerItemsInflater);
  }
}
