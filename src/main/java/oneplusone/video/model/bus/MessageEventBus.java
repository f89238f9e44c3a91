/*
 * App-wide enum singleton that passes events from any sender to all current subscribers.
 */
package oneplusone.video.model.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public enum MessageEventBus {

    INSTANCE;

    /**
     * A PublishSubject delivers only events sent after subscribing, so earlier events are never
     * replayed to later subscribers.
     */
    private PublishSubject<EventModel> bus = PublishSubject.create();

    public void send(EventModel object) {
        bus.onNext(object);
    }

    public Observable<EventModel> toObservable() {
        return bus;
    }
}
