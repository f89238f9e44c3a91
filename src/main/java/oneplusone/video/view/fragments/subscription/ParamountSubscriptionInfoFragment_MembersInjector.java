/*
 * Assigns a ParamountSubscriptionInfoFragment's three dependency fields, an OkHttpClient, a
 * ParamountSubscriptionPresenter and a LayoutInflater, from providers held since construction.
 * injectMembers asks each provider for one value per call and passes it to the matching static
 * setter. Each setter writes the fragment's field directly, so those fields must be visible within
 * the package.
 */
package oneplusone.video.view.fragments.subscription;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import oneplusone.video.presenter.ParamountSubscriptionPresenter;

public final class ParamountSubscriptionInfoFragment_MembersInjector implements MembersInjector<ParamountSubscriptionInfoFragment> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<ParamountSubscriptionPresenter> subscriptionPresenterProvider;

    private final Provider<LayoutInflater> layoutInflaterProvider;

    public ParamountSubscriptionInfoFragment_MembersInjector(Provider<OkHttpClient> okHttpClientProvider, Provider<ParamountSubscriptionPresenter> subscriptionPresenterProvider, Provider<LayoutInflater> layoutInflaterProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.subscriptionPresenterProvider = subscriptionPresenterProvider;
        this.layoutInflaterProvider = layoutInflaterProvider;
    }

    /**
     * Factory that returns a new injector over the same three providers. Nothing is fetched from
     * them until injectMembers runs.
     */
    public static MembersInjector<ParamountSubscriptionInfoFragment> create(Provider<OkHttpClient> okHttpClientProvider, Provider<ParamountSubscriptionPresenter> subscriptionPresenterProvider, Provider<LayoutInflater> layoutInflaterProvider) {
        return new ParamountSubscriptionInfoFragment_MembersInjector(okHttpClientProvider, subscriptionPresenterProvider, layoutInflaterProvider);
    }

    @Override
    public void injectMembers(ParamountSubscriptionInfoFragment instance) {
        // The three fields are filled in this fixed order. Whether each get() returns a new or a
        // shared instance depends on how that provider was bound.
        injectOkHttpClient(instance, okHttpClientProvider.get());
        injectSubscriptionPresenter(instance, subscriptionPresenterProvider.get());
        injectLayoutInflater(instance, layoutInflaterProvider.get());
    }

    /**
     * The "for_player" qualifier marks which OkHttpClient binding this setter expects. The setter
     * itself only assigns the field.
     */
    @Named("for_player")
    public static void injectOkHttpClient(ParamountSubscriptionInfoFragment instance, OkHttpClient okHttpClient) {
        instance.okHttpClient = okHttpClient;
    }

    public static void injectSubscriptionPresenter(ParamountSubscriptionInfoFragment instance, ParamountSubscriptionPresenter subscriptionPresenter) {
        instance.subscriptionPresenter = subscriptionPresenter;
    }

    public static void injectLayoutInflater(ParamountSubscriptionInfoFragment instance, LayoutInflater layoutInflater) {
        instance.layoutInflater = layoutInflater;
    }
}
