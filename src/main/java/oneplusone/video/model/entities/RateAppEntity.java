/*
 * Decides when to ask for an app rating from an event count, the time of the first event, a rated
 * flag and a delay.
 */
package oneplusone.video.model.entities;

import java.io.Serializable;

public class RateAppEntity implements Serializable {
    private int numberOfEvents;
    private Long firstEventDate;
    private Boolean isRated;
    private Long timeToDialog;

    public RateAppEntity(int numberOfEvents, Long firstEventDate, Boolean isRated, Long timeToDialog) {
        this.numberOfEvents = numberOfEvents;
        this.firstEventDate = firstEventDate;
        this.isRated = isRated;
        this.timeToDialog = timeToDialog;
    }

    public void addEvent() {
        numberOfEvents++;
    }

    public Long getTimeToDialog() {
        // Falls back to 1200000 when no delay is stored.
        return timeToDialog != null ? timeToDialog : 1200000;
    }

    public void setTimeToDialog(Long timeToDialog) {
        this.timeToDialog = timeToDialog;
    }

    public void rated() {
        isRated = true;
    }

    public void rateLater() {
        isRated = false;
        numberOfEvents = 0;
        // Restarts the window: the 90-day check now counts from this moment and the event count
        // starts again from zero.
        firstEventDate = System.currentTimeMillis();
    }

    /**
     * True only with at least 12 events, more than 90 whole days since firstEventDate, and no
     * rating; 12 events after 91 days gives true. isRated must be non-null once both earlier
     * checks pass, because negating it unboxes it.
     */
    public boolean isNeedToShow() {
        return isNumbersOfEventsValid() && isTimeLater() && !isRated;
    }

    private boolean isNumbersOfEventsValid() {
        return numberOfEvents > 11;
    }

    private boolean isTimeLater() {
        if (firstEventDate == null) return false;
        return (int) ((System.currentTimeMillis() - firstEventDate) / (1000 * 60 * 60 * 24)) > 90;
    }

}
