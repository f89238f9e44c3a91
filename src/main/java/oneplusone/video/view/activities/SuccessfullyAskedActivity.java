/*
 * Sets the toolbar as the action bar with its own back arrow and no built-in title, then puts the
 * intent's title and description texts into the two text views.
 */
package oneplusone.video.view.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindDrawable;
import butterknife.BindView;

import oneplusone.video.R;
import oneplusone.video.utils.Layout;

/**
 * Thank-you screen shown after a question is sent; its texts come in the "title" and
 * "description" extras.
 */
@Layout(id = R.layout.activity_successfully_asked)
public class SuccessfullyAskedActivity extends BaseActivity {

    @BindView(R.id.successfully_asked_toolbar)
    Toolbar toolbar;
    @BindView(R.id.successfully_asked_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.title_thanks)
    TextView title;
    @BindView(R.id.description_thanks)
    TextView description;
    @BindDrawable(R.drawable.ic_back_white)
    Drawable backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        // The built-in title and up arrow are turned off; the navigation icon set next takes the
        // arrow's place and calls onBackPressed.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(backButton);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // A missing extra gives null, which TextView shows as empty text.
        title.setText(getIntent().getStringExtra("title"));
        description.setText(getIntent().getStringExtra("description"));
    }

    /**
     * Left empty because this screen uses no injected members.
     */
    @Override
    protected void inject() {

    }

    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }
}
