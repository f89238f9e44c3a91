/*
 * Fills the two injected fields of PollPayedFinalActivity, the content blocks presenter and the
 * variants adapter, from their providers. injectMembers asks each provider in turn and writes the
 * value directly into the activity's field. The static inject methods do the same single writes
 * and can be used on their own.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.ContentBlocksPresenter;
import oneplusone.video.view.adapters.recyclerview.PollPayedVariantsAdapter;

public final class PollPayedFinalActivity_MembersInjector implements MembersInjector<PollPayedFinalActivity> {
  private final Provider<ContentBlocksPresenter> contentBlocksPresenterProvider;

  private final Provider<PollPayedVariantsAdapter> pollPayedVariantsAdapterProvider;

  public PollPayedFinalActivity_MembersInjector(
      Provider<ContentBlocksPresenter> contentBlocksPresenterProvider,
      Provider<PollPayedVariantsAdapter> pollPayedVariantsAdapterProvider) {
    this.contentBlocksPresenterProvider = contentBlocksPresenterProvider;
    this.pollPayedVariantsAdapterProvider = pollPayedVariantsAdapterProvider;
  }

  /**
   * Only stores the providers; no value is created until injectMembers is called.
   */
  public static MembersInjector<PollPayedFinalActivity> create(
      Provider<ContentBlocksPresenter> contentBlocksPresenterProvider,
      Provider<PollPayedVariantsAdapter> pollPayedVariantsAdapterProvider) {
    return new PollPayedFinalActivity_MembersInjector(contentBlocksPresenterProvider, pollPayedVariantsAdapterProvider);
  }

  @Override
  public void injectMembers(PollPayedFinalActivity instance) {
    // The presenter is set before the adapter, but neither write depends on the other.
    injectContentBlocksPresenter(instance, contentBlocksPresenterProvider.get());
    injectPollPayedVariantsAdapter(instance, pollPayedVariantsAdapterProvider.get());
  }

  public static void injectContentBlocksPresenter(PollPayedFinalActivity instance,
      ContentBlocksPresenter contentBlocksPresenter) {
    instance.contentBlocksPresenter = contentBlocksPresenter;
  }

  public static void injectPollPayedVariantsAdapter(PollPayedFinalActivity instance,
      PollPayedVariantsAdapter pollPayedVariantsAdapter) {
    instance.pollPayedVariantsAdapter = pollPayedVariantsAdapter;
  }
}
