// Stand-in for the Gemius SDK, which no registry serves: only the members the app calls. Nothing is sent
// over the network; each hit is written to the log instead.
package com.gemius.sdk.stream;

public class ProgramData {
    private String name;
    private Integer duration;

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "program \"" + name + "\", duration " + duration;
    }
}
