/*
 * Click callbacks for item entities: tap by position, long press with view and index, select-all
 * count, and selection cleared.
 */
package oneplusone.video.interfaces;

import android.view.View;

import oneplusone.video.model.entities.blocks.ItemEntity;

public interface OnProjectsRecyclerItemClickListener {
    void onRecyclerItemClick(int pos);
    void onLongPress(View view, ItemEntity projectsEntity, int index);
    void onSelectedAll(int count);
    void onSelectionCleared();
}
