/*
 * Callback with two hooks, told when a swipe on a given view starts and when it ends.
 */
package com.belnerix.view.listener;

import android.view.View;

public interface DialogListener {

    void onSwipeStart(View v);
    void onSwipeEnd(View v);

}
