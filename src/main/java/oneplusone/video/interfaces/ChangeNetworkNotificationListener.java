/*
 * Callback that receives the new network connectivity state as a boolean.
 */
package oneplusone.video.interfaces;

public interface ChangeNetworkNotificationListener {
    void networkStateIsChanged(boolean isNetworkConnected);
}
