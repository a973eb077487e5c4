// Stand-in for thoughtbot expandablerecyclerview's OnGroupClickListener (library not served).
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {

    /** @return true when the group is expanded after the click */
    boolean onGroupClick(int flatPos);
}
