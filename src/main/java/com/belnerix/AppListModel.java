package com.belnerix;

import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The installed launcher apps, as LauncherModel last loaded them.
 */
public class AppListModel {
    /**
     * Public and mutable; refresh reads it as it stands.
     */
    public ArrayList<FavoriteApp> apps = new ArrayList<FavoriteApp>();

    private IconCache iconCache;

    public AppListModel(IconCache iconCache) {
        this.iconCache = iconCache;
    }

    /** Drops the cached titles and icons of apps no longer in the list. */
    public void refresh(Context context) {
        // Only components matter here, and duplicates collapse.
        HashSet<ComponentName> components = new HashSet<ComponentName>();
        for (FavoriteApp app : apps) {
            components.add(app.component);
        }
        // Entries of apps gone from the list are freed. A returning app is cached again by its
        // next fillItemInfo.
        iconCache.retain(components);
    }
}
