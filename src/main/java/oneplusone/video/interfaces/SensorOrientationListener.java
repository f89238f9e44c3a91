/*
 * Callback told through a boolean whether the orientation is upside down.
 */
package oneplusone.video.interfaces;

public interface SensorOrientationListener {
    void onSensorOrientationChanged(boolean isUpsideDown);
}
