/*
 * Shows a project's comments in tabs and lets a signed-in user post to them. onCreate reads the
 * api url and the text extras, gives both presenters this view, and asks ContentBlocksPresenter
 * for the blocks at the comments url. onBlockObtained hands the comments tabs and the create urls
 * to MainCommentsPresenter, which calls setupTabs to build the pager. Sending goes through the
 * same presenter, and refreshChatScreen redraws the pages afterwards.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.application.OnePlusOneApplication;
import oneplusone.video.di.components.ChatComponent;
import oneplusone.video.di.components.DaggerChatScreenComponent;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.di.components.ScreenComponent;
import oneplusone.video.model.adapter.CommentItem;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.general.Comment;
import oneplusone.video.presenter.ContentBlocksPresenter;
import oneplusone.video.presenter.MainCommentsPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.view.ChatView;
import oneplusone.video.view.adapters.pager.ProjectCommentsPagerAdapter;
import oneplusone.video.view.custom.ChatInputView;
import oneplusone.video.view.fragments.pager_blocks.BlockProjectPagerComments;
import oneplusone.video.view.fragments.view.ContentBlocksView;

/**
 * All comments of a project, one tab per comments tab, with the input bar for signed-in users.
 * Started from BlockProjectPagerComments, whose extras it reads; the project's chat component is
 * found by the api url extra.
 */
@Layout(id = R.layout.activity_project_comments)
public class ProjectCommentsActivity extends BaseActivity implements ChatView, ContentBlocksView {

    @Inject
    MainCommentsPresenter mainCommentsPresenter;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    ContentBlocksPresenter contentBlocksPresenter;

    @BindView(R.id.project_comments_toolbar)
    Toolbar toolbar;
    @BindView(R.id.project_comments_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.project_comments_tabs)
    TabLayout tabLayout;
    @BindView(R.id.project_comments_pager)
    ViewPager viewPager;
    @BindView(R.id.project_comments_progress)
    ProgressBar progressBar;
    @BindView(R.id.project_comments_chat_input)
    ChatInputView chatInputView;
    @BindView(R.id.project_comments_not_logged_container)
    LinearLayout notLoggedContainer;
    @BindView(R.id.project_comments_not_logged_text)
    TextView notLoggedText;
    @BindView(R.id.project_comments_login_button)
    TextView loginButton;
    @BindDrawable(R.drawable.ic_back_white)
    Drawable backButton;

    /**
     * Read in onCreate. It keys the pager adapter and is passed to the login screen under
     * projectToLoadAfterAuthUrlKey.
     */
    private String apiUrl;
    /**
     * Stays null until setupTabs runs, which is why refreshChatScreen checks it.
     */
    private ProjectCommentsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate binds the views and runs inject, so every field used below is set by
        // the time it returns.
        super.onCreate(savedInstanceState);
        apiUrl = getIntent().getStringExtra(BlockProjectPagerComments.API_URL);

        setSupportActionBar(toolbar);
        // The action bar's own title and up arrow are off. The toolbar shows its title view and a
        // back icon that calls onBackPressed instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(backButton);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbarTitle.setText(getIntent().getStringExtra("screen_title"));

        // Both views are set before the blocks request at the end of onCreate, so the presenters
        // can reach this screen when their answers arrive.
        mainCommentsPresenter.setView(this);
        contentBlocksPresenter.setView(this);
        mainCommentsPresenter.setProjectApiUrl(apiUrl);

        // Only a signed-in user gets the input bar; a guest sees the login prompt instead.
        if (sharedPreferencesManager.getAccessToken() != null) {
            notLoggedContainer.setVisibility(View.GONE);
            chatInputView.setMessageHint(getIntent().getStringExtra("message_hint_text"));
            chatInputView.setSendClickListener(v -> {
                // The text is trimmed, so input made only of spaces, such as "  ", becomes empty
                // and nothing is sent.
                String comment = chatInputView.getInputText().trim();
                if (!comment.isEmpty()) {
                    mainCommentsPresenter.sendComment(comment);
                }
            });
            // With the open_keyboard extra, the soft keyboard opens on entry and the input takes
            // focus once it is laid out.
            if (getIntent().getBooleanExtra("open_keyboard", false)) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                chatInputView.requestFocusOnLayout();
            }
        } else {
            chatInputView.setVisibility(View.GONE);
            notLoggedText.setText(getIntent().getStringExtra("not_logged_text"));
            loginButton.setText(getIntent().getStringExtra("login_button_text"));
        }

        // Starts the chain: the blocks come back through onBlockObtained, which leads on to
        // setupTabs.
        contentBlocksPresenter.getBlocks(getIntent().getStringExtra("comments_url"));
    }

    @OnClick(R.id.project_comments_login_button)
    void onLoginClick() {
        Intent intent = new Intent(this, AuthRegistrationActivity.class);
        // The project's api url goes with the login request, so the login screen receives the
        // project along with it.
        intent.putExtra(AuthRegistrationActivity.projectToLoadAfterAuthUrlKey, apiUrl);
        startActivity(intent);
    }

    /**
     * Called by a tab's BlockCommentsFragment: the next comment sent is a reply to this one.
     */
    public void onAnswerClick(Comment comment) {
        mainCommentsPresenter.onAnswerClick(comment);
        // Focusing the input lets the user start typing the reply straight away.
        chatInputView.requestFocusOnLayout();
    }

    /**
     * The comments page holds the comments block; its tabs go to the chat component's manager,
     * which answers with setupTabs.
     */
    @Override
    public void onBlockObtained(int id, String title, BlockEntity block, int position) {
        // Blocks without comments tabs are ignored, so only the comments block sets the create
        // urls and the tabs.
        if (block.getData().getCommentsTabs() != null) {
            mainCommentsPresenter.setCreateCommentUrl(block.getData().getCreateCommentBaseUrl());
            mainCommentsPresenter.setCreateEmotionUrl(block.getData().getCreateEmotionBaseUrl());
            mainCommentsPresenter.setProjectTabs(block.getData().getCommentsTabs());
        }
    }

    @Override
    public void setupTabs(List<String> tabs) {
        // A new adapter is built each time tabs arrive, and it replaces any pages shown before.
        pagerAdapter = new ProjectCommentsPagerAdapter(getSupportFragmentManager(), apiUrl, tabs);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * After a comment is sent: the input is cleared and the tabs redrawn from the manager; a new
     * top-level comment also scrolls them to the top, where it was added.
     */
    @Override
    public void refreshChatScreen(boolean isTopLevel) {
        chatInputView.clearText();
        hideKeyboard();
        // Can be null if a comment is sent before the tabs have been set up; then only the input
        // is cleared.
        if (pagerAdapter != null) {
            pagerAdapter.refresh(false);
            if (isTopLevel) {
                pagerAdapter.scrollUp();
            }
        }
    }

    @Override
    public <T extends CommentItem> void projectComments(List<T> response) {

    }

    @Override
    public void onRequestEnded() {

    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onErrorObtained(String message) {
        // A null message falls back to the generic server error string.
        Toast.makeText(this, message != null ? message : getString(R.string.server_responce_error), Toast.LENGTH_LONG).show();
    }

    @Override
    protected boolean isAlwaysDarkTheme() {
        return true;
    }

    @Override
    protected void inject() {
        ScreenComponent screenComponent = DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
        // Reads the extra itself rather than apiUrl, because inject runs inside super.onCreate,
        // before apiUrl is assigned.
        ChatComponent chatComponent = ((OnePlusOneApplication) getApplication())
                .getChatComponent(getIntent().getStringExtra(BlockProjectPagerComments.API_URL));
        // The chat screen component is built from both components, so the injected presenters come
        // from the chat component held for this project's url together with the screen graph.
        DaggerChatScreenComponent.builder().chatComponent(chatComponent).screenComponent(screenComponent).build().inject(this);
    }

    @Override
    protected Fragment getDefaultFragment() {
        // There is no starting fragment; the pager holds all of the content.
        return null;
    }

    @Override
    protected void onDestroy() {
        // The base class unbinds the views first, and then the presenters are released.
        super.onDestroy();
        mainCommentsPresenter.destroy();
        // The pending blocks request is cancelled before the presenter is destroyed, so no late
        // answer reaches this finished screen.
        contentBlocksPresenter.cancel();
        contentBlocksPresenter.destroy();
    }
}
