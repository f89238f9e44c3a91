/*
 * Builds ProductAdsPresenter instances, which need no dependencies. create() returns one shared
 * factory held in a lazily loaded holder class, while get() still makes a new presenter on each
 * call.
 */
package oneplusone.video.presenter;

import dagger.internal.Factory;

public final class ProductAdsPresenter_Factory implements Factory<ProductAdsPresenter> {
  @Override
  public ProductAdsPresenter get() {
    return newInstance();
  }

  public static ProductAdsPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductAdsPresenter newInstance() {
    return new ProductAdsPresenter();
  }

  private static final class InstanceHolder {
    private static final ProductAdsPresenter_Factory INSTANCE = new ProductAdsPresenter_Factory();
  }
}
