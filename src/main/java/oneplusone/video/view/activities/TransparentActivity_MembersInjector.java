/*
 * Fills TransparentActivity's two @Inject adapter fields from Dagger providers. injectMembers
 * pulls one object from each provider on every call and hands it to a static setter. The setters
 * can also be called directly to set one field. The setters write package-private fields, so this
 * class must sit in the activity's package.
 */
package oneplusone.video.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.view.adapters.recyclerview.ScheduleAdapter;
import oneplusone.video.view.adapters.recyclerview.SeasonsAdapterNew;

public final class TransparentActivity_MembersInjector implements MembersInjector<TransparentActivity> {
  private final Provider<SeasonsAdapterNew> seasonsAdapterNewProvider;

  private final Provider<ScheduleAdapter> scheduleAdapterProvider;

  public TransparentActivity_MembersInjector(Provider<SeasonsAdapterNew> seasonsAdapterNewProvider,
      Provider<ScheduleAdapter> scheduleAdapterProvider) {
    this.seasonsAdapterNewProvider = seasonsAdapterNewProvider;
    this.scheduleAdapterProvider = scheduleAdapterProvider;
  }

  public static MembersInjector<TransparentActivity> create(
      Provider<SeasonsAdapterNew> seasonsAdapterNewProvider,
      Provider<ScheduleAdapter> scheduleAdapterProvider) {
    return new TransparentActivity_MembersInjector(seasonsAdapterNewProvider, scheduleAdapterProvider);
  }

  @Override
  public void injectMembers(TransparentActivity instance) {
    // get is called on every injection; whether a new or a shared adapter comes back depends on
    // how the provider is scoped.
    injectSeasonsAdapterNew(instance, seasonsAdapterNewProvider.get());
    injectScheduleAdapter(instance, scheduleAdapterProvider.get());
  }

  public static void injectSeasonsAdapterNew(TransparentActivity instance,
      SeasonsAdapterNew seasonsAdapterNew) {
    instance.seasonsAdapterNew = seasonsAdapterNew;
  }

  public static void injectScheduleAdapter(TransparentActivity instance,
      ScheduleAdapter scheduleAdapter) {
    instance.scheduleAdapter = scheduleAdapter;
  }
}
