/*
 * Builds Room HiddenNotificationDatabase objects on the database file named hidden_notifications,
 * through a single instance that only getInstance exposes. The provider has no fields besides its
 * constants, so that instance carries no state between calls.
 */
package co.dorlevio.dorlevio_base.db.hidden_notifications;

import android.content.Context;

import androidx.room.Room;

public class NotificationDatabaseProvider {
    /**
     * Single shared provider; each getDatabase call still creates a new database instance.
     */
    private static final NotificationDatabaseProvider INSTANCE = new NotificationDatabaseProvider();
    private static final String DB_NAME = "hidden_notifications";

    private NotificationDatabaseProvider() {
    }

    public static NotificationDatabaseProvider getInstance() {
        return INSTANCE;
    }

    public HiddenNotificationDatabase getDatabase(Context context) {
        return Room.databaseBuilder(context, HiddenNotificationDatabase.class, DB_NAME).build();
    }
}
