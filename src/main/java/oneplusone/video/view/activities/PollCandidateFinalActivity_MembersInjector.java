/*
 * Fills the adapter, layout inflater and purchase presenter fields of PollCandidateFinalActivity
 * from Dagger providers. The constructor or create keeps one Provider per field. injectMembers
 * takes an instance from each and hands it to a static setter that assigns the field directly.
 * onCreate in that activity calls purchasesMechanismPresenter.setView, so injection has to be done
 * before then.
 */
package oneplusone.video.view.activities;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.PurchasesMechanismPresenter;
import oneplusone.video.view.adapters.recyclerview.PollPayedVariantsAdapter;

public final class PollCandidateFinalActivity_MembersInjector implements MembersInjector<PollCandidateFinalActivity> {
    /**
     * Providers are held rather than instances, so each injectMembers call asks get() again. The
     * scoping of the binding decides whether that yields new objects.
     */
    private final Provider<PollPayedVariantsAdapter> pollPayedVariantsAdapterProvider;

    private final Provider<LayoutInflater> layoutInflaterProvider;

    private final Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider;

    public PollCandidateFinalActivity_MembersInjector(Provider<PollPayedVariantsAdapter> pollPayedVariantsAdapterProvider,
                                                      Provider<LayoutInflater> layoutInflaterProvider,
                                                      Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider) {
        this.pollPayedVariantsAdapterProvider = pollPayedVariantsAdapterProvider;
        this.layoutInflaterProvider = layoutInflaterProvider;
        this.purchasesMechanismPresenterProvider = purchasesMechanismPresenterProvider;
    }

    /**
     * Static factory equivalent to the constructor, typed as the MembersInjector interface.
     */
    public static MembersInjector<PollCandidateFinalActivity> create(Provider<PollPayedVariantsAdapter> pollPayedVariantsAdapterProvider,
                                                                     Provider<LayoutInflater> layoutInflaterProvider,
                                                                     Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider) {
        return new PollCandidateFinalActivity_MembersInjector(pollPayedVariantsAdapterProvider, layoutInflaterProvider, purchasesMechanismPresenterProvider);
    }

    @Override
    public void injectMembers(PollCandidateFinalActivity instance) {
        // Order is adapter, inflater, presenter; if a provider throws, the fields after it stay
        // unset.
        injectPollPayedVariantsAdapter(instance, pollPayedVariantsAdapterProvider.get());
        injectLayoutInflater(instance, layoutInflaterProvider.get());
        injectPurchasesMechanismPresenter(instance, purchasesMechanismPresenterProvider.get());
    }

    public static void injectPollPayedVariantsAdapter(PollCandidateFinalActivity instance,
                                                      PollPayedVariantsAdapter pollPayedVariantsAdapter) {
        instance.pollPayedVariantsAdapter = pollPayedVariantsAdapter;
    }

    public static void injectLayoutInflater(PollCandidateFinalActivity instance, LayoutInflater layoutInflater) {
        instance.layoutInflater = layoutInflater;
    }

    /**
     * Direct field write. It works from here because the activity's field is package-private and
     * both classes share a package.
     */
    public static void injectPurchasesMechanismPresenter(PollCandidateFinalActivity pollCandidateFinalActivity,
                                                         PurchasesMechanismPresenter purchasesMechanismPresenter) {
        pollCandidateFinalActivity.purchasesMechanismPresenter = purchasesMechanismPresenter;
    }
}
