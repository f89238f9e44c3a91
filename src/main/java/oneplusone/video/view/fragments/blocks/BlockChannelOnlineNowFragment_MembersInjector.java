/*
 * Fills seven dependencies of BlockChannelOnlineNowFragment: two recycler adapters, two
 * presenters, a SharedPreferencesManager, a LayoutInflater and an OkHttpClient. Each dependency is
 * held as a Provider. injectMembers calls get() on each provider once, in a fixed order, and
 * writes the results into the fragment's fields through static per-field methods. Those methods
 * can also be called on their own to set a single field.
 */
package oneplusone.video.view.fragments.blocks;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import oneplusone.video.presenter.TrialPingPresenter;
import oneplusone.video.presenter.VideoSourcePresenter;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.adapters.recyclerview.ChannelsHorizontalAdapter;
import oneplusone.video.view.adapters.recyclerview.ProgramsAdapter;

public final class BlockChannelOnlineNowFragment_MembersInjector
        implements MembersInjector<BlockChannelOnlineNowFragment>
{
  /**
   * The injector keeps providers rather than values, so each injection fetches fresh results;
   * whether those are new or shared instances depends on how each type is bound.
   */
  private final Provider<ProgramsAdapter> programsAdapterProvider;

  private final Provider<ChannelsHorizontalAdapter> channelsAdapterProvider;

  private final Provider<VideoSourcePresenter> videoSourcePresenterProvider;

  private final Provider<TrialPingPresenter> trialPingPresenterProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The argument order must match create and the field names. Providers of the same type would not
   * be caught if they were swapped, but here every type differs.
   */
  public BlockChannelOnlineNowFragment_MembersInjector(
      Provider<ProgramsAdapter> programsAdapterProvider,
      Provider<ChannelsHorizontalAdapter> channelsAdapterProvider,
      Provider<VideoSourcePresenter> videoSourcePresenterProvider,
      Provider<TrialPingPresenter> trialPingPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.programsAdapterProvider = programsAdapterProvider;
    this.channelsAdapterProvider = channelsAdapterProvider;
    this.videoSourcePresenterProvider = videoSourcePresenterProvider;
    this.trialPingPresenterProvider = trialPingPresenterProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<BlockChannelOnlineNowFragment> create(
      Provider<ProgramsAdapter> programsAdapterProvider,
      Provider<ChannelsHorizontalAdapter> channelsAdapterProvider,
      Provider<VideoSourcePresenter> videoSourcePresenterProvider,
      Provider<TrialPingPresenter> trialPingPresenterProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new BlockChannelOnlineNowFragment_MembersInjector(programsAdapterProvider, channelsAdapterProvider, videoSourcePresenterProvider, trialPingPresenterProvider, sharedPreferencesManagerProvider, layoutInflaterProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(BlockChannelOnlineNowFragment instance) {
    // The fields are assigned in this order, and each provider is called exactly once per
    // injectMembers call.
    injectProgramsAdapter(instance, programsAdapterProvider.get());
    injectChannelsAdapter(instance, channelsAdapterProvider.get());
    injectVideoSourcePresenter(instance, videoSourcePresenterProvider.get());
    injectTrialPingPresenter(instance, trialPingPresenterProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectLayoutInflater(instance, layoutInflaterProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectProgramsAdapter(BlockChannelOnlineNowFragment instance,
                                           ProgramsAdapter programsAdapter) {
    // Every inject method writes the field directly, so the fragment's fields must be visible
    // within the package.
    instance.programsAdapter = programsAdapter;
  }

  public static void injectChannelsAdapter(BlockChannelOnlineNowFragment instance,
                                           ChannelsHorizontalAdapter channelsAdapter) {
    instance.channelsAdapter = channelsAdapter;
  }

  public static void injectVideoSourcePresenter(BlockChannelOnlineNowFragment instance,
                                                VideoSourcePresenter videoSourcePresenter) {
    instance.videoSourcePresenter = videoSourcePresenter;
  }

  public static void injectTrialPingPresenter(BlockChannelOnlineNowFragment instance,
                                                TrialPingPresenter trialPingPresenter) {
    instance.trialPingPresenter = trialPingPresenter;
  }

  public static void injectSharedPreferencesManager(BlockChannelOnlineNowFragment instance,
                                                    SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectLayoutInflater(BlockChannelOnlineNowFragment instance,
      LayoutInflater layoutInflater) {
    instance.layoutInflater = layoutInflater;
  }

  /**
   * The qualifier ties this field to the OkHttpClient bound under "for_player" rather than to an
   * unqualified client binding.
   */
  @Named("for_player")
  public static void injectOkHttpClient(BlockChannelOnlineNowFragment instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
