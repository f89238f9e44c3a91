/*
 * Dagger factory for the network notification manager. create() hands out one shared factory held
 * in a lazily initialized nested class, while get() and newInstance() build a new manager on every
 * call, since the constructor takes no dependencies.
 */
package oneplusone.video.utils.managers;

import dagger.internal.Factory;

public final class ChangeNetworkNotificationManager_Factory implements Factory<ChangeNetworkNotificationManager> {
  @Override
  public ChangeNetworkNotificationManager get() {
    return newInstance();
  }

  public static ChangeNetworkNotificationManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChangeNetworkNotificationManager newInstance() {
    return new ChangeNetworkNotificationManager();
  }

  private static final class InstanceHolder {
    private static final ChangeNetworkNotificationManager_Factory INSTANCE = new ChangeNetworkNotificationManager_Factory();
  }
}
