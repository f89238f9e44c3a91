/*
 * Declares the Dagger component for screen-level activities and fragments. It depends on
 * ApplicationComponent and installs LayoutInflaterModule. Its three provision methods make the
 * context, the inflater and the API service available to components built on top of it.
 * DaggerChatScreenComponent reads exactly these three values. Each inject overload fills the
 * @Inject members of one screen class.
 */
package oneplusone.video.di.components;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.Component;

import oneplusone.video.di.modules.LayoutInflaterModule;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.ContentFinalActivity;
import oneplusone.video.view.activities.LicenseAgreementActivity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.PollCandidateFinalActivity;
import oneplusone.video.view.activities.PollCommonFinalActivity;
import oneplusone.video.view.activities.PollMaskActivity;
import oneplusone.video.view.activities.PollPayedFinalActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.PurchaseConditionsActivity;
import oneplusone.video.view.activities.QuestionFinalActivity;
import oneplusone.video.view.activities.RateUsActivity;
import oneplusone.video.view.activities.RecipeActivity;
import oneplusone.video.view.activities.SecondScreenActivity;
import oneplusone.video.view.activities.SettingsActivity;
import oneplusone.video.view.activities.SplashActivity;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.activities.SurveyActivity;
import oneplusone.video.view.activities.TimerVideoActivity;
import oneplusone.video.view.activities.TransparentActivity;
import oneplusone.video.view.activities.VideoPlayerActivity;
import oneplusone.video.view.activities.VodBuyPlaceholderActivity;
import oneplusone.video.view.fragments.AllFavoritesFragment;
import oneplusone.video.view.fragments.AuthFragment;
import oneplusone.video.view.fragments.CabinetFragment;
import oneplusone.video.view.fragments.ContentBlocksFragment;
import oneplusone.video.view.fragments.FavouritesFragment;
import oneplusone.video.view.fragments.LoginFragment;
import oneplusone.video.view.fragments.RegistrationFragment;
import oneplusone.video.view.fragments.SearchBlocksFragment;
import oneplusone.video.view.fragments.SecondScreenFragment;
import oneplusone.video.view.fragments.blocks.BlockCategoriesHorizontalFragment;
import oneplusone.video.view.fragments.blocks.BlockCategoriesVerticalFragment;
import oneplusone.video.view.fragments.blocks.BlockCategoryLastProjectsFragment;
import oneplusone.video.view.fragments.blocks.BlockCategoryTopProjectsFragment;
import oneplusone.video.view.fragments.blocks.BlockChannelOnlineNowFragment;
import oneplusone.video.view.fragments.blocks.BlockOnlineNowFragment;
import oneplusone.video.view.fragments.blocks.BlockPollsFragment;
import oneplusone.video.view.fragments.blocks.BlockProjectsFragment;
import oneplusone.video.view.fragments.blocks.BlockSearchVideosFragment;
import oneplusone.video.view.fragments.blocks.BlockTickerFragment;
import oneplusone.video.view.fragments.masquerade.FreeVoteFragment;
import oneplusone.video.view.fragments.masquerade.VoteFragment;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerAbout;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerQuestions;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerVideos;
import oneplusone.video.view.fragments.subscription.ParamountSubscriptionInfoFragment;
import oneplusone.video.view.fragments.subscription.SubscriptionFragment;
import oneplusone.video.view.fragments.subscription.SubscriptionInfoFragment;

/**
 * Only the provision methods that ApplicationComponent exposes are visible here from that
 * dependency, and an ApplicationComponent instance must be supplied when this component is built.
 */
@Component(
  modules = LayoutInflaterModule.class,
  dependencies = {ApplicationComponent.class}
)
@ScreenScope
public interface ScreenComponent {

    // Exposed so that dependent components can read it; DaggerChatScreenComponent passes it
    // through its own context() method.
    Context context();

    // DaggerChatScreenComponent reads this on every injection of BlockCommentsFragment and
    // BlockProjectPagerComments.
    LayoutInflater layoutInflater();

    // DaggerChatScreenComponent feeds this into both comments presenters and into each new
    // ContentBlocksPresenter.
    ApiRequestService apiRequestService();

    // Dagger picks the overload by the argument's static type and fills only the @Inject members
    // visible on that declared type. An instance held as a supertype reference, or a subclass
    // without its own overload, therefore misses the members declared lower down.
    void inject(PollMaskActivity activity);

    void inject(VideoPlayerActivity activity);

    void inject(SettingsActivity activity);

    void inject(SecondScreenActivity activity);

    void inject(ContentBlocksFragment fragment);

    void inject(SecondScreenFragment fragment);

    void inject(SplashActivity splashActivity);

    void inject(CabinetFragment cabinetFragment);

    void inject(FavouritesFragment favouritesFragment);

    void inject(MainActivity mainActivity);

    void inject(LoginFragment loginFragment);

    void inject(RegistrationFragment fragment);

    void inject(SearchBlocksFragment fragment);

    void inject(PollCommonFinalActivity activity);

    void inject(PollPayedFinalActivity activity);

    void inject(PollCandidateFinalActivity activity);

    void inject(BlockPollsFragment fragment);

    void inject(BlockTickerFragment fragment);

    void inject(BlockCategoryTopProjectsFragment fragment);

    void inject(BlockProjectsFragment fragment);

    void inject(AuthRegistrationActivity authRegistrationActivity);

    void inject(RecipeActivity recipeActivity);

    void inject(ContentFinalActivity contentFinalActivity);

    void inject(ProjectFinalActivity projectFinalActivity);

    void inject(QuestionFinalActivity questionFinalActivity);

    void inject(RateUsActivity rateUsActivity);

    void inject(BlockOnlineNowFragment fragment);

    void inject(BlockChannelOnlineNowFragment fragment);

    void inject(BlockSearchVideosFragment fragment);

    void inject(BlockCategoryLastProjectsFragment fragment);

    void inject(AuthFragment fragment);

    void inject(SubscriptionFragment fragment);

    void inject(VoteFragment fragment);

    void inject(TransparentActivity activity);

    // The parameter name says fragment, but the declared type is an activity, and the type alone
    // decides which members are filled.
    void inject(PurchaseConditionsActivity fragment);

    // The other project pager pages are injected here, but BlockProjectPagerComments is injected
    // by DaggerChatScreenComponent, which also needs the chat-level dependencies.
    void inject(BlockProjectPagerAbout fragment);

    void inject(BlockProjectPagerVideos fragment);

    void inject(BlockProjectPagerQuestions fragment);

    void inject(SubscriptionsFinalActivity activity);

    void inject(FreeVoteFragment fragment);

    void inject(BlockCategoriesHorizontalFragment fragment);

    void inject(LicenseAgreementActivity activity);

    void inject(TimerVideoActivity activity);

    void inject(AllFavoritesFragment fragment);

    void inject(BlockCategoriesVerticalFragment fragment);

    void inject(VodBuyPlaceholderActivity activity);

    void inject(SurveyActivity activity);

    void inject(ParamountSubscriptionInfoFragment fragment);

    void inject(SubscriptionInfoFragment fragment);
}
