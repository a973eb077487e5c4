package co.dorlevio.dorlevio_base.db;

/**
 * Marker for the Room DAOs a screen's database hands out through CommonRoomDatabase.getDao.
 */
public interface BaseDao {
}
