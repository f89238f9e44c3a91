/*
 * Event carrying an int code that is meant to be CLOSE_EVENT or SELECT_ALL_EVENT; the constructor
 * does not check it.
 */
package oneplusone.video.model.bus.events;

public class CloseDeletingModeEvent {

    public static final int CLOSE_EVENT = 1;
    public static final int SELECT_ALL_EVENT = 2;

    public int event;

    public CloseDeletingModeEvent(int event) {
        this.event = event;
    }
}
