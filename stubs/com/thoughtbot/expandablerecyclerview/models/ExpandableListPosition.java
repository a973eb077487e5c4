// Stand-in for thoughtbot expandablerecyclerview's ExpandableListPosition (library not served): a flat row as group and child index.
package com.thoughtbot.expandablerecyclerview.models;

public class ExpandableListPosition {

    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public final int groupPos;
    /** -1 for a group row. */
    public final int childPos;
    public final int type;

    public ExpandableListPosition(int groupPos, int childPos, int type) {
        this.groupPos = groupPos;
        this.childPos = childPos;
        this.type = type;
    }
}
