/*
 * Shows a project's question list with an ask button and pages in more questions as the user
 * scrolls. setupInOnCreateView registers with ProjectQuestionsPresenter, then fills the views and
 * the recycler from the block entity given through setBlockEntity. Scrolling near the end calls
 * loadQuestions, which asks the presenter for the next-page URL; the presenter answers with
 * onBlockObtained or onErrorObtained. isLoadingNow and isAllObtained are shared by these methods
 * to keep one request in flight and to stop once no next page exists. Like and unlike taps update
 * the adapter first and then send the changed item to the presenter.
 */
package oneplusone.video.view.fragments.pager_blocks;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.interfaces.QuestionSelectListener;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.presenter.ProjectQuestionsPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.glideUtils.GlideApp;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.activities.QuestionFinalActivity;
import oneplusone.video.view.adapters.recyclerview.QuestionsAdapter;
import oneplusone.video.view.fragments.blocks.BlockFragment;
import oneplusone.video.view.fragments.view.ProjectQuestionsView;

@Layout(id = R.layout.project_questions_pager_fragment)
public class BlockProjectPagerQuestions extends BlockFragment implements ProjectQuestionsView {

    @BindView(R.id.question_button)
    CardView questionButton;
    @BindView(R.id.question_button_text)
    TextView questionButtonText;
    @BindView(R.id.question_recycler)
    RecyclerView questionRecycler;
    @BindView(R.id.list_title)
    TextView listTitle;
    @BindView(R.id.avatar)
    CircleImageView userImage;

    private BlockEntity blockEntity;

    @Inject
    QuestionsAdapter questionsAdapter;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    ProjectQuestionsPresenter projectQuestionsPresenter;

    private LinearLayoutManager layoutManager;
    /**
     * Used only for the prefetch threshold: 15 / 3 gives 5 in integer division.
     */
    private int countPerPage = 15;
    /**
     * isLoadingNow is set by loadQuestions and cleared by onBlockObtained or onErrorObtained; once
     * isAllObtained is set, it blocks every later load.
     */
    private Boolean isLoadingNow = false, isAllObtained = false;

    @Override
    protected void setupInOnCreateView() {

        projectQuestionsPresenter.setView(this);

        // Without a block entity the host activity is closed; without block data the views are
        // left as the layout defines them.
        if (blockEntity == null) {
            if (getActivity() != null) getActivity().finish();
            return;
        }
        if (blockEntity.getData() == null) return;

        setupViews();
        setupRV();
    }

    private void setupViews() {
        // The avatar shows only for a non-null, non-empty access token, and the click handler
        // below uses the same test.
        if (sharedPreferencesManager.getAccessToken() != null && !sharedPreferencesManager.getAccessToken().isEmpty()) {
            userImage.setVisibility(View.VISIBLE);
        } else {
            userImage.setVisibility(View.GONE);
        }

        questionButtonText.setText(blockEntity.getData().getButtonTitle());

        // Color.parseColor throws on a string it cannot parse, such as one missing the leading #,
        // so a bad background value fails view setup.
        questionButton.setCardBackgroundColor(Color.parseColor(blockEntity.getData().getButtonBackground()));

        if (blockEntity.getData().getButtonUrl() != null) {
            // Logged-in users open the question form at the block's button URL. Others go to
            // registration with the host's API URL, which requires the host to be a
            // ProjectFinalActivity or the cast throws ClassCastException.
            questionButton.setOnClickListener(v -> {
                if (sharedPreferencesManager.getAccessToken() != null && !sharedPreferencesManager.getAccessToken().isEmpty()) {
                    Intent intent = new Intent(getContext(), QuestionFinalActivity.class);
                    intent.putExtra("question_form_url", blockEntity.getData().getButtonUrl());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), AuthRegistrationActivity.class);
                    intent.putExtra("projectToLoadAfterAuthUrlKey", ((ProjectFinalActivity) getActivity()).getApiUrl());
                    startActivity(intent);
                }
            });
        } else {
            // Without a button URL the card stays visible but does not respond to taps.
            questionButton.setOnClickListener(null);
            questionButton.setClickable(false);
        }

        listTitle.setText(blockEntity.getData().getListTitle());

        // The user image is loaded even when the avatar is hidden; requireNonNull throws if the
        // fragment is no longer attached to an activity.
        GlideApp.with(Objects.requireNonNull(getActivity()))
                .load(blockEntity.getData().getUserImage())
                .into(userImage);
    }

    private void setupRV() {
        questionsAdapter.setItems(blockEntity.getData().getItems());
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        questionRecycler.setLayoutManager(layoutManager);
        questionRecycler.setAdapter(questionsAdapter);
        // With no item animator, a like toggle redraws its row in place without a change
        // animation.
        questionRecycler.setItemAnimator(null);

        // Each like or unlike updates the adapter row first, then the updated item goes to the
        // presenter.
        questionsAdapter.setListener(new QuestionSelectListener() {
            @Override
            public void likeQuestion(int position) {
                questionsAdapter.setLike(position);
                projectQuestionsPresenter.changeLikeState(questionsAdapter.get(position));
            }

            @Override
            public void unLikeQuestion(int position) {
                questionsAdapter.setUnLike(position);
                projectQuestionsPresenter.changeLikeState(questionsAdapter.get(position));
            }

            @Override
            public void onRecyclerItemClick(int questionId) {

            }
        });

        questionRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // load the next page when the end of the list comes close
                if (questionsAdapter.getItemCount() > 1 &&
                        (questionsAdapter.getItemCount() - layoutManager.findLastCompletelyVisibleItemPosition()) < (countPerPage / 3) &&
                        !isLoadingNow && !isAllObtained) {

                    // Example: with 20 items and position 16 the last fully visible, 20 - 16 = 4 <
                    // 5, so a load starts; at position 15 the gap is 5 and nothing happens. A list
                    // of one or zero items never triggers a load.
                    loadQuestions();
                }

            }
        });
    }

    /**
     * Sets isLoadingNow before the request so later scroll events are skipped while it runs. With
     * no next-page URL, it marks the list complete instead of calling the presenter.
     */
    private void loadQuestions() {
        isLoadingNow = true;
        if (blockEntity != null && blockEntity.getData() != null && blockEntity.getData().getNextPageUrl() != null) {
            projectQuestionsPresenter.getQuestions(blockEntity.getData().getNextPageUrl());
        } else {
            isAllObtained = true;
        }

    }

    @Override
    public void onBlockObtained(BlockEntity blockEntity) {
        isLoadingNow = false;
        this.blockEntity = blockEntity;
        questionsAdapter.setItems(blockEntity.getData().getItems());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Injects the adapter, preferences manager and presenter from a ScreenComponent; it must run
     * before setupInOnCreateView, which uses all three.
     */
    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void setBlockEntity(BlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public BlockEntity getBlockEntity() {
        return this.blockEntity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        questionsAdapter = null;
        layoutManager = null;
        blockEntity = null;
    }

    @Override
    public void onErrorObtained(String error) {
        isLoadingNow = false;
    }
}
