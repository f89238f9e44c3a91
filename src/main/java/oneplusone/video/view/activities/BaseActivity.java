package oneplusone.video.view.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Locale;

import oneplusone.video.R;
import oneplusone.video.application.OnePlusOneApplication;
import oneplusone.video.di.components.ApplicationComponent;
import oneplusone.video.interfaces.ChangeNetworkNotificationListener;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;

/**
 * Base of every screen: theme and language from the preferences, the layout from the subclass's
 * {@link Layout}, Butter Knife binding, injection, fragment switching and the connection-lost
 * snackbar. While started it is the Application's current activity.
 */
public abstract class BaseActivity extends AppCompatActivity implements ChangeNetworkNotificationListener {

    protected abstract void inject();

    /**
     * The fragment the screen starts with, or null when it has none. Screens that have one show it
     * themselves, in their own container.
     */
    protected abstract Fragment getDefaultFragment();

    protected FragmentManager fragmentManager;
    /**
     * The fragment shown in the screen's container, kept up to date by the subclass.
     */
    protected Fragment currentFragment;
    protected Fragment previousFragment;

    private Unbinder unbinder;
    private Snackbar snackBarConnLost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and locale are set before the layout is inflated, so it resolves in both.
        setTheme(isAlwaysDarkTheme() || getSharedPreferencesManager().getLightMode() == Enums.LightModes.NIGHT
                ? R.style.AppThemeNight : R.style.AppThemeDay);
        setLocal(getSharedPreferencesManager().getLanguage());
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();

        Class cls = getClass();
        if (cls.isAnnotationPresent(Layout.class)) {
            Layout layout = (Layout) cls.getAnnotation(Layout.class);
            setContentView(layout.id());
            unbinder = ButterKnife.bind(this);
        }

        // Injection runs after binding, so a subclass's onCreate finds both the bound views and the
        // injected fields set.
        inject();
    }

    /**
     * True for screens that use the night theme whatever the light mode.
     */
    protected boolean isAlwaysDarkTheme() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((OnePlusOneApplication) getApplication()).setCurrentActivity(this);
        ((OnePlusOneApplication) getApplication()).getDirectChangeNetworkNotificationManager().addObservable(this);
    }

    @Override
    protected void onStop() {
        ((OnePlusOneApplication) getApplication()).getDirectChangeNetworkNotificationManager().deleteObservable(this);
        ((OnePlusOneApplication) getApplication()).clearCurrentActivity(this);
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setLocal(getSharedPreferencesManager().getLanguage());
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        snackBarConnLost = null;
        super.onDestroy();
    }

    /**
     * Shows the fragment in the container and adds it to the back stack. With clearBackStack the
     * back stack is emptied first, so the fragment becomes its only entry.
     */
    protected void showFragment(int containerId, Fragment fragment, boolean clearBackStack) {
        if (clearBackStack) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        String tag = fragment.getClass().getName();
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Every language other than UKR maps to "ru", as in BaseFragment.
     */
    private void setLocal(Enums.Langs lang) {
        Locale locale = new Locale(lang == Enums.Langs.UKR ? "uk" : "ru");
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * The snackbar is shown while the connection is lost and dismissed when it is back.
     */
    protected void setupSnackBarConnLost(Snackbar snackbar) {
        snackBarConnLost = snackbar;
        snackBarConnLost.setText(R.string.internet_conn_error);
    }

    @Override
    public void networkStateIsChanged(boolean isNetworkConnected) {
        if (snackBarConnLost == null) return;
        if (isNetworkConnected) {
            snackBarConnLost.dismiss();
        } else {
            snackBarConnLost.show();
        }
    }

    /**
     * Full screen: status and navigation bars hidden until swiped in.
     */
    protected void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    protected void showSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    protected void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public ApplicationComponent getApplicationComponent() {
        return ((OnePlusOneApplication) getApplication()).getApplicationComponent();
    }

    public SharedPreferencesManager getSharedPreferencesManager() {
        return ((OnePlusOneApplication) getApplication()).getDirectSharedPreferencesManager();
    }

    @SuppressLint("MissingPermission")
    public boolean isThereInternetConnection() {
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn != null ? conn.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }
}
