/*
 * Fills the three @Inject fields of SubscriptionInfoFragment from Providers supplied at
 * construction. injectMembers asks each provider once per call, in the order adapter, presenter,
 * inflater, and writes each result straight into the fragment's package-visible field through a
 * static setter; those setters can also be called on their own with a ready instance.
 */
package oneplusone.video.view.fragments.subscription;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.SubscriptionsPresenter;
import oneplusone.video.view.adapters.recyclerview.SubscriptionAdapter;

public final class SubscriptionInfoFragment_MembersInjector implements MembersInjector<SubscriptionInfoFragment> {
  private final Provider<SubscriptionAdapter> subscriptionAdapterProvider;

  private final Provider<SubscriptionsPresenter> subscriptionsPresenterProvider;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public SubscriptionInfoFragment_MembersInjector(
      Provider<SubscriptionAdapter> subscriptionAdapterProvider,
      Provider<SubscriptionsPresenter> subscriptionsPresenterProvider,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.subscriptionAdapterProvider = subscriptionAdapterProvider;
    this.subscriptionsPresenterProvider = subscriptionsPresenterProvider;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  /**
   * A static factory that does the same thing as the constructor.
   */
  public static MembersInjector<SubscriptionInfoFragment> create(
      Provider<SubscriptionAdapter> subscriptionAdapterProvider,
      Provider<SubscriptionsPresenter> subscriptionsPresenterProvider,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new SubscriptionInfoFragment_MembersInjector(subscriptionAdapterProvider, subscriptionsPresenterProvider, layoutInflaterProvider);
  }

  @Override
  public void injectMembers(SubscriptionInfoFragment instance) {
    // Each call gets a value from get() again; whether that is a new or a shared object depends on
    // the provider passed in.
    injectSubscriptionAdapter(instance, subscriptionAdapterProvider.get());
    injectSubscriptionsPresenter(instance, subscriptionsPresenterProvider.get());
    injectLayoutInflater(instance, layoutInflaterProvider.get());
  }

  public static void injectSubscriptionAdapter(SubscriptionInfoFragment instance,
      SubscriptionAdapter subscriptionAdapter) {
    instance.subscriptionAdapter = subscriptionAdapter;
  }

  public static void injectSubscriptionsPresenter(SubscriptionInfoFragment instance,
      SubscriptionsPresenter subscriptionsPresenter) {
    instance.subscriptionsPresenter = subscriptionsPresenter;
  }

  public static void injectLayoutInflater(SubscriptionInfoFragment instance,
      LayoutInflater layoutInflater) {
    instance.layoutInflater = layoutInflater;
  }
}
