/*
 * Builds CardsFavoriteAdapter instances for Dagger. create stores a Context provider and a
 * LayoutInflater provider. On each call, get pulls a value from each and hands them to
 * newInstance, which runs the injectable constructor. Nothing is cached here, so repeated get
 * calls produce separate adapters with separate selection state.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardsFavoriteAdapter_Factory implements Factory<CardsFavoriteAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  public CardsFavoriteAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
  }

  @Override
  public CardsFavoriteAdapter get() {
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get());
  }

  public static CardsFavoriteAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider) {
    return new CardsFavoriteAdapter_Factory(contextProvider, recyclerItemsInflaterProvider);
  }

  public static CardsFavoriteAdapter newInstance(Context context,
      LayoutInflater recyclerItemsInflater) {
    return new CardsFavoriteAdapter(context, recyclerItemsInflater);
  }
}
