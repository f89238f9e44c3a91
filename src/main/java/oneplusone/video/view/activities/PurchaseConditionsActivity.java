/*
 * Shows the purchase conditions for one item and lets the user start buying it. onCreate reads an
 * API URL from the launching intent and asks PurchaseConditionsPresenter for the conditions. The
 * result arrives in onPurchaseConditionsObtained, which styles the buy button by login state,
 * stores the product id, order URL and project URL, and loads the header image. A buy tap then
 * sends a user without an access token to AuthRegistrationActivity, or else asks
 * PurchasesMechanismPresenter to create an order. A verified purchase restarts the app at
 * MainActivity on that project, and while the activity is resumed the toolbar title fades in as
 * the app bar collapses.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.GenericTransitionOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.PurchaseConditionsEntity;
import oneplusone.video.model.entities.blocks.ItemBuyEntity;
import oneplusone.video.presenter.PurchaseConditionsPresenter;
import oneplusone.video.presenter.PurchasesMechanismPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.glideUtils.GlideApp;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.PurchaseConditionsView;

@Layout(id = R.layout.activity_purchase_conditions)
public class PurchaseConditionsActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, PurchaseConditionsView {
    /**
     * Intent extra key under which launchers must put the conditions API URL; parseIntent reads it
     * and onCreate passes it to the presenter.
     */
    public static final String apiUrlKey = "apiUrlPurchaseConditionsActivity";

    @Inject
    PurchaseConditionsPresenter purchaseConditionsPresenter;

    /**
     * Indeterminate, cancelable dialog built in setupDialogs; the presenters drive it through
     * showLoading and hideLoading, so it must exist before either presenter receives this view.
     */
    private MaterialDialog progressDialog;

    @BindView(R.id.purchase_conditions_app_bar)
    AppBarLayout purchaseConditionsAppBarLayout;

    @BindView(R.id.purchase_conditions_toolbar)
    Toolbar purchaseConditionsToolbar;

    @BindDrawable(R.drawable.ic_back_white)
    Drawable backButton;

    @BindView(R.id.purchase_conditions_toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.purchase_conditions_progress)
    ProgressBar progressBar;

    @BindView(R.id.purchase_conditions_top_background_image)
    ImageView imageViewTop;
    @BindView(R.id.purchase_conditions_top_title)
    TextView textViewTopTitle;
    @BindView(R.id.purchase_conditions_top_message)
    TextView textViewTopMessage;

    @BindView(R.id.purchase_conditions_label)
    TextView purchaseLabel;

    @BindView(R.id.purchase_conditions_buy_button)
    RelativeLayout purchaseConditionsBuyButton;
    @BindView(R.id.purchase_conditions_buy_button_text)
    TextView purchaseButtonText;
    @BindView(R.id.purchase_conditions_buy_button_price)
    TextView purchaseButtonPrice;

    @Inject
    PurchasesMechanismPresenter purchasesMechanismPresenter;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * productId, createOrderUrl and projectUrl stay null until onPurchaseConditionsObtained fills
     * them from the entity; before that, a logged-in tap only shows the empty product id toast.
     */
    private String productId;
    private String createOrderUrl;
    private String projectUrl;
    private String apiUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views and injected presenters are used right after this call, so they must be
        // set by the time super.onCreate returns.
        super.onCreate(savedInstanceState);

        setupToolbar();

        setupDialogs();

        // parseIntent runs before the request so apiUrl is set, and both presenters get this view
        // first so loading and result callbacks have a target; if the extra is absent, apiUrl is
        // null and is passed on as null.
        parseIntent();

        purchaseConditionsPresenter.setView(this);
        purchasesMechanismPresenter.setView(this);

        purchaseConditionsPresenter.getPurchaseConditions(apiUrl);
    }

    private void setupToolbar() {
        setSupportActionBar(purchaseConditionsToolbar);

        // getSupportActionBar is non-null here because setSupportActionBar was just called; the
        // built-in title is hidden, and toolbarTitle's visibility is driven by onOffsetChanged
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        purchaseConditionsToolbar.setNavigationIcon(backButton);
        purchaseConditionsToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void setupDialogs() {
        progressDialog = new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .widgetColorRes(R.color.red)
                .cancelable(true)
                .content(R.string.loading)
                .progress(true, 0)
                .build();
    }

    private void parseIntent() {
        if (null != getIntent()) {
            apiUrl = getIntent().getStringExtra(apiUrlKey);
        }
    }

    @OnClick(R.id.purchase_conditions_buy_button)
    public void onPurchaseClick() {
        // A null access token counts as logged out; projectUrl, which may still be null if
        // conditions have not loaded, goes to the auth screen under projectToLoadAfterAuthUrlKey.
        if (sharedPreferencesManager.getAccessToken() == null) {
            Intent toAuth = new Intent(this, AuthRegistrationActivity.class);
            toAuth.putExtra("projectToLoadAfterAuthUrlKey", projectUrl);
            startActivity(toAuth);
            FirebaseAnalytics.getInstance(this).logEvent("AUTH_AND_BUY_CLICK", new Bundle());
        } else {
            // A null or empty productId, as before conditions load, stops the purchase with a
            // toast; only a non-empty id is logged and sent, with createOrderUrl, to the mechanism
            // presenter.
            if (null != productId && productId.length() > 0) {
                FirebaseAnalytics.getInstance(this).logEvent("PAY_BUTTON_CLICK", new Bundle());
                purchasesMechanismPresenter.createOrderUrl(this, createOrderUrl,productId);
            } else {
                Toast.makeText(this, "Product id is empty", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with onResume, so offset callbacks arrive only while the activity is in the
        // foreground and the listener is added once per resume.
        purchaseConditionsAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        purchaseConditionsAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when the bar is expanded to minus the total scroll range when
        // it is collapsed, so alpha goes from 0 to 1; with a range of 300 and an offset of -150
        // the title is at alpha 0.5.
        toolbarTitle.setAlpha(Math.abs((verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
    }

    @Override
    public void getPurchaseInfo(List<ItemBuyEntity> response) {

    }

    @Override
    public void onPurchaseConditionsObtained(PurchaseConditionsEntity entity) {
        // The logged-out style uses blue text on its own ripple background and the logged-in style
        // uses white text; the choice is made only when conditions arrive, so logging in later
        // does not restyle the button until conditions are obtained again.
        if (sharedPreferencesManager.getAccessToken() == null) {
            purchaseConditionsBuyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_for_buy_conditions_button_unauthorized));
            purchaseButtonText.setTextColor(ContextCompat.getColor(this, R.color.blue));
            purchaseButtonPrice.setTextColor(ContextCompat.getColor(this, R.color.blue));
        } else {
            purchaseConditionsBuyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_for_buy_conditions_button));
            purchaseButtonText.setTextColor(ContextCompat.getColor(this, R.color.white));
            purchaseButtonPrice.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        productId = entity.getAndroidProductId();
        createOrderUrl = entity.getCreateOrderUrl();
        projectUrl = entity.getProjectUrl();

        // Glide loads the general image into the header, center-cropped with a fade-in animation,
        // and shows about_background if loading fails.
        GlideApp.with(this)
                .load(entity.getImageGeneral())
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .error(R.drawable.about_background)
                .centerCrop()
                .into(imageViewTop);

        // Only this success path hides the inline progress bar.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPurchaseVerified() {
        // finishAffinity closes this task's activities, and CLEAR_TASK with NEW_TASK makes
        // MainActivity the only root; projectUrl goes along under projectToLoadUrlKey.
        finishAffinity();

        Intent toRoot = new Intent(this, MainActivity.class);
        toRoot.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK
        );
        toRoot.putExtra("projectToLoadUrlKey", projectUrl);
        startActivity(toRoot);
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
    public void onErrorObtained(String errorType) {
        // Only createOrderError is handled, with a toast and closing the screen; any other error
        // type does nothing here.
        switch (errorType) {
            case "createOrderError":
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The mechanism presenter is destroyed before the superclass teardown runs.
        purchasesMechanismPresenter.destroy();

        super.onDestroy();
    }

    @Override
    protected Fragment getDefaultFragment() { return null; }
}
