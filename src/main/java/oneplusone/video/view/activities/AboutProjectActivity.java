/*
 * Screen about the project, with a toolbar holding a back icon and a share button. Its annotated
 * fields are filled by AboutProjectActivity_ViewBinding, and onCreate relies on them to set up the
 * toolbar and a connection-lost snackbar. Tapping share sends a link, chosen by the saved app
 * language, through the system share chooser.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import oneplusone.video.R;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.blocksUtils.Enums;

@Layout(id = R.layout.activity_about_project)
public class AboutProjectActivity extends BaseActivity {

    @BindView(R.id.toolbar_about_project)
    Toolbar toolbar;

    @BindDrawable(R.drawable.ic_back_white)
    Drawable backButton;

    @BindString(R.string.share_via)
    String shareViaStr;

    @BindView(R.id.about_proj_coordinator_layout)
    CoordinatorLayout aboutProjCoordinatorLayout;

    /**
     * Left empty because this screen declares no injected fields.
     */
    @Override
    protected void inject() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // The snackbar is created as indefinite with empty text, then handed to
        // setupSnackBarConnLost to be configured.
        Snackbar mSnackBarConnLost = Snackbar.make(aboutProjCoordinatorLayout, "", Snackbar.LENGTH_INDEFINITE);
        setupSnackBarConnLost(mSnackBarConnLost);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        toolbar.setNavigationIcon(backButton);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected Fragment getDefaultFragment() {
        // Returns null because this screen hosts no default fragment.
        return null;
    }

    @OnClick(R.id.share_button_about_project)
    public void onShareClick(View view) {
        String link;

        // Language UKR gets one link, and every other language gets the other.
        if (getSharedPreferencesManager().getLanguage() == Enums.Langs.UKR){
            link = "https://video.example/app/";
        } else {
            link = "https://video.example/ru/app/";
        }

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");

        // The chooser, titled with shareViaStr, lets the user pick which app receives the
        // plain-text link.
        startActivity(Intent.createChooser(sendIntent, shareViaStr));
    }
}
