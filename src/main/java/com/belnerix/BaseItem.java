/*
 * Holds the title, display index and type shared by application and system-action items. It also
 * provides static helpers that turn an intent into its package name and a bitmap into PNG bytes
 * for the favorites content provider columns. Subclasses copy the common fields through the copy
 * constructor and write them with putCommonValues.
 */
package com.belnerix;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * @brief base item for all, Application and System Action
 */
public class BaseItem {
    /** item title to display */
    public CharSequence title;
    /** item index to display */
    public int index;
    /** item type */
    public int type;

    public BaseItem() {
    }

    /**
     * Prefers the intent's explicit package and falls back to its component's package. Returns an
     * empty string, never null, when the intent is null or names neither.
     */
    public static String getPackageFromIntent(Intent intent) {
        String packageName = "";
        if (intent != null) {
            packageName = intent.getPackage();
            if (packageName == null && intent.getComponent() != null) {
                packageName = intent.getComponent().getPackageName();
            }
        }
        return packageName != null ? packageName : "";
    }

    public BaseItem(BaseItem other) {
        type = other.type;
        title = other.title;
        index = other.index;
    }

    public void putCommonValues(ContentValues values) {
        values.put(FavoritesContract.Columns.COLUMN_TYPE, type);
        // title must be set before this call, since it is converted with toString.
        values.put(FavoritesContract.Columns.COLUMN_TITLE, title.toString());
        values.put(FavoritesContract.Columns.COLUMN_INDEX, index);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        // The buffer is sized for four bytes per pixel, e.g. 48 by 48 gives 9216 bytes.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(
                bitmap.getWidth() * bitmap.getHeight() * 4);

        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    public static void putIcon(ContentValues values, Bitmap bitmap) {
        if (bitmap != null) {
            values.put(FavoritesContract.Columns.COLUMN_ICON, BaseItem.bitmapToBytes(bitmap));
        }
    }
}
