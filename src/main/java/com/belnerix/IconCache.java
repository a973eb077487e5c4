/*
 * Caches a title and icon bitmap for each launcher component. fillItemInfo loads both on the first
 * request and reuses them after that, and AppListModel.refresh calls retain to drop components
 * that have left the app list. Both methods touch the map under this object's lock.
 */
package com.belnerix;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.belnerix.core.IconUtils;

import java.util.HashMap;
import java.util.Set;

/**
 * Icon cache of the swipe panel: the title and icon bitmap of each launcher activity, by component.
 */
public class IconCache implements AppItemBuilder {
    private static class CacheEntry {
        CharSequence title;
        Bitmap icon;
    }

    private final Context context;
    private final PackageManager packageManager;
    /**
     * Only the two synchronized methods read or write it.
     */
    private final HashMap<ComponentName, CacheEntry> cache = new HashMap<ComponentName, CacheEntry>();

    public IconCache(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    public Drawable getDefaultIconDrawable() {
        return packageManager.getDefaultActivityIcon();
    }

    /** Returns null when the resource is missing. */
    public Drawable getIconDrawable(Resources resources, int iconId) {
        try {
            return resources.getDrawable(iconId, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    @Override
    public synchronized void fillItemInfo(FavoriteApp item, ResolveInfo info, HashMap<Object, CharSequence> labelCache) {
        // A hit returns the stored title and icon and ignores info and labelCache, so a renamed
        // app keeps its old title until retain removes the entry.
        CacheEntry entry = cache.get(item.component);
        if (entry == null) {
            entry = new CacheEntry();
            // A label already in labelCache is used as is, which saves a loadLabel call.
            entry.title = labelCache.containsKey(item.component) ? labelCache.get(item.component)
                    : info.loadLabel(packageManager).toString();
            entry.icon = IconUtils.createIconBitmap(info.loadIcon(packageManager), context);
            cache.put(item.component, entry);
        }
        item.title = entry.title;
        item.icon = entry.icon;
    }

    /** Drops the entries of components not in keep. */
    synchronized void retain(Set<ComponentName> keep) {
        // Removing through the keySet view removes the matching map entries.
        cache.keySet().retainAll(keep);
    }
}
