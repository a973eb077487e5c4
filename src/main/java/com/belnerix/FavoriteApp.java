/*
 * Represents a launchable application entry and persists it through the favorites and whitelist
 * content provider tables. The ResolveInfo constructor builds a launcher intent for the activity
 * and derives flags and install time from the PackageManager. It then hands the item to an
 * AppItemBuilder to fill in the rest. toContentValues turns the item into a favorites row with a
 * PNG icon, which insertItem writes; insertAll bulk-inserts a prepared array of rows. deleteItem,
 * deleteAppItems and addToWhitelist work on rows keyed by the intent's URI string or by item type.
 */
package com.belnerix;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * @brief an application's which add to BelneRix
 */
public class FavoriteApp extends BaseItem {
    /** debug tag */
    final static String TAG = "ItemApplication";
    /**
     * Values stored in the type column; they equal TYPE_APP and TYPE_ACTION in
     * ItemContract.Columns.
     */
    final static int APP_TYPE = 1;
    final static int ACTION_TYPE = 2;
    /** bit flags derived from the application info */
    int appFlags = 0;
    public boolean pinned;
    public boolean hidden;
    public Intent launchIntent;
    public Bitmap icon;
    public ComponentName component;
    /** Set by LauncherModel when the stored icon could not be used. */
    public boolean usesDefaultIcon;
    public boolean hasBitmapIcon;
    long installTime;

    public FavoriteApp() {
        type = APP_TYPE;
    }
    String getPackage() {
        return getPackageFromIntent(launchIntent);
    }

    /**
     * Removes every favorites row of the application type and returns the number deleted; action
     * rows stay.
     */
    public int deleteAppItems(Context context) {
        ContentResolver r = context.getContentResolver();

        return r.delete(FavoritesContract.Uris.FAVORITES_URI,
                FavoritesContract.Columns.COLUMN_TYPE + "=?", new String[]{ String.valueOf(FavoriteApp.APP_TYPE)});
    }


    /**
     * Empties the whitelist table, not the favorites table, and returns the number of rows
     * removed.
     */
    public int deleteAll(Context context) {
        ContentResolver r = context.getContentResolver();

        return r.delete(FavoritesContract.Uris.WHITELIST_URI, null, null);
    }


    /**
     * Builds a main/launcher intent targeting the given component with the given flags, and sets
     * the type to APP_TYPE.
     */
    void initIntent(ComponentName component, int launchFlags) {
        launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.setComponent(component);
        launchIntent.setFlags(launchFlags);
        type = APP_TYPE;
    }

    public FavoriteApp(FavoriteApp other) {
        super(other);
        launchIntent = other.launchIntent;
        icon = other.icon;
        component = other.component;
        installTime = other.installTime;
    }

    public void insertItem(Context context, int index, Intent intent, PackageManager pm) {
        ContentResolver r = context.getContentResolver();

        r.insert(FavoritesContract.Uris.FAVORITES_URI,
                toContentValues(context, index, intent, pm));
    }

    /**
     * Matches only rows whose stored intent string equals this launch intent's toUri(0) form, so
     * launchIntent must be set first.
     */
    public int deleteItem(Context context) {
        ContentResolver r = context.getContentResolver();

        return r.delete(FavoritesContract.Uris.FAVORITES_URI,
                FavoritesContract.Columns.COLUMN_INTENT + "=?",
                new String[]{launchIntent.toUri(0)});
    }

    public FavoriteApp(PackageManager pm, ResolveInfo resInfo, AppItemBuilder itemBuilder, HashMap<Object, CharSequence> labelCache) {
        final String packageName = resInfo.activityInfo.applicationInfo.packageName;
        component = new ComponentName(packageName, resInfo.activityInfo.name);

        initIntent(component, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        try {
            // The local appFlags holds the raw ApplicationInfo flags; the field of the same name
            // collects the derived bits.
            int appFlags = pm.getApplicationInfo(packageName, 0).flags;

            // Bit 0x01 marks a non-system app; 0x02 is added only when such an app also carries
            // the updated-system flag.
            if ((appFlags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                this.appFlags |= 0x01;

                if ((appFlags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    this.appFlags |= 0x02;
                }
            }
            installTime = pm.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        itemBuilder.fillItemInfo(this, resInfo, labelCache);
    }

    /**
     * Points the caller's intent at this item's component with new-task and reset flags, changing
     * that intent in place, and stores its URI form rather than launchIntent's. The icon is loaded
     * fresh from the package, not taken from the icon field. Returns null when the package cannot
     * be found.
     */
    public ContentValues toContentValues(Context context, int count, Intent intent, PackageManager pm) {
        intent.setComponent(launchIntent.getComponent()); // replace
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            Drawable drawable = pm.getApplicationInfo(launchIntent.getComponent().getPackageName(), 0).loadIcon(pm);
            ContentValues values = new ContentValues();

            values.put(FavoritesContract.Columns.COLUMN_TITLE, title.toString());
            values.put(FavoritesContract.Columns.COLUMN_INTENT, intent.toUri(0));
            values.put(FavoritesContract.Columns.COLUMN_INDEX, count);
            values.put(FavoritesContract.Columns.COLUMN_TYPE, FavoriteApp.APP_TYPE);
            values.put(FavoritesContract.Columns.COLUMN_ICON_TYPE, FavoritesContract.Columns.ICON_TYPE_CUSTOM);
            values.put(FavoritesContract.Columns.COLUMN_ICON_BITMAP, BaseItem.bitmapToBytes(drawableToBitmap(drawable)));

            return values;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
    @NonNull
    private Bitmap drawableToBitmap(@NonNull Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        } else {
            // A drawable without an intrinsic size reports zero or a negative value; each such
            // dimension becomes 1, so the result is at least a 1x1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() <= 0 ? 1 : drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight() <= 0 ? 1 : drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    public void insertAll(Context context, ContentValues[] values) {
        ContentResolver r = context.getContentResolver();

        r.bulkInsert(FavoritesContract.Uris.FAVORITES_URI, values);
    }

    /**
     * Like toContentValues, this rewrites the passed intent's component and flags before storing
     * its URI string as the only column of the whitelist row.
     */
    public void addToWhitelist(Context context, Intent intent) {
        ContentResolver r = context.getContentResolver();

        intent.setComponent(launchIntent.getComponent()); // replace
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        ContentValues values = new ContentValues();
        values.put(FavoritesContract.Columns.COLUMN_INTENT, intent.toUri(0));
        r.insert(FavoritesContract.Uris.WHITELIST_URI, values);
    }
}
