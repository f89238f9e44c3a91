/*
 * Dagger factory for the comments manager. create() returns one shared factory from a lazily
 * loaded holder class, and get() builds a new, empty manager on every call.
 */
package oneplusone.video.utils.managers;

import dagger.internal.Factory;

public final class ProjectCommentsManager_Factory implements Factory<ProjectCommentsManager> {
  @Override
  public ProjectCommentsManager get() {
    return newInstance();
  }

  public static ProjectCommentsManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProjectCommentsManager newInstance() {
    return new ProjectCommentsManager();
  }

  private static final class InstanceHolder {
    private static final ProjectCommentsManager_Factory INSTANCE = new ProjectCommentsManager_Factory();
  }
}
