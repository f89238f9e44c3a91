/*
 * Single callback reporting a tapped list item by its position.
 */
package oneplusone.video.interfaces;

public interface OnRecyclerItemClickListener {
    void onRecyclerItemClick(int pos);
}
