// Stand-in for thoughtbot expandablecheckrecyclerview's CheckedExpandableGroup (library not served): a group that records which children are checked.
package com.thoughtbot.expandablecheckrecyclerview.models;

import android.os.Parcel;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.BitSet;
import java.util.List;

public abstract class CheckedExpandableGroup extends ExpandableGroup {

    protected final BitSet selectedChildren = new BitSet();

    public CheckedExpandableGroup(String title, List items) {
        super(title, items);
    }

    /**
     * Checks aren't restored from the parcel, unlike the library's group.
     */
    protected CheckedExpandableGroup(Parcel in) {
        super(in);
    }

    public void clearSelections() {
        selectedChildren.clear();
    }

    public abstract void onChildClicked(int childIndex, boolean checked);
}
