/*
 * Builds the object graph for screens from an application-level component and a layout-inflater
 * module, then fills the fields of activities and fragments when asked. Builder.build() calls the
 * private constructor, which runs initialize() once to create every provider field. Each public
 * inject overload then forwards to a private helper that pulls values from those providers or
 * straight from the application component. Presenters and adapters wrapped by DoubleCheck are
 * created on their first get() and then reused by every screen injected through the same component
 * instance, while the private get helpers build a fresh object on each call. Context, shared
 * preferences, the API service and the HTTP client come from the application component, and a null
 * from any of them raises NullPointerException where it is used.
 */
package oneplusone.video.di.components;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import oneplusone.video.di.modules.LayoutInflaterModule;
import oneplusone.video.di.modules.LayoutInflaterModule_ProvideInflaterFactory;
import oneplusone.video.di.modules.LayoutInflaterModule_ProvideWrapperFactory;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.presenter.AuthRegistrationPresenter;
import oneplusone.video.presenter.BannerPresenter;
import oneplusone.video.presenter.BannerPresenter_Factory;
import oneplusone.video.presenter.CachedRequestsPresenter;
import oneplusone.video.presenter.CachedRequestsPresenter_Factory;
import oneplusone.video.presenter.ContentBlocksPresenter;
import oneplusone.video.presenter.DeviceRegisterPresenter;
import oneplusone.video.presenter.FavoritesActionsPresenter;
import oneplusone.video.presenter.FavouritePresenter;
import oneplusone.video.presenter.FavouritePresenter_Factory;
import oneplusone.video.presenter.LicenseAgreementPresenter;
import oneplusone.video.presenter.LicenseAgreementPresenter_Factory;
import oneplusone.video.presenter.MainActivityPresenter;
import oneplusone.video.presenter.MainActivityPresenter_Factory;
import oneplusone.video.presenter.ParamountSubscriptionPresenter;
import oneplusone.video.presenter.ParamountSubscriptionPresenter_Factory;
import oneplusone.video.presenter.PollPresenter;
import oneplusone.video.presenter.PollPresenter_Factory;
import oneplusone.video.presenter.PopupPresenter;
import oneplusone.video.presenter.ProductAdsPresenter;
import oneplusone.video.presenter.ProductAdsPresenter_Factory;
import oneplusone.video.presenter.ProjectQuestionsPresenter;
import oneplusone.video.presenter.PurchaseConditionsPresenter;
import oneplusone.video.presenter.PurchaseConditionsPresenter_Factory;
import oneplusone.video.presenter.PurchasesMechanismPresenter;
import oneplusone.video.presenter.PurchasesMechanismPresenter_Factory;
import oneplusone.video.presenter.QuestionPresenter;
import oneplusone.video.presenter.RestorePresenter;
import oneplusone.video.presenter.RestorePresenter_Factory;
import oneplusone.video.presenter.SearchBlocksPresenter;
import oneplusone.video.presenter.SearchBlocksPresenter_Factory;
import oneplusone.video.presenter.SecondScreenListPresenter;
import oneplusone.video.presenter.SecondScreenPresenter;
import oneplusone.video.presenter.SlideMenuPresenter;
import oneplusone.video.presenter.SlideMenuPresenter_Factory;
import oneplusone.video.presenter.SubscriptionsMechanismPresenter;
import oneplusone.video.presenter.SubscriptionsMechanismPresenter_Factory;
import oneplusone.video.presenter.SubscriptionsPresenter;
import oneplusone.video.presenter.SubscriptionsPresenter_Factory;
import oneplusone.video.presenter.SurveyPresenter;
import oneplusone.video.presenter.TrialPingPresenter;
import oneplusone.video.presenter.TrialPingPresenter_Factory;
import oneplusone.video.presenter.VideoPlayerBlocksPresenter;
import oneplusone.video.presenter.VideoSourcePresenter;
import oneplusone.video.presenter.VideoSourcePresenter_Factory;
import oneplusone.video.utils.managers.GemiusManager;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.AuthRegistrationActivity_MembersInjector;
import oneplusone.video.view.activities.ContentFinalActivity;
import oneplusone.video.view.activities.ContentFinalActivity_MembersInjector;
import oneplusone.video.view.activities.LicenseAgreementActivity;
import oneplusone.video.view.activities.LicenseAgreementActivity_MembersInjector;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.MainActivity_MembersInjector;
import oneplusone.video.view.activities.PollCandidateFinalActivity;
import oneplusone.video.view.activities.PollCandidateFinalActivity_MembersInjector;
import oneplusone.video.view.activities.PollCommonFinalActivity;
import oneplusone.video.view.activities.PollCommonFinalActivity_MembersInjector;
import oneplusone.video.view.activities.PollMaskActivity;
import oneplusone.video.view.activities.PollMaskActivity_MembersInjector;
import oneplusone.video.view.activities.PollPayedFinalActivity;
import oneplusone.video.view.activities.PollPayedFinalActivity_MembersInjector;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.ProjectFinalActivity_MembersInjector;
import oneplusone.video.view.activities.PurchaseConditionsActivity;
import oneplusone.video.view.activities.PurchaseConditionsActivity_MembersInjector;
import oneplusone.video.view.activities.QuestionFinalActivity;
import oneplusone.video.view.activities.QuestionFinalActivity_MembersInjector;
import oneplusone.video.view.activities.RateUsActivity;
import oneplusone.video.view.activities.RecipeActivity;
import oneplusone.video.view.activities.RecipeActivity_MembersInjector;
import oneplusone.video.view.activities.SecondScreenActivity;
import oneplusone.video.view.activities.SecondScreenActivity_MembersInjector;
import oneplusone.video.view.activities.SettingsActivity;
import oneplusone.video.view.activities.SettingsActivity_MembersInjector;
import oneplusone.video.view.activities.SplashActivity;
import oneplusone.video.view.activities.SplashActivity_MembersInjector;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.activities.SubscriptionsFinalActivity_MembersInjector;
import oneplusone.video.view.activities.SurveyActivity;
import oneplusone.video.view.activities.SurveyActivity_MembersInjector;
import oneplusone.video.view.activities.TimerVideoActivity;
import oneplusone.video.view.activities.TransparentActivity;
import oneplusone.video.view.activities.TransparentActivity_MembersInjector;
import oneplusone.video.view.activities.VideoPlayerActivity;
import oneplusone.video.view.activities.VideoPlayerActivity_MembersInjector;
import oneplusone.video.view.activities.VodBuyPlaceholderActivity;
import oneplusone.video.view.activities.VodBuyPlaceholderActivity_MembersInjector;
import oneplusone.video.view.adapters.recyclerview.CardsFavoriteAdapter;
import oneplusone.video.view.adapters.recyclerview.CardsFavoriteAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.CategoriesHorizontalAdapter;
import oneplusone.video.view.adapters.recyclerview.CategoriesHorizontalAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.CategoriesVerticalAdapter;
import oneplusone.video.view.adapters.recyclerview.CategoriesVerticalAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.CategoryLastProjectsAdapter;
import oneplusone.video.view.adapters.recyclerview.CategoryLastProjectsAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.ChannelsHorizontalAdapter;
import oneplusone.video.view.adapters.recyclerview.ChannelsHorizontalAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.DropdownAdapter;
import oneplusone.video.view.adapters.recyclerview.FreePollVariantsAdapter;
import oneplusone.video.view.adapters.recyclerview.FreePollVariantsAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.OnlineNowAdapter;
import oneplusone.video.view.adapters.recyclerview.OnlineNowAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.PollCommonVariantsAdapter;
import oneplusone.video.view.adapters.recyclerview.PollCommonVariantsAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.PollPayedVariantsAdapter;
import oneplusone.video.view.adapters.recyclerview.PollPayedVariantsAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.PollsAdapter;
import oneplusone.video.view.adapters.recyclerview.PollsAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.ProgramsAdapter;
import oneplusone.video.view.adapters.recyclerview.ProgramsAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.ProjectsGridAdapter;
import oneplusone.video.view.adapters.recyclerview.ProjectsGridAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.ProjectsSelectableGridAdapter;
import oneplusone.video.view.adapters.recyclerview.ProjectsSelectableGridAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.QuestionsAdapter;
import oneplusone.video.view.adapters.recyclerview.QuestionsAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.ScheduleAdapter;
import oneplusone.video.view.adapters.recyclerview.ScheduleAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.SeasonsAdapterNew;
import oneplusone.video.view.adapters.recyclerview.SeasonsAdapterNew_Factory;
import oneplusone.video.view.adapters.recyclerview.SubscriptionAdapter;
import oneplusone.video.view.adapters.recyclerview.TickersHorizontalAdapter;
import oneplusone.video.view.adapters.recyclerview.TickersHorizontalAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.VideosProjectFinalAdapter;
import oneplusone.video.view.adapters.recyclerview.VideosProjectFinalAdapter_Factory;
import oneplusone.video.view.adapters.recyclerview.VideosSearchAdapter;
import oneplusone.video.view.adapters.recyclerview.VideosSearchAdapter_Factory;
import oneplusone.video.view.fragments.AllFavoritesFragment;
import oneplusone.video.view.fragments.AllFavoritesFragment_MembersInjector;
import oneplusone.video.view.fragments.AuthFragment;
import oneplusone.video.view.fragments.CabinetFragment;
import oneplusone.video.view.fragments.CabinetFragment_MembersInjector;
import oneplusone.video.view.fragments.ContentBlocksFragment;
import oneplusone.video.view.fragments.ContentBlocksFragment_MembersInjector;
import oneplusone.video.view.fragments.FavouritesFragment;
import oneplusone.video.view.fragments.FavouritesFragment_MembersInjector;
import oneplusone.video.view.fragments.LoginFragment;
import oneplusone.video.view.fragments.LoginFragment_MembersInjector;
import oneplusone.video.view.fragments.RegistrationFragment;
import oneplusone.video.view.fragments.RegistrationFragment_MembersInjector;
import oneplusone.video.view.fragments.SearchBlocksFragment;
import oneplusone.video.view.fragments.SearchBlocksFragment_MembersInjector;
import oneplusone.video.view.fragments.SecondScreenFragment;
import oneplusone.video.view.fragments.SecondScreenFragment_MembersInjector;
import oneplusone.video.view.fragments.blocks.BlockCategoriesHorizontalFragment;
import oneplusone.video.view.fragments.blocks.BlockCategoriesHorizontalFragment_MembersInjector;
import oneplusone.video.view.fragments.blocks.BlockCategoriesVerticalFragment;
import oneplusone.video.view.fragments.blocks.BlockCategoriesVerticalFragment_MembersInjector;
import oneplusone.video.view.fragments.blocks.BlockCategoryLastProjectsFragment;
import oneplusone.video.view.fragments.blocks.BlockCategoryLastProjectsFragment_MembersInjector;
import oneplusone.video.view.fragments.blocks.BlockCategoryTopProjectsFragment;
import oneplusone.video.view.fragments.blocks.BlockCategoryTopProjectsFragment_MembersInjector;
import oneplusone.video.view.fragments.blocks.BlockChannelOnlineNowFragment;
import oneplusone.video.view.fragments.blocks.BlockChannelOnlineNowFragment_MembersInjector;
import oneplusone.video.view.fragments.blocks.BlockOnlineNowFragment;
import oneplusone.video.view.fragments.blocks.BlockOnlineNowFragment_MembersInjector;
import oneplusone.video.view.fragments.blocks.BlockPollsFragment;
import oneplusone.video.view.fragments.blocks.BlockPollsFragment_MembersInjector;
import oneplusone.video.view.fragments.blocks.BlockProjectsFragment;
import oneplusone.video.view.fragments.blocks.BlockProjectsFragment_MembersInjector;
import oneplusone.video.view.fragments.blocks.BlockSearchVideosFragment;
import oneplusone.video.view.fragments.blocks.BlockSearchVideosFragment_MembersInjector;
import oneplusone.video.view.fragments.blocks.BlockTickerFragment;
import oneplusone.video.view.fragments.blocks.BlockTickerFragment_MembersInjector;
import oneplusone.video.view.fragments.masquerade.FreeVoteFragment;
import oneplusone.video.view.fragments.masquerade.FreeVoteFragment_MembersInjector;
import oneplusone.video.view.fragments.masquerade.VoteFragment;
import oneplusone.video.view.fragments.masquerade.VoteFragment_MembersInjector;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerAbout;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerAbout_MembersInjector;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerQuestions;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerQuestions_MembersInjector;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerVideos;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerVideos_MembersInjector;
import oneplusone.video.view.fragments.subscription.ParamountSubscriptionInfoFragment;
import oneplusone.video.view.fragments.subscription.ParamountSubscriptionInfoFragment_MembersInjector;
import oneplusone.video.view.fragments.subscription.SubscriptionFragment;
import oneplusone.video.view.fragments.subscription.SubscriptionFragment_MembersInjector;
import oneplusone.video.view.fragments.subscription.SubscriptionInfoFragment;
import oneplusone.video.view.fragments.subscription.SubscriptionInfoFragment_MembersInjector;

/**
 * Implements ScreenComponent. The constructor is private, so instances come only from
 * builder().build(), and initialize() has therefore run before any accessor or inject method can
 * be reached.
 */
public final class DaggerScreenComponent implements ScreenComponent {
  /**
   * Feeds the context wrapper factory and most adapter and presenter factories. Like every
   * provider field here, it is assigned only in initialize(), which the constructor calls once.
   */
  private Provider<Context> contextProvider;

  /**
   * Not memoized, so each get() asks the application component again. Besides presenter factories
   * it also feeds the context wrapper, which makes the shared inflater depend on the preferences
   * manager as well.
   */
  private Provider<SharedPreferencesManager> sharedPreferencesProvider;

  /**
   * Memoized for this component: the first get() builds the ContextWrapper from the module, the
   * context and the preferences manager, and later calls return that same wrapper.
   */
  private Provider<ContextWrapper> provideWrapperProvider;

  /**
   * Memoized inflater built on top of the wrapper above. layoutInflater(), the adapter factories,
   * getDropdownAdapter(), getSubscriptionAdapter() and several inject helpers all receive this one
   * inflater per component.
   */
  private Provider<LayoutInflater> provideInflaterProvider;

  /**
   * Not memoized itself; the scoped presenters built from it keep the service object they received
   * when they were first created.
   */
  private Provider<ApiRequestService> apiRequestServiceProvider;

  /**
   * Read only by injectSplashActivity here, so the first SplashActivity injection creates the
   * presenter and later ones from the same component reuse it.
   */
  private Provider<SlideMenuPresenter> slideMenuPresenterProvider;

  private Provider<MainActivityPresenter> mainActivityPresenterProvider;

  private Provider<CachedRequestsPresenter> cachedRequestsPresenterProvider;

  /**
   * One BannerPresenter per component: MainActivity, ProjectFinalActivity and ContentFinalActivity
   * injected through the same component all receive the same instance.
   */
  private Provider<BannerPresenter> bannerPresenterProvider;

  private Provider<LicenseAgreementPresenter> licenseAgreementPresenterProvider;

  private Provider<PurchaseConditionsPresenter> purchaseConditionsPresenterProvider;

  /**
   * One PurchasesMechanismPresenter per component, handed to ProjectFinalActivity,
   * VideoPlayerActivity, PurchaseConditionsActivity, VodBuyPlaceholderActivity, PollMaskActivity
   * and PollCandidateFinalActivity, so any state it keeps is seen by all of those screens.
   */
  private Provider<PurchasesMechanismPresenter> purchasesMechanismPresenterProvider;

  /**
   * Shared between VideoPlayerActivity and BlockChannelOnlineNowFragment when both are injected
   * through the same component.
   */
  private Provider<VideoSourcePresenter> videoSourcePresenterProvider;

  private Provider<ProductAdsPresenter> productAdsPresenterProvider;

  /**
   * The same PollPresenter goes to PollCommonFinalActivity and PollMaskActivity.
   */
  private Provider<PollPresenter> pollPresenterProvider;

  private Provider<PollCommonVariantsAdapter> pollCommonVariantsAdapterProvider;

  private Provider<TickersHorizontalAdapter> tickersHorizontalAdapterProvider;

  private Provider<OnlineNowAdapter> onlineNowAdapterProvider;

  private Provider<CategoriesHorizontalAdapter> categoriesHorizontalAdapterProvider;

  private Provider<CategoriesVerticalAdapter> categoriesVerticalAdapterProvider;

  private Provider<CategoryLastProjectsAdapter> categoryLastProjectsAdapterProvider;

  /**
   * The same ProjectsGridAdapter object goes to both BlockProjectsFragment and
   * BlockCategoryTopProjectsFragment; two such fragments injected from one component therefore
   * share one adapter.
   */
  private Provider<ProjectsGridAdapter> projectsGridAdapterProvider;

  private Provider<ProjectsSelectableGridAdapter> projectsSelectableGridAdapterProvider;

  private Provider<CardsFavoriteAdapter> cardsFavoriteAdapterProvider;

  /**
   * Shared by FavouritesFragment and AllFavoritesFragment, so both see the same presenter instance
   * within one component.
   */
  private Provider<FavouritePresenter> favouritePresenterProvider;

  private Provider<ProgramsAdapter> programsAdapterProvider;

  private Provider<ChannelsHorizontalAdapter> channelsHorizontalAdapterProvider;

  private Provider<TrialPingPresenter> trialPingPresenterProvider;

  private Provider<VideosSearchAdapter> videosSearchAdapterProvider;

  private Provider<VideosProjectFinalAdapter> videosProjectFinalAdapterProvider;

  private Provider<SearchBlocksPresenter> searchBlocksPresenterProvider;

  private Provider<RestorePresenter> restorePresenterProvider;

  private Provider<PollsAdapter> pollsAdapterProvider;

  /**
   * Shared by SubscriptionsFinalActivity and AuthRegistrationActivity.
   */
  private Provider<SubscriptionsMechanismPresenter> subscriptionsMechanismPresenterProvider;

  /**
   * Shared by PollPayedFinalActivity and PollCandidateFinalActivity.
   */
  private Provider<PollPayedVariantsAdapter> pollPayedVariantsAdapterProvider;

  private Provider<QuestionsAdapter> questionsAdapterProvider;

  private Provider<SeasonsAdapterNew> seasonsAdapterNewProvider;

  private Provider<ScheduleAdapter> scheduleAdapterProvider;

  /**
   * Shared by SubscriptionFragment and SubscriptionInfoFragment, although each of those fragments
   * receives its own new SubscriptionAdapter from getSubscriptionAdapter().
   */
  private Provider<SubscriptionsPresenter> subscriptionsPresenterProvider;

  private Provider<FreePollVariantsAdapter> freePollVariantsAdapterProvider;

  private Provider<ParamountSubscriptionPresenter> paramountSubscriptionPresenterProvider;

  /**
   * Source for every value not cached in this component; each unscoped lookup re-queries it and
   * null-checks the result at that moment.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * The field is stored before initialize() runs; initialize() builds its adapters from the
   * parameter, while the get and inject helpers later read the field.
   */
  private DaggerScreenComponent(LayoutInflaterModule layoutInflaterModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(layoutInflaterModuleParam, applicationComponentParam);
  }

  /**
   * Entry point for creating a component; Builder.build() decides which inputs are required and
   * which get defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unscoped: returns a new DeviceRegisterPresenter on every call, built from the API service and
   * preferences manager fetched from the application component at that moment. A null from either
   * lookup throws NullPointerException with the message shown, before the constructor runs.
   */
  private DeviceRegisterPresenter getDeviceRegisterPresenter() {
    return new DeviceRegisterPresenter(Preconditions.checkNotNull(applicationComponent.apiRequestService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Also new per call, so each MainActivity injection gets its own popup presenter, unlike the
   * main, cached-requests and banner presenters it receives from memoized providers.
   */
  private PopupPresenter getPopupPresenter() {
    return new PopupPresenter(Preconditions.checkNotNull(applicationComponent.apiRequestService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Not shared: ProjectFinalActivity, PollCommonFinalActivity, PollMaskActivity,
   * ContentBlocksFragment and PollPayedFinalActivity each receive a separate
   * ContentBlocksPresenter per injection, in contrast to the DoubleCheck-wrapped presenters.
   */
  private ContentBlocksPresenter getContentBlocksPresenter() {
    return new ContentBlocksPresenter(Preconditions.checkNotNull(applicationComponent.apiRequestService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New per call; ProjectFinalActivity and RecipeActivity therefore never share a
   * FavoritesActionsPresenter.
   */
  private FavoritesActionsPresenter getFavoritesActionsPresenter() {
    return new FavoritesActionsPresenter(Preconditions.checkNotNull(applicationComponent.apiRequestService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built from the plain application context, not from the wrapped context behind the shared
   * inflater; VideoPlayerActivity receives a new one at each injection.
   */
  private GemiusManager getGemiusManager() {
    return new GemiusManager(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New per call, so VideoPlayerActivity and VodBuyPlaceholderActivity each hold a separate
   * VideoPlayerBlocksPresenter.
   */
  private VideoPlayerBlocksPresenter getVideoPlayerBlocksPresenter() {
    return new VideoPlayerBlocksPresenter(Preconditions.checkNotNull(applicationComponent.apiRequestService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New per call; used by SecondScreenActivity, which gets a separate instance each time it is
   * injected.
   */
  private SecondScreenListPresenter getSecondScreenListPresenter() {
    return new SecondScreenListPresenter(Preconditions.checkNotNull(applicationComponent.apiRequestService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New per call; each SurveyActivity injection builds its own SurveyPresenter.
   */
  private SurveyPresenter getSurveyPresenter() {
    return new SurveyPresenter(Preconditions.checkNotNull(applicationComponent.apiRequestService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New per call: LoginFragment, RegistrationFragment and AuthRegistrationActivity each get their
   * own AuthRegistrationPresenter even when injected through the same component.
   */
  private AuthRegistrationPresenter getAuthRegistrationPresenter() {
    return new AuthRegistrationPresenter(Preconditions.checkNotNull(applicationComponent.apiRequestService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The context comes straight from the application component, while the inflater is the
   * component's shared memoized one; a new adapter is built on each call.
   */
  private DropdownAdapter getDropdownAdapter() {
    return new DropdownAdapter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), provideInflaterProvider.get());
  }

  /**
   * New per call; QuestionFinalActivity receives a fresh QuestionPresenter alongside a fresh
   * DropdownAdapter.
   */
  private QuestionPresenter getQuestionPresenter() {
    return new QuestionPresenter(Preconditions.checkNotNull(applicationComponent.apiRequestService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New per call; BlockProjectPagerQuestions gets a fresh one while its QuestionsAdapter is the
   * scoped, shared one.
   */
  private ProjectQuestionsPresenter getProjectQuestionsPresenter() {
    return new ProjectQuestionsPresenter(Preconditions.checkNotNull(applicationComponent.apiRequestService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New per call, so SubscriptionFragment and SubscriptionInfoFragment hold different adapters
   * while sharing one SubscriptionsPresenter.
   */
  private SubscriptionAdapter getSubscriptionAdapter() {
    return new SubscriptionAdapter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), provideInflaterProvider.get());
  }

  /**
   * New per call; each SecondScreenFragment injection gets its own SecondScreenPresenter.
   */
  private SecondScreenPresenter getSecondScreenPresenter() {
    return new SecondScreenPresenter(Preconditions.checkNotNull(applicationComponent.apiRequestService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters: Java passes each provider field's current value to a factory, so a provider
   * must be assigned before any line that hands it on, or the factory would receive null. No
   * application-component method is called here; the adapters and DoubleCheck wrappers defer all
   * lookups until get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final LayoutInflaterModule layoutInflaterModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Plain adapter, not memoized: every get() re-asks the application component for the context.
    this.contextProvider = new ApplicationContextProvider(applicationComponentParam);
    this.sharedPreferencesProvider = new ApplicationSharedPreferencesProvider(applicationComponentParam);
    // Needs contextProvider and sharedPreferencesProvider already assigned; DoubleCheck makes the
    // first get() build the wrapper and later calls reuse it.
    this.provideWrapperProvider = DoubleCheck.provider(LayoutInflaterModule_ProvideWrapperFactory.create(layoutInflaterModuleParam, contextProvider, sharedPreferencesProvider));
    // Must come after the wrapper line, because the factory receives provideWrapperProvider's
    // value at this point; the inflater is then created once, on its first get().
    this.provideInflaterProvider = DoubleCheck.provider(LayoutInflaterModule_ProvideInflaterFactory.create(layoutInflaterModuleParam, provideWrapperProvider));
    // Assigned before the first presenter factory that takes it; moving it lower would hand null
    // to the factories above it.
    this.apiRequestServiceProvider = new ApplicationApiRequestServiceProvider(applicationComponentParam);
    // Factories take their inputs in different orders (service, preferences, context here;
    // context, preferences, service for cached requests), so each argument list must match that
    // factory's create signature.
    this.slideMenuPresenterProvider = DoubleCheck.provider(SlideMenuPresenter_Factory.create(apiRequestServiceProvider, sharedPreferencesProvider, contextProvider));
    this.mainActivityPresenterProvider = DoubleCheck.provider(MainActivityPresenter_Factory.create(apiRequestServiceProvider, sharedPreferencesProvider));
    this.cachedRequestsPresenterProvider = DoubleCheck.provider(CachedRequestsPresenter_Factory.create(contextProvider, sharedPreferencesProvider, apiRequestServiceProvider));
    this.bannerPresenterProvider = DoubleCheck.provider(BannerPresenter_Factory.create(apiRequestServiceProvider, sharedPreferencesProvider));
    this.licenseAgreementPresenterProvider = DoubleCheck.provider(LicenseAgreementPresenter_Factory.create(apiRequestServiceProvider, sharedPreferencesProvider));
    this.purchaseConditionsPresenterProvider = DoubleCheck.provider(PurchaseConditionsPresenter_Factory.create(apiRequestServiceProvider, sharedPreferencesProvider));
    this.purchasesMechanismPresenterProvider = DoubleCheck.provider(PurchasesMechanismPresenter_Factory.create(contextProvider, sharedPreferencesProvider, apiRequestServiceProvider));
    this.videoSourcePresenterProvider = DoubleCheck.provider(VideoSourcePresenter_Factory.create(contextProvider, apiRequestServiceProvider));
    // Takes no inputs, yet it is still memoized, so VideoPlayerActivity injections through one
    // component share a single ProductAdsPresenter.
    this.productAdsPresenterProvider = DoubleCheck.provider(ProductAdsPresenter_Factory.create());
    this.pollPresenterProvider = DoubleCheck.provider(PollPresenter_Factory.create(apiRequestServiceProvider, sharedPreferencesProvider));
    // Adapters are scoped too: each adapter type is created once per component from the
    // application context and the shared inflater, then reused by every screen asking for it.
    this.pollCommonVariantsAdapterProvider = DoubleCheck.provider(PollCommonVariantsAdapter_Factory.create(contextProvider, provideInflaterProvider));
    this.tickersHorizontalAdapterProvider = DoubleCheck.provider(TickersHorizontalAdapter_Factory.create(contextProvider, provideInflaterProvider));
    this.onlineNowAdapterProvider = DoubleCheck.provider(OnlineNowAdapter_Factory.create(contextProvider, provideInflaterProvider));
    this.categoriesHorizontalAdapterProvider = DoubleCheck.provider(CategoriesHorizontalAdapter_Factory.create(contextProvider, provideInflaterProvider));
    this.categoriesVerticalAdapterProvider = DoubleCheck.provider(CategoriesVerticalAdapter_Factory.create(contextProvider, provideInflaterProvider));
    this.categoryLastProjectsAdapterProvider = DoubleCheck.provider(CategoryLastProjectsAdapter_Factory.create(contextProvider, provideInflaterProvider));
    this.projectsGridAdapterProvider = DoubleCheck.provider(ProjectsGridAdapter_Factory.create(contextProvider, provideInflaterProvider));
    this.projectsSelectableGridAdapterProvider = DoubleCheck.provider(ProjectsSelectableGridAdapter_Factory.create(contextProvider, provideInflaterProvider));
    this.cardsFavoriteAdapterProvider = DoubleCheck.provider(CardsFavoriteAdapter_Factory.create(contextProvider, provideInflaterProvider));
    // Argument order here is preferences first, then service, unlike most presenter factories in
    // this method.
    this.favouritePresenterProvider = DoubleCheck.provider(FavouritePresenter_Factory.create(sharedPreferencesProvider, apiRequestServiceProvider));
    this.programsAdapterProvider = DoubleCheck.provider(ProgramsAdapter_Factory.create(contextProvider, provideInflaterProvider));
    this.channelsHorizontalAdapterProvider = DoubleCheck.provider(ChannelsHorizontalAdapter_Factory.create(contextProvider, provideInflaterProvider));
    // Needs only the API service; the shared instance goes to BlockChannelOnlineNowFragment.
    this.trialPingPresenterProvider = DoubleCheck.provider(TrialPingPresenter_Factory.create(apiRequestServiceProvider));
    this.videosSearchAdapterProvider = DoubleCheck.provider(VideosSearchAdapter_Factory.create(contextProvider, provideInflaterProvider));
    this.videosProjectFinalAdapterProvider = DoubleCheck.provider(VideosProjectFinalAdapter_Factory.create(contextProvider, provideInflaterProvider));
    this.searchBlocksPresenterProvider = DoubleCheck.provider(SearchBlocksPresenter_Factory.create(apiRequestServiceProvider, sharedPreferencesProvider));
    // Takes context, service and preferences in that order; the shared instance goes to
    // CabinetFragment.
    this.restorePresenterProvider = DoubleCheck.provider(RestorePresenter_Factory.create(contextProvider, apiRequestServiceProvider, sharedPreferencesProvider));
    this.pollsAdapterProvider = DoubleCheck.provider(PollsAdapter_Factory.create(contextProvider, provideInflaterProvider));
    this.subscriptionsMechanismPresenterProvider = DoubleCheck.provider(SubscriptionsMechanismPresenter_Factory.create(contextProvider, sharedPreferencesProvider, apiRequestServiceProvider));
    this.pollPayedVariantsAdapterProvider = DoubleCheck.provider(PollPayedVariantsAdapter_Factory.create(contextProvider, provideInflaterProvider));
    // The only adapter factory here that also receives the preferences provider besides context
    // and inflater.
    this.questionsAdapterProvider = DoubleCheck.provider(QuestionsAdapter_Factory.create(contextProvider, provideInflaterProvider, sharedPreferencesProvider));
    this.seasonsAdapterNewProvider = DoubleCheck.provider(SeasonsAdapterNew_Factory.create(contextProvider, provideInflaterProvider));
    this.scheduleAdapterProvider = DoubleCheck.provider(ScheduleAdapter_Factory.create(contextProvider, provideInflaterProvider));
    this.subscriptionsPresenterProvider = DoubleCheck.provider(SubscriptionsPresenter_Factory.create(apiRequestServiceProvider, sharedPreferencesProvider));
    // Receives only the inflater, with no context provider.
    this.freePollVariantsAdapterProvider = DoubleCheck.provider(FreePollVariantsAdapter_Factory.create(provideInflaterProvider));
    this.paramountSubscriptionPresenterProvider = DoubleCheck.provider(ParamountSubscriptionPresenter_Factory.create(apiRequestServiceProvider, sharedPreferencesProvider));
  }

  /**
   * Not cached: every call re-queries the application component, and a null result becomes
   * NullPointerException with the message shown.
   */
  @Override
  public Context context() {
    return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the memoized inflater, so whichever of this call or an injection comes first builds
   * the wrapper and inflater, and all later calls get that same object.
   */
  @Override
  public LayoutInflater layoutInflater() {
    return provideInflaterProvider.get();
  }

  /**
   * Re-queries the application component on each call rather than using apiRequestServiceProvider;
   * the outcome is the same lookup and null check.
   */
  @Override
  public ApiRequestService apiRequestService() {
    return Preconditions.checkNotNull(applicationComponent.apiRequestService(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each public inject overload forwards to the matching private helper; the helper sets fields in
   * a fixed order and returns the instance, which the overload discards.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(LicenseAgreementActivity licenseAgreementActivity) {
    injectLicenseAgreementActivity(licenseAgreementActivity);
  }

  @Override
  public void inject(ProjectFinalActivity projectFinalActivity) {
    injectProjectFinalActivity(projectFinalActivity);
  }

  @Override
  public void inject(ContentFinalActivity contentFinalActivity) {
    injectContentFinalActivity(contentFinalActivity);
  }

  @Override
  public void inject(VideoPlayerActivity videoPlayerActivity) {
    injectVideoPlayerActivity(videoPlayerActivity);
  }

  @Override
  public void inject(PurchaseConditionsActivity purchaseConditionsActivity) {
    injectPurchaseConditionsActivity(purchaseConditionsActivity);
  }

  @Override
  public void inject(PollCommonFinalActivity pollCommonFinalActivity) {
    injectPollCommonFinalActivity(pollCommonFinalActivity);
  }

  @Override
  public void inject(VodBuyPlaceholderActivity vodBuyPlaceholderActivity) {
    injectVodBuyPlaceholderActivity(vodBuyPlaceholderActivity);
  }

  @Override
  public void inject(PollMaskActivity pollMaskActivity) {
    injectPollMaskActivity(pollMaskActivity);
  }

  @Override
  public void inject(SecondScreenActivity secondScreenActivity) {
    injectSecondScreenActivity(secondScreenActivity);
  }

  @Override
  public void inject(SurveyActivity surveyActivity) {
    injectSurveyActivity(surveyActivity);
  }

  @Override
  public void inject(RecipeActivity recipeActivity) {
    injectRecipeActivity(recipeActivity);
  }

  @Override
  public void inject(ContentBlocksFragment contentBlocksFragment) {
    injectContentBlocksFragment(contentBlocksFragment);
  }

  @Override
  public void inject(BlockTickerFragment blockTickerFragment) {
    injectBlockTickerFragment(blockTickerFragment);
  }

  @Override
  public void inject(BlockOnlineNowFragment blockOnlineNowFragment) {
    injectBlockOnlineNowFragment(blockOnlineNowFragment);
  }

  @Override
  public void inject(BlockCategoriesHorizontalFragment blockCategoriesHorizontalFragment) {
    injectBlockCategoriesHorizontalFragment(blockCategoriesHorizontalFragment);
  }

  @Override
  public void inject(BlockCategoriesVerticalFragment blockCategoriesVerticalFragment) {
    injectBlockCategoriesVerticalFragment(blockCategoriesVerticalFragment);
  }

  @Override
  public void inject(BlockCategoryLastProjectsFragment blockCategoryLastProjectsFragment) {
    injectBlockCategoryLastProjectsFragment(blockCategoryLastProjectsFragment);
  }

  @Override
  public void inject(BlockProjectsFragment blockProjectsFragment) {
    injectBlockProjectsFragment(blockProjectsFragment);
  }

  @Override
  public void inject(BlockCategoryTopProjectsFragment blockCategoryTopProjectsFragment) {
    injectBlockCategoryTopProjectsFragment(blockCategoryTopProjectsFragment);
  }

  @Override
  public void inject(FavouritesFragment favouritesFragment) {
    injectFavouritesFragment(favouritesFragment);
  }

  @Override
  public void inject(BlockChannelOnlineNowFragment blockChannelOnlineNowFragment) {
    injectBlockChannelOnlineNowFragment(blockChannelOnlineNowFragment);
  }

  @Override
  public void inject(BlockSearchVideosFragment blockSearchVideosFragment) {
    injectBlockSearchVideosFragment(blockSearchVideosFragment);
  }

  @Override
  public void inject(BlockProjectPagerAbout blockProjectPagerAbout) {
    injectBlockProjectPagerAbout(blockProjectPagerAbout);
  }

  @Override
  public void inject(BlockProjectPagerVideos blockProjectPagerVideos) {
    injectBlockProjectPagerVideos(blockProjectPagerVideos);
  }

  @Override
  public void inject(SearchBlocksFragment searchBlocksFragment) {
    injectSearchBlocksFragment(searchBlocksFragment);
  }

  @Override
  public void inject(CabinetFragment cabinetFragment) {
    injectCabinetFragment(cabinetFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(RegistrationFragment registrationFragment) {
    injectRegistrationFragment(registrationFragment);
  }

  @Override
  public void inject(BlockPollsFragment blockPollsFragment) {
    injectBlockPollsFragment(blockPollsFragment);
  }

  @Override
  public void inject(SubscriptionsFinalActivity subscriptionsFinalActivity) {
    injectSubscriptionsFinalActivity(subscriptionsFinalActivity);
  }

  @Override
  public void inject(AuthRegistrationActivity authRegistrationActivity) {
    injectAuthRegistrationActivity(authRegistrationActivity);
  }

  @Override
  public void inject(PollPayedFinalActivity pollPayedFinalActivity) {
    injectPollPayedFinalActivity(pollPayedFinalActivity);
  }

  @Override
  public void inject(PollCandidateFinalActivity pollCandidateFinalActivity) {
    injectPollCandidateFinalActivity(pollCandidateFinalActivity);
  }

  @Override
  public void inject(VoteFragment voteFragment) {
    injectVoteFragment(voteFragment);
  }

  @Override
  public void inject(QuestionFinalActivity questionFinalActivity) {
    injectQuestionFinalActivity(questionFinalActivity);
  }

  @Override
  public void inject(BlockProjectPagerQuestions blockProjectPagerQuestions) {
    injectBlockProjectPagerQuestions(blockProjectPagerQuestions);
  }

  @Override
  public void inject(TransparentActivity transparentActivity) {
    injectTransparentActivity(transparentActivity);
  }

  @Override
  public void inject(SubscriptionFragment subscriptionFragment) {
    injectSubscriptionFragment(subscriptionFragment);
  }

  @Override
  public void inject(SubscriptionInfoFragment subscriptionInfoFragment) {
    injectSubscriptionInfoFragment(subscriptionInfoFragment);
  }

  @Override
  public void inject(FreeVoteFragment freeVoteFragment) {
    injectFreeVoteFragment(freeVoteFragment);
  }

  @Override
  public void inject(SecondScreenFragment secondScreenFragment) {
    injectSecondScreenFragment(secondScreenFragment);
  }

  @Override
  public void inject(RateUsActivity rateUsActivity) {
    // This component does not have members injection methods for RateUsActivity.
  }

  @Override
  public void inject(AllFavoritesFragment allFavoritesFragment) {
    injectAllFavoritesFragment(allFavoritesFragment);
  }

  @Override
  public void inject(TimerVideoActivity timerVideoActivity) {
    // This component does not have members injection methods for TimerVideoActivity.
  }

  @Override
  public void inject(ParamountSubscriptionInfoFragment paramountSubscriptionInfoFragment) {
    injectParamountSubscriptionInfoFragment(paramountSubscriptionInfoFragment);
  }

  @Override
  public void inject(AuthFragment authFragment) {
    // This component does not have members injection methods for AuthFragment.
  }

  /**
   * Two fields: the scoped SlideMenuPresenter as presenter and the preferences manager looked up
   * and null-checked at injection time.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPresenter(instance, slideMenuPresenterProvider.get());
    SplashActivity_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Mixes lifetimes: the main, cached-requests and banner presenters come from memoized providers
   * and are reused across injections through this component, while the device-register and popup
   * presenters are built fresh for this instance.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, mainActivityPresenterProvider.get());
    MainActivity_MembersInjector.injectCachedRequestsPresenter(instance, cachedRequestsPresenterProvider.get());
    MainActivity_MembersInjector.injectDeviceRegisterPresenter(instance, getDeviceRegisterPresenter());
    MainActivity_MembersInjector.injectBannerPresenter(instance, bannerPresenterProvider.get());
    MainActivity_MembersInjector.injectPopupPresenter(instance, getPopupPresenter());
    return instance;
  }

  /**
   * Only the preferences manager is set; a null from the application component throws before the
   * field is written.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Receives the component's single LicenseAgreementPresenter.
   */
  private LicenseAgreementActivity injectLicenseAgreementActivity(LicenseAgreementActivity instance) {
    LicenseAgreementActivity_MembersInjector.injectPresenter(instance, licenseAgreementPresenterProvider.get());
    return instance;
  }

  /**
   * Six fields in order; the content-blocks and favourites-actions presenters are new for this
   * instance, while purchase-conditions, purchases-mechanism and banner presenters are the shared
   * ones. If a later lookup throws, the earlier fields are already set.
   */
  private ProjectFinalActivity injectProjectFinalActivity(ProjectFinalActivity instance) {
    ProjectFinalActivity_MembersInjector.injectContentBlocksPresenter(instance, getContentBlocksPresenter());
    ProjectFinalActivity_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    ProjectFinalActivity_MembersInjector.injectPurchaseConditionsPresenter(instance, purchaseConditionsPresenterProvider.get());
    ProjectFinalActivity_MembersInjector.injectPurchasesMechanismPresenter(instance, purchasesMechanismPresenterProvider.get());
    ProjectFinalActivity_MembersInjector.injectBannerPresenter(instance, bannerPresenterProvider.get());
    ProjectFinalActivity_MembersInjector.injectFavoritesActionsPresenter(instance, getFavoritesActionsPresenter());
    return instance;
  }

  /**
   * Its BannerPresenter is the same object MainActivity and ProjectFinalActivity receive from this
   * component.
   */
  private ContentFinalActivity injectContentFinalActivity(ContentFinalActivity instance) {
    ContentFinalActivity_MembersInjector.injectBannerPresenter(instance, bannerPresenterProvider.get());
    return instance;
  }

  /**
   * Eight fields: the HTTP client and preferences come from the application component with null
   * checks, the inflater, video-source, purchases-mechanism and product-ads presenters are shared,
   * and the other manager and VideoPlayerBlocksPresenter are new.
   */
  private VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity instance) {
    VideoPlayerActivity_MembersInjector.injectGemiusManager(instance, getGemiusManager());
    VideoPlayerActivity_MembersInjector.injectVideoPlayerBlocksPresenter(instance, getVideoPlayerBlocksPresenter());
    VideoPlayerActivity_MembersInjector.injectVideoSourcePresenter(instance, videoSourcePresenterProvider.get());
    VideoPlayerActivity_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    VideoPlayerActivity_MembersInjector.injectOkHttpClient(instance, Preconditions.checkNotNull(applicationComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method"));
    VideoPlayerActivity_MembersInjector.injectLayoutInflater(instance, provideInflaterProvider.get());
    VideoPlayerActivity_MembersInjector.injectPurchasesMechanismPresenter(instance, purchasesMechanismPresenterProvider.get());
    VideoPlayerActivity_MembersInjector.injectProductAdsPresenter(instance, productAdsPresenterProvider.get());
    return instance;
  }

  /**
   * Its purchase-conditions presenter is shared with ProjectFinalActivity and
   * VodBuyPlaceholderActivity; the purchases-mechanism presenter is the single one for the
   * component.
   */
  private PurchaseConditionsActivity injectPurchaseConditionsActivity(
      PurchaseConditionsActivity instance) {
    PurchaseConditionsActivity_MembersInjector.injectPurchaseConditionsPresenter(instance, purchaseConditionsPresenterProvider.get());
    PurchaseConditionsActivity_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    PurchaseConditionsActivity_MembersInjector.injectPurchasesMechanismPresenter(instance, purchasesMechanismPresenterProvider.get());
    return instance;
  }

  /**
   * The content-blocks presenter is new, while the poll presenter and the variants adapter are the
   * component's single instances.
   */
  private PollCommonFinalActivity injectPollCommonFinalActivity(PollCommonFinalActivity instance) {
    PollCommonFinalActivity_MembersInjector.injectContentBlocksPresenter(instance, getContentBlocksPresenter());
    PollCommonFinalActivity_MembersInjector.injectPollPresenter(instance, pollPresenterProvider.get());
    PollCommonFinalActivity_MembersInjector.injectPollCommonVariantsAdapter(instance, pollCommonVariantsAdapterProvider.get());
    return instance;
  }

  /**
   * Preferences first, then the shared purchase-conditions presenter, a new
   * VideoPlayerBlocksPresenter, and the shared purchases-mechanism presenter.
   */
  private VodBuyPlaceholderActivity injectVodBuyPlaceholderActivity(
      VodBuyPlaceholderActivity instance) {
    VodBuyPlaceholderActivity_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    VodBuyPlaceholderActivity_MembersInjector.injectPurchaseConditionsPresenter(instance, purchaseConditionsPresenterProvider.get());
    VodBuyPlaceholderActivity_MembersInjector.injectVideoPlayerBlocksPresenter(instance, getVideoPlayerBlocksPresenter());
    VodBuyPlaceholderActivity_MembersInjector.injectPurchasesMechanismPresenter(instance, purchasesMechanismPresenterProvider.get());
    return instance;
  }

  /**
   * Shares its PollPresenter with PollCommonFinalActivity but gets its own ContentBlocksPresenter.
   */
  private PollMaskActivity injectPollMaskActivity(PollMaskActivity instance) {
    PollMaskActivity_MembersInjector.injectContentBlocksPresenter(instance, getContentBlocksPresenter());
    PollMaskActivity_MembersInjector.injectPollPresenter(instance, pollPresenterProvider.get());
    PollMaskActivity_MembersInjector.injectPurchasesMechanismPresenter(instance, purchasesMechanismPresenterProvider.get());
    return instance;
  }

  /**
   * A fresh list presenter plus the preferences manager from the application component.
   */
  private SecondScreenActivity injectSecondScreenActivity(SecondScreenActivity instance) {
    SecondScreenActivity_MembersInjector.injectSecondScreenListPresenter(instance, getSecondScreenListPresenter());
    SecondScreenActivity_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only a fresh SurveyPresenter is set.
   */
  private SurveyActivity injectSurveyActivity(SurveyActivity instance) {
    SurveyActivity_MembersInjector.injectSurveyPresenter(instance, getSurveyPresenter());
    return instance;
  }

  /**
   * Gets a new FavoritesActionsPresenter, separate from the one ProjectFinalActivity receives.
   */
  private RecipeActivity injectRecipeActivity(RecipeActivity instance) {
    RecipeActivity_MembersInjector.injectFavoritesActionsPresenter(instance, getFavoritesActionsPresenter());
    return instance;
  }

  /**
   * A fresh presenter plus the component's shared inflater, the same one adapters and other
   * screens use.
   */
  private ContentBlocksFragment injectContentBlocksFragment(ContentBlocksFragment instance) {
    ContentBlocksFragment_MembersInjector.injectContentBlocksPresenter(instance, getContentBlocksPresenter());
    ContentBlocksFragment_MembersInjector.injectLayoutInflater(instance, provideInflaterProvider.get());
    return instance;
  }

  /**
   * Receives the single TickersHorizontalAdapter and the preferences manager.
   */
  private BlockTickerFragment injectBlockTickerFragment(BlockTickerFragment instance) {
    BlockTickerFragment_MembersInjector.injectAdapter(instance, tickersHorizontalAdapterProvider.get());
    BlockTickerFragment_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A second BlockOnlineNowFragment injected through the same component gets the same
   * OnlineNowAdapter object as the first.
   */
  private BlockOnlineNowFragment injectBlockOnlineNowFragment(BlockOnlineNowFragment instance) {
    BlockOnlineNowFragment_MembersInjector.injectAdapter(instance, onlineNowAdapterProvider.get());
    return instance;
  }

  /**
   * Receives the component's single CategoriesHorizontalAdapter.
   */
  private BlockCategoriesHorizontalFragment injectBlockCategoriesHorizontalFragment(
      BlockCategoriesHorizontalFragment instance) {
    BlockCategoriesHorizontalFragment_MembersInjector.injectAdapter(instance, categoriesHorizontalAdapterProvider.get());
    return instance;
  }

  /**
   * Receives the component's single CategoriesVerticalAdapter.
   */
  private BlockCategoriesVerticalFragment injectBlockCategoriesVerticalFragment(
      BlockCategoriesVerticalFragment instance) {
    BlockCategoriesVerticalFragment_MembersInjector.injectAdapter(instance, categoriesVerticalAdapterProvider.get());
    return instance;
  }

  /**
   * Receives the component's single CategoryLastProjectsAdapter.
   */
  private BlockCategoryLastProjectsFragment injectBlockCategoryLastProjectsFragment(
      BlockCategoryLastProjectsFragment instance) {
    BlockCategoryLastProjectsFragment_MembersInjector.injectAdapter(instance, categoryLastProjectsAdapterProvider.get());
    return instance;
  }

  /**
   * Same grid adapter object that BlockCategoryTopProjectsFragment receives, plus the preferences
   * manager.
   */
  private BlockProjectsFragment injectBlockProjectsFragment(BlockProjectsFragment instance) {
    BlockProjectsFragment_MembersInjector.injectAdapter(instance, projectsGridAdapterProvider.get());
    BlockProjectsFragment_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Reads projectsGridAdapterProvider, not a separate provider, so it shares the adapter with
   * BlockProjectsFragment.
   */
  private BlockCategoryTopProjectsFragment injectBlockCategoryTopProjectsFragment(
      BlockCategoryTopProjectsFragment instance) {
    BlockCategoryTopProjectsFragment_MembersInjector.injectAdapter(instance, projectsGridAdapterProvider.get());
    return instance;
  }

  /**
   * Two scoped adapters, the scoped FavouritePresenter that AllFavoritesFragment also receives,
   * and the preferences manager.
   */
  private FavouritesFragment injectFavouritesFragment(FavouritesFragment instance) {
    FavouritesFragment_MembersInjector.injectProjectsAdapter(instance, projectsSelectableGridAdapterProvider.get());
    FavouritesFragment_MembersInjector.injectCardsAdapter(instance, cardsFavoriteAdapterProvider.get());
    FavouritesFragment_MembersInjector.injectPresenter(instance, favouritePresenterProvider.get());
    FavouritesFragment_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Seven fields, all shared or application-level: both adapters, the video-source presenter also
   * given to VideoPlayerActivity, the trial-ping presenter, preferences, the shared inflater and
   * the HTTP client, the last two looked up with null checks where they come from the application
   * component.
   */
  private BlockChannelOnlineNowFragment injectBlockChannelOnlineNowFragment(
      BlockChannelOnlineNowFragment instance) {
    BlockChannelOnlineNowFragment_MembersInjector.injectProgramsAdapter(instance, programsAdapterProvider.get());
    BlockChannelOnlineNowFragment_MembersInjector.injectChannelsAdapter(instance, channelsHorizontalAdapterProvider.get());
    BlockChannelOnlineNowFragment_MembersInjector.injectVideoSourcePresenter(instance, videoSourcePresenterProvider.get());
    BlockChannelOnlineNowFragment_MembersInjector.injectTrialPingPresenter(instance, trialPingPresenterProvider.get());
    BlockChannelOnlineNowFragment_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    BlockChannelOnlineNowFragment_MembersInjector.injectLayoutInflater(instance, provideInflaterProvider.get());
    BlockChannelOnlineNowFragment_MembersInjector.injectOkHttpClient(instance, Preconditions.checkNotNull(applicationComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Receives the component's single VideosSearchAdapter.
   */
  private BlockSearchVideosFragment injectBlockSearchVideosFragment(BlockSearchVideosFragment instance) {
    BlockSearchVideosFragment_MembersInjector.injectAdapter(instance, videosSearchAdapterProvider.get());
    return instance;
  }

  /**
   * Only the shared inflater is set.
   */
  private BlockProjectPagerAbout injectBlockProjectPagerAbout(BlockProjectPagerAbout instance) {
    BlockProjectPagerAbout_MembersInjector.injectInflater(instance, provideInflaterProvider.get());
    return instance;
  }

  /**
   * Preferences manager plus the single VideosProjectFinalAdapter.
   */
  private BlockProjectPagerVideos injectBlockProjectPagerVideos(BlockProjectPagerVideos instance) {
    BlockProjectPagerVideos_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    BlockProjectPagerVideos_MembersInjector.injectVideosProjectFinalAdapter(instance, videosProjectFinalAdapterProvider.get());
    return instance;
  }

  /**
   * Receives the component's single SearchBlocksPresenter.
   */
  private SearchBlocksFragment injectSearchBlocksFragment(SearchBlocksFragment instance) {
    SearchBlocksFragment_MembersInjector.injectPresenter(instance, searchBlocksPresenterProvider.get());
    return instance;
  }

  /**
   * Preferences manager and the scoped RestorePresenter.
   */
  private CabinetFragment injectCabinetFragment(CabinetFragment instance) {
    CabinetFragment_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    CabinetFragment_MembersInjector.injectRestorePresenter(instance, restorePresenterProvider.get());
    return instance;
  }

  /**
   * Gets its own AuthRegistrationPresenter, not the one RegistrationFragment or
   * AuthRegistrationActivity hold.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    LoginFragment_MembersInjector.injectAuthRegistrationPresenter(instance, getAuthRegistrationPresenter());
    return instance;
  }

  /**
   * Same field pattern as LoginFragment, again with a separately built AuthRegistrationPresenter.
   */
  private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
    RegistrationFragment_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    RegistrationFragment_MembersInjector.injectAuthRegistrationPresenter(instance, getAuthRegistrationPresenter());
    return instance;
  }

  /**
   * Receives the single PollsAdapter and the preferences manager.
   */
  private BlockPollsFragment injectBlockPollsFragment(BlockPollsFragment instance) {
    BlockPollsFragment_MembersInjector.injectAdapter(instance, pollsAdapterProvider.get());
    BlockPollsFragment_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Its SubscriptionsMechanismPresenter is the same instance AuthRegistrationActivity receives.
   */
  private SubscriptionsFinalActivity injectSubscriptionsFinalActivity(
      SubscriptionsFinalActivity instance) {
    SubscriptionsFinalActivity_MembersInjector.injectSubscriptionsMechanismPresenter(instance, subscriptionsMechanismPresenterProvider.get());
    SubscriptionsFinalActivity_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A new AuthRegistrationPresenter but the shared SubscriptionsMechanismPresenter.
   */
  private AuthRegistrationActivity injectAuthRegistrationActivity(
      AuthRegistrationActivity instance) {
    AuthRegistrationActivity_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    AuthRegistrationActivity_MembersInjector.injectAuthRegistrationPresenter(instance, getAuthRegistrationPresenter());
    AuthRegistrationActivity_MembersInjector.injectSubscriptionsMechanismPresenter(instance, subscriptionsMechanismPresenterProvider.get());
    return instance;
  }

  /**
   * A new content-blocks presenter and the variants adapter shared with
   * PollCandidateFinalActivity.
   */
  private PollPayedFinalActivity injectPollPayedFinalActivity(PollPayedFinalActivity instance) {
    PollPayedFinalActivity_MembersInjector.injectContentBlocksPresenter(instance, getContentBlocksPresenter());
    PollPayedFinalActivity_MembersInjector.injectPollPayedVariantsAdapter(instance, pollPayedVariantsAdapterProvider.get());
    return instance;
  }

  /**
   * Shares its variants adapter with PollPayedFinalActivity and its purchases-mechanism presenter
   * with the other purchase screens.
   */
  private PollCandidateFinalActivity injectPollCandidateFinalActivity(
      PollCandidateFinalActivity instance) {
    PollCandidateFinalActivity_MembersInjector.injectPollPayedVariantsAdapter(instance, pollPayedVariantsAdapterProvider.get());
    PollCandidateFinalActivity_MembersInjector.injectLayoutInflater(instance, provideInflaterProvider.get());
    PollCandidateFinalActivity_MembersInjector.injectPurchasesMechanismPresenter(instance, purchasesMechanismPresenterProvider.get());
    return instance;
  }

  /**
   * Only the preferences manager is set.
   */
  private VoteFragment injectVoteFragment(VoteFragment instance) {
    VoteFragment_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both the dropdown adapter and the question presenter are new for this instance.
   */
  private QuestionFinalActivity injectQuestionFinalActivity(QuestionFinalActivity instance) {
    QuestionFinalActivity_MembersInjector.injectDropdownAdapter(instance, getDropdownAdapter());
    QuestionFinalActivity_MembersInjector.injectQuestionPresenter(instance, getQuestionPresenter());
    return instance;
  }

  /**
   * The QuestionsAdapter is shared within the component, while the ProjectQuestionsPresenter is
   * new per injection.
   */
  private BlockProjectPagerQuestions injectBlockProjectPagerQuestions(
      BlockProjectPagerQuestions instance) {
    BlockProjectPagerQuestions_MembersInjector.injectQuestionsAdapter(instance, questionsAdapterProvider.get());
    BlockProjectPagerQuestions_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    BlockProjectPagerQuestions_MembersInjector.injectProjectQuestionsPresenter(instance, getProjectQuestionsPresenter());
    return instance;
  }

  /**
   * Both adapters are the component's single instances.
   */
  private TransparentActivity injectTransparentActivity(TransparentActivity instance) {
    TransparentActivity_MembersInjector.injectSeasonsAdapterNew(instance, seasonsAdapterNewProvider.get());
    TransparentActivity_MembersInjector.injectScheduleAdapter(instance, scheduleAdapterProvider.get());
    return instance;
  }

  /**
   * A new adapter, the shared SubscriptionsPresenter.
   */
  private SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment instance) {
    SubscriptionFragment_MembersInjector.injectSubscriptionAdapter(instance, getSubscriptionAdapter());
    SubscriptionFragment_MembersInjector.injectSubscriptionsPresenter(instance, subscriptionsPresenterProvider.get());
    return instance;
  }

  /**
   * Like SubscriptionFragment, plus the shared inflater.
   */
  private SubscriptionInfoFragment injectSubscriptionInfoFragment(
      SubscriptionInfoFragment instance) {
    SubscriptionInfoFragment_MembersInjector.injectSubscriptionAdapter(instance, getSubscriptionAdapter());
    SubscriptionInfoFragment_MembersInjector.injectSubscriptionsPresenter(instance, subscriptionsPresenterProvider.get());
    SubscriptionInfoFragment_MembersInjector.injectLayoutInflater(instance, provideInflaterProvider.get());
    return instance;
  }

  /**
   * Receives the single FreePollVariantsAdapter.
   */
  private FreeVoteFragment injectFreeVoteFragment(FreeVoteFragment instance) {
    FreeVoteFragment_MembersInjector.injectAdapter(instance, freePollVariantsAdapterProvider.get());
    return instance;
  }

  /**
   * A new SecondScreenPresenter plus the preferences manager.
   */
  private SecondScreenFragment injectSecondScreenFragment(SecondScreenFragment instance) {
    SecondScreenFragment_MembersInjector.injectSecondScreenPresenter(instance, getSecondScreenPresenter());
    SecondScreenFragment_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets the same FavouritePresenter as FavouritesFragment.
   */
  private AllFavoritesFragment injectAllFavoritesFragment(AllFavoritesFragment instance) {
    AllFavoritesFragment_MembersInjector.injectPresenter(instance, favouritePresenterProvider.get());
    return instance;
  }

  /**
   * HTTP client from the application component with a null check, the scoped
   * ParamountSubscriptionPresenter, and the shared inflater.
   */
  private ParamountSubscriptionInfoFragment injectParamountSubscriptionInfoFragment(
      ParamountSubscriptionInfoFragment instance) {
    ParamountSubscriptionInfoFragment_MembersInjector.injectOkHttpClient(instance, Preconditions.checkNotNull(applicationComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method"));
    ParamountSubscriptionInfoFragment_MembersInjector.injectSubscriptionPresenter(instance, paramountSubscriptionPresenterProvider.get());
    ParamountSubscriptionInfoFragment_MembersInjector.injectLayoutInflater(instance, provideInflaterProvider.get());
    return instance;
  }

  /**
   * Lets factories take the application context as a Provider; it stores only the component and
   * performs the lookup on each get(), with no caching.
   */
  private static final class ApplicationContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ApplicationContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Throws NullPointerException with the message shown if the application component returns
     * null.
     */
    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the preferences manager: looked up and null-checked on each get().
   */
  private static final class ApplicationSharedPreferencesProvider implements Provider<SharedPreferencesManager> {
    private final ApplicationComponent applicationComponent;

    ApplicationSharedPreferencesProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SharedPreferencesManager get() {
      return Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the API service: looked up and null-checked on each get().
   */
  private static final class ApplicationApiRequestServiceProvider implements Provider<ApiRequestService> {
    private final ApplicationComponent applicationComponent;

    ApplicationApiRequestServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ApiRequestService get() {
      return Preconditions.checkNotNull(applicationComponent.apiRequestService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects inputs for one component. Both setters reject null at once, so a null argument throws
   * NullPointerException at the setter rather than at build().
   */
  public static final class Builder {
    /**
     * Optional: if still null, build() substitutes a new LayoutInflaterModule.
     */
    private LayoutInflaterModule layoutInflaterModule;

    /**
     * Required: build() throws IllegalStateException while this is null.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so builders come only from DaggerScreenComponent.builder().
     */
    private Builder() {
    }

    /**
     * Returns this so calls can be chained; a later call replaces the earlier module.
     */
    public Builder layoutInflaterModule(LayoutInflaterModule layoutInflaterModule) {
      this.layoutInflaterModule = Preconditions.checkNotNull(layoutInflaterModule);
      return this;
    }

    /**
     * Returns this so calls can be chained; a later call replaces the earlier component.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Example: builder().applicationComponent(app).build() succeeds with a default module, while
     * builder().build() throws IllegalStateException. Each call constructs a new component, so two
     * components never share scoped presenters or adapters.
     */
    public ScreenComponent build() {
      if (layoutInflaterModule == null) {
        // The default is stored in the builder field, so a second build() on the same builder
        // reuses this module object.
        this.layoutInflaterModule = new LayoutInflaterModule();
      }
      if (applicationComponent == null) {
        // The message is the canonical name of ApplicationComponent followed by " must be set".
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor runs initialize() here, but no application-component lookup happens until
      // a provider's get() or a helper is first called.
      return new DaggerScreenComponent(layoutInflaterModule, applicationComponent);
    }
  }
}
