/*
 * Builds a per-screen themed context and a LayoutInflater on top of it, so views inflated for a
 * screen pick up the day or night theme stored in preferences.
 */
package oneplusone.video.di.modules;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import dagger.Module;
import dagger.Provides;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;

@Module
public class LayoutInflaterModule {
    @Provides
    @ScreenScope
    ContextWrapper provideWrapper(Context context, SharedPreferencesManager sharedPreferencesManager) {
        // The stored light mode picks the theme: DAY maps to AppThemeDay and NIGHT to
        // AppThemeNight. The mode is read again for the second check.
        if(sharedPreferencesManager.getLightMode() == Enums.LightModes.DAY) {
            return new ContextThemeWrapper(context, R.style.AppThemeDay);
        } else if(sharedPreferencesManager.getLightMode() == Enums.LightModes.NIGHT) {
            return new ContextThemeWrapper(context, R.style.AppThemeNight);
        } else return null;
    }

    @Provides
    @ScreenScope
    LayoutInflater provideInflater(ContextWrapper contextWrapper) {
        // Inflating through the wrapper, not the bare context, makes theme attributes in layouts
        // resolve against the chosen style.
        return LayoutInflater.from(contextWrapper);
    }
}
