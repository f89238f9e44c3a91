package oneplusone.video.model.network;

import dagger.internal.Factory;

/**
 * Has no dependencies, so every caller of create() gets the one shared factory.
 */
public final class ModifyUrlInterceptor_Factory implements Factory<ModifyUrlInterceptor> {
  @Override
  public ModifyUrlInterceptor get() {
    return newInstance();
  }

  public static ModifyUrlInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ModifyUrlInterceptor newInstance() {
    return new ModifyUrlInterceptor();
  }

  private static final class InstanceHolder {
    private static final ModifyUrlInterceptor_Factory INSTANCE = new ModifyUrlInterceptor_Factory();
  }
}
