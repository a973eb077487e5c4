/*
 * Content URIs for the favorites and whitelist tables under one provider authority; the column
 * names come from the inherited ItemContract.Columns.
 */
package com.belnerix;

import android.net.Uri;

public class FavoritesContract extends ItemContract {
    static public class Uris {
        /* favorites table */
        public final static Uri FAVORITES_URI = Uri.parse("content://phone.clean.android.optimize.belnerix.favorites/favorites");

        /* whitelist table */
        public final static Uri WHITELIST_URI = Uri.parse("content://phone.clean.android.optimize.belnerix.favorites/whitelist");
    }
}
