// Stand-in for Groupie (com.xwray.groupie), which no registry serves: only the members the app calls.
package com.xwray.groupie;

/**
 * A run of one or more adapter rows. Items are groups of one; nested groups report their changes to
 * the observer registered on them, with positions counted inside the group.
 */
public interface Group {
    int getItemCount();

    Item getItem(int position);

    void registerGroupDataObserver(GroupDataObserver groupDataObserver);

    void unregisterGroupDataObserver(GroupDataObserver groupDataObserver);
}
