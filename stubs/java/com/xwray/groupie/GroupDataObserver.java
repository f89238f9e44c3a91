// Stand-in for Groupie (com.xwray.groupie), which no registry serves: only the members the app calls.
package com.xwray.groupie;

/**
 * Receives a group's changes; positions are counted inside that group.
 */
public interface GroupDataObserver {
    void onItemChanged(Group group, int position, Object payload);

    void onItemRangeInserted(Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(Group group, int positionStart, int itemCount);
}
