// Stand-in for the project's addition to its thoughtbot expandablerecyclerview fork: a group header's check box was clicked.
package com.thoughtbot.expandablerecyclerview.listeners;

import android.view.View;

public interface OnGroupCheckChangedListener {

    void onGroupCheckChanged(View v, boolean isChecked, int flatPos);
}
