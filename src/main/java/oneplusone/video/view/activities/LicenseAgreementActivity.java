/*
 * Shows the license agreement text under a toolbar with a back icon. onCreate sets up the toolbar,
 * registers this activity as the presenter's view and asks for the agreement. Either the agreement
 * text or an error message ends up in the same TextView. onDestroy cancels and destroys the
 * presenter, then drops the reference.
 */
package oneplusone.video.view.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindDrawable;
import butterknife.BindView;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.presenter.LicenseAgreementPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.activities.view.LicenseAgreementView;

@Layout(id = R.layout.activity_license_agreement)
public class LicenseAgreementActivity extends BaseActivity implements LicenseAgreementView {


    @BindDrawable(R.drawable.ic_back_white)
    Drawable backButton;
    @BindView(R.id.toolbar_agreement)
    Toolbar toolbar;
    @BindView(R.id.agreemenet_text_View)
    TextView textViewAgreemenet;
    @Inject
    LicenseAgreementPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        presenter.setView(this);
        presenter.getLicenseAgreement();
    }

    /**
     * The action bar's title and up arrow are turned off; the drawable back icon calls
     * onBackPressed instead.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(backButton);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void inject() {
        DaggerScreenComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    /**
     * No default fragment; the screen shows only the bound text view.
     */
    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

    @Override
    public void onErrorObtained(String errorMessage) {
        textViewAgreemenet.setText(errorMessage);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLicenseAgreementObtained(String agreementResponse) {
        textViewAgreemenet.setText(agreementResponse);
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first. The presenter is then cancelled, destroyed and set to
        // null, so the activity no longer holds it.
        super.onDestroy();
        presenter.cancel();
        presenter.destroy();
        presenter = null;
    }
}
