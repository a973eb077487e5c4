// Stand-in for thoughtbot expandablerecyclerview's ExpandableList (library not served): groups, their expanded flags and flat positions.
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableList {

    public List<ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    @SuppressWarnings("unchecked")
    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = (List<ExpandableGroup>) groups;
        expandedGroupIndexes = new boolean[groups.size()];
    }

    private int numberOfVisibleItemsInGroup(int group) {
        return expandedGroupIndexes[group] ? groups.get(group).getItemCount() + 1 : 1;
    }

    public int getVisibleItemCount() {
        return getFlattenedGroupIndex(groups.size());
    }

    public ExpandableListPosition getUnflattenedPosition(int flPos) {
        int left = flPos;
        for (int i = 0; i < groups.size(); i++) {
            int count = numberOfVisibleItemsInGroup(i);
            if (left == 0) {
                return new ExpandableListPosition(i, -1, ExpandableListPosition.GROUP);
            } else if (left < count) {
                return new ExpandableListPosition(i, left - 1, ExpandableListPosition.CHILD);
            }
            left -= count;
        }
        throw new IllegalArgumentException("no row at flat position " + flPos);
    }

    /** The flat position of the header of the group at groupIndex. */
    public int getFlattenedGroupIndex(int groupIndex) {
        int flat = 0;
        for (int i = 0; i < groupIndex; i++) {
            flat += numberOfVisibleItemsInGroup(i);
        }
        return flat;
    }

    public ExpandableGroup getExpandableGroup(ExpandableListPosition listPosition) {
        return groups.get(listPosition.groupPos);
    }
}
