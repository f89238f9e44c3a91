package oneplusone.video.utils.chromecast;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import oneplusone.video.interfaces.CastConnectionListener;
import oneplusone.video.interfaces.CastEndListener;

/**
 * Session listener for a CastContext's SessionManager (added with addSessionManagerListener for
 * CastSession). Reports a session started or resumed as connected and an ended one as
 * disconnected; while connected it watches the receiver and reports when its video has finished.
 */
public class CastSessionManager implements SessionManagerListener<CastSession> {

    private final CastConnectionListener connectionListener;
    private final CastEndListener endListener;
    private RemoteMediaClient remoteMediaClient;

    private final RemoteMediaClient.Callback mediaCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            if (remoteMediaClient != null
                    && remoteMediaClient.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE
                    && remoteMediaClient.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
                endListener.onCastVideoMaybeEnded();
            }
        }
    };

    public CastSessionManager(CastConnectionListener connectionListener, CastEndListener endListener) {
        this.connectionListener = connectionListener;
        this.endListener = endListener;
    }

    private void onConnected(CastSession castSession) {
        remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.registerCallback(mediaCallback);
        }
        connectionListener.onAppCastConnected(castSession);
    }

    private void onDisconnected() {
        if (remoteMediaClient != null) {
            remoteMediaClient.unregisterCallback(mediaCallback);
            remoteMediaClient = null;
        }
        connectionListener.onAppCastDisConnected();
    }

    @Override
    public void onSessionStarted(CastSession castSession, String sessionId) {
        onConnected(castSession);
    }

    @Override
    public void onSessionResumed(CastSession castSession, boolean wasSuspended) {
        onConnected(castSession);
    }

    @Override
    public void onSessionEnded(CastSession castSession, int error) {
        onDisconnected();
    }

    @Override
    public void onSessionStarting(CastSession castSession) {
    }

    @Override
    public void onSessionStartFailed(CastSession castSession, int error) {
    }

    @Override
    public void onSessionEnding(CastSession castSession) {
    }

    @Override
    public void onSessionResuming(CastSession castSession, String sessionId) {
    }

    @Override
    public void onSessionResumeFailed(CastSession castSession, int error) {
    }

    @Override
    public void onSessionSuspended(CastSession castSession, int reason) {
    }
}
