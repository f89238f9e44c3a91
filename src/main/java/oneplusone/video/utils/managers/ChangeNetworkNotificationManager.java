/*
 * Keeps a registry of network-state listeners and passes each connectivity change on to them.
 * Callers register with addObservable and unregister with deleteObservable. Whoever detects a
 * change calls notificateAllObservers, which hands the flag to every registered listener in
 * HashMap iteration order, so no order between listeners is guaranteed.
 */
package oneplusone.video.utils.managers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import oneplusone.video.interfaces.ChangeNetworkNotificationListener;

@Singleton
public class ChangeNetworkNotificationManager{
    private Map<String, ChangeNetworkNotificationListener> observables = new HashMap<>();

    @Inject
    public ChangeNetworkNotificationManager(){}

    /**
     * Method should be called if network state is changed
     * @param isConnected is network available now
     */
    public void notificateAllObservers(boolean isConnected) {
        for (ChangeNetworkNotificationListener observable : observables.values()) {
            observable.networkStateIsChanged(isConnected);
        }
    }

    public void addObservable(ChangeNetworkNotificationListener observable) {
        observables.put(getKeyForObserver(observable), observable);
    }

    public void deleteObservable(ChangeNetworkNotificationListener observable) {
        observables.remove(getKeyForObserver(observable));
    }

    /**
     * The key joins class simple name and hash code, so an object of class Foo whose hashCode is
     * 1234 gets "Foo1234". Adding the same listener twice overwrites one entry, and
     * deleteObservable finds it only if hashCode is unchanged since it was added.
     */
    private String getKeyForObserver(ChangeNetworkNotificationListener observable) {
        return observable.getClass().getSimpleName() + observable.hashCode();
    }
}
