/*
 * Room data-access contract for hidden notifications: insert a batch, read every row, or empty the
 * table; there is no delete of a single row and no update.
 */
package co.dorlevio.dorlevio_base.db.hidden_notifications;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import co.dorlevio.dorlevio_base.db.BaseDao;

import java.util.List;

@Dao
public interface NotificationDao extends BaseDao {

    /**
     * Oldest first, in insertion order.
     */
    @Query("SELECT * FROM hidden_notification")
    List<HiddenNotification> getAll();

    @Insert
    void insert(HiddenNotification... notifications);

    @Query("DELETE FROM hidden_notification")
    void deleteAll();
}
