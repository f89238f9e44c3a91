package oneplusone.video.utils;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Observer of the system settings (volume among them) that passes every change on to its
 * callback.
 */
public class SettingsContentObserver extends ContentObserver {

    public interface SettingsContentCallBack {
        void onChange();
    }

    private SettingsContentCallBack settingsContentCallBack;

    /**
     * Changes are delivered on the handler's thread.
     */
    public SettingsContentObserver(Handler handler) {
        super(handler);
    }

    public void setSettingsContentCallBack(SettingsContentCallBack settingsContentCallBack) {
        this.settingsContentCallBack = settingsContentCallBack;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (settingsContentCallBack != null) {
            settingsContentCallBack.onChange();
        }
    }
}
