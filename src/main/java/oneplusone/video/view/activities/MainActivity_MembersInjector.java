/*
 * Fills the five presenter fields of MainActivity from Dagger providers. The constructor or create
 * stores one Provider per field. injectMembers then asks each provider for an instance and passes
 * it to a static setter that assigns the field directly. The static setters can also be called on
 * their own to set a single field. The fields are written from outside MainActivity, so they must
 * stay visible to this package.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.BannerPresenter;
import oneplusone.video.presenter.CachedRequestsPresenter;
import oneplusone.video.presenter.DeviceRegisterPresenter;
import oneplusone.video.presenter.MainActivityPresenter;
import oneplusone.video.presenter.PopupPresenter;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    /**
     * Providers are kept instead of instances, so every injectMembers call draws its values with
     * get(). Whether get() returns a new or a shared object depends on how the binding is scoped.
     */
    private final Provider<MainActivityPresenter> presenterProvider;

    private final Provider<CachedRequestsPresenter> cachedRequestsPresenterProvider;

    private final Provider<DeviceRegisterPresenter> deviceRegisterPresenterProvider;

    private final Provider<BannerPresenter> bannerPresenterProvider;

    private final Provider<PopupPresenter> popupPresenterProvider;

    public MainActivity_MembersInjector(Provider<MainActivityPresenter> presenterProvider,
                                        Provider<CachedRequestsPresenter> cachedRequestsPresenterProvider,
                                        Provider<DeviceRegisterPresenter> deviceRegisterPresenterProvider,
                                        Provider<BannerPresenter> bannerPresenterProvider, Provider<PopupPresenter> popupPresenterProvider) {
        this.presenterProvider = presenterProvider;
        this.cachedRequestsPresenterProvider = cachedRequestsPresenterProvider;
        this.deviceRegisterPresenterProvider = deviceRegisterPresenterProvider;
        this.bannerPresenterProvider = bannerPresenterProvider;
        this.popupPresenterProvider = popupPresenterProvider;
    }

    /**
     * Static factory with the same effect as the constructor, returned as the MembersInjector
     * interface.
     */
    public static MembersInjector<MainActivity> create(Provider<MainActivityPresenter> presenterProvider,
                                                       Provider<CachedRequestsPresenter> cachedRequestsPresenterProvider,
                                                       Provider<DeviceRegisterPresenter> deviceRegisterPresenterProvider,
                                                       Provider<BannerPresenter> bannerPresenterProvider, Provider<PopupPresenter> popupPresenterProvider) {
        return new MainActivity_MembersInjector(presenterProvider, cachedRequestsPresenterProvider, deviceRegisterPresenterProvider, bannerPresenterProvider, popupPresenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // Fields are set in a fixed order: main presenter, cached requests, device register,
        // banner, popup. A provider that throws leaves the later fields unset.
        injectPresenter(instance, presenterProvider.get());
        injectCachedRequestsPresenter(instance, cachedRequestsPresenterProvider.get());
        injectDeviceRegisterPresenter(instance, deviceRegisterPresenterProvider.get());
        injectBannerPresenter(instance, bannerPresenterProvider.get());
        injectPopupPresenter(instance, popupPresenterProvider.get());
    }

    /**
     * Plain field write with no null check, so passing null simply clears the presenter.
     */
    public static void injectPresenter(MainActivity instance, MainActivityPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectCachedRequestsPresenter(MainActivity instance, CachedRequestsPresenter cachedRequestsPresenter) {
        instance.cachedRequestsPresenter = cachedRequestsPresenter;
    }

    public static void injectDeviceRegisterPresenter(MainActivity instance, DeviceRegisterPresenter deviceRegisterPresenter) {
        instance.deviceRegisterPresenter = deviceRegisterPresenter;
    }

    public static void injectBannerPresenter(MainActivity mainActivity, BannerPresenter bannerPresenter) {
        mainActivity.bannerPresenter = bannerPresenter;
    }

    public static void injectPopupPresenter(MainActivity mainActivity, PopupPresenter popupPresenter) {
        mainActivity.popupPresenter = popupPresenter;
    }

}
