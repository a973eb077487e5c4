/*
 * Backs the favourites content URIs with a SQLite database. Every call takes its table from the
 * URI's first path segment, and each write notifies that URI so cursors returned by query refresh.
 * DatabaseHelper makes the tables on the first database open and raises an in-memory flag.
 * loadDefaultFavorites then reads the workspace XML once, inserts apps and tools straight into
 * favorites, and sends one change notification at the end.
 */
package com.belnerix;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import org.xmlpull.v1.XmlPullParser;

/**
 * The favourites provider behind FavoritesContract: one table per path, favorites (apps and tools,
 * with the ItemContract columns) and whitelist. The default workspace fills favorites once, after
 * the tables are made.
 */
public class FavoritesProvider extends ContentProvider {
    private static final String DATABASE_NAME = "belnerix_favorites.db";
    private static final String TABLE_FAVORITES = "favorites";

    private DatabaseHelper helper;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        /** Set when the tables were just made, until loadDefaultFavorites has filled them. */
        boolean defaultsPending;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, item_title TEXT,"
                    + " item_intent TEXT, item_uri TEXT, item_index INTEGER, item_action TEXT, item_type INTEGER,"
                    + " item_icon BLOB, icon_type INTEGER, icon_package TEXT, icon_resource TEXT, icon_bitmap BLOB)");
            db.execSQL("CREATE TABLE whitelist (_id INTEGER PRIMARY KEY AUTOINCREMENT, item_intent TEXT)");
            // Opening an existing database file skips onCreate, so the flag is raised only on the
            // run that makes the tables.
            defaultsPending = true;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    /** The table is the uri's first path segment. */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to this URI, so the notifyChange calls in insert, delete and update make
        // observers of it reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row cannot be written, and that -1 is still
        // appended to the returned URI.
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** A tool of the panel: titleId is one of the swipe_* strings and its name is the action. */
    static SwipeItem newTool(Context context, int titleId) {
        SwipeItem tool = new SwipeItem();
        tool.title = context.getString(titleId);
        // The action is the resource's entry name, so a title id whose entry is swipe_x gives the
        // action swipe_x.
        tool.action = context.getResources().getResourceEntryName(titleId);
        return tool;
    }

    /**
     * Fills favorites from the workspace xml when the tables were just made: each favorite is the
     * default app of its intent uri (skipped when none, or no single one, handles it), each tool
     * its title.
     */
    public void loadDefaultFavorites(int workspaceResId) {
        // Opening the database comes first because, on a fresh install, that open runs onCreate,
        // which is what sets defaultsPending.
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!helper.defaultsPending) {
            return;
        }
        // Cleared before parsing, so a failure below does not make a later call load the defaults
        // again.
        helper.defaultsPending = false;
        Context context = getContext();
        PackageManager pm = context.getPackageManager();
        int apps = 0;
        int tools = 0;
        try (XmlResourceParser parser = context.getResources().getXml(workspaceResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("favorite".equals(parser.getName())) {
                    ResolveInfo resolved = pm.resolveActivity(Intent.parseUri(parser.getAttributeValue(null, "uri"), Intent.URI_INTENT_SCHEME),
                            PackageManager.MATCH_DEFAULT_ONLY);
                    // The favorite launches its app's launcher activity, not the XML intent. When
                    // nothing resolves or the resolved package has no launch intent, nothing is
                    // inserted.
                    Intent launch = resolved == null ? null : pm.getLaunchIntentForPackage(resolved.activityInfo.packageName);
                    if (launch != null) {
                        FavoriteApp app = new FavoriteApp();
                        app.title = resolved.activityInfo.applicationInfo.loadLabel(pm);
                        app.launchIntent = launch;
                        // apps++ gives 0 to the first favorite and 1 to the second. Tools count
                        // from 0 on their own, so an app and a tool can carry the same index.
                        db.insert(TABLE_FAVORITES, null, app.toContentValues(context, apps++,
                                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), pm));
                    }
                } else if ("tool".equals(parser.getName())) {
                    SwipeItem tool = newTool(context, parser.getAttributeResourceValue(null, "title", 0));
                    db.insert(TABLE_FAVORITES, null, tool.toContentValues(context, tools++));
                }
            }
        } catch (Exception e) {
            // Any exception ends parsing. Rows inserted before it stay, because the inserts run
            // outside a transaction.
            e.printStackTrace();
        }
        // Needed because db.insert bypasses this provider's insert, which is what normally
        // notifies. It also runs after a parse failure.
        context.getContentResolver().notifyChange(FavoritesContract.Uris.FAVORITES_URI, null);
    }
}
