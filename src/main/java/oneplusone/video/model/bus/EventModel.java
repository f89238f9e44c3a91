/*
 * Marker type for every event that can be sent through the shared message bus.
 */
package oneplusone.video.model.bus;

public interface EventModel {
}
