/*
 * Reads the stored RateAppEntity, clears any RateAppDialog left over from an earlier instance of
 * the screen, and shows a new one. Both answers follow the same steps: update the entity, save it
 * through SharedPreferencesManager, then finish the activity.
 */
package oneplusone.video.view.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.RateAppEntity;
import oneplusone.video.view.dialogs.RateAppDialog;

/**
 * Asks for an app rating with RateAppDialog and keeps the answer in the stored RateAppEntity, the
 * same way the Application's countdown does. The screen closes once the dialog is answered.
 */
public class RateUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RateAppEntity rateApp = getSharedPreferencesManager().getRateApp();
        // After a configuration change the fragment manager may bring back the earlier dialog
        // under this tag; it is removed synchronously with commitNow before the new one is shown,
        // so only one dialog is on screen.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(RateAppDialog.class.getName());
        if (restored != null) {
            getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        }
        RateAppDialog.newInstance(new RateAppDialog.RateCallback() {
            @Override
            public void rated() {
                // rateApp is the object read before the dialog opened; the callback changes that
                // same object and writes it back before closing.
                rateApp.rated();
                getSharedPreferencesManager().setRateApp(rateApp);
                finish();
            }

            @Override
            public void later() {
                rateApp.rateLater();
                getSharedPreferencesManager().setRateApp(rateApp);
                finish();
            }
        }).show(getSupportFragmentManager(), RateAppDialog.class.getName());
    }

    @Override
    protected void inject() {
        // Injection supplies the preferences manager used above and in the callbacks.
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected Fragment getDefaultFragment() {
        // The screen shows only the dialog, so there is no fragment to host.
        return null;
    }
}
