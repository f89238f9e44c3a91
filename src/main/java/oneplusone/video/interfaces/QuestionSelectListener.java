/*
 * Adds like and unlike actions, each keyed by item position, to the positional item click.
 */
package oneplusone.video.interfaces;

public interface QuestionSelectListener extends OnRecyclerItemClickListener {
    void likeQuestion(int position);

    void unLikeQuestion(int position);
}
