package co.dorlevio.dorlevio_base.bean;

import android.content.Context;
import android.util.Log;

import co.dorlevio.dorlevio_base.utils.junk.PackageInfoDao;
import co.dorlevio.dorlevio_base.utils.junk.RuleDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs. The "rule" table has no createTable; it comes
 * with the shipped database file (assets/junk.db), which FileUtils.copyDatabase installs before it
 * is opened. Register a new DAO here (registerDaoClass, createTable) and in DaoSession; raise
 * SCHEMA_VERSION when adding a table so installed databases get it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Compared with the file's user_version on open: 0 runs onCreate and 1 runs onUpgrade, and
     * both leave all three tables present.
     */
    public static final int SCHEMA_VERSION = 2;

    /** File name of the database, in assets and in the app's databases folder. */
    public static final String DB_NAME = "junk.db";

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // onCreate passes false here, so none of these tables may already be in the shipped file.
        PackageInfoDao.createTable(db, ifNotExists);
        HistoryDao.createTable(db, ifNotExists);
        BookmarkDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO must be registered here, because DaoSession fetches each config from
        // daoConfigMap and fails on a missing one.
        registerDaoClass(RuleDao.class);
        registerDaoClass(PackageInfoDao.class);
        registerDaoClass(HistoryDao.class);
        registerDaoClass(BookmarkDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key; the Application asks for None instead.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on a new database (the shipped file has user_version 0, so its "rule"
     * table is kept and the others are added); an upgrade adds the tables that are missing.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // A plain CREATE fails if the table already exists in the file.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
            // IF NOT EXISTS keeps existing tables and their rows; no columns are changed.
            createAllTables(db, true);
        }
    }
}
