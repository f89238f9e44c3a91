package oneplusone.video.utils.chromecast;

/**
 * Listener of the live channel block's cast sessions. The block only declares a field of this type
 * and never creates one, so nothing calls a member of it.
 */
public class CastSessionManager {
}
