/*
 * Fills SearchBlocksFragment's presenter field from a Provider. create wraps the provider, and
 * each injectMembers call takes one presenter from it. injectPresenter then assigns that presenter
 * straight to the fragment's package-visible field, so the injector must live in the fragment's
 * package.
 */
package oneplusone.video.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.SearchBlocksPresenter;

public final class SearchBlocksFragment_MembersInjector
        implements MembersInjector<SearchBlocksFragment> {
    private final Provider<SearchBlocksPresenter> presenterProvider;

    public SearchBlocksFragment_MembersInjector(
            Provider<SearchBlocksPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchBlocksFragment> create(
            Provider<SearchBlocksPresenter> presenterProvider) {
        return new SearchBlocksFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SearchBlocksFragment instance) {
        // A new presenter is requested on every call; whether it is a fresh object depends on the
        // provider's scoping.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            SearchBlocksFragment instance, SearchBlocksPresenter presenter) {
        instance.presenter = presenter;
    }
}
