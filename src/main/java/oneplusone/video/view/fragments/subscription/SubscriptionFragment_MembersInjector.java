/*
 * Fills a SubscriptionFragment's adapter and presenter fields from two providers held since
 * construction. injectMembers fetches one value from each provider, the adapter first, and hands
 * it to the matching static setter. Each setter writes the package-visible field directly, and
 * create is a factory for the same injector.
 */
package oneplusone.video.view.fragments.subscription;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.SubscriptionsPresenter;
import oneplusone.video.view.adapters.recyclerview.SubscriptionAdapter;

public final class SubscriptionFragment_MembersInjector implements MembersInjector<SubscriptionFragment> {
    private final Provider<SubscriptionAdapter> subscriptionAdapterProvider;

    private final Provider<SubscriptionsPresenter> subscriptionsPresenterProvider;

    public SubscriptionFragment_MembersInjector(Provider<SubscriptionAdapter> subscriptionAdapterProvider, Provider<SubscriptionsPresenter> subscriptionsPresenterProvider) {
        this.subscriptionAdapterProvider = subscriptionAdapterProvider;
        this.subscriptionsPresenterProvider = subscriptionsPresenterProvider;
    }

    public static MembersInjector<SubscriptionFragment> create(Provider<SubscriptionAdapter> subscriptionAdapterProvider, Provider<SubscriptionsPresenter> subscriptionsPresenterProvider) {
        return new SubscriptionFragment_MembersInjector(subscriptionAdapterProvider, subscriptionsPresenterProvider);
    }

    @Override
    public void injectMembers(SubscriptionFragment instance) {
        // setupInOnCreateView uses both fields, so they must be set before it runs. Each call to
        // injectMembers replaces them with fresh get() results.
        injectSubscriptionAdapter(instance, subscriptionAdapterProvider.get());
        injectSubscriptionsPresenter(instance, subscriptionsPresenterProvider.get());
    }

    public static void injectSubscriptionAdapter(SubscriptionFragment instance, SubscriptionAdapter subscriptionAdapter) {
        instance.subscriptionAdapter = subscriptionAdapter;
    }

    public static void injectSubscriptionsPresenter(SubscriptionFragment instance, SubscriptionsPresenter subscriptionsPresenter) {
        instance.subscriptionsPresenter = subscriptionsPresenter;
    }
}
