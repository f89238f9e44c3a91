/*
 * Hosts the subscription purchase flow in one fragment container. On create it builds a modal
 * progress dialog, reads optional login and register titles from the intent and attaches itself to
 * the injected SubscriptionsMechanismPresenter. It then shows either the Paramount info fragment
 * or the default subscription list. createOder, createParamountOder and changeSubscription either
 * pass an order or plan change to the presenter when an access token is stored, or start
 * AuthRegistrationActivity with the order data. The presenter answers through the view callbacks,
 * which toggle the dialog, show toasts, or on success clear the task and open MainActivity.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.subscriptions.SubscriptionEntity;
import oneplusone.video.presenter.SubscriptionsMechanismPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.SubscriptionsTransactionView;
import oneplusone.video.view.fragments.subscription.ParamountSubscriptionInfoFragment;
import oneplusone.video.view.fragments.subscription.SubscriptionFragment;
import oneplusone.video.view.fragments.subscription.SubscriptionInfoFragment;

import timber.log.Timber;

@Layout(id = R.layout.activity_subscription)
public class SubscriptionsFinalActivity extends BaseActivity implements SubscriptionsTransactionView {

    @BindView(R.id.subscription_container)
    FrameLayout container;
    @BindView(R.id.changeRateConfirmContainer)
    RelativeLayout changeRateConfirmContainer;
    @BindView(R.id.changeRateConfirmTitle)
    TextView changeRateConfirmTitle;
    @BindView(R.id.changeRateConfirmMessage)
    TextView changeRateConfirmMessage;
    @BindView(R.id.changeRateConfirmButtonOk)
    MaterialButton changeRateConfirmButtonOk;
    @BindView(R.id.changeRateConfirmButtonCancel)
    MaterialCardView changeRateConfirmButtonCancel;

    @Inject
    SubscriptionsMechanismPresenter subscriptionsMechanismPresenter;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * Built once in setupDialogs. It is indeterminate and cannot be dismissed by back or an
     * outside touch, so only subscribeHideLoading removes it.
     */
    private MaterialDialog progressDialog;

    /**
     * These stay null when the launching intent lacks the extras, and they are then forwarded as
     * null to AuthRegistrationActivity.
     */
    private String loginTitle = null;
    private String regTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built before setView, so progressDialog already exists by the time the
        // presenter holds this view.
        setupDialogs();
        parseIntent();
        subscriptionsMechanismPresenter.setView(this);
        // The Paramount flag is checked even when state is restored, so its info fragment is shown
        // again after recreation. The default fragment is shown only on a fresh start.
        if (getIntent().getBooleanExtra("PARAMOUNT_INFO", false)) {
            goToParamountSubInfo();
        } else if (savedInstanceState == null) {
            showDefaultFragment();
        }
    }

    void showDefaultFragment() {
        Timber.d("showDefaultFragment");
        showFragment(R.id.subscription_container, new SubscriptionFragment(), true);
    }

    public void goToSubscriptionInfo() {
        Timber.d("goToSubscriptionInfo");
        showFragment(R.id.subscription_container, new SubscriptionInfoFragment(), false);
    }

    public void goToParamountSubInfo() {
        Timber.d("goToParamountSubInfo");
        showFragment(R.id.subscription_container, new ParamountSubscriptionInfoFragment(), false);
    }

    @Override
    protected Fragment getDefaultFragment() {
        return new SubscriptionFragment();
    }

    @Override
    protected void inject() {
        // Fills the @Inject fields from a newly built screen component. onCreate uses
        // subscriptionsMechanismPresenter, so this must have run by then.
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    private void setupDialogs() {
        progressDialog = new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .widgetColorRes(R.color.red)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content(R.string.loading)
                .progress(true, 0)
                .build();
    }

    @Override
    protected boolean isAlwaysDarkTheme() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending work is cancelled before the presenter is destroyed, and then the field is
        // cleared.
        if (subscriptionsMechanismPresenter != null) {
            subscriptionsMechanismPresenter.cancel();
            subscriptionsMechanismPresenter.destroy();
        }
        subscriptionsMechanismPresenter = null;
    }

    @Override
    public void onErrorObtained(String errorMessage) {
        // A null message is split by connectivity: with a connection it is reported as a server
        // error, without one as an internet error. A non-null message is shown as given.
        if (errorMessage == null) {
            if (isThereInternetConnection()) {
                Toast.makeText(this, getString(R.string.server_responce_error), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, getString(R.string.internet_conn_error), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSubscribed() {
        // finishAffinity closes this activity and those below it with the same affinity, so back
        // from the new MainActivity does not return to these screens.
        finishAffinity();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onSubscribeError() {
        Toast.makeText(this, getString(R.string.subscription_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void subscribeShowLoading() {
        progressDialog.show();
    }

    @Override
    public void subscribeHideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // The change-rate confirmation is a plain overlay, not a fragment, so back first just
        // hides it. The Cancel button also uses this path.
        if (changeRateConfirmContainer.getVisibility() == View.VISIBLE) {
            changeRateConfirmContainer.setVisibility(View.GONE);
            return;
        }
        // With one back-stack entry or none, the activity finishes instead of popping, so the
        // container is never left empty.
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void parseIntent() {
        if (getIntent() != null) {
            loginTitle = getIntent().getStringExtra("login_title");
            regTitle = getIntent().getStringExtra("register_title");
        }
    }

    public void createOder(SubscriptionEntity sub) {
        if (sharedPreferencesManager.getAccessToken() != null) {
            // Prefers the create-order URL and falls back to the change-rate URL. For example, an
            // entity whose create-order URL is null but whose change-rate URL is set is ordered
            // through the change-rate URL.
            String subscriptionUrl = sub.getCreateOrderUrl() != null ? sub.getCreateOrderUrl() : sub.getChangeRateUrl();
            subscriptionsMechanismPresenter.createOrderUrl(this,
                    subscriptionUrl,
                    sub.getProductId());
        } else {
            // Without an access token the user goes to AuthRegistrationActivity. Both flags, the
            // entity's create-order URL, its product id and the titles read in parseIntent are
            // passed as extras.
            Intent intent = new Intent(this, AuthRegistrationActivity.class);
            intent.putExtra("needToShowSubsAfterAuthKey", true);
            intent.putExtra("needToShowBuyWithoutAuthKey", true);
            intent.putExtra("subscOrderUrlKey", sub.getCreateOrderUrl());
            intent.putExtra("productIdKey", sub.getProductId());
            intent.putExtra("login_title", loginTitle);
            intent.putExtra("register_title", regTitle);
            startActivity(intent);
        }
    }

    /**
     * Same branching as createOder, except that the URL and product id are given directly, so no
     * fallback URL is chosen.
     */
    public void createParamountOder(String productId, String createOrderUrl) {
        if (sharedPreferencesManager.getAccessToken() != null) {
            subscriptionsMechanismPresenter.createOrderUrl(this, createOrderUrl, productId);
        } else {
            Intent intent = new Intent(this, AuthRegistrationActivity.class);
            intent.putExtra("needToShowSubsAfterAuthKey", true);
            intent.putExtra("needToShowBuyWithoutAuthKey", true);
            intent.putExtra("subscOrderUrlKey", createOrderUrl);
            intent.putExtra("productIdKey", productId);
            intent.putExtra("login_title", loginTitle);
            intent.putExtra("register_title", regTitle);
            startActivity(intent);
        }
    }

    public void changeSubscription(SubscriptionEntity currentSubscription,
                                   String title,
                                   String buttonText,
                                   String planId) {
        // Fills and shows the confirmation overlay. The listeners are replaced on each call, so a
        // click always uses the planId and subscription from the latest call.
        changeRateConfirmTitle.setText(title);
        changeRateConfirmMessage.setText(currentSubscription.getChangeRateTip());
        // Null or empty button text hides the confirm button, leaving only Cancel, which closes
        // the overlay.
        if (buttonText != null && !buttonText.isEmpty()) {
            changeRateConfirmButtonOk.setText(buttonText);
            changeRateConfirmButtonOk.setVisibility(View.VISIBLE);
        } else {
            changeRateConfirmButtonOk.setVisibility(View.GONE);
        }
        // Confirm sends the target planId with the current subscription's product id and
        // change-rate URL. The overlay itself stays visible, since nothing here hides it.
        changeRateConfirmButtonOk.setOnClickListener(
                v -> subscriptionsMechanismPresenter.changeSubscriptionPlan(this,
                        planId,
                        currentSubscription.getProductId(),
                        currentSubscription.getChangeRateUrl()));
        // Cancel goes through onBackPressed, which sees the overlay is visible and only hides it.
        changeRateConfirmButtonCancel.setOnClickListener(v -> onBackPressed());
        changeRateConfirmContainer.setVisibility(View.VISIBLE);
    }

}
