/*
 * Represents a system action item stored in the same favorites table as applications,
 * distinguished by ACTION_TYPE and identified by its action string. Its rows carry title, index,
 * type and action only; toContentValues does not write the icon field.
 */
package com.belnerix;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * the item of system action.
 */
public class SwipeItem extends BaseItem {
    public Bitmap icon;
    public boolean enabled;
    public String action;

    public SwipeItem() {
        type = FavoriteApp.ACTION_TYPE;
    }
    public SwipeItem(SwipeItem other) {
        super(other);
        icon = other.icon;
        action = other.action;
    }

    /**
     * Deletes every favorites row whose action column equals this item's action, and returns the
     * number removed.
     */
    public int deleteByAction(Context context) {
        return context.getContentResolver().delete(FavoritesContract.Uris.FAVORITES_URI,
                FavoritesContract.Columns.COLUMN_ACTION + "=?",
                new String[]{ action });
    }

    /**
     * Clears all action rows at once, leaving application rows in place.
     */
    public int deleteActions(Context context) {
        return context.getContentResolver().delete(FavoritesContract.Uris.FAVORITES_URI,
                FavoritesContract.Columns.COLUMN_TYPE + "=?",
                new String[]{ String.valueOf(FavoriteApp.ACTION_TYPE)});
    }

    public ContentValues toContentValues(Context context, int index) {
        ContentValues values = new ContentValues();
        values.put(FavoritesContract.Columns.COLUMN_TITLE, title.toString());
        values.put(FavoritesContract.Columns.COLUMN_INDEX, index);
        values.put(FavoritesContract.Columns.COLUMN_TYPE, FavoriteApp.ACTION_TYPE);
        values.put(FavoritesContract.Columns.COLUMN_ACTION, action);
        return values;
    }

    public void insertAction(Context context, int index) {
        ContentResolver r = context.getContentResolver();

        r.insert(FavoritesContract.Uris.FAVORITES_URI, toContentValues(context, index));
    }
    /**
     * Bulk-inserts the given rows, such as those built by toContentValues, into the favorites
     * table in one provider call.
     */
    public void insertAll(Context context, ContentValues[] values) {
        ContentResolver r = context.getContentResolver();

        r.bulkInsert(FavoritesContract.Uris.FAVORITES_URI, values);
    }
}
