/*
 * Builds QuestionsAdapter instances for dependency injection from three providers: Context,
 * LayoutInflater and SharedPreferencesManager. create wraps the providers into a factory. get
 * reads each provider and forwards the values to newInstance, which calls the adapter constructor
 * directly.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class QuestionsAdapter_Factory implements Factory<QuestionsAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> recyclerItemsInflaterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public QuestionsAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.contextProvider = contextProvider;
    this.recyclerItemsInflaterProvider = recyclerItemsInflaterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public QuestionsAdapter get() {
    // The providers are read on every get, so each call builds a new adapter from whatever they
    // return at that moment.
    return newInstance(contextProvider.get(), recyclerItemsInflaterProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static QuestionsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> recyclerItemsInflaterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new QuestionsAdapter_Factory(contextProvider, recyclerItemsInflaterProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Lives in the same package as the adapter, so it can reach the package-private QuestionsAdapter
   * constructor.
   */
  public static QuestionsAdapter newInstance(Context context, LayoutInflater recyclerItemsInflater,
      SharedPreferencesManager sharedPreferencesManager) {
    return new QuestionsAdapter(context, recyclerItemsInflater, sharedPreferencesManager);
  }
}
