/*
 * Sets the three injected fields of PollCommonFinalActivity from Dagger providers. The
 * constructor, or create, stores one Provider per dependency. injectMembers then calls get on each
 * and assigns the result through the static inject methods, which write the activity's
 * package-private fields directly.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.ContentBlocksPresenter;
import oneplusone.video.presenter.PollPresenter;
import oneplusone.video.view.adapters.recyclerview.PollCommonVariantsAdapter;

public final class PollCommonFinalActivity_MembersInjector implements MembersInjector<PollCommonFinalActivity> {
  private final Provider<ContentBlocksPresenter> contentBlocksPresenterProvider;

  private final Provider<PollPresenter> pollPresenterProvider;

  private final Provider<PollCommonVariantsAdapter> pollCommonVariantsAdapterProvider;

  public PollCommonFinalActivity_MembersInjector(
      Provider<ContentBlocksPresenter> contentBlocksPresenterProvider,
      Provider<PollPresenter> pollPresenterProvider,
      Provider<PollCommonVariantsAdapter> pollCommonVariantsAdapterProvider) {
    this.contentBlocksPresenterProvider = contentBlocksPresenterProvider;
    this.pollPresenterProvider = pollPresenterProvider;
    this.pollCommonVariantsAdapterProvider = pollCommonVariantsAdapterProvider;
  }

  public static MembersInjector<PollCommonFinalActivity> create(
      Provider<ContentBlocksPresenter> contentBlocksPresenterProvider,
      Provider<PollPresenter> pollPresenterProvider,
      Provider<PollCommonVariantsAdapter> pollCommonVariantsAdapterProvider) {
    return new PollCommonFinalActivity_MembersInjector(contentBlocksPresenterProvider, pollPresenterProvider, pollCommonVariantsAdapterProvider);
  }

  /**
   * Each call asks every provider again, so whether the activity gets shared or fresh instances
   * depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(PollCommonFinalActivity instance) {
    injectContentBlocksPresenter(instance, contentBlocksPresenterProvider.get());
    injectPollPresenter(instance, pollPresenterProvider.get());
    injectPollCommonVariantsAdapter(instance, pollCommonVariantsAdapterProvider.get());
  }

  /**
   * Writes the field directly, so the activity's field must stay non-private and in this package.
   */
  public static void injectContentBlocksPresenter(PollCommonFinalActivity instance,
      ContentBlocksPresenter contentBlocksPresenter) {
    instance.contentBlocksPresenter = contentBlocksPresenter;
  }

  public static void injectPollPresenter(PollCommonFinalActivity instance,
      PollPresenter pollPresenter) {
    instance.pollPresenter = pollPresenter;
  }

  public static void injectPollCommonVariantsAdapter(PollCommonFinalActivity instance,
      PollCommonVariantsAdapter pollCommonVariantsAdapter) {
    instance.pollCommonVariantsAdapter = pollCommonVariantsAdapter;
  }
}
