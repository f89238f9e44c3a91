/*
 * Comment list row contract: typed payload, stable id, diff payload, type code.
 */
package oneplusone.video.model.adapter;

public interface CommentItem<T> {

    T getData();

    long getId();

    Object getDiff(CommentItem<T> commentItem);

    int getType();
}
