package com.belnerix;

import android.content.pm.ResolveInfo;

import java.util.HashMap;

/**
 * Fills an app item's title and icon from its launcher activity; labelCache holds labels already
 * loaded, by ComponentName.
 */
public interface AppItemBuilder {
    /**
     * labelCache lets an implementation reuse a label instead of loading it again.
     */
    void fillItemInfo(FavoriteApp item, ResolveInfo info, HashMap<Object, CharSequence> labelCache);
}
