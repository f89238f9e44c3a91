/*
 * Drives a paged comments list split into tabs. Requests go through ApiRequestService on the io
 * scheduler and results come back on the main thread. Each result is merged into
 * ProjectCommentsManager, and the full list of the current tab is then read back from the manager
 * and handed to CommentsView. Top-level pages, answers to one comment, a full tab refresh and like
 * or dislike reactions all follow that path. The callbacks share the tab index, the next-page URL
 * and the loading flag, and loadMore stays idle until setPosition has found a next page.
 */
package oneplusone.video.presenter;

import android.util.Pair;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ChatScreenScope;
import oneplusone.video.model.adapter.CommentItem;
import oneplusone.video.model.adapter.ShowMoreData;
import oneplusone.video.model.entities.Data;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.general.Comment;
import oneplusone.video.model.entities.general.CommentsTab;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.ProjectCommentsManager;
import oneplusone.video.view.fragments.view.CommentsView;

import retrofit2.Response;

/**
 * Scoped to ChatScreenScope, so one instance and its tab, paging and loading fields serve every
 * tab of the screen within that component.
 */
@ChatScreenScope
public class CommentsPresenter extends BasePresenter<CommentsView> {

    /**
     * Holds the comment lists per tab, with their paging and refresh URLs and the emotion
     * endpoint. Every method here reads the displayed list back from it after writing.
     */
    private ProjectCommentsManager commentsManager;
    private ApiRequestService apiRequestService;
    /**
     * Collects every request subscription so destroy can stop them. Once it is disposed, any later
     * add disposes the new subscription at once.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Index of the tab whose list is read and written in the manager. Only setPosition changes it,
     * and callbacks read it when the response arrives, not when the request starts.
     */
    private int tabPosition = 0;

    /**
     * Set in onSubscribe and cleared in onComplete or onError. loadMore checks it so that two top-level page
     * requests do not overlap.
     */
    private boolean currentlyLoading = false;
    /**
     * Only setPosition sets this to true, when the manager has a next-page URL for the chosen tab.
     * loadMore does nothing while it is false.
     */
    private boolean hasMore = false;
    private boolean forceRefreshing = false;
    /**
     * URL of the next page of top-level comments. setPosition takes it from the manager, and each
     * top-level or full-refresh response replaces it with getNextPage, which may set it to null
     * and stop loadMore.
     */
    private String nextPageComments;

    @Inject
    public CommentsPresenter(ProjectCommentsManager commentsManager, ApiRequestService apiRequestService) {
        this.commentsManager = commentsManager;
        this.apiRequestService = apiRequestService;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        if(!compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    /**
     * Fetches one comments block, merges its first comments tab into the current tab in the
     * manager and pushes the whole tab list to the view. Example: loadMore passes parentId -1, so
     * the page is appended as top-level comments and nextPageComments moves on. loadMoreAnswers
     * passes a comment id, so the manager attaches the answers under that comment and the paging
     * URL is left unchanged.
     */
    public void loadCommentsByUrl(String url, long parentId) {
        apiRequestService.getBlockByUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BlockEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);

                        currentlyLoading = true;
                    }

                    @Override
                    public void onNext(Response<BlockEntity> response) {
                        // An unsuccessful response changes nothing and reports no error, though
                        // onComplete still hides the loading indicator.
                        if(response.isSuccessful()) {
                            CommentsTab tab = response.body().getData().getCommentsTabs().get(0);
                            // parentId -1 means a page of top-level comments, otherwise answers to a comment
                            if(parentId == -1) {
                                commentsManager.addNewComments(tab,tabPosition);
                                Pair<String, List<CommentItem>> second = commentsManager.getTab(tabPosition);
                                getView().updateComments(second.second, false);
                                nextPageComments = tab.getNextPage();
                            } else {
                                commentsManager.updateChild(tab,parentId, tabPosition);
                                Pair<String, List<CommentItem>> second = commentsManager.getTab(tabPosition);
                                getView().updateComments(second.second, false);
                            }
                        }
                    }

                    // The flag is cleared and nextPageComments is kept, so a later loadMore
                    // retries the same page.
                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        currentlyLoading = false;
                        getView().onErrorObtained(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        currentlyLoading = false;
                    }
                });
    }

    @Override
    public void cancel() {

    }


    /**
     * Switches to another tab and shows its stored list with projectComments. nextPageComments is
     * replaced from the manager even when null. hasMore is only ever raised, so the null check in
     * loadMore also gates paging.
     */
    public void setPosition(int position) {
        tabPosition = position;
        Pair<String, List<CommentItem>> second = commentsManager.getTab(tabPosition);
        nextPageComments = commentsManager.getLoadMorePage(position);
        if ((nextPageComments != null)) {
            hasMore = true;
        }
        getView().projectComments(second.second);
    }

    /**
     * Requests the next top-level page only when one is known and no request is in flight. Scroll
     * callbacks that arrive during a load are dropped, not queued.
     */
    public void loadMore() {
        if (hasMore && !currentlyLoading && nextPageComments != null) {
            loadCommentsByUrl(nextPageComments,
                    -1);
        }
    }

    /**
     * Loads further answers for one comment from the URL carried by the show-more row. This path
     * does not check currentlyLoading, though its callbacks still set and clear it.
     */
    public void loadMoreAnswers(ShowMoreData data) {
        loadCommentsByUrl(data.nextPage, data.getParentId());
    }

    /**
     * Re-renders the current tab from the manager without a network call and passes local straight
     * to updateComments.
     */
    public void refresh(boolean local) {
        Pair<String, List<CommentItem>> tab = commentsManager.getTab(tabPosition);
        getView().updateComments(tab.second, local);
    }

    /**
     * Replaces the current tab with a fresh first page from the manager's refresh URL. Unlike a
     * page load, it calls fullTabRefresh and projectComments, so the view receives the list as a
     * new set rather than an update, and nextPageComments restarts from the response.
     */
    public void fullRefresh() {
        forceRefreshing = true;
        apiRequestService.getBlockByUrl(commentsManager.getRefreshUrl(tabPosition))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BlockEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        currentlyLoading = true;
                    }

                    @Override
                    public void onNext(Response<BlockEntity> response) {
                        if(response.isSuccessful()) {
                            CommentsTab tab = response.body().getData().getCommentsTabs().get(0);
                            commentsManager.fullTabRefresh(tab,tabPosition);
                            Pair<String, List<CommentItem>> second = commentsManager.getTab(tabPosition);
                            getView().projectComments(second.second);
                            nextPageComments = tab.getNextPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        currentlyLoading = false;
                        getView().onErrorObtained(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        currentlyLoading = false;
                    }
                });
    }

    public void onAnswerClick(Comment item) {
    }

    public void onLikeClick(Comment item) {
        changeCommentEmotion(item,EmotionType.LIKE);
    }


    public void onDislikeClick(Comment item) {
        changeCommentEmotion(item,EmotionType.DISLIKE);
    }

    /**
     * Posts a reaction to the manager's emotion endpoint with the project id, the type string and
     * the comment id, and sends nothing when no endpoint is set. On success the comment is cloned,
     * the clone gets changeLike or changeDislike and the manager stores the clone, so the item
     * passed in is never the one changed. A failed clone or a failed request leaves the list as it
     * was.
     */
    private void changeCommentEmotion(Comment item, final EmotionType emotionType) {
        if(commentsManager.baseEmotionUrl == null)
            return;
        apiRequestService.sendMotion(commentsManager.baseEmotionUrl,commentsManager.projectId,emotionType.type,item.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<Data<Void>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Response<Data<Void>> response) {
                        if(response.isSuccessful()) {
                            Comment clone;
                            try {
                                clone = (Comment) item.clone();
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                                return;
                            }
                            switch (emotionType) {
                                case LIKE:
                                    clone.changeLike();
                                    break;
                                case DISLIKE:
                                    clone.changeDislike();
                                    break;
                            }
                            commentsManager.updateComment(clone, tabPosition);
                            Pair<String, List<CommentItem>> tab = commentsManager.getTab(tabPosition);
                            getView().updateComments(tab.second, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Maps each reaction to the lowercase string that sendMotion sends as the emotion type.
     */
    private enum EmotionType {
        LIKE("like"), DISLIKE("dislike");

        private final String type;

        EmotionType(String type) {
            this.type = type;
        }
    }

}
