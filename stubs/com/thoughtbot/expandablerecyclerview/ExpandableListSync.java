// Stand-in for a helper of the project's thoughtbot expandablerecyclerview fork (not served): fits the expanded flags to groups added later.
package com.thoughtbot.expandablerecyclerview;

import java.util.Arrays;

public class ExpandableListSync {

    /** Call after adding groups to adapter.getGroups(); new groups start collapsed. */
    public static void syncExpandedGroups(MultiTypeExpandableRecyclerViewAdapter<?, ?> adapter) {
        adapter.expandableList.expandedGroupIndexes = Arrays.copyOf(
                adapter.expandableList.expandedGroupIndexes, adapter.expandableList.groups.size());
    }
}
