// Stand-in for the Gemius SDK, which no registry serves: only the members the app calls. Nothing is sent
// over the network; each hit is written to the log instead.
package com.gemius.sdk.audience;

import android.content.Context;

import com.gemius.sdk.Config;

/**
 * One audience hit; host and script identifier default to AudienceConfig's.
 */
public class AudienceEvent extends BaseEvent {
    private EventType eventType;
    private String hitCollectorHost = AudienceConfig.getSingleton().hitCollectorHost;
    private String scriptIdentifier = AudienceConfig.getSingleton().scriptIdentifier;

    public AudienceEvent(Context context) {
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setHitCollectorHost(String hitCollectorHost) {
        this.hitCollectorHost = hitCollectorHost;
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    public void sendEvent() {
        Config.log("audience " + eventType + " for " + scriptIdentifier + " at " + hitCollectorHost);
    }
}
