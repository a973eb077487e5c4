package com.belnerix.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import phone.clean.android.optimize.R;

/**
 * Icon bitmaps of the swipe panel, sized to its items (angleitem_size).
 */
public class IconUtils {
    /** Draws icon into a square bitmap of the item size; null for a null icon. */
    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        if (icon == null) {
            return null;
        }
        int size = context.getResources().getDimensionPixelSize(R.dimen.angleitem_size);
        // ARGB_8888 keeps the icon's transparency.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The bounds stretch the icon to the square, whatever its own size or aspect ratio.
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap scaleIconBitmap(Bitmap bitmap, Context context) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.angleitem_size);
        // Scaled with filtering to a square, ignoring the source's aspect ratio.
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
}
