// Stand-in for Groupie (com.xwray.groupie), which no registry serves: only the members the app calls.
package com.xwray.groupie;

import androidx.annotation.NonNull;

/**
 * The parent of an ExpandableGroup; it is handed the group so it can expand or collapse it.
 */
public interface ExpandableItem {
    void setExpandableGroup(@NonNull ExpandableGroup onToggleListener);
}
