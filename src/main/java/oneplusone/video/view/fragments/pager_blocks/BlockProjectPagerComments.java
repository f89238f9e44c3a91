/*
 * Shows a preview of a project's comments inside a paged block and sends the user either to the
 * full comments screen or to login. The block entity given through setBlockEntity feeds
 * setupInOnCreateView, which hands the first comments tab to MainCommentsPresenter; the presenter
 * answers through the ChatView methods, chiefly projectComments, which fills the adapter. inject
 * must run before setupInOnCreateView because it supplies the presenter, inflater and preferences
 * manager, and the API URL in the arguments selects the application's ChatComponent. Observing
 * starts in onViewCreated, and the presenter is destroyed in onDestroyView.
 */
package oneplusone.video.view.fragments.pager_blocks;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;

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
import oneplusone.video.model.entities.general.CommentsTab;
import oneplusone.video.presenter.MainCommentsPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.ProjectCommentsActivity;
import oneplusone.video.view.activities.view.ChatView;
import oneplusone.video.view.adapters.recyclerview.VideoProjectCommentsAdapter;
import oneplusone.video.view.fragments.blocks.BlockFragment;

@Layout(id = R.layout.fragment_block_project_pager_comments)
public class BlockProjectPagerComments extends BlockFragment implements ChatView {
  /**
   * Key for the API URL, used both in this fragment's arguments and as an extra passed on to the
   * comments activity.
   */
  public static String API_URL = "api_url";
  private BlockEntity blockEntity;

  /**
   * Every instance should come from here: inject, both click paths and the all-comments listener
   * read API_URL from this bundle, and getArguments() returns null on a fragment built without
   * one.
   */
  public static BlockProjectPagerComments getInstance(String apiUrl) {
    BlockProjectPagerComments fragment = new BlockProjectPagerComments();
    Bundle bundle = new Bundle();
    bundle.putString(API_URL, apiUrl);
    fragment.setArguments(bundle);
    return fragment;
  }

  @BindView(R.id.project_comments_recycler)
  RecyclerView comments;
  @BindView(R.id.comments_action_button)
  MaterialButton chatActionButton;
  @Inject
  LayoutInflater inflater;
  @Inject
  MainCommentsPresenter mainCommentsPresenter;

  @Inject
  SharedPreferencesManager sharedPreferencesManager;

  /**
   * Handed to the adapter in setupInOnCreateView as its load-more callback.
   */
  VideoProjectCommentsAdapter.LoadMoreAnswersViewHolder.LoadMoreClickListener loadMoreClickListener;

  VideoProjectCommentsAdapter commentsAdapter;

  @Override
  public void setBlockEntity(BlockEntity blockEntity) {
    this.blockEntity = blockEntity;
  }

  @Override
  public BlockEntity getBlockEntity() {
    return blockEntity;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Observing begins only once the view exists, and is paired with destroy() in onDestroyView.
    mainCommentsPresenter.startObserveForNewComments();
  }

  @Override
  protected void setupInOnCreateView() {

    loadMoreClickListener = loadMoreData -> {

    };

    // The view is registered before any presenter call below, so the presenter's callbacks have a
    // target.
    mainCommentsPresenter.setView(this);

    commentsAdapter = new VideoProjectCommentsAdapter(inflater, loadMoreClickListener, null);
    commentsAdapter.setShowEmptyIcon(false);
    commentsAdapter.setForceEmotionVisibility(true);
    // Tapping "all comments" opens the full comments screen with the block's title, comments URL
    // and texts; onCommentButtonClick sends the same extras plus open_keyboard.
    commentsAdapter.setOnAllCommentsClickListener(v -> {
      Intent intent = new Intent(requireContext(), ProjectCommentsActivity.class);
      intent.putExtra("screen_title", getBlockEntity().getTitle());
      intent.putExtra("comments_url", getBlockEntity().getData().getCommentsPagesUrl());
      intent.putExtra("message_hint_text", getBlockEntity().getData().getInputPlaceHolderText());
      intent.putExtra("not_logged_text", getBlockEntity().getData().getLoginHelperText());
      intent.putExtra("login_button_text", getBlockEntity().getData().getLoginButtonText());
      // The API URL comes from this fragment's arguments, not from the block entity.
      intent.putExtra(API_URL, getArguments().getString(API_URL));
      startActivity(intent);
    });

    // With a null or empty tab list the presenter is given no initial comments here and the button
    // keeps the text set in the layout.
    if (blockEntity.getData().getCommentsTabs() != null && blockEntity.getData().getCommentsTabs().size() != 0) {
      // Only the first tab is used for the preview.
      CommentsTab firstTab = blockEntity.getData().getCommentsTabs().get(0);
      mainCommentsPresenter.setInitialComments(firstTab, blockEntity.getData().getCommentsPageTitle());
      // The title string is preferred when present; the button text is the fallback, even if it is
      // null too.
      if (blockEntity.getData().getAddCommentButtonTitle() != null) {
        chatActionButton.setText(blockEntity.getData().getAddCommentButtonTitle());
      } else {
        chatActionButton.setText(blockEntity.getData().getAddCommentButtonText());
      }
    }

    comments.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    comments.setAdapter(commentsAdapter);

    // For a vertical list DividerItemDecoration offsets items by the drawable's intrinsic height,
    // so this 1-pixel-wide drawable with no colour set, sized to the helper's pixel value for 32
    // dp, spaces the comments apart.
    DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL);
    GradientDrawable divider = new GradientDrawable();
    divider.setSize(1, OnePlusOneHelper.getPxFromDp(getResources(), 32));
    itemDecoration.setDrawable(divider);

    comments.addItemDecoration(itemDecoration);
  }

  @Override
  public <T extends CommentItem> void projectComments(List<T> items) {
    // Presenter callback: the delivered items go to the adapter through setData.
    commentsAdapter.setData(items);
  }

  /**
   * This block draws no tab bar, so the tab list from the presenter is ignored.
   */
  @Override
  public void setupTabs(List<String> tabs) {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  /**
   * A null error is replaced by a generic message chosen by connectivity: a server error when a
   * connection exists, a connection error otherwise. A non-null error is shown as the toast text
   * unchanged.
   */
  @Override
  public void onErrorObtained(String error) {
    if (error == null) {
      if (isThereInternetConnection()) {
        Toast.makeText(requireContext(), getString(R.string.server_responce_error), Toast.LENGTH_LONG).show();
      } else {
        Toast.makeText(requireContext(), getString(R.string.internet_conn_error), Toast.LENGTH_LONG).show();
      }
    } else {
      Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show();
    }

  }

  @Override
  public void refreshChatScreen(boolean isForceRefresh) {

  }

  /**
   * Any non-null access token, even an empty one, counts as logged in and opens the comments
   * screen with the keyboard up; otherwise registration opens and receives this project's API URL
   * under projectToLoadAfterAuthUrlKey.
   */
  @OnClick(R.id.comments_action_button)
  void onCommentButtonClick() {
    if (sharedPreferencesManager.getAccessToken() != null) {
      Intent intent = new Intent(requireContext(), ProjectCommentsActivity.class);
      intent.putExtra(API_URL, getArguments().getString(API_URL));
      intent.putExtra("screen_title", getBlockEntity().getTitle());
      intent.putExtra("comments_url", getBlockEntity().getData().getCommentsPagesUrl());
      intent.putExtra("open_keyboard", true);
      intent.putExtra("message_hint_text", getBlockEntity().getData().getInputPlaceHolderText());
      intent.putExtra("not_logged_text", getBlockEntity().getData().getLoginHelperText());
      intent.putExtra("login_button_text", getBlockEntity().getData().getLoginButtonText());
      startActivity(intent);
    } else {
      Intent intent = new Intent(requireActivity(), AuthRegistrationActivity.class);
      intent.putExtra("projectToLoadAfterAuthUrlKey", getArguments().getString(API_URL));
      startActivity(intent);
    }
  }

  /**
   * Combines a ScreenComponent built from the application component with the application's
   * ChatComponent for this fragment's API URL, so the injected presenter comes from the chat
   * component chosen by that URL. It must finish before setupInOnCreateView, which uses the
   * injected fields.
   */
  @Override
  protected void inject() {
    ScreenComponent screenComponent = DaggerScreenComponent.builder()
        .applicationComponent(getApplicationComponent())
        .build();

    String api_url = getArguments().getString(API_URL);
    ChatComponent chatComponent = ((OnePlusOneApplication) getActivity().getApplication()).getChatComponent(api_url);

    DaggerChatScreenComponent.builder().chatComponent(chatComponent).screenComponent(screenComponent).build().inject(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the presenter after the view is torn down, matching startObserveForNewComments in
    // onViewCreated.
    mainCommentsPresenter.destroy();
  }
}
