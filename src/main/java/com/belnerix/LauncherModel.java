/*
 * Loads the launcher's data and reports each stage to a weakly held LauncherListener: saved
 * favorite apps and action shortcuts come from the favorites content provider, and launchable
 * activities come from PackageManager. startLoading builds a LoadTask and calls its run method
 * directly. The task seeds the default workspace, reads app rows and then shortcut rows, signals
 * ready, and then rebuilds the label-sorted app list kept in AppListModel and refreshes it. Each
 * favorite's icon comes from another package's resources, a stored bitmap blob or a shared default
 * bitmap, as the row's icon_type chooses. getApps and getShortcuts repeat the favorites queries
 * for callers that want the lists returned rather than delivered.
 */
package com.belnerix;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import com.belnerix.core.IconUtils;
import phone.clean.android.optimize.R;
import phone.clean.android.optimize.ZenApplication;

public class LauncherModel extends BroadcastReceiver {

    private static final int ICON_SIZE = 8;

    /**
     * Held weakly, so the model does not keep the listener alive. The caller must hold its own
     * reference for as long as loading runs, because every notify step uses the result of get()
     * directly.
     */
    private WeakReference<LauncherListener> listener;

    /**
     * Context for LoadTask and for getAllTools; its provider also seeds the default workspace.
     */
    private ZenApplication application;

    /**
     * Set by startLoading to the task it runs, and replaced on every call.
     */
    public LoadTask loader;

    private IconHelper iconHelper;

    /**
     * Holds the sorted list of installed launcher apps. loadAppList clears and refills its apps
     * list in place, and getAppList exposes the same object.
     */
    private AppListModel appListModel;

    /**
     * Bitmap of the icon provider's default drawable, built once in the constructor and served
     * through getDefaultIcon whenever a favorite has no usable icon.
     */
    private Bitmap defaultIcon;

    /**
     * Upper bound on the number of tasks passed to ActivityManager.getRecentTasks.
     */
    private static final int MAX_RECENT_TASKS = 16;

    /**
     * The same IconCache instance is given to AppListModel and used by the favorites loaders for
     * resource icons.
     */
    private IconCache iconProvider;

    public LauncherModel(ZenApplication application, IconCache iconProvider) {
        this.application = application;
        this.appListModel = new AppListModel(iconProvider);
        this.iconHelper = new IconHelper(application);
        this.iconProvider = iconProvider;
        // Reads through the field assigned just above, so these two lines must stay after that
        // assignment.
        Drawable defaultDrawable = this.iconProvider.getDefaultIconDrawable();
        this.defaultIcon = IconUtils.createIconBitmap(defaultDrawable, application);
    }

    /**
     * When started through startLoading, the callbacks fire in this order on the caller's thread:
     * onLoadingStarted, onItemsLoaded, onShortcutsLoaded, onReady, onAppsLoaded.
     */
    public interface LauncherListener {
        public void onLoadingStarted();

        public void onItemsLoaded(ArrayList<FavoriteApp> items);

        public void onShortcutsLoaded(ArrayList<SwipeItem> shortcuts);

        public void onAppsLoaded(ArrayList<FavoriteApp> apps);

        public void onReady();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

    }

    public void setListener(LauncherListener l) {
        // Replaces any earlier listener.
        listener = new WeakReference<LauncherListener>(l);
    }

    public IconHelper getIconHelper() {
        return iconHelper;
    }

    /**
     * Each caller gets the result of Bitmap.createBitmap on the shared default bitmap, not the
     * field itself.
     */
    public Bitmap getDefaultIcon() {
        return Bitmap.createBitmap(defaultIcon);
    }

    /**
     * One load pass over the favorites table and the installed apps, using the context it was
     * built with for every query.
     */
    private class LoadTask implements Runnable {

        private Context context;

        /**
         * Keyed by ComponentName. It is filled while loadAppList sorts by label, and the same map
         * is passed to each FavoriteApp built there.
         */
        private HashMap<Object, CharSequence> labelCache;

        public LoadTask(Context context) {
            this.context = context;
            this.labelCache = new HashMap<Object, CharSequence>();
        }

        private void notifyReady() {
            listener.get().onReady();
        }

        private void notifyLoading() {
            listener.get().onLoadingStarted();
        }

        /**
         * Reads every favorites row whose item_type is TYPE_ACTION into a SwipeItem and delivers
         * the list through onShortcutsLoaded. It uses the same query and mapping as getShortcuts.
         */
        private void loadShortcuts() {
            String where = "item_type=?";
            String[] selectionArgs = new String[] {
                    String.valueOf(FavoritesContract.Columns.TYPE_ACTION)
            };
            ContentResolver resolver = context.getContentResolver();
            // A null projection returns every column. getColumnIndexOrThrow then throws if a named
            // column is missing.
            Cursor cursor = resolver.query(FavoritesContract.Uris.FAVORITES_URI, null, where, selectionArgs, null);
            ArrayList<SwipeItem> result = new ArrayList<SwipeItem>();
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is delivered.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SwipeItem item = new SwipeItem();
                item.type = cursor.getInt(cursor.getColumnIndexOrThrow("item_type"));
                item.title = cursor.getString(cursor.getColumnIndexOrThrow("item_title"));
                item.action = cursor.getString(cursor.getColumnIndexOrThrow("item_action"));
                item.title = cursor.getString(cursor.getColumnIndexOrThrow("item_title"));
                result.add(item);
                cursor.moveToNext();
            }
            cursor.close();
            listener.get().onShortcutsLoaded(result);
        }

        /**
         * Lists activities that answer ACTION_MAIN with CATEGORY_LAUNCHER, sorts them by label and
         * rebuilds appListModel.apps from them.
         */
        private void loadAppList() {
            final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            final PackageManager packageManager = context.getPackageManager();

            List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);
            // Sorts by collated label. Loading the labels here fills labelCache, which the
            // FavoriteApp constructors below also receive.
            Collections.sort(apps, new LabelComparator(packageManager, labelCache));

            int count = apps.size();

            // The model's list is cleared and refilled in place rather than replaced, so anything
            // holding appListModel sees the new contents.
            if (appListModel.apps.size() > 0) {
                appListModel.apps.clear();
            }

            for (int i = 0; i < count; i++) {
                appListModel.apps.add(new FavoriteApp(packageManager, apps.get(i), iconProvider, labelCache));
            }

            // The listener gets a separate ArrayList holding the same FavoriteApp objects, so
            // adding or removing entries there leaves appListModel.apps unchanged.
            ArrayList<FavoriteApp> shadow = new ArrayList<FavoriteApp>();
            if (shadow.size() > 0) {
                shadow.clear();
            }

            shadow.addAll(appListModel.apps);

            listener.get().onAppsLoaded(shadow);
        }

        /**
         * Asks the application's provider to load the favorites defined in
         * R.xml.default_workspace. This runs before loadItems and loadShortcuts query the
         * favorites table.
         */
        private void loadDefaultWorkspace() {
            application.getProvider().loadDefaultFavorites(R.xml.default_workspace);
        }

        /**
         * Runs last, after the app list has been rebuilt.
         */
        private void applyWorkspace() {
            appListModel.refresh(context);
        }

        /**
         * Builds a FavoriteApp from each favorites row whose item_type is TYPE_APP and delivers
         * the list through onItemsLoaded. getApps applies the same row conversion and returns the
         * list instead.
         */
        public void loadItems() {
            String where = "item_type=?";
            String[] selectionArgs = new String[] {
                    String.valueOf(FavoritesContract.Columns.TYPE_APP)
            };
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(FavoritesContract.Uris.FAVORITES_URI, null, where, selectionArgs, null);
            ArrayList<FavoriteApp> result = new ArrayList<FavoriteApp>();
            cursor.moveToFirst();

            FavoriteApp item = null;
            Bitmap icon = null;
            int type = 0;
            String title = null;
            String uri = null;
            int iconPkgColumn = 0;
            int iconResColumn = 0;
            int iconBitmapColumn = 0;
            while (!cursor.isAfterLast()) {
                // Reset for each row so that an icon from the previous row never satisfies the
                // null checks of the fallbacks below.
                icon = null;
                type = cursor.getInt(cursor.getColumnIndexOrThrow("item_type"));
                title = cursor.getString(cursor.getColumnIndexOrThrow("item_title"));
                uri = cursor.getString(cursor.getColumnIndexOrThrow("item_intent"));
                int iconType = cursor.getInt(cursor.getColumnIndexOrThrow("icon_type"));
                iconPkgColumn = cursor.getColumnIndexOrThrow("icon_package");
                iconResColumn = cursor.getColumnIndexOrThrow("icon_resource");
                iconBitmapColumn = cursor.getColumnIndexOrThrow("icon_bitmap");

                // If item_intent cannot be parsed, the exception is dropped and launchIntent stays
                // null.
                Intent intent = null;
                try {
                    intent = Intent.parseUri(uri, 0);
                } catch (URISyntaxException e) {
                }

                item = new FavoriteApp();
                item.type = type;
                item.title = title;
                item.launchIntent = intent;
                // icon_type selects the source. A value of 0 loads a drawable by name from another
                // package's resources, then falls back to the stored blob, then to the default. A
                // value of 1 uses only the blob. Any other value goes straight to the default.
                switch (iconType) {
                    case 0:
                        String packageName = cursor.getString(iconPkgColumn);
                        String resourceName = cursor.getString(iconResColumn);
                        PackageManager manager = context.getPackageManager();
                        try {
                            Resources resources = manager.getResourcesForApplication(packageName);
                            if (resources != null) {
                                // Because the type and package arguments are null, getIdentifier
                                // needs a fully qualified name such as package:drawable/name in
                                // icon_resource.
                                final int id = resources.getIdentifier(resourceName, null, null);
                                Drawable drawable = iconProvider.getIconDrawable(resources, id);
                                icon = IconUtils.createIconBitmap(drawable, context);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // A missing package is only logged. The icon stays null, so the blob
                            // and default fallbacks below still run.
                            e.printStackTrace();
                        }
                        if (icon == null) {
                            // Reached when the package is missing or its resources produced no
                            // bitmap.
                            icon = decodeIcon(cursor, iconBitmapColumn, context);
                        }
                        if (icon == null) {
                            icon = getDefaultIcon();
                            item.usesDefaultIcon = true;
                        }
                        break;
                    case 1:
                        icon = decodeIcon(cursor, iconBitmapColumn, context);
                        if (icon == null) {
                            icon = getDefaultIcon();
                            item.usesDefaultIcon = true;
                            item.hasBitmapIcon = false;
                        } else {
                            // hasBitmapIcon is set true only here, when the row's blob decoded to
                            // an icon. The resource branch leaves it untouched.
                            item.hasBitmapIcon = true;
                        }
                        break;
                    default:
                        icon = getDefaultIcon();
                        item.usesDefaultIcon = true;
                        item.hasBitmapIcon = false;
                        break;
                }
                item.icon = icon;
                result.add(item);
                cursor.moveToNext();
            }
            cursor.close();
            listener.get().onItemsLoaded(result);
        }

        /**
         * The default workspace is loaded before the favorites are read. onReady fires once items
         * and shortcuts are delivered but before the installed-app list is built, and
         * applyWorkspace refreshes the model last.
         */
        @Override
        public void run() {
            notifyLoading();
            loadDefaultWorkspace();
            loadItems();
            loadShortcuts();
            notifyReady();
            loadAppList();
            applyWorkspace();
        }
    }

    /**
     * Because run is called directly, the whole load happens on the caller's thread, and every
     * listener callback has fired before this returns. setListener must be called first.
     */
    public void startLoading() {
        loader = new LoadTask(application);
        loader.run();
    }

    public AppListModel getAppList() {
        return appListModel;
    }

    /** Titles of every tool the panel offers, in the order the tools edit grid shows them. */
    private static final int[] TOOL_TITLES = {
            R.string.swipe_flash, R.string.swipe_wifi, R.string.swipe_bluetooth, R.string.swipe_screenbrightness,
            R.string.swipe_mute, R.string.swipe_autorotation, R.string.swipe_screenlock, R.string.swipe_flightmode,
            R.string.swipe_camere, R.string.swipe_calendar, R.string.swipe_calculator, R.string.swipe_alarm,
            R.string.swipe_setting
    };

    /** The catalogue of all tools, each with its index in it. */
    public ArrayList<SwipeItem> getAllTools() {
        ArrayList<SwipeItem> tools = new ArrayList<SwipeItem>();
        for (int i = 0; i < TOOL_TITLES.length; i++) {
            SwipeItem tool = FavoritesProvider.newTool(application, TOOL_TITLES[i]);
            // index is the position in TOOL_TITLES. The 13 titles get indexes 0 to 12, with
            // R.string.swipe_flash at 0 and R.string.swipe_setting at 12.
            tool.index = i;
            tools.add(tool);
        }
        return tools;
    }

    /**
     * Returns up to MAX_RECENT_TASKS (16) recent tasks. RECENT_IGNORE_UNAVAILABLE leaves out tasks
     * that are not currently available to the user.
     */
    public List<ActivityManager.RecentTaskInfo> getRecentTasks(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getRecentTasks(MAX_RECENT_TASKS, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
    }

    /**
     * Runs the same TYPE_ACTION query and row mapping as LoadTask.loadShortcuts, with any context,
     * and returns the list instead of notifying the listener.
     */
    public ArrayList<SwipeItem> getShortcuts(Context context) {
        String where = "item_type=?";
        String[] selectionArgs = new String[] {
                String.valueOf(FavoritesContract.Columns.TYPE_ACTION)
        };
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(FavoritesContract.Uris.FAVORITES_URI, null, where, selectionArgs, null);
        ArrayList<SwipeItem> result = new ArrayList<SwipeItem>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SwipeItem item = new SwipeItem();
            item.type = cursor.getInt(cursor.getColumnIndexOrThrow("item_type"));
            item.title = cursor.getString(cursor.getColumnIndexOrThrow("item_title"));
            item.action = cursor.getString(cursor.getColumnIndexOrThrow("item_action"));
            item.title = cursor.getString(cursor.getColumnIndexOrThrow("item_title"));
            result.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * Decodes the icon_bitmap blob and scales it with IconUtils.scaleIconBitmap. A null blob
     * throws on data.length, and that or any other exception here makes the method return null, so
     * the loaders fall back to the default icon.
     */
    public Bitmap decodeIcon(Cursor cursor, int iconIndex, Context context) {
        byte[] data = cursor.getBlob(iconIndex);
        try {
            return IconUtils.scaleIconBitmap(BitmapFactory.decodeByteArray(data, 0, data.length), context);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the same list that loadItems delivers, using the same per-row icon rules, for callers
     * outside a load pass.
     */
    public ArrayList<FavoriteApp> getApps(Context context) {
        String where = "item_type=?";
        String[] selectionArgs = new String[] {
                String.valueOf(FavoritesContract.Columns.TYPE_APP)
        };
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(FavoritesContract.Uris.FAVORITES_URI, null, where, selectionArgs, null);
        ArrayList<FavoriteApp> result = new ArrayList<FavoriteApp>();
        cursor.moveToFirst();

        FavoriteApp item = null;
        Bitmap icon = null;
        int type = 0;
        String title = null;
        String uri = null;
        int iconPkgColumn = 0;
        int iconResColumn = 0;
        int iconBitmapColumn = 0;
        while (!cursor.isAfterLast()) {
            icon = null;
            type = cursor.getInt(cursor.getColumnIndexOrThrow("item_type"));
            title = cursor.getString(cursor.getColumnIndexOrThrow("item_title"));
            uri = cursor.getString(cursor.getColumnIndexOrThrow("item_intent"));
            int iconType = cursor.getInt(cursor.getColumnIndexOrThrow("icon_type"));
            iconPkgColumn = cursor.getColumnIndexOrThrow("icon_package");
            iconResColumn = cursor.getColumnIndexOrThrow("icon_resource");
            iconBitmapColumn = cursor.getColumnIndexOrThrow("icon_bitmap");

            Intent intent = null;
            try {
                intent = Intent.parseUri(uri, 0);
            } catch (URISyntaxException e) {
                // A bad item_intent is logged here, and launchIntent stays null for that item.
                e.printStackTrace();
            }

            item = new FavoriteApp();
            item.type = type;
            item.title = title;
            item.launchIntent = intent;
            switch (iconType) {
                case 0:
                    String packageName = cursor.getString(iconPkgColumn);
                    String resourceName = cursor.getString(iconResColumn);
                    PackageManager manager = context.getPackageManager();
                    try {
                        Resources resources = manager.getResourcesForApplication(packageName);
                        if (resources != null) {
                            final int id = resources.getIdentifier(resourceName, null, null);
                            Drawable drawable = iconProvider.getIconDrawable(resources, id);
                            icon = IconUtils.createIconBitmap(drawable, context);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (icon == null) {
                        icon = decodeIcon(cursor, iconBitmapColumn, context);
                    }
                    if (icon == null) {
                        icon = getDefaultIcon();
                        item.usesDefaultIcon = true;
                    }
                    break;
                case 1:
                    icon = decodeIcon(cursor, iconBitmapColumn, context);
                    if (icon == null) {
                        icon = getDefaultIcon();
                        item.usesDefaultIcon = true;
                        item.hasBitmapIcon = false;
                    } else {
                        item.hasBitmapIcon = true;
                    }
                    break;
                default:
                    icon = getDefaultIcon();
                    item.usesDefaultIcon = true;
                    item.hasBitmapIcon = false;
                    break;
            }
            item.icon = icon;
            result.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * Orders ResolveInfo entries by their user-visible label. Each label is loaded through
     * PackageManager at most once per cache and stored under the entry's ComponentName.
     */
    public static class LabelComparator implements Comparator<ResolveInfo> {
        private HashMap<Object, CharSequence> labelCache;

        private PackageManager packageManager;

        private Collator collator;

        /**
         * Uses a private cache that lives only as long as this comparator.
         */
        LabelComparator(PackageManager pm) {
            this.packageManager = pm;
            this.labelCache = new HashMap<Object, CharSequence>();
            this.collator = Collator.getInstance();
        }

        /**
         * Shares the caller's map, so labels loaded while sorting stay available to the caller
         * afterwards.
         */
        LabelComparator(PackageManager pm, HashMap<Object, CharSequence> cache) {
            this.packageManager = pm;
            this.labelCache = cache;
            this.collator = Collator.getInstance();
        }

        @Override
        public final int compare(ResolveInfo a, ResolveInfo b) {
            final ComponentName ca = toComponentName(a);
            final ComponentName cb = toComponentName(b);
            final CharSequence la;
            if (labelCache.containsKey(ca)) {
                la = labelCache.get(ca);
            } else {
                la = a.loadLabel(packageManager).toString();
                labelCache.put(ca, la);
            }

            final CharSequence lb;
            if (labelCache.containsKey(cb)) {
                lb = labelCache.get(cb);
            } else {
                lb = b.loadLabel(packageManager).toString();
                labelCache.put(cb, lb);
            }

            // Collator applies the default locale's collation rules rather than raw character
            // order.
            return collator.compare(la, lb);
        }
    }

    /**
     * Uses the activity's package and class when activityInfo is set, otherwise the serviceInfo's.
     * Results from queryIntentActivities take the activity branch.
     */
    static ComponentName toComponentName(ResolveInfo resolveInfo) {
        ActivityInfo info = resolveInfo.activityInfo;
        return info != null ? new ComponentName(info.packageName, resolveInfo.activityInfo.name)
                : new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
    }
}
