/*
 * Shows one comment tab. Injection resolves a presenter from the chat component of the project key
 * in the arguments. setupInOnCreateView then hands this view to the presenter, builds the adapter
 * whose callbacks go to the presenter or the host activity, and finally sets the tab position. The
 * presenter pushes lists back through updateComments or projectComments. Pull to refresh starts a
 * full refresh, and destroying the view destroys the presenter.
 */
package oneplusone.video.view.fragments.blocks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.application.OnePlusOneApplication;
import oneplusone.video.di.components.ChatComponent;
import oneplusone.video.di.components.DaggerChatScreenComponent;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.di.components.ScreenComponent;
import oneplusone.video.model.adapter.CommentItem;
import oneplusone.video.model.entities.general.Comment;
import oneplusone.video.presenter.CommentsPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.activities.ProjectCommentsActivity;
import oneplusone.video.view.adapters.recyclerview.VideoProjectCommentsAdapter;
import oneplusone.video.view.fragments.BaseFragment;
import oneplusone.video.view.fragments.view.CommentsView;

/**
 * One comments tab of ProjectCommentsActivity: the tab's comments from the project's comments
 * manager, with paging, replies, likes and pull to refresh.
 */
@Layout(id = R.layout.fragment_block_comments)
public class BlockCommentsFragment extends BaseFragment implements CommentsView {

    /**
     * Both argument keys must be set through newInstance, because inject and setupInOnCreateView
     * read them from getArguments() without a null check.
     */
    private static final String TAB_POSITION = "tab_position";
    private static final String PROJECT_KEY = "project_key";

    @BindView(R.id.block_comments_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.block_comments_recycler)
    RecyclerView recyclerView;
    @Inject
    LayoutInflater inflater;
    @Inject
    CommentsPresenter commentsPresenter;

    private VideoProjectCommentsAdapter commentsAdapter;

    /**
     * The project key picks the chat component whose manager holds the tabs; the position is the
     * tab's index there.
     */
    public static BlockCommentsFragment newInstance(int position, String projectKey) {
        BlockCommentsFragment fragment = new BlockCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_POSITION, position);
        bundle.putString(PROJECT_KEY, projectKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupInOnCreateView() {
        commentsPresenter.setView(this);

        // Reply loading and paging go straight to presenter method references, and likes and
        // dislikes go to the presenter too; only the answer tap goes to the host activity.
        commentsAdapter = new VideoProjectCommentsAdapter(inflater,
                commentsPresenter::loadMoreAnswers,
                new VideoProjectCommentsAdapter.CommentViewHolder.OnCommentsClick() {
                    // The cast assumes the fragment sits in ProjectCommentsActivity; under any
                    // other host, this tap throws a ClassCastException.
                    @Override
                    public void onAnswerClick(Comment comment) {
                        ((ProjectCommentsActivity) requireActivity()).onAnswerClick(comment);
                    }

                    @Override
                    public void onLikeClick(Comment comment) {
                        commentsPresenter.onLikeClick(comment);
                    }

                    @Override
                    public void onDislikeClick(Comment comment) {
                        commentsPresenter.onDislikeClick(comment);
                    }
                });
        commentsAdapter.setLoadMoreListener(commentsPresenter::loadMore);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(commentsAdapter);
        swipeRefreshLayout.setOnRefreshListener(commentsPresenter::fullRefresh);

        // The position is set after the adapter and listeners exist, so comments the presenter
        // pushes in response find the adapter ready.
        commentsPresenter.setPosition(getArguments().getInt(TAB_POSITION));
    }

    /**
     * Redraws the tab from the manager without a request; see CommentsPresenter.refresh.
     */
    public void refresh(boolean showLoading) {
        commentsPresenter.refresh(showLoading);
    }

    public void scrollUp() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void updateComments(List<CommentItem> items, boolean replace) {
        // With replace true the list goes to setData, otherwise to updateData, so the presenter
        // chooses which adapter path applies.
        if (replace) {
            commentsAdapter.setData(items);
        } else {
            commentsAdapter.updateData(items);
        }
    }

    @Override
    public <T extends CommentItem> void projectComments(List<T> items) {
        // Always replaces the adapter's data, whatever the item subtype.
        commentsAdapter.setData(items);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Only stops the refresh spinner; the swipe gesture itself starts it, not showLoading.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onErrorObtained(String message) {
        // A null message falls back to the generic server error string, so the toast always has
        // text.
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(requireContext(), message != null ? message : getString(R.string.server_responce_error), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void inject() {
        // Two components are combined: the screen component built from the application component,
        // and the per-project chat component that the application looks up by the key argument.
        ScreenComponent screenComponent = DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
        ChatComponent chatComponent = ((OnePlusOneApplication) requireActivity().getApplication())
                .getChatComponent(getArguments().getString(PROJECT_KEY));
        DaggerChatScreenComponent.builder().chatComponent(chatComponent).screenComponent(screenComponent).build().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed when the view goes, after the superclass has torn the view
        // down.
        commentsPresenter.destroy();
    }
}
