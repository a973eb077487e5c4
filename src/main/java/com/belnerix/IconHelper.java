package com.belnerix;

import phone.clean.android.optimize.ZenApplication;

/**
 * The helper LauncherModel keeps and hands out through getIconHelper(); nothing calls into it.
 */
public class IconHelper {
    /**
     * Takes the application but keeps nothing from it.
     */
    public IconHelper(ZenApplication application) {
    }
}
