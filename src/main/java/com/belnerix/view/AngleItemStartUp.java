package com.belnerix.view;

import android.app.ActivityManager;
import android.content.Context;

/**
 * An item of the fan that starts something when tapped: a recent task (recentTask set), a
 * favourite app or a tool, given by its tag.
 */
public class AngleItemStartUp extends AngleItemCommon {

    /**
     * Set only for items of the recent page; their tag holds the same task.
     */
    public ActivityManager.RecentTaskInfo recentTask;

    public AngleItemStartUp(Context context) {
        super(context);
    }
}
