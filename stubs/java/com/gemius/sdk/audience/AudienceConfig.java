// Stand-in for the Gemius SDK, which no registry serves: only the members the app calls. Nothing is sent
// over the network; each hit is written to the log instead.
package com.gemius.sdk.audience;

/**
 * Default hit collector host and script identifier of audience events.
 */
public final class AudienceConfig {
    private static final AudienceConfig SINGLETON = new AudienceConfig();

    String hitCollectorHost;
    String scriptIdentifier;

    public static AudienceConfig getSingleton() {
        return SINGLETON;
    }

    public void setHitCollectorHost(String hitCollectorHost) {
        this.hitCollectorHost = hitCollectorHost;
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }
}
