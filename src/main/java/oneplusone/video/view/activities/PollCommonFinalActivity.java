/*
 * Shows one poll loaded from a block API address passed in the starting Intent, lets the user pick
 * a variant and submits a vote for it. ContentBlocksPresenter fetches blocks for apiUrl and calls
 * back onBlockObtained, which fills the variant list, toolbar and texts. It decides from the vote
 * flag and poll status whether voting is open. A click on a list item records the selection in
 * PollCommonVariantsAdapter and enables the vote button. onVoteClick then signs the chosen
 * variant's URL with a verify token and hands it to PollPresenter. After a successful vote the
 * screen reloads the blocks, so the server's updated vote flag decides what is shown.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.OnRecyclerItemClickListener;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.presenter.ContentBlocksPresenter;
import oneplusone.video.presenter.PollPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.view.activities.view.PollFinalView;
import oneplusone.video.view.adapters.recyclerview.PollCommonVariantsAdapter;
import oneplusone.video.view.fragments.view.ContentBlocksView;

@Layout(id = R.layout.activity_poll_common_final)
public class PollCommonFinalActivity extends BaseActivity
        implements ContentBlocksView,
                SwipeRefreshLayout.OnRefreshListener,
                OnRecyclerItemClickListener,
                PollFinalView {

  /**
   * Intent extra keys for the poll title and the block API address, read by parseIntent.
   */
  public static final String titleKey = "pollTitleKey";
  public static final String apiUrlKey = "pollApiUrlKey";

  @BindView(R.id.poll_toolbar)
  Toolbar toolbar;
  @BindView(R.id.poll_toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.poll_final_swipe_refresh)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.poll_description_txt)
  TextView descriptionTextView;
  @BindView(R.id.poll_recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.poll_final_vote_button)
  MaterialButton voteButton;
  @BindView(R.id.poll_error_txt)
  TextView pollErrorTxt;
  @BindView(R.id.poll_result_txt)
  TextView pollResultTxt;
  @BindView(R.id.poll_thanks_for_voting)
  TextView pollResultThanksTxt;

  @Inject PollCommonVariantsAdapter pollCommonVariantsAdapter;
  @Inject ContentBlocksPresenter contentBlocksPresenter;
  @Inject PollPresenter pollPresenter;

  private LinearLayoutManager linearLayoutManager;
  /**
   * The same list instance is handed to the adapter in setupRecyclerView. onBlockObtained clears
   * and refills it in place, so the adapter sees new items without being given a new list.
   */
  private ArrayList<ItemEntity> pollVariants;
  /**
   * Poll id from the last poll block, combined with the variant id and device id when the verify
   * token is built.
   */
  private String pollId;
  private String title;
  private String apiUrl;
  private MaterialDialog progressDialog;
  /**
   * True when the screen was opened with the from_push extra; back then opens MainActivity before
   * finishing.
   */
  private Boolean fromPush = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // parseIntent runs before setup and before the first request because getBlocks needs apiUrl
    // from the Intent.
    parseIntent();
    setupToolbar();
    setupSwipeRefresh();
    setupRecyclerView();
    setupProgressDialog();
    // The view is set before getBlocks so the presenter's callbacks have a target. pollPresenter
    // gets its view after the block request starts, which is enough since it is only used from
    // onVoteClick.
    contentBlocksPresenter.setView(this);
    contentBlocksPresenter.getBlocks(apiUrl);
    pollPresenter.setView(this);
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    toolbar.setNavigationIcon(
            ContextCompat.getDrawable(
                    this, R.drawable.ic_back_white));
    toolbar.setNavigationOnClickListener(v -> onBackPressed());
  }

  private void parseIntent() {
    if (getIntent() != null) {
      title = getIntent().getStringExtra(titleKey);
      apiUrl = getIntent().getStringExtra(apiUrlKey);
      // Defaults to false when the extra is absent.
      fromPush = getIntent().getBooleanExtra("from_push", false);
    } else {
      finish();
    }
  }

  private void setupSwipeRefresh() {
    swipeRefreshLayout.setColorSchemeResources(
        R.color.red, R.color.red_dark, R.color.black_gray);
    swipeRefreshLayout.setOnRefreshListener(this);
  }

  private void setupRecyclerView() {
    pollVariants = new ArrayList<>();
    pollCommonVariantsAdapter.setItems(pollVariants);
    // Results stay hidden until a loaded block says whether to show them.
    pollCommonVariantsAdapter.setNeedShowResults(false);
    pollCommonVariantsAdapter.setListener(this);
    linearLayoutManager =
        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(pollCommonVariantsAdapter);
  }

  private void setupProgressDialog() {
    // Indeterminate, cancelable dialog shown while a vote request is in flight.
    progressDialog =
            new MaterialDialog.Builder(this)
                    .backgroundColorRes(R.color.white)
                    .contentColorRes(R.color.black)
                    .widgetColorRes(R.color.red)
                    .cancelable(true)
                    .content(R.string.loading)
                    .progress(true, 0)
                    .build();
  }

  @Override
  public void showLoading() {
    // setRefreshing goes through post, so it runs from the layout's message queue rather than
    // inline in the callback.
    swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
  }

  @Override
  public void hideLoading() {
    swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
  }

  @Override
  public void onErrorObtained(String msg) {
    // Hides the poll and disables voting. msg is not shown: the text depends only on whether a
    // connection exists, so the empty msg passed from onBlockObtained gives the same result.
    descriptionTextView.setVisibility(View.GONE);
    voteButton.setEnabled(false);
    recyclerView.setVisibility(View.GONE);
    pollErrorTxt.setVisibility(View.VISIBLE);
    pollErrorTxt.setText(isThereInternetConnection() ? getString(R.string.server_responce_error) : getString(R.string.internet_conn_error));
  }

  @Override
  protected void inject() {
    DaggerScreenComponent.builder()
            .applicationComponent(getApplicationComponent())
            .build()
            .inject(this);
  }

  @Override
  public void onRequestEnded() {

    swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
  }

  @Override
  public void onBlockObtained(
      int lastPosition, String lastId, BlockEntity block, int position) {
    // Only a block of type block_poll fills the screen; any other type is shown as an error.
    if (block.getType().equals("block_poll")) {
      pollId = block.getData().getPollId();
      descriptionTextView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.VISIBLE);
      pollErrorTxt.setVisibility(View.GONE);
      toolbarTitle.setText(block.getData().getPollTitle());
      descriptionTextView.setText(block.getData().getPollDescription());
      // The button starts disabled on every load, and the selection is reset to -1 below. After a
      // refresh the user must therefore pick a variant again before voting.
      voteButton.setEnabled(false);
      voteButton.setText(block.getData().getButtonTitle());
      pollResultTxt.setText(block.getData().getResultTitle());
      pollVariants.clear();
      pollVariants.addAll(block.getData().getItems());
      pollCommonVariantsAdapter.setSelectedItemIndex(-1);
      pollCommonVariantsAdapter.setNeedShowResults(block.getData().getShowResults());
      // Variants are clickable only if the user has not voted and the status is exactly
      // poll_active; a null status counts as closed. For example, userVoted false with status
      // poll_closed gives false.
      pollCommonVariantsAdapter.setItemsClickable(
              !block.getData().getUserVoted() &&
                      block.getData().getPollStatus() != null
                      && block.getData().getPollStatus().equals("poll_active"));
      pollCommonVariantsAdapter.notifyDataSetChanged();
      // The negation of the same condition hides the button and shows the result texts once voting
      // is closed or already done.
      if (block.getData().getUserVoted() ||
              block.getData().getPollStatus() == null ||
              !block.getData().getPollStatus().equals("poll_active")) {
        voteButton.setVisibility(View.GONE);
        pollResultTxt.setVisibility(View.VISIBLE);
        pollResultThanksTxt.setVisibility(View.VISIBLE);
      } else {
        voteButton.setVisibility(View.VISIBLE);
        pollResultTxt.setVisibility(View.GONE);
        pollResultThanksTxt.setVisibility(View.GONE);
      }
    } else {
      onErrorObtained("");
    }
  }

  @Override
  public void onRefresh() {
    contentBlocksPresenter.getBlocks(apiUrl);
  }

  @Override
  public void onRecyclerItemClick(int itemIndex) {
    // Enabling the button only here is what gives onVoteClick a selected index of at least 0 to
    // read.
    voteButton.setEnabled(true);
    pollCommonVariantsAdapter.setSelectedItemIndex(itemIndex);
    pollCommonVariantsAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.poll_final_vote_button)
  public void onVoteClick() {
    // The selected index points into pollVariants, which the adapter displays, so the URL and
    // variant id come from the row the user picked.
    String url = pollVariants.get(pollCommonVariantsAdapter.getSelectedItemIndex()).getApiUrl();
    String variantId = pollVariants.get(pollCommonVariantsAdapter.getSelectedItemIndex()).getVariantId();
    // ANDROID_ID ties the token to this device.
    String androidId =
            Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    // verify_token = sha1(md5(pollId + variantId + androidId) + salt)
    String secret =
        OnePlusOneHelper.sha1(
            OnePlusOneHelper.md5(pollId + variantId + androidId)
                + "VERIFY_TOKEN_SALT");
    // The token is added as the verify_token query parameter. Uri.Builder encodes it and keeps any
    // query the variant URL already has.
    pollPresenter.votePollVariant(
            Uri.parse(url)
                    .buildUpon()
                    .appendQueryParameter("verify_token", secret)
                    .build()
                    .toString());
  }

  @Override
  public void onBackPressed() {
    // When opened from a push, MainActivity is started first so closing this screen lands in the
    // app.
    if (fromPush) startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pending requests are cancelled before each presenter is destroyed. The null checks skip a
    // presenter that was never set.
    if (contentBlocksPresenter != null) {
      contentBlocksPresenter.cancel();
      contentBlocksPresenter.destroy();
    }
    contentBlocksPresenter = null;
    if (pollPresenter != null) {
      pollPresenter.cancel();
      pollPresenter.destroy();
    }
    pollPresenter = null;
  }

  @Override
  public void showVoteLoading() {
    progressDialog.show();
  }

  @Override
  public void hideVoteLoading() {
    progressDialog.dismiss();
  }

  @Override
  public void onVoteCompleted() {
    // RESULT_OK tells a caller that started this screen for a result that a vote went through.
    setResult(RESULT_OK);
    // Reloading fetches the updated poll, and onBlockObtained then sets button and result
    // visibility from the new vote flag.
    onRefresh();
    pollResultTxt.setVisibility(View.VISIBLE);
    pollResultThanksTxt.setVisibility(View.VISIBLE);
  }

  @Override
  public void onVoteError() {
    // A failed vote only shows a short toast. The selection and button stay as they were, so the
    // user can retry.
    Toast.makeText(this,
            isThereInternetConnection() ? R.string.server_responce_error : R.string.internet_conn_error,
            Toast.LENGTH_SHORT
    ).show();
  }

  @Override
  protected boolean isAlwaysDarkTheme() {
    return true;
  }

  @Override
  protected Fragment getDefaultFragment() {
    return null;
  }
}
