package co.dorlevio.dorlevio_base.db;

import androidx.room.RoomDatabase;

/**
 * Room database with a single DAO, so base screens can hold any of them as one field.
 */
public abstract class CommonRoomDatabase<D extends BaseDao> extends RoomDatabase {
    /**
     * Room generates the body; each database hands out its one DAO of type D.
     */
    public abstract D getDao();
}
