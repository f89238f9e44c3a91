// Stand-in for the Gemius SDK, which no registry serves: only the members the app calls. Nothing is sent
// over the network; each hit is written to the log instead.
package com.gemius.sdk.stream;

import android.content.Context;

import com.gemius.sdk.Config;

/**
 * Stream measurement of one player: programs and ads are announced, then events report a playback
 * position within one of them.
 */
public class Player {
    public enum EventType {
        PLAY,
        PAUSE,
        CLOSE,
        COMPLETE,
        BUFFER,
        SKIP,
        CHANGE_VOL
    }

    private final String prefix;

    public Player(String playerId, String hitCollectorHost, String gemiusId, PlayerData playerData) {
        prefix = "stream " + playerId + " for " + gemiusId + " at " + hitCollectorHost + ": ";
    }

    /** Hits never leave the device, so no context is needed. */
    public void setContext(Context context) {
    }

    public void newProgram(String programId, ProgramData programData) {
        Config.log(prefix + "new " + programData + " [" + programId + "]");
    }

    public void newAd(String adId, AdData adData) {
        Config.log(prefix + "new " + adData + " [" + adId + "]");
    }

    /** eventData: extra event details; the app sends none. */
    public void programEvent(String programId, int offset, EventType eventType, Object eventData) {
        Config.log(prefix + eventType + " at " + offset + " [" + programId + "]");
    }
}
