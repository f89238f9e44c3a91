// Stand-in for Groupie (com.xwray.groupie), which no registry serves: only the members the app calls.
package com.xwray.groupie;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A parent group that always shows, followed by child groups that show only while expanded.
 */
public class ExpandableGroup implements Group, GroupDataObserver {
    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean isExpanded;
    private GroupDataObserver parentDataObserver;

    public ExpandableGroup(Group expandableItem) {
        this(expandableItem, false);
    }

    public ExpandableGroup(Group expandableItem, boolean isExpanded) {
        this.parent = expandableItem;
        this.isExpanded = isExpanded;
        expandableItem.registerGroupDataObserver(this);
        // A parent that is not an ExpandableItem is accepted here without being told of its group;
        // Groupie casts it unconditionally and throws ClassCastException.
        if (expandableItem instanceof ExpandableItem) {
            ((ExpandableItem) expandableItem).setExpandableGroup(this);
        }
    }

    public void add(@NonNull Group group) {
        int start = getItemCount();
        group.registerGroupDataObserver(this);
        children.add(group);
        if (isExpanded && parentDataObserver != null) {
            parentDataObserver.onItemRangeInserted(this, start, group.getItemCount());
        }
    }

    public void setExpanded(boolean isExpanded) {
        if (this.isExpanded == isExpanded) return;
        int childCount = childItemCount();
        this.isExpanded = isExpanded;
        if (parentDataObserver == null || childCount == 0) return;
        if (isExpanded) {
            parentDataObserver.onItemRangeInserted(this, parent.getItemCount(), childCount);
        } else {
            parentDataObserver.onItemRangeRemoved(this, parent.getItemCount(), childCount);
        }
    }

    private int childItemCount() {
        int count = 0;
        for (Group child : children) count += child.getItemCount();
        return count;
    }

    /** Position of group's first row inside this group, or -1 while it is hidden. */
    private int offsetOf(Group group) {
        if (group == parent) return 0;
        if (!isExpanded) return -1;
        int offset = parent.getItemCount();
        for (Group child : children) {
            if (child == group) return offset;
            offset += child.getItemCount();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return parent.getItemCount() + (isExpanded ? childItemCount() : 0);
    }

    @Override
    public Item getItem(int position) {
        if (position < parent.getItemCount()) return parent.getItem(position);
        position -= parent.getItemCount();
        for (Group child : children) {
            if (position < child.getItemCount()) return child.getItem(position);
            position -= child.getItemCount();
        }
        throw new IndexOutOfBoundsException("No item at " + position + " past the shown children");
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        // Only one observer is kept, and registering another replaces it; Groupie's nested groups
        // keep a list of observers and notify each one.
        parentDataObserver = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        if (parentDataObserver == groupDataObserver) parentDataObserver = null;
    }

    @Override
    public void onItemChanged(Group group, int position, Object payload) {
        int offset = offsetOf(group);
        if (offset >= 0 && parentDataObserver != null) {
            parentDataObserver.onItemChanged(this, offset + position, payload);
        }
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        int offset = offsetOf(group);
        if (offset >= 0 && parentDataObserver != null) {
            parentDataObserver.onItemRangeInserted(this, offset + positionStart, itemCount);
        }
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        int offset = offsetOf(group);
        if (offset >= 0 && parentDataObserver != null) {
            parentDataObserver.onItemRangeRemoved(this, offset + positionStart, itemCount);
        }
    }
}
