// Stand-in for thoughtbot expandablecheckrecyclerview's OnChildCheckChangedListener (library not served).
package com.thoughtbot.expandablecheckrecyclerview.listeners;

import android.view.View;

public interface OnChildCheckChangedListener {

    void onChildCheckChanged(View view, boolean checked, int flatPos);
}
