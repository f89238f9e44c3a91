/*
 * Drives the comments screen: it turns a tab's comments into list items, merges new comments
 * pushed by the comments manager, and sends new comments or replies. The shared state is comments
 * (the list last given to the view), commentToAnswer (the reply target), and the project id and
 * base URLs stored on the comments manager through the setters. setProjectApiUrl and
 * setCreateCommentUrl need to run before sendComment. setInitialComments has to deliver before the
 * refresher emits, because comments starts out null. destroy() disposes both the request container
 * and the refresher subscription.
 */
package oneplusone.video.presenter;

import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ChatScreenScope;
import oneplusone.video.model.adapter.CommentItem;
import oneplusone.video.model.adapter.EmptyCommentsItem;
import oneplusone.video.model.adapter.ShowAllCommentsItem;
import oneplusone.video.model.adapter.UserCommentItem;
import oneplusone.video.model.entities.Data;
import oneplusone.video.model.entities.general.Comment;
import oneplusone.video.model.entities.general.CommentsTab;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.ProjectCommentsManager;
import oneplusone.video.view.activities.view.ChatView;

import retrofit2.Response;

import timber.log.Timber;

@ChatScreenScope
public class MainCommentsPresenter extends BasePresenter<ChatView> {


    private ProjectCommentsManager commentsManager;
    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;
    /**
     * Held apart from compositeDisposable; a non-null value means the refresher is already being
     * observed.
     */
    Disposable refreshDisposable;
    private String mainCommentsUrl;
    private Comment commentToAnswer;

    /**
     * Null until setInitialComments delivers; afterwards it is edited in place as new comments
     * arrive.
     */
    List<CommentItem> comments;

    @Inject
    public MainCommentsPresenter(ProjectCommentsManager commentsManager,
                                 ApiRequestService apiRequestService) {
        this.commentsManager = commentsManager;
        this.apiRequestService = apiRequestService;
        compositeDisposable = new CompositeDisposable();
    }

    public void setInitialComments(CommentsTab commentsTab, String showMore) {
        // Iteration is subscribed on io, but observeOn comes before map, so the item mapping and
        // the list building run on the main thread.
        Disposable disposable = Observable.fromIterable(commentsTab.getComments())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(UserCommentItem::new)
                .toList()
                .subscribe(commentItems -> {
                    if (commentItems.size() == 0) {
                        // An empty tab becomes a single placeholder holding the tab's empty title.
                        // The view and comments each get their own list.
                        getView().projectComments(Collections.singletonList(new EmptyCommentsItem(commentsTab.getEmptyTitle())));
                        comments = new ArrayList<>(Collections.singletonList(new EmptyCommentsItem(commentsTab.getEmptyTitle())));
                    } else {
                        List<CommentItem> dataItems = new ArrayList<>(commentItems);
                        // With showMore non-null, for example 3 comments become 4 items, the last
                        // being the "show all" row. With null, no row is added.
                        if (showMore != null) {
                            dataItems.add(new ShowAllCommentsItem(showMore));
                        }
                        // A separate copy, so later in-place edits of comments do not touch the
                        // list instance the view received here.
                        comments = new ArrayList<>(dataItems);
                        getView().projectComments(dataItems);
                    }
                });
        compositeDisposable.add(disposable);
    }

    public void startObserveForNewComments() {
        // Repeated calls return early, so there is only ever one refresher subscription per
        // presenter.
        if (refreshDisposable != null) {
            return;
        }

        refreshDisposable = commentsManager.getRefresher()
                .subscribe(commentItem -> {

                    // The first real comment replaces the empty placeholder.
                    if (comments.size() == 1 && comments.get(0) instanceof EmptyCommentsItem) {
                        comments.clear();
                        comments.add(commentItem);
                    } else {
                        // Newest comments go first. For example, 5 comments plus the "show all"
                        // row become 7 items after an insert, and removing index 5 drops the
                        // oldest comment while keeping the row at the end.
                        comments.add(0, commentItem);
                        if (comments.size()>6){
                            comments.remove(5);
                        }
                    }
                    // The same mutable list is passed on each update.
                    getView().projectComments(comments);
                });
    }

    @Override
    public void cancel() {
    }

    @Override
    public void destroy() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        // Both disposals are permanent, so the presenter cannot start new work after destroy().
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    public void setProjectTabs(List<CommentsTab> commentsTabsList) {
        // The manager receives the full tabs, and the view receives only their names in the same
        // order.
        commentsManager.setupTabs(commentsTabsList);
        // With no scheduler this runs synchronously on the calling thread, so setupTabs is called
        // before this method returns.
        Disposable d = Observable.fromIterable(commentsTabsList)
                .map(CommentsTab::getName)
                .toList()
                .subscribe(s -> {
                    if (getView() != null) {
                        getView().setupTabs(s);
                    }
                });
        compositeDisposable.add(d);
    }

    public void setCreateEmotionUrl(String createEmotionUrl) {
        // Stored on the shared manager rather than here, so other users of the manager see the
        // same URL.
        commentsManager.baseEmotionUrl = createEmotionUrl;
    }

    public void setCreateCommentUrl(String createCommentUrl) {
        commentsManager.baseCommentUrl = createCommentUrl;
    }

    public void sendComment(String newComment) {
        // A project id of -1 is treated as no project, and the send is skipped without telling the
        // view.
        if (commentsManager.projectId == -1) {
            return;
        }
        // Captured before the request, so an onAnswerClick while the send is in flight does not
        // change the parent of this comment.
        Long parentCommentId = commentToAnswer != null ? commentToAnswer.getId() : null;
        apiRequestService.sendComment(commentsManager.baseCommentUrl,
                commentsManager.projectId,
                newComment,
                parentCommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<Data<Comment>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Response<Data<Comment>> dataResponse) {
                        // A non-2xx response is reported to the view with the error in its body, or null.
                        if (dataResponse.isSuccessful()) {
                            // A 2xx response can still carry an error string in its body; it is
                            // shown instead of adding the comment.
                            if (dataResponse.body().getError() != null) {
                                getView().onErrorObtained(dataResponse.body().getError());
                            } else {
                                Comment c = dataResponse.body().getData();
                                // A reply is flagged as a child before the manager stores it under
                                // its parent id.
                                if (parentCommentId != null) {
                                    c.isChild = true;
                                }
                                commentsManager.addUserComment(c, parentCommentId);
                                boolean isTopLevel = parentCommentId == null;
                                // The reply target is cleared only after a successful send, so
                                // after a failure the next send still answers the same comment.
                                commentToAnswer = null;
                                getView().refreshChatScreen(isTopLevel);
                            }
                        } else {
                            Data error = null;
                            try {
                                // The error body is parsed as Data; if parsing fails, the failure
                                // is logged and the view receives null.
                                error = new Gson().fromJson(dataResponse.errorBody().charStream(), Data.class);
                            } catch (Exception e) {
                                Timber.d("Error " + e.getMessage());
                            }
                            getView().onErrorObtained(error != null ? error.getError() : null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("Error " + e.getMessage());
                        getView().onErrorObtained(e.getMessage());
                    }
                });
    }

    public void setProjectApiUrl(String url) {
        commentsManager.projectId = extractProjectId(url);
    }

    // Takes the leading digits of the last path segment as the project id
    private int extractProjectId(String url) {
        // Keeps the text after the last slash, for example ".../projects/123-show" gives
        // "123-show", then 123.
        String id = url.substring(url.lastIndexOf('/') + 1);
        int end = id.length();
        for (int i = 0; i < id.length(); i++) {
            if (!Character.isDigit(id.charAt(i))) {
                end = i;
                break;
            }
        }
        // If the segment has no leading digit, there is nothing to parse and parseInt throws
        // NumberFormatException; a run of digits beyond the int range throws too.
        return Integer.parseInt(id.substring(0, end));
    }

    public void setMainCommentsUrl(String url) {
        mainCommentsUrl = url;
    }

    public void onAnswerClick(Comment commentToAnswer) {
        // Sets the parent for the next sendComment; it is cleared only by a successful send.
        this.commentToAnswer = commentToAnswer;
    }
}
