/*
 * Splash screen that shows either a default image for 2000 ms or a cached commercial image for a
 * stored duration. After that delay it asks SlideMenuPresenter to load the menus and splash, or,
 * when offline, to show an error or move on. The presenter reports back through SlideMenuView:
 * success opens MainActivity, an error shows a toast, and both finish this screen.
 */
package oneplusone.video.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.presenter.SlideMenuPresenter;
import oneplusone.video.services.SplashImageDownloader;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.SlideMenuView;

@Layout(id = R.layout.activity_splash)
public class SplashActivity extends BaseActivity implements SlideMenuView {
    @Inject
    SlideMenuPresenter presenter;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @BindView(R.id.defaultSplash)
    ImageView defaultSplash;
    @BindView(R.id.commercialSplash)
    ImageView commercialSplash;

    private long duration;

    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideSystemUi();

        // Must run before the timer below, because it sets duration.
        setSplash();

        presenter.setView(this);

        // The empty observable completes after duration ms, and doOnComplete then runs on the main
        // thread.
        Observable.empty()
                .delay(duration, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    // The delayed callback can fire after the screen has closed, so it returns
                    // early in that case.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (isThereInternetConnection()) {
                        presenter.getSlideMenuAllLangsAndSplash();
                    } else {
                        presenter.showErrorOrGoNextScreen();
                    }
                })
                .subscribe();
    }

    private void setSplash() {
        // A null URL means no commercial splash is saved; otherwise the image is decoded from its
        // file in the app-private directory.
        if (sharedPreferencesManager.getCommercialSplashUrl() == null) {
            defaultSplash.setVisibility(View.VISIBLE);
            commercialSplash.setVisibility(View.GONE);
            duration = 2000;
        } else {
            File cacheDir = this.getDir(SplashImageDownloader.splashFileDir, Context.MODE_PRIVATE);
            File splash = new File(cacheDir, SplashImageDownloader.splashFileName);
            commercialSplash.setImageBitmap(BitmapFactory.decodeFile(splash.getAbsolutePath()));
            duration = sharedPreferencesManager.getCommercialSplashDuration();
            defaultSplash.setVisibility(View.GONE);
            commercialSplash.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is cancelled, then destroyed, before the activity itself is torn down.
        presenter.cancel();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void inject() {
        DaggerScreenComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onMenuItemsObtained() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onErrorObtained(String error) {
        // The error argument is not shown; the toast uses a fixed resource message.
        Toast.makeText(this, getString(R.string.server_responce_error), Toast.LENGTH_LONG).show();
        finish();
    }
}
