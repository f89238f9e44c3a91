/*
 * Fills the three presenter fields of PollMaskActivity from Dagger providers. injectMembers takes
 * one instance from each provider per call, in the order content blocks, poll, then purchases, and
 * hands each to a static method that writes the field directly. That direct write is why the
 * activity's injected fields cannot be private. create is a static factory that does the same job
 * as the constructor.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.ContentBlocksPresenter;
import oneplusone.video.presenter.PollPresenter;
import oneplusone.video.presenter.PurchasesMechanismPresenter;

public final class PollMaskActivity_MembersInjector implements MembersInjector<PollMaskActivity> {
  private final Provider<ContentBlocksPresenter> contentBlocksPresenterProvider;

  private final Provider<PollPresenter> pollPresenterProvider;

  private final Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider;

  public PollMaskActivity_MembersInjector(
      Provider<ContentBlocksPresenter> contentBlocksPresenterProvider,
      Provider<PollPresenter> pollPresenterProvider,
      Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider) {
    this.contentBlocksPresenterProvider = contentBlocksPresenterProvider;
    this.pollPresenterProvider = pollPresenterProvider;
    this.purchasesMechanismPresenterProvider = purchasesMechanismPresenterProvider;
  }

  public static MembersInjector<PollMaskActivity> create(
      Provider<ContentBlocksPresenter> contentBlocksPresenterProvider,
      Provider<PollPresenter> pollPresenterProvider,
      Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider) {
    return new PollMaskActivity_MembersInjector(contentBlocksPresenterProvider, pollPresenterProvider, purchasesMechanismPresenterProvider);
  }

  @Override
  public void injectMembers(PollMaskActivity instance) {
    // Whether get() returns a fresh presenter or a shared one depends on how the provider's
    // binding is scoped.
    injectContentBlocksPresenter(instance, contentBlocksPresenterProvider.get());
    injectPollPresenter(instance, pollPresenterProvider.get());
    injectPurchasesMechanismPresenter(instance, purchasesMechanismPresenterProvider.get());
  }

  public static void injectContentBlocksPresenter(PollMaskActivity instance,
      ContentBlocksPresenter contentBlocksPresenter) {
    instance.contentBlocksPresenter = contentBlocksPresenter;
  }

  public static void injectPollPresenter(PollMaskActivity instance, PollPresenter pollPresenter) {
    instance.pollPresenter = pollPresenter;
  }

  public static void injectPurchasesMechanismPresenter(PollMaskActivity instance,
      PurchasesMechanismPresenter purchasesMechanismPresenter) {
    instance.purchasesMechanismPresenter = purchasesMechanismPresenter;
  }
}
