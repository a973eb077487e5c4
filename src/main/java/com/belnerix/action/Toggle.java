/*
 * Base type whose subclasses each build a current icon and label from a Context.
 */
package com.belnerix.action;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

public abstract class Toggle {
    public abstract BitmapDrawable getIcon(Context context);

    public abstract String getLabel(Context context);
}
