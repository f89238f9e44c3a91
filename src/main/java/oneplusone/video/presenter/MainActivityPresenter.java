/*
 * Gives the main activity the slide-menu items saved in preferences for the current language.
 * cancel() clears tracked subscriptions and keeps the container. destroy() drops the dependencies
 * and disposes the container, so the presenter is not reused afterwards.
 */
package oneplusone.video.presenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.slidemenu.SlideMenuItemEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.MainActivityView;

@ScreenScope
public class MainActivityPresenter extends BasePresenter<MainActivityView> {
    private SharedPreferencesManager sharedPreferencesManager;
    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;

    private String lang;

    @Inject
    public MainActivityPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        this.sharedPreferencesManager = sharedPreferencesManager;
        compositeDisposable = new CompositeDisposable();

        lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ?
                "ua" :
                "ru";
    }

    public List<SlideMenuItemEntity> getSavedMenuItems() {
        // The language is read again on every call, unlike lang, which is fixed at construction.
        // UKR selects the UA list and any other value selects the RU list.
        switch (sharedPreferencesManager.getLanguage()) {
            case UKR:
                return sharedPreferencesManager.getSlideMenuUAItems();
            default:
                return sharedPreferencesManager.getSlideMenuRUItems();
        }
    }

    @Override
    public void cancel() {
        // The null check is needed because destroy() sets the field to null, so cancel() after
        // destroy() does nothing.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {
        // After these assignments getSavedMenuItems would fail, so destroy() must be the last
        // call.
        sharedPreferencesManager = null;
        apiRequestService = null;

        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            // Disposing is permanent; the field is then set to null, so a repeated destroy() skips
            // this block.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

}
