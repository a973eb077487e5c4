// Stand-in for thoughtbot expandablecheckrecyclerview's OnChildrenCheckStateChangedListener (library not served).
package com.thoughtbot.expandablecheckrecyclerview.listeners;

public interface OnChildrenCheckStateChangedListener {

    void updateChildrenCheckState(int firstChildFlattenedIndex, int numChildren);
}
