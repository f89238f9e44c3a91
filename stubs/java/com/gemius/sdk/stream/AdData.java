// Stand-in for the Gemius SDK, which no registry serves: only the members the app calls. Nothing is sent
// over the network; each hit is written to the log instead.
package com.gemius.sdk.stream;

public class AdData {
    public enum AdType {
        SPOT
    }

    private AdType adType;
    private Integer duration;

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "ad " + adType + ", duration " + duration;
    }
}
