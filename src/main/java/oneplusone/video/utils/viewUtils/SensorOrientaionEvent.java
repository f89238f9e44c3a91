package oneplusone.video.utils.viewUtils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;

import oneplusone.video.interfaces.SensorOrientationListener;

/**
 * Accelerometer listener that tells its host, on every reading, whether the screen should stay as
 * it is: true while the device is not held upright in portrait (upside down, on its side or lying
 * flat) or while the system's auto-rotate is off; false once it is upright with auto-rotate on.
 */
public class SensorOrientaionEvent implements SensorEventListener {

    private final Context context;
    private final SensorOrientationListener listener;

    public <T extends Context & SensorOrientationListener> SensorOrientaionEvent(T host) {
        this.context = host;
        this.listener = host;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        // Upright: gravity pulls mostly along the screen's long axis towards its bottom edge, so
        // the top is within 45 degrees of up and the device leans back less than about 60 degrees.
        boolean isUpright = y > Math.abs(x) && y > SensorManager.GRAVITY_EARTH / 2;
        boolean isAutoRotateOn = Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        listener.onSensorOrientationChanged(!isUpright || !isAutoRotateOn);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
