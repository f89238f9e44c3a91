/*
 * Event with no payload; receivers react to its type alone.
 */
package oneplusone.video.model.bus.events;

import oneplusone.video.model.bus.EventModel;

public class EventChangeVolume implements EventModel {
}
