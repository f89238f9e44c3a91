/*
 * Hosts the sign-in and registration flow. An auth fragment in R.id.auth_container leads to the
 * login or registration fragments, while Google or Facebook sign-in returns an id, email and name
 * that loginSocial hands to AuthRegistrationPresenter. onUserObtained stores the token and user
 * and asks for local favorites to be sent, and onLocalFavSent then starts MainActivity in a fresh
 * task. Intent extras read in parseIntent set the titles, whether buying without sign-in is
 * offered and what opens afterwards. SubscriptionsMechanismPresenter drives the buy-without-auth
 * path through the subscribe callbacks, and one progress dialog serves both presenters.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.jakewharton.rxbinding2.view.RxMenuItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.UserEntity;
import oneplusone.video.presenter.AuthRegistrationPresenter;
import oneplusone.video.presenter.SubscriptionsMechanismPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.SubscriptionsTransactionView;
import oneplusone.video.view.fragments.AuthFragment;
import oneplusone.video.view.fragments.BaseFragment;
import oneplusone.video.view.fragments.LoginFragment;
import oneplusone.video.view.fragments.RegistrationFragment;
import oneplusone.video.view.fragments.view.AuthRegistrationView;

import timber.log.Timber;

@Layout(id = R.layout.activity_auth_registration)
public class AuthRegistrationActivity extends BaseActivity implements AuthRegistrationView, SubscriptionsTransactionView {

    /**
     * Intent extra keys that callers use to pass the titles, the post-sign-in flags, the order URL
     * and product id, and a project URL to open after sign-in.
     */
    public static final String LOGIN_TITLE = "login_title";
    public static final String REGISTER_TITLE = "register_title";
    public static final String needToShowSubsAfterAuthKey = "needToShowSubsAfterAuthKey";
    public static final String needToShowBuyWithoutAuthKey = "needToShowBuyWithoutAuthKey";
    public static final String subscOrderUrlKey = "subscOrderUrlKey";
    public static final String productIdKey = "productIdKey";
    public static final String projectToLoadAfterAuthUrlKey = "projectToLoadAfterAuthUrlKey";
    @Inject
    SubscriptionsMechanismPresenter subscriptionsMechanismPresenter;
    @BindView(R.id.auth_registration_toolbar)
    Toolbar toolbar;
    @BindView(R.id.auth_registration_toolbar_title)
    TextView toolbarTitle;

    /**
     * Targets to open after sign-in. goToMainAfterAuthorised forwards the project and online URLs
     * to MainActivity when they are set.
     */
    private String projectUrlForLoadAfterAuth = null;
    private String onlineUrlForLoadAfterAuth = null;
    private String voteUrlForLoadAfterAuth = null;

    @BindDrawable(R.drawable.ic_back_white)
    Drawable backButton;

    /**
     * Request code that onActivityResult uses to tell the Google sign-in result apart from every
     * other result.
     */
    private static final int RC_SIGN_IN = 9001;

    private GoogleSignInClient googleSignInClient;

    /**
     * Created in setupSocialLogin. It receives each activity result that is not the Google one,
     * which is how the Facebook login result reaches its callback.
     */
    private CallbackManager callbackManager = null;
    private MaterialDialog progressDialog;
    private String login = null;
    private String register = null;
    private boolean needToShowSubsAfterAuth = false;
    private boolean needToShowBuyWithoutAuth = false;
    private String subscOrderUrl = null;
    private String productId = null;

    private Disposable menuClickDisposable;

    @Inject
    AuthRegistrationPresenter authRegistrationPresenter;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both presenters get their view before anything that could trigger a callback.
        // parseIntent must run before goToAuthScreen, because the auth fragment is built from
        // login and needToShowBuyWithoutAuth.
        authRegistrationPresenter.setView(this);
        subscriptionsMechanismPresenter.setView(this);
        setupToolbar();
        parseIntent();
        setupDialogs();

        // Runs only on a fresh start: after recreation the fragment manager restores the existing
        // fragments, and adding another one would stack a duplicate.
        if (savedInstanceState == null)
            goToAuthScreen();
        setupSocialLogin();

        // Keeps the toolbar title in step with whichever fragment ends up in the container after a
        // push or pop. Fragments that are not a BaseFragment leave the title unchanged.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.auth_container);
            if (fragment instanceof BaseFragment){
                setToolbarTitle(((BaseFragment) fragment).getTitle());
            }
        });
    }

    private void parseIntent() {
        if (getIntent() != null) {
            login = getIntent().getStringExtra(LOGIN_TITLE);
            register = getIntent().getStringExtra(REGISTER_TITLE);
        }
        // Falls back to a default sign-in title when the caller passed none; register stays null
        // in that case.
        if (login == null) {
            login = getString(R.string.sign_in_to_subscribe);
        }
        // Missing extras leave the flags false and the strings null.
        needToShowSubsAfterAuth = getIntent().getBooleanExtra(needToShowSubsAfterAuthKey, false);
        needToShowBuyWithoutAuth = getIntent().getBooleanExtra(needToShowBuyWithoutAuthKey, false);
        subscOrderUrl = getIntent().getStringExtra(subscOrderUrlKey);
        productId = getIntent().getStringExtra(productIdKey);
        projectUrlForLoadAfterAuth = getIntent().getStringExtra(projectToLoadAfterAuthUrlKey);
        onlineUrlForLoadAfterAuth = getIntent().getStringExtra("onlineUrlForLoading");
        voteUrlForLoadAfterAuth = getIntent().getStringExtra("onlineVoteUrlForLoading");
    }

    private void setupDialogs() {
        progressDialog = new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .widgetColorRes(R.color.red)
                .cancelable(true)
                .content(R.string.loading)
                .progress(true, 0)
                .cancelListener(dialogInterface -> {
                    // Cancelling the dialog also cancels the presenter's pending request.
                    authRegistrationPresenter.cancel();
                })
                .build();
    }

    public void goToMainAfterAuthorised() {
        // Closes every activity of this task, then starts MainActivity in a new, cleared task that
        // carries any post-sign-in targets and the subscription flag.
        finishAffinity();
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (projectUrlForLoadAfterAuth != null) {
            i.putExtra("projectToLoadUrlKey", projectUrlForLoadAfterAuth);
        }
        if (onlineUrlForLoadAfterAuth != null) {
            i.putExtra("onlineUrl", onlineUrlForLoadAfterAuth);
        }
        i.putExtra("needToShowSubsKey", needToShowSubsAfterAuth);
        startActivity(i);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        toolbar.setNavigationIcon(backButton);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupSocialLogin() {
        // Asks for an ID token for the server_client_id string, plus email, id and profile. The
        // last three supply the fields that loginSocial passes on.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .requestId()
                .requestProfile()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

    private void goToAuthScreen() {
        // The first screen gets the sign-in title and the buy-without-auth flag parsed from the
        // intent.
        showFragment(R.id.auth_container, AuthFragment.newInstance(login, needToShowBuyWithoutAuth), true);
    }

    public void goToRegistrationScreen() {
        showFragment(R.id.auth_container, RegistrationFragment.newInstance(getIntent().getStringExtra(REGISTER_TITLE)), false);
    }

    /**
     * Uses the raw LOGIN_TITLE extra rather than the login field, so the default title set in
     * parseIntent does not apply here.
     */
    public void goToLoginScreen() {
        showFragment(R.id.auth_container, LoginFragment.newInstance(getIntent().getStringExtra(LOGIN_TITLE)), false);
    }

    public void loginGoogle() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The result comes back in onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        Timber.d("google handleGoogleSignInResult");
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. That case is
            // only logged, and the user stays on this screen.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            Timber.d("google, handleGoogleSignInResult, account: " + account.toString());

            if (account != null) {
                // The type code gp marks Google accounts; Facebook logins use fb.
                loginSocial("gp", account.getId(), account.getEmail(), account.getDisplayName());
            }
        } catch (ApiException e) {
            Timber.d("google, handleGoogleSignInResult, ApiException: " + e.toString());
        }
    }

    public void loginFacebook() {
        // Registers the callback on every call, then starts a web-view-only login that asks for
        // the public profile and email.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Fetches id, name and email through an asynchronous graph request, whose callback
                // passes them to loginSocial as type fb.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (object, response) -> AuthRegistrationActivity.this.loginSocial("fb",
                                object.optString("id"),
                                object.optString("email"),
                                object.optString("name")));
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {
                // Facebook errors are shown as a toast, and a cancelled login does nothing.
                onErrorObtained(exception.getLocalizedMessage());
            }
        });
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_VIEW_ONLY);
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    private void loginSocial(String loginType, String id, String email, String name) {
        // Both social providers go through registerNewUser with the same UserEntity shape.
        authRegistrationPresenter.registerNewUser(new UserEntity(email, name, id, loginType));
    }

    public void makeSubsWithoutAuth() {
        // Uses the order URL and product id read from the intent; null extras are passed through
        // unchanged.
        subscriptionsMechanismPresenter.createOrderUrl(this, subscOrderUrl, productId);
    }

    public void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The cast button is set up from the shared main menu but kept hidden on this screen.
        MenuItem mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu,
                R.id.media_route_main_menu_item);
        mediaRouteMenuItem.setVisible(false);

        // Search clicks open ContentFinalActivity in search mode, and onDestroy disposes this
        // subscription.
        menuClickDisposable = RxMenuItem.clicks(menu.findItem(R.id.action_search))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    Intent intent = new Intent(this, ContentFinalActivity.class);
                    intent.putExtra("IS_SEARCH_SCREEN", true);
                    startActivity(intent);
                });

        return true;
    }

    @Override
    public void onUserObtained(String accessToken, UserEntity user) {
        // The token and user are stored before local favorites are sent, and navigation to
        // MainActivity waits for onLocalFavSent.
        sharedPreferencesManager.setAccessToken(accessToken);
        sharedPreferencesManager.setCurrentUser(user);
        Toast.makeText(this, getString(R.string.success_auth), Toast.LENGTH_SHORT).show();
        authRegistrationPresenter.sendLocalFavorites();
    }

    @Override
    public void onLocalFavSent() {
        goToMainAfterAuthorised();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void onErrorObtained(String message) {
        // Falls back to a fixed text when the error carries no message.
        Toast.makeText(this, (message == null ? "Request error" : message), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("google onActivityResult");
        // Only the Google request code is handled here; every other result goes to the Facebook
        // callback manager.
        if (requestCode == RC_SIGN_IN) {
            Timber.d("google onActivityResult, requestCode == RC_SIGN_IN");
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            Timber.d("google onActivityResult, task: " + task.toString());
            handleGoogleSignInResult(task);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With fewer than two back-stack entries the screen closes instead of popping to an empty
        // container. A pop that throws also closes it.
        if (getSupportFragmentManager().getBackStackEntryCount() < 2) {
            finish();
        } else {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before the menu was ever created.
        if (menuClickDisposable != null){
            menuClickDisposable.dispose();
            menuClickDisposable = null;
        }
    }

    @Override
    public void onSubscribed() {
        // Unlike goToMainAfterAuthorised, this starts MainActivity with no extras or task flags
        // after closing this task's activities.
        finishAffinity();
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }

    @Override
    public void onSubscribeError() {
        Toast.makeText(this, getString(R.string.subscription_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void subscribeShowLoading() {
        // Shows the dialog only while this window has focus, whereas hiding it is unconditional.
        if (hasWindowFocus()) {
            progressDialog.show();
        }
    }

    @Override
    public void subscribeHideLoading() {
        progressDialog.dismiss();
    }
}
