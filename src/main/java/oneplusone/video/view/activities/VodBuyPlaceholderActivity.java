/*
 * Shows a placeholder screen for a video that must be bought or is not yet available, built first
 * from intent extras and then refined by server data. onCreate reads the extras into fields, lays
 * out the panels from them, attaches this activity as the view of three presenters, and starts up
 * to two requests: purchase conditions from buyApiUrl and player blocks from apiUrl. Block results
 * arrive through onBlockObtained, which keeps the latest "block_player" block, and onRequestEnded,
 * which fills texts from it and can start the conditions request when no buyApiUrl was given. The
 * stored conditions feed the buy button's order request, and onPurchaseVerified closes the screen
 * with RESULT_OK.
 */
package oneplusone.video.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.GenericTransitionOptions;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.PurchaseConditionsEntity;
import oneplusone.video.model.entities.blocks.ItemBuyEntity;
import oneplusone.video.model.entities.blocks.videoplayer.BlockVideoEntity;
import oneplusone.video.presenter.PurchaseConditionsPresenter;
import oneplusone.video.presenter.PurchasesMechanismPresenter;
import oneplusone.video.presenter.VideoPlayerBlocksPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.glideUtils.GlideApp;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.PurchaseConditionsView;
import oneplusone.video.view.fragments.view.ContentVideoPlayerBlocksView;

import timber.log.Timber;

@Layout(id = R.layout.activity_vod_buy_placeholder)
public class VodBuyPlaceholderActivity extends BaseActivity implements PurchaseConditionsView, ContentVideoPlayerBlocksView {

    /**
     * Extra keys that parseIntent reads; a caller building the launch Intent must use these
     * constants, and any extra left out keeps its field at null or false.
     */
    public static final String imageUrlKey = "imageUrlKey";
    public static final String buyApiUrlKey = "buyApiUrlKey";
    public static final String titleKey = "titleKey";
    public static final String flagKey = "flagKey";
    public static final String apiUrlKey = "apiUrl";
    public static final String projectFinalApiUrlKey = "projectFinalApiUrl";
    public static final String availableDateKey = "availableDate";
    public static final String isParamountKey = "isParamount";
    public static final String msgBodyKey = "msgBody";
    public static final String buyBtnTextKey = "buyBtnText";
    public static final String buyBtnBgColorKey = "buyBtnBgColor";
    public static final String buyBtnTextColorKey = "buyBtnTextColor";
    public static final String buyBtnLinkKey = "buyBtnLink";
    public static final String subBuyBtnTextKey = "subBuyBtnText";
    public static final String subBuyBtnTextColorKey = "subBuyBtnTextColor";
    public static final String subBuyBtnBgColorKey = "subBuyBtnBgColor";
    public static final String productIdKey = "productId";

    /**
     * Fetches the purchase conditions whose result arrives in onPurchaseConditionsObtained.
     */
    @Inject
    PurchaseConditionsPresenter purchaseConditionsPresenter;

    /**
     * Receives the order request built from the stored conditions when the buy button is clicked.
     */
    @Inject
    PurchasesMechanismPresenter purchasesMechanismPresenter;

    /**
     * Loads the player blocks delivered through onBlockObtained and onRequestEnded.
     */
    @Inject
    VideoPlayerBlocksPresenter videoPlayerBlocksPresenter;

    @BindView(R.id.vod_placeholder_image)
    ImageView vodPlaceholderImage;

    @BindView(R.id.vod_placeholder_title)
    TextView vodPlaceholderTitle;

    @BindView(R.id.vod_placeholder_buy_panel)
    LinearLayout vodPlaceholderBuyPanel;

    @BindView(R.id.vod_placeholder_buy_text_big)
    TextView vodPlaceholderBuyTextBig;

    @BindView(R.id.vod_placeholder_buy_text_small)
    TextView vodPlaceholderBuyTextSmall;

    @BindView(R.id.vod_placeholder_not_available_panel)
    LinearLayout vodPlaceholderNotAvailablePanel;

    @BindView(R.id.vod_placeholder_not_available_text)
    TextView vodPlaceholderNotAvailableText;

    @BindView(R.id.tv_purchase_label)
    TextView tvPurchaseLabel;

    @BindView(R.id.vod_placeholder_buy_button)
    MaterialCardView buyBtnHolder;

    @BindView(R.id.sub_make_btn)
    MaterialCardView buyParamBtn;

    @BindView(R.id.subscription_show_more)
    MaterialButton showMoreParamBtn;

    @BindView(R.id.tv_sub_btn_label)
    TextView buyParamBtnText;

    private String projectTitle = null;
    private String projectImage = null;
    private String buyApiUrl = null;
    /**
     * When true the buy panel shows, otherwise the not-available panel with availableDate;
     * isParamount overrides this choice.
     */
    private Boolean flag = false;
    private String apiUrl = null;
    private String projectFinalApiUrl = null;
    private String availableDate = null;
    private boolean isParamount = false;
    private String msgBody = null;
    private String buyBtnText = null;
    private String buyBtnBgColor = null;
    private String buyBtnTextColor = null;
    private String buyBtnLink = null;
    private String subBuyBtnText = null;
    private String subBuyBtnTextColor = null;
    private String subBuyBtnBgColor = null;
    private String productId = null;

    /**
     * Null until onPurchaseConditionsObtained gets a non-null entity; the buy button does nothing
     * while it is null.
     */
    private PurchaseConditionsEntity purchaseConditionsEntity;

    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already on the window before any base-class
        // setup runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        super.onCreate(savedInstanceState);

        // parseIntent must come first because testSetup reads the fields it fills; setupDialogs
        // must come before the requests below, since showLoading uses progressDialog.
        parseIntent();
        testSetup();
        setupDialogs();
        purchaseConditionsPresenter.setView(this);
        purchasesMechanismPresenter.setView(this);
        videoPlayerBlocksPresenter.setView(this);

        // Without a buyApiUrl extra no conditions are requested here; onRequestEnded may later
        // take the URL from the player block instead.
        if(buyApiUrl != null && !buyApiUrl.isEmpty())
            purchaseConditionsPresenter.getPurchaseConditions(buyApiUrl);

        // Player blocks are requested only when an apiUrl extra was passed; without it nothing
        // here drives onBlockObtained or onRequestEnded.
        if(apiUrl != null && !apiUrl.isEmpty())
            videoPlayerBlocksPresenter.getBlocks(apiUrl);
    }

    private void parseIntent() {
        projectTitle = getIntent().getStringExtra(titleKey);
        projectImage = getIntent().getStringExtra(imageUrlKey);
        buyApiUrl = getIntent().getStringExtra(buyApiUrlKey);
        availableDate = getIntent().getStringExtra(availableDateKey);
        Timber.d("availableDate: " + availableDate);

        // getBooleanExtra defaults to false, so a missing flag means the not-available panel.
        flag = getIntent().getBooleanExtra(flagKey, false);
        apiUrl = getIntent().getStringExtra(apiUrlKey);
        isParamount = getIntent().getBooleanExtra(isParamountKey, false);
        msgBody = getIntent().getStringExtra(msgBodyKey);
        buyBtnText = getIntent().getStringExtra(buyBtnTextKey);
        buyBtnBgColor = getIntent().getStringExtra(buyBtnBgColorKey);
        buyBtnTextColor = getIntent().getStringExtra(buyBtnTextColorKey);
        buyBtnLink = getIntent().getStringExtra(buyBtnLinkKey);
        subBuyBtnText = getIntent().getStringExtra(subBuyBtnTextKey);
        subBuyBtnTextColor = getIntent().getStringExtra(subBuyBtnTextColorKey);
        subBuyBtnBgColor = getIntent().getStringExtra(subBuyBtnBgColorKey);
        productId = getIntent().getStringExtra(productIdKey);

        Timber.d("parseIntent, projectTitle: " + projectTitle +
                "\n\nprojectImage: " + projectImage +
                "\n\nbuyApiUrl: " + buyApiUrl +
                "\n\nflag: " + flag +
                "\n\napiUrl: " + apiUrl +
                "\n\navailableDate: " + availableDate
        );
    }

    private void setupDialogs() {
        // Indeterminate, cancelable spinner (progress(true, 0)) that showLoading and hideLoading
        // show and dismiss.
        progressDialog = new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .widgetColorRes(R.color.red)
                .cancelable(true)
                .content(R.string.loading)
                .progress(true, 0)
                .build();
    }

    private void testSetup() {
        Timber.d("testSetup");

        // Placeholder and error drawable are the same, so a null or failing image URL leaves the
        // background image in place.
        GlideApp.with(this).load(projectImage)
                .transition(GenericTransitionOptions.with(R.anim.animation_image_appear))
                .placeholder(R.drawable.about_background)
                .error(R.drawable.about_background)
                .centerCrop()
                .into(vodPlaceholderImage);

        // Example: flag false with availableDate set shows only the not-available panel holding
        // that text; flag true shows only the buy panel.
        if (flag) {
            vodPlaceholderBuyPanel.setVisibility(View.VISIBLE);
            vodPlaceholderNotAvailablePanel.setVisibility(View.GONE);
        } else {
            vodPlaceholderNotAvailablePanel.setVisibility(View.VISIBLE);
            vodPlaceholderBuyPanel.setVisibility(View.GONE);
            vodPlaceholderNotAvailableText.setText(availableDate);
        }

        // Applied after the flag branch, so isParamount forces the buy panel on even when flag is
        // false, and swaps the regular buy button for the subscription button.
        if(isParamount){
            Timber.d("IS PARAMOUNT!!!, projectTitle: " + projectTitle);
            vodPlaceholderBuyPanel.setVisibility(View.VISIBLE);
            vodPlaceholderNotAvailablePanel.setVisibility(View.GONE);
            buyBtnHolder.setVisibility(View.GONE);
            buyParamBtn.setVisibility(View.VISIBLE);
            showMoreParamBtn.setVisibility(View.GONE);
            vodPlaceholderTitle.setVisibility(View.VISIBLE);
            vodPlaceholderBuyTextSmall.setVisibility(View.GONE);

            vodPlaceholderTitle.setText(projectTitle);
            vodPlaceholderBuyTextBig.setText(msgBody);

            // Each override is skipped when null or empty, leaving the layout's default; colour
            // strings must be in a form Color.parseColor accepts, such as "#RRGGBB".
            if(subBuyBtnText != null && !subBuyBtnText.isEmpty())
                buyParamBtnText.setText(subBuyBtnText);

            if(subBuyBtnTextColor != null && !subBuyBtnTextColor.isEmpty())
                buyParamBtnText.setTextColor(Color.parseColor(subBuyBtnTextColor));

            if(subBuyBtnBgColor != null && !subBuyBtnBgColor.isEmpty())
                buyParamBtn.setCardBackgroundColor(Color.parseColor(subBuyBtnBgColor));

            buyParamBtn.setOnClickListener(null);
            // The click opens the subscriptions screen with PARAMOUNT_INFO false; buyBtnLink and
            // productId are only logged.
            buyParamBtn.setOnClickListener(view -> {
                Timber.d("buyBtnLink: " + buyBtnLink + "; productId: " + productId);
                goToSubscriptions();
            });
        }
    }

    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

    @OnClick(R.id.toolbar_back)
    public void onBackButtonClick(){
        onBackPressed();
    }

    /**
     * Does nothing until purchase conditions have arrived; then the order URL and Android product
     * ID from them are handed to purchasesMechanismPresenter with this activity as context.
     */
    @OnClick(R.id.vod_placeholder_buy_button)
    public void onBuyButtonClick() {

        if(purchaseConditionsEntity != null){

            purchasesMechanismPresenter.createOrderUrl(
                    VodBuyPlaceholderActivity.this,
                    purchaseConditionsEntity.getCreateOrderUrl(),
                    purchaseConditionsEntity.getAndroidProductId());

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
    public void onPurchaseConditionsObtained(PurchaseConditionsEntity entity) {
        if(entity != null){
            purchaseConditionsEntity = entity;
        } else {
            // The previous entity, if any, is kept, so the buy button keeps using it.
            Log.e("TAG123", "entity null");
        }
    }

    @Override
    public void onPurchaseVerified() {
        // Returns RESULT_OK with an empty Intent to the activity that started this one for a
        // result, then closes the screen.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private ItemBuyEntity buyInfoEntity;

    @Override
    public void getPurchaseInfo(List<ItemBuyEntity> entityList) {
        Timber.d("getPurchaseInfo");

        // Every "block_player" item overwrites the texts, so the last one in the list wins;
        // buyInfoEntity is left pointing at the last item checked. Title and message title are set
        // whenever non-null, the body only when also non-empty.
        for (int i = 0; i < entityList.size(); i++) {
            this.buyInfoEntity = entityList.get(i);
            if (buyInfoEntity.getType().equals("block_player")) {
                Timber.d("getPurchaseInfo, this.buyInfoEntity.getDataItemList().getDataItem().getPurchaseLabel(): " + this.buyInfoEntity.getDataItemList().getDataItem().getPurchaseLabel());

                if(this.buyInfoEntity.getDataItemList().getDataItem().getVideoItem() != null)
                    vodPlaceholderTitle.setText(Html.fromHtml(this.buyInfoEntity.getDataItemList().getDataItem().getVideoItem()));

                if(this.buyInfoEntity.getDataItemList().getDataItem().getPlayerMessageTitle() != null)
                    vodPlaceholderBuyTextBig.setText(Html.fromHtml(this.buyInfoEntity.getDataItemList().getDataItem().getPlayerMessageTitle()));

                if(this.buyInfoEntity.getDataItemList().getDataItem().getPlayerMessageBody() != null
                        && !this.buyInfoEntity.getDataItemList().getDataItem().getPlayerMessageBody().isEmpty())
                    vodPlaceholderBuyTextSmall.setText(Html.fromHtml(this.buyInfoEntity.getDataItemList().getDataItem().getPlayerMessageBody()));
            }
        }
    }

    private BlockVideoEntity currentBlockEntity;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void getUrlsInfo(ArrayList<String> urls) {

    }

    @Override
    public void onRequestEnded() {
        Timber.d("onRequestEnded, ");

        // Precondition: onBlockObtained must have stored a "block_player" block before this runs,
        // since every step reads currentBlockEntity.
        if(buyApiUrl == null || buyApiUrl.isEmpty()) {
            Timber.d("onRequestEnded, buyApiUrl == null || buyApiUrl.isEmpty()" + currentBlockEntity.getData().getItem().getPurchaseUrl());

            // Runs only when no buyApiUrl came from the intent, and fetches conditions only for an
            // item not yet bought that carries a purchase URL. Example: status "purchased" or a
            // null status skips the request; any other non-null status with a non-empty URL stores
            // that URL in buyApiUrl and requests conditions.
            if (currentBlockEntity.getData().getItem().getPurchaseStatus() != null
                    && !currentBlockEntity.getData().getItem().getPurchaseStatus().equals("purchased")
                    && currentBlockEntity.getData().getItem().getPurchaseUrl() != null
                    && !currentBlockEntity.getData().getItem().getPurchaseUrl().isEmpty()) {

                buyApiUrl = currentBlockEntity.getData().getItem().getPurchaseUrl();
                purchaseConditionsPresenter.getPurchaseConditions(buyApiUrl);
            }
        }

        if(currentBlockEntity.getData().getItem().getPurchaseLabel() != null
                && !currentBlockEntity.getData().getItem().getPurchaseLabel().isEmpty()) {

            Timber.d("onRequestEnded, currentBlockEntity.getData().getItem().getPurchaseLabel(): " + currentBlockEntity.getData().getItem().getPurchaseLabel());
            tvPurchaseLabel.setText(Html.fromHtml(currentBlockEntity.getData().getItem().getPurchaseLabel()));
        }

        if(currentBlockEntity.getData().getItem().getPlayerMessageTitle() != null && !currentBlockEntity.getData().getItem().getPlayerMessageTitle().isEmpty())
            vodPlaceholderBuyTextBig.setText(Html.fromHtml(currentBlockEntity.getData().getItem().getPlayerMessageTitle()));

        if(currentBlockEntity.getData().getItem().getPlayerMessageBody() != null && !currentBlockEntity.getData().getItem().getPlayerMessageBody().isEmpty()) {
            // The plain body replaces the availableDate text set in testSetup, while the buy panel
            // gets the same body parsed as HTML.
            vodPlaceholderNotAvailableText.setText(currentBlockEntity.getData().getItem().getPlayerMessageBody());
            vodPlaceholderBuyTextSmall.setText(Html.fromHtml(currentBlockEntity.getData().getItem().getPlayerMessageBody()));
        }
    }

    @Override
    public void onBlockObtained(int blockOrder, String uuid, BlockVideoEntity blockEntity) {
        // Only "block_player" blocks are kept, a later one replacing an earlier one; blockOrder
        // and uuid are not used.
        switch(blockEntity.getType()){
            case "block_player":
                currentBlockEntity = blockEntity;
                break;
        }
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
        // Falls back to "Request error" when the presenter gives no message.
        Toast.makeText(getApplicationContext(), (message != null) ? message : "Request error", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter is released here, after the base teardown.
        purchaseConditionsPresenter.destroy();
        purchasesMechanismPresenter.destroy();
        videoPlayerBlocksPresenter.destroy();
    }

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * Opens SubscriptionsFinalActivity with PARAMOUNT_INFO true; goToSubscriptions below does the
     * same with false.
     */
    private void goToParamountSubInfo(){
        Timber.d("goToParamountSubInfo");
        Intent intent = new Intent(VodBuyPlaceholderActivity.this, SubscriptionsFinalActivity.class);
        intent.putExtra("PARAMOUNT_INFO", true);
        startActivity(intent);
    }

    private void goToSubscriptions(){
        Intent intent = new Intent(VodBuyPlaceholderActivity.this, SubscriptionsFinalActivity.class);
        intent.putExtra("PARAMOUNT_INFO", false);
        startActivity(intent);
    }
}
