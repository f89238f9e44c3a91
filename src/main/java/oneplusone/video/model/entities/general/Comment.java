/*
 * Holds one comment as read by Gson: author, date, text, type, reaction counts and flags, reply
 * permission, and replies as a nested CommentsTab under "child_data". changeLike and changeDislike
 * toggle the user's reaction locally, and they keep like and dislike exclusive by undoing the
 * opposite one first. clone gives a shallow copy.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable, Cloneable {

    @SerializedName("show_emotion")
    private boolean showEmotion;

    @SerializedName("id")
    private long id;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_photo")
    private String userPhoto;

    @SerializedName("date_timestamp")
    private long dateStamp;

    @SerializedName("date")
    private String date;

    @SerializedName("text")
    private String commentText;

    @SerializedName("type")
    private CommentType type;

    @SerializedName("count_like")
    private int likesCount;

    @SerializedName("count_dislike")
    private int dislikeCount;

    @SerializedName("like_is_active")
    private boolean likeActive;

    @SerializedName("dislike_is_active")
    private boolean dislikeActive;

    @SerializedName("can_answer")
    private boolean canAnswer;

    @SerializedName("child_data")
    private CommentsTab nextTab;

    public boolean isChild = false;

    /**
     * Gson matches the "type" string to these constants by name; a value that matches none leaves
     * type null.
     */
    public enum CommentType {
        USER, BLOCKED, MODERATOR, UNKNOWN;
    }

    public boolean isShowEmotion() {
        return showEmotion;
    }

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public long getDateStamp() {
        return dateStamp;
    }

    public String getDate() {
        return date;
    }

    public String getCommentText() {
        return commentText;
    }

    public CommentType getType() {
        return type;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public boolean isLikeActive() {
        return likeActive;
    }

    public boolean isDislikeActive() {
        return dislikeActive;
    }

    public boolean isCanAnswer() {
        return canAnswer;
    }

    public CommentsTab getNextTab() {
        return nextTab;
    }

    /**
     * Example: likes 5, dislikes 2, dislike active. changeDislike clears it first (dislikes 1),
     * then likes become 6 and likeActive turns true. It cannot recurse back, because changeDislike
     * calls changeLike only while like is active.
     */
    public void changeLike() {
        if(isDislikeActive()) {
            changeDislike();
        }
        if(isLikeActive()) {
            likesCount--;
        } else {
            likesCount++;
        }
        likeActive = !likeActive;
    }

    /**
     * Mirrors changeLike. Example: likes 3 with like active, dislikes 0. changeLike first drops
     * likes to 2, then dislikes become 1 and dislikeActive turns true.
     */
    public void changeDislike() {
        if(isLikeActive()) {
            changeLike();
        }
        if(isDislikeActive()) {
            dislikeCount--;
        } else {
            dislikeCount++;
        }
        dislikeActive = !dislikeActive;
    }

    /**
     * Object.clone copies fields one by one: primitives are copied, but nextTab and its list are
     * shared with the source.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
