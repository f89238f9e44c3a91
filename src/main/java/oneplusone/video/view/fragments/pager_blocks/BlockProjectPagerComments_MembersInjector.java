/*
 * Fills the three @Inject fields of BlockProjectPagerComments from providers held since
 * construction. injectMembers asks each provider for a value on every call and writes it straight
 * into the fragment's package-private field, in the order inflater, preferences manager,
 * presenter. The static per-field methods do the same for one field at a time, and create is a
 * static factory equal to the constructor.
 */
package oneplusone.video.view.fragments.pager_blocks;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.MainCommentsPresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;

public final class BlockProjectPagerComments_MembersInjector implements MembersInjector<BlockProjectPagerComments> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks them again; whether
   * that gives a fresh or shared instance is up to each provider.
   */
  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<MainCommentsPresenter> mainCommentsPresenterProvider;

  public BlockProjectPagerComments_MembersInjector(Provider<LayoutInflater> inflaterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<MainCommentsPresenter> mainCommentsPresenterProvider) {
    this.inflaterProvider = inflaterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.mainCommentsPresenterProvider = mainCommentsPresenterProvider;
  }

  public static MembersInjector<BlockProjectPagerComments> create(
      Provider<LayoutInflater> inflaterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<MainCommentsPresenter> mainCommentsPresenterProvider) {
    return new BlockProjectPagerComments_MembersInjector(inflaterProvider, sharedPreferencesManagerProvider, mainCommentsPresenterProvider);
  }

  @Override
  public void injectMembers(BlockProjectPagerComments instance) {
    // Each call sets all three fields and overwrites earlier values. The fragment's fields must
    // stay non-private and in this package for these direct assignments to compile.
    injectInflater(instance, inflaterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectMainCommentsPresenter(instance, mainCommentsPresenterProvider.get());
  }

  /**
   * Lets a component set a single field without holding an injector instance.
   */
  public static void injectInflater(BlockProjectPagerComments instance, LayoutInflater inflater) {
    instance.inflater = inflater;
  }

  public static void injectSharedPreferencesManager(BlockProjectPagerComments instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectMainCommentsPresenter(BlockProjectPagerComments instance,
      MainCommentsPresenter mainCommentsPresenter) {
    instance.mainCommentsPresenter = mainCommentsPresenter;
  }
}
