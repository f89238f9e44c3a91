/*
 * Callback pair: one receives the connected Cast session, the other signals disconnection.
 */
package oneplusone.video.interfaces;

import com.google.android.gms.cast.framework.CastSession;

public interface CastConnectionListener {
    void onAppCastConnected(CastSession castSession);
    void onAppCastDisConnected();
}
