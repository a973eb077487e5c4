package co.dorlevio.dorlevio_base.db.hidden_notifications;

import androidx.room.Database;

import co.dorlevio.dorlevio_base.db.CommonRoomDatabase;

/**
 * Room database of the notifications hidden by the listener; schema version 1 with no exported
 * schema file.
 */
@Database(entities = {HiddenNotification.class}, version = 1, exportSchema = false)
public abstract class HiddenNotificationDatabase extends CommonRoomDatabase<NotificationDao> {
    // Room supplies this getter. getDao forwards to it, so CommonRoomDatabase callers get the same
    // DAO instance.
    public abstract NotificationDao getNotificationDao();

    @Override
    public NotificationDao getDao() {
        return getNotificationDao();
    }
}
