package com.belnerix;

/**
 * Column names and stored values for the BelneRix item tables.
 */
public class ItemContract {
    static public class Columns {
        /** column title */
        public final static String COLUMN_TITLE = "item_title";
        /** column intent */
        public final static String COLUMN_INTENT = "item_intent";
        public final static String COLUMN_URI = "item_uri";
        /** column index for order sort */
        public final static String COLUMN_INDEX = "item_index";
        /** column action of a SwipeItem */
        public final static String COLUMN_ACTION = "item_action";
        /** column item type */
        public final static String COLUMN_TYPE = "item_type";
        /** item type values */
        public final static int TYPE_APP = 1;
        /**
         * TYPE_APP and TYPE_ACTION must stay equal to FavoriteApp.APP_TYPE and ACTION_TYPE, which
         * are written to the same column.
         */
        public final static int TYPE_ACTION = 2;
        /** column icon, array byte, as creating bitmap */
        public final static String COLUMN_ICON = "item_icon";

        /**
         * FavoriteApp stores its PNG icon in COLUMN_ICON_BITMAP with ICON_TYPE_CUSTOM, while
         * BaseItem.putIcon writes COLUMN_ICON.
         */
        public final static String COLUMN_ICON_TYPE = "icon_type";
        public final static String COLUMN_ICON_PACKAGE = "icon_package";
        public final static String COLUMN_ICON_RESOURCE = "icon_resource";
        public final static String COLUMN_ICON_BITMAP = "icon_bitmap";

        /** icon type is default */
        public final static int ICON_TYPE_DEFAULT = 0;
        /** icon type is custom */
        public final static int ICON_TYPE_CUSTOM = 1;
    }
}
