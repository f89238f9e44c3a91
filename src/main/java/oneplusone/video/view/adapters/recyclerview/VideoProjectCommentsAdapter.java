/*
 * Shows a video project's comment thread in a RecyclerView, choosing a layout per CommentItem
 * type: comments and answers, an all-comments link, an empty placeholder and a show-more-answers
 * row. setData replaces the list with a full redraw, while updateData diffs it so that
 * like/dislike changes arrive as payloads and rebind only the emotion views through changeEmotion.
 * Clicks leave through listener interfaces from the constructor or setters, and fully binding the
 * last row asks LoadMoreListener for more data.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import oneplusone.video.R;
import oneplusone.video.model.adapter.CommentItem;
import oneplusone.video.model.adapter.ShowMoreData;
import oneplusone.video.model.adapter.UserCommentItem;
import oneplusone.video.model.entities.general.Comment;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.utils.glideUtils.GlideApp;

public class VideoProjectCommentsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LoadMoreListener loadMoreListener;
    /**
     * Backing list for every position; view types, binding and the diff all index into it, so it
     * is replaced only through setData or updateData.
     */
    private List<CommentItem> comments = new ArrayList<>();
    private LoadMoreAnswersViewHolder.LoadMoreClickListener loadMoreClickListener;
    private CommentViewHolder.OnCommentsClick onCommentsClick;

    private LayoutInflater recyclerItemsInflater;
    private View.OnClickListener onAllCommentsClick;
    /**
     * When true, CommentViewHolder.bind hides both the answer link and the like/dislike group
     * whatever the comment allows.
     */
    private boolean forceHideEmotion = false;
    private boolean showEmptyIcon = true;

    public VideoProjectCommentsAdapter(LayoutInflater recyclerItemsInflater,
                                       LoadMoreAnswersViewHolder.LoadMoreClickListener loadMoreClickListener,
                                       CommentViewHolder.OnCommentsClick onCommentsClick){
        this.recyclerItemsInflater = recyclerItemsInflater;
        this.loadMoreClickListener = loadMoreClickListener;
        this.onCommentsClick = onCommentsClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 45: "all comments" item, 54: empty placeholder, 55: "show more answers" item
        if (45 == viewType) {
            View view = recyclerItemsInflater.inflate(R.layout.project_comment_all_item, parent, false);
            return new AllCommentViewHolder(view);
        } else if(54 == viewType){
            View view = recyclerItemsInflater.inflate(R.layout.project_comments_empty, parent, false);
            return new EmptyCommentsViewHolder(view);
        } else if(55 == viewType){
            View view = recyclerItemsInflater.inflate(R.layout.project_comment_show_more_answers, parent, false);
            return new LoadMoreAnswersViewHolder(view);
        } else {
            // Any type other than 45, 54 or 55 gets a comment row, so such an item's data must be
            // a Comment when it is bound.
            View view = recyclerItemsInflater.inflate(R.layout.project_comment_item, parent, false);
            return new CommentViewHolder(view, onCommentsClick);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position, @NonNull List<Object> payloads) {
        // With no payloads this delegates to the full two-argument bind, which is also the only
        // place needMore can fire; payload binds never trigger paging.
        if(payloads.size() == 0){
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object item : payloads) {
                // Payloads come from getChangePayload; a LIKE or DISLIKE entry refreshes only
                // icons and counters, reading the Comment now at this position, which is the list
                // updateData stored after dispatching. Other payload objects are ignored.
                if(item instanceof  UserCommentItem.Payload){
                    UserCommentItem.Payload payload = (UserCommentItem.Payload) item;
                    switch (payload){
                        case LIKE:
                        case DISLIKE:
                            ((CommentViewHolder)holder).changeEmotion(((UserCommentItem) comments.get(position)).getData());
                            break;
                    }
                }
            }
        }
    }

    public void setShowEmptyIcon(boolean showEmptyIcon){
        this.showEmptyIcon = showEmptyIcon;
    }

    /**
     * The argument is stored as forceHideEmotion, so passing true hides the answer link and
     * emotion counters; no notify is sent, so this and setShowEmptyIcon apply only on the next
     * bind.
     */
    public void setForceEmotionVisibility(boolean forceEmotionVisibility){
        this.forceHideEmotion = forceEmotionVisibility;
    }

    @Override
    public int getItemViewType(int position) {
        return comments.get(position).getType();
    }

    /**
     * Copies into the adapter's own list and redraws every row with no diffing; an empty list
     * leaves zero rows.
     */
    public <T extends CommentItem> void setData(List<T> newData) {
        comments.clear();
        comments.addAll(newData);
        notifyDataSetChanged();
    }

    public <T extends CommentItem> void updateData(List<CommentItem> targetData) {
        // The diff runs against the current list before it is replaced: old ids [1, 2] and new ids
        // [1, 3] with equal data for 1 give a removal and an insertion at position 1, and row 1 is
        // not rebound. Swapping the list after dispatching works because rebinding happens on a
        // later layout pass.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ProductDiffUtilCallback(this.comments, targetData));
        diffResult.dispatchUpdatesTo(this);

        comments.clear();
        comments.addAll(targetData);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder casts its item data to the type it expects: Comment, String for the title
        // and placeholder text, ShowMoreData for the answers row; mismatched data fails here with
        // ClassCastException.
        if(holder instanceof  CommentViewHolder) {
            Comment data = (Comment) comments.get(position).getData();
            ((CommentViewHolder) holder).bind(data, forceHideEmotion);
        } else if(holder instanceof  AllCommentViewHolder){
            String data = ((String) comments.get(position).getData());
            ((AllCommentViewHolder) holder).bind(data, onAllCommentsClick);
        } else if(holder instanceof EmptyCommentsViewHolder) {
            String data = ((String) comments.get(position).getData());
            ((EmptyCommentsViewHolder) holder).bind(data, showEmptyIcon);
        } else if(holder instanceof LoadMoreAnswersViewHolder){
            ShowMoreData data = (ShowMoreData) comments.get(position).getData();
            ((LoadMoreAnswersViewHolder) holder).bind(data, loadMoreClickListener);
        }
        // The request fires every time the last row is fully bound, including rebinds after
        // scrolling back, so the listener receives repeated calls; with a one-item list the first
        // bind triggers it.
        if(position == comments.size() - 1 && loadMoreListener != null){
            loadMoreListener.needMore();

        }
    }

    public void setLoadMoreListener(LoadMoreListener listener){
        loadMoreListener = listener;
    }

    public static class EmptyCommentsViewHolder extends RecyclerView.ViewHolder{
        public EmptyCommentsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tv_empty_items_text) TextView emptyItemsText;
        @BindView(R.id.iv_empty_icon) ImageView emptyIcon;

        public void bind(String text, boolean showEmpty) {
            emptyItemsText.setText(text);
            // Visibility is set in both branches because recycled placeholder holders would
            // otherwise keep the previous state.
            if(showEmpty)
                emptyIcon.setVisibility(View.VISIBLE);
            else
                emptyIcon.setVisibility(View.GONE);
        }
    }

    public static class LoadMoreAnswersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ShowMoreData moreData;
        private LoadMoreClickListener clickListener;

        public LoadMoreAnswersViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(ShowMoreData data, LoadMoreClickListener clickListener) {
            moreData = data;
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // Forwards whichever ShowMoreData the most recent bind stored, since recycled holders
            // are rebound with new data.
            clickListener.onItemClick(moreData);
        }

        public interface LoadMoreClickListener {
            void onItemClick(ShowMoreData showMoreData);
        }
    }


    public static class AllCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_all_comments) TextView allCommentsTitle;

        public AllCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listener comes from the adapter on each bind, so a new listener reaches an existing
         * row only through the notifyItemChanged issued by setOnAllCommentsClickListener.
         */
        public void bind(String text, View.OnClickListener onAllCommentsClick) {
            allCommentsTitle.setText(text);
            allCommentsTitle.setOnClickListener(onAllCommentsClick);
        }
    }



    public void setOnAllCommentsClickListener(View.OnClickListener listener){
        onAllCommentsClick = listener;
        // The early return avoids reading index -1; only a trailing all-comments row is refreshed,
        // so one elsewhere keeps its old listener until rebound.
        if(comments.size() == 0) return;
        if(getItemViewType(comments.size() - 1) == 45)
            notifyItemChanged(comments.size() - 1); //Update the "all comments" item
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar) ImageView userAvatar;
        @BindView(R.id.tv_user_name) TextView userName;
        @BindView(R.id.tv_comment_date) TextView commentDate;
        @BindView(R.id.tv_comment) TextView comments;
        @BindView(R.id.tv_like_counter) TextView likeCounter;
        @BindView(R.id.tv_dislike_counter) TextView dislikeCounter;
        @BindView(R.id.iv_like) ImageView likeButton;
        @BindView(R.id.iv_dislike) ImageView dislikeButton;
        @BindView(R.id.tv_answer) TextView answerToComment;
        @BindView(R.id.tv_user_symbol) TextView userSymbol;
        @BindView(R.id.group_like) Group statisticGroup;
        @BindView(R.id.cl_main_container) ConstraintLayout commentsContainer;

        private final static ColorStateList activeColorList = ColorStateList.valueOf(Color.WHITE);
        private final static ColorStateList inactiveColorList = ColorStateList.valueOf(0xFF838383);

        /**
         * These listeners are created once per holder and read the comment field at click time, so
         * they report the comment last set by bind or changeEmotion.
         */
        private final View.OnClickListener onLikeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCommentsClick != null)
                    onCommentsClick.onLikeClick(comment);
            }
        };

        private final View.OnClickListener onDislikeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCommentsClick != null)
                    onCommentsClick.onDislikeClick(comment);
            }
        };
        private final View.OnClickListener onAnswerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCommentsClick != null)
                    onCommentsClick.onAnswerClick(comment);
            }
        };


        private Comment comment;
        private OnCommentsClick onCommentsClick;

        public CommentViewHolder(@NonNull View itemView, OnCommentsClick onCommentsClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            userAvatar.setClipToOutline(true);
            this.onCommentsClick = onCommentsClick;
        }

        public void bind(Comment commentEntity, boolean forceHideEmotion) {
            comment = commentEntity;
            // Only top-level moderator comments get the highlighted card; replies and all other
            // types get the plain one, which also resets a recycled holder.
            if(commentEntity.getType()== Comment.CommentType.MODERATOR && !commentEntity.isChild){
                setCommentBackground(false, commentsContainer);
            } else
                setCommentBackground(true, commentsContainer);

            setCommentView(commentEntity.isChild, userAvatar);

            userName.setText(commentEntity.getUserName());
            comments.setText(commentEntity.getCommentText());
            setCounter(dislikeCounter, commentEntity.getDislikeCount());
            setCounter(likeCounter, commentEntity.getLikesCount());

            commentDate.setText(commentEntity.getDate());
            if(commentEntity.getUserPhoto() == null || commentEntity.getUserPhoto().isEmpty()){
                userSymbol.setVisibility(View.VISIBLE);
                // Clearing the Glide request stops a load started for this holder's previous
                // comment from later drawing into the avatar; the initial letter is shown instead,
                // e.g. "maria" gives "M" and an empty name gives blank text.
                GlideApp.with(itemView).clear(userAvatar);
                userAvatar.setImageDrawable(null);
                if(!commentEntity.getUserName().isEmpty())
                    userSymbol.setText(commentEntity.getUserName().substring(0, 1).toUpperCase());
                else
                    userSymbol.setText("");
            } else{
                userSymbol.setVisibility(View.GONE);
                GlideApp.with(itemView)
                        .load(commentEntity.getUserPhoto())
                        .into(userAvatar);
            }

            if(commentEntity.getType() == Comment.CommentType.BLOCKED){
                comments.setTypeface(comments.getTypeface(), Typeface.ITALIC);
                comments.setTextColor(0xFFA7AAAD);
            } else{
                // Creating a NORMAL variant drops the italic left by a blocked comment on a
                // recycled holder; passing the italic typeface with NORMAL alone would keep it.
                comments.setTypeface(Typeface.create(comments.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                comments.setTextColor(0xFFFFFFFF);
            }

            likeButton.setOnClickListener(onLikeClickListener);
            dislikeButton.setOnClickListener(onDislikeClickListener);
            answerToComment.setOnClickListener(onAnswerClickListener);

            setEmotionSelected(likeButton, commentEntity.isLikeActive());
            setEmotionSelected(dislikeButton, commentEntity.isDislikeActive());

            // The answer link needs isCanAnswer and the adapter flag off; the like/dislike group
            // below follows the same rule with isShowEmotion.
            if(commentEntity.isCanAnswer() && !forceHideEmotion){
                answerToComment.setVisibility(View.VISIBLE);
            } else
                answerToComment.setVisibility(View.GONE);

            if(commentEntity.isShowEmotion() && !forceHideEmotion){
                statisticGroup.setVisibility(View.VISIBLE);
            } else
                statisticGroup.setVisibility(View.GONE);
        }


        /**
         * Light rebind for like/dislike payloads: stores the new comment so the click listeners
         * report its state, and refreshes only tints and counters, leaving text, avatar and layout
         * untouched.
         */
        public void changeEmotion(Comment commentEntity){
            comment = commentEntity;

            setEmotionSelected(likeButton, commentEntity.isLikeActive());
            setEmotionSelected(dislikeButton, commentEntity.isDislikeActive());

            setCounter(dislikeCounter, commentEntity.getDislikeCount());
            setCounter(likeCounter, commentEntity.getLikesCount());
        }

        /**
         * With def false the container gets the highlight color and padding of dpToPx(context, 16)
         * on all four sides; with def true the plain color and zero padding.
         */
        private void setCommentBackground(boolean def, ViewGroup v){
            if(def){
                v.setBackground(new ColorDrawable(0xFF000000));
                v.setPadding(0,0,0,0);
            }else{
                v.setBackground(new ColorDrawable(0xFF272727));
                int padding =  OnePlusOneHelper.dpToPx(v.getContext(), 16f);
                v.setPadding(padding, padding, padding, padding);
            }
        }
        private void setCommentView(boolean child, View view){
            // The avatar's ConstraintLayout params are changed in place and set on the passed
            // view, which bind gives as userAvatar: replies get a 46dp start margin, top-level
            // comments 0.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) userAvatar.getLayoutParams();
            if(child){
                params.setMarginStart(OnePlusOneHelper.getPxFromDp(itemView.getResources(), 46));
            }else{
                params.setMarginStart(OnePlusOneHelper.getPxFromDp(itemView.getResources(), 0));
            }

            view.setLayoutParams(params);
        }

        /**
         * Zero is shown as a single space instead of "0": a count of 0 displays " ", a count of 12
         * displays "12".
         */
        private void setCounter(TextView textView, int counter){
            if(counter == 0)
                textView.setText(" ");
            else
                textView.setText(String.valueOf(counter));
        }

        private void setEmotionSelected(ImageView button, boolean isActive){
            if(isActive)
                button.setImageTintList(activeColorList);
            else
                button.setImageTintList(inactiveColorList);
        }

        public void clearListeners(){
            answerToComment.setOnClickListener(null);
            likeButton.setOnClickListener(null);
            dislikeButton.setOnClickListener(null);
        }

        public interface OnCommentsClick {
            void onAnswerClick(Comment comment);
            void onLikeClick(Comment comment);
            void onDislikeClick(Comment comment);
        }
    }
    public interface LoadMoreListener{
        void needMore();
    }


    /**
     * Compares two lists by position for DiffUtil; it holds the lists it is given, so neither
     * should change while calculateDiff runs.
     */
    public static class ProductDiffUtilCallback extends DiffUtil.Callback {

        private final List<CommentItem> oldList;
        private final List<CommentItem> newList;

        public ProductDiffUtilCallback(List<CommentItem> oldProductList, List<CommentItem> newProductList) {
            this.oldList = oldProductList;
            this.newList = newProductList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            CommentItem oldItem = oldList.get(oldItemPosition);
            CommentItem newItem = newList.get(newItemPosition);
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            CommentItem oldItem = oldList.get(oldItemPosition);
            CommentItem newItem = newList.get(newItemPosition);
            // Data is compared with equals; when this is false DiffUtil asks getChangePayload for
            // a partial update.
            return oldItem.getData().equals(newItem.getData());
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The old item computes its difference from the new one; a non-null result reaches the
            // three-argument onBindViewHolder as a payload, while null makes the row rebind fully.
            return oldList.get(oldItemPosition).getDiff(newList.get(newItemPosition));
        }
    }

}
