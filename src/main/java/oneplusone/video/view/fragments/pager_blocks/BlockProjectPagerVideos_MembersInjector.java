/*
 * Fills the two injected fields of BlockProjectPagerVideos from providers. Each injectMembers call
 * asks both providers for a value and writes it straight into the fragment's fields. The
 * fragment's adapter and preferences manager are therefore set by this call, and
 * setupInOnCreateView and the episode tap handler both need them to be present.
 */
package oneplusone.video.view.fragments.pager_blocks;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.adapters.recyclerview.VideosProjectFinalAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BlockProjectPagerVideos_MembersInjector implements MembersInjector<BlockProjectPagerVideos> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<VideosProjectFinalAdapter> videosProjectFinalAdapterProvider;

  // Keeps the providers and fetches nothing at construction; values are requested only when a
  // fragment is injected.
  public BlockProjectPagerVideos_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<VideosProjectFinalAdapter> videosProjectFinalAdapterProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.videosProjectFinalAdapterProvider = videosProjectFinalAdapterProvider;
  }

  public static MembersInjector<BlockProjectPagerVideos> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<VideosProjectFinalAdapter> videosProjectFinalAdapterProvider) {
    return new BlockProjectPagerVideos_MembersInjector(sharedPreferencesManagerProvider, videosProjectFinalAdapterProvider);
  }

  // Both providers are asked again on each call; whether the same instances come back depends on
  // how they are scoped.
  @Override
  public void injectMembers(BlockProjectPagerVideos instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectVideosProjectFinalAdapter(instance, videosProjectFinalAdapterProvider.get());
  }

  // These static setters write the package-private fields directly, so those fields cannot be made
  // private without breaking injection.
  public static void injectSharedPreferencesManager(BlockProjectPagerVideos instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectVideosProjectFinalAdapter(BlockProjectPagerVideos instance,
      VideosProjectFinalAdapter videosProjectFinalAdapter) {
    instance.videosProjectFinalAdapter = videosProjectFinalAdapter;
  }
}
