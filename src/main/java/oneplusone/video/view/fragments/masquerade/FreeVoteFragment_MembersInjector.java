/*
 * Assigns the poll variants adapter to a FreeVoteFragment's adapter field, taking a fresh instance
 * from the provider on each injectMembers call. create builds the injector, and injectAdapter sets
 * the field directly.
 */
package oneplusone.video.view.fragments.masquerade;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.view.adapters.recyclerview.FreePollVariantsAdapter;

public final class FreeVoteFragment_MembersInjector implements MembersInjector<FreeVoteFragment> {
  private final Provider<FreePollVariantsAdapter> adapterProvider;

  public FreeVoteFragment_MembersInjector(Provider<FreePollVariantsAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<FreeVoteFragment> create(
      Provider<FreePollVariantsAdapter> adapterProvider) {
    return new FreeVoteFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(FreeVoteFragment instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(FreeVoteFragment instance, FreePollVariantsAdapter adapter) {
    // Writes the field directly, so the field must stay non-private.
    instance.adapter = adapter;
  }
}
