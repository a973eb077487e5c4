/*
 * Maps PackageLabel entities to the package_info table through greenDAO, with two TEXT columns,
 * appname and pkg, and no primary key. Writes go through bindValues and reads go through
 * readEntity, and both follow the column order in Properties. The key hooks return null or false
 * because there is no key to read or set.
 */
package co.dorlevio.dorlevio_base.utils.junk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import co.dorlevio.dorlevio_base.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PackageInfoDao extends AbstractDao<PackageLabel, Void> {

    public static final String TABLENAME = "package_info";

    /**
     * Properties of entity PackageLabel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the column positions. readEntity uses them as cursor offsets, and
         * bindValues uses them plus one as bind indexes.
         */
        public final static Property AppName = new Property(0, String.class, "appName", false, "appname");
        public final static Property Pkg = new Property(1, String.class, "pkg", false, "pkg");
    }


    public PackageInfoDao(DaoConfig config) {
        super(config);
    }

    public PackageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS "package_info"
        // ("appname" TEXT,"pkg" TEXT). With false, creating a table that already exists makes
        // execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"package_info\" (" + //
                "\"appname\" TEXT," + // 0: appName
                "\"pkg\" TEXT);"); // 1: pkg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"package_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PackageLabel entity) {
        // Clearing first makes a null field bind as SQL NULL instead of keeping the value from an
        // earlier entity on a reused statement.
        stmt.clearBindings();
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(1, appName);
        }
 
        String pkg = entity.getPkg();
        if (pkg != null) {
            stmt.bindString(2, pkg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PackageLabel entity) {
        // Must bind the same indexes as the DatabaseStatement overload, because greenDAO may use
        // either statement type.
        stmt.clearBindings();
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(1, appName);
        }
 
        String pkg = entity.getPkg();
        if (pkg != null) {
            stmt.bindString(2, pkg);
        }
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PackageLabel readEntity(Cursor cursor, int offset) {
        // Null columns become null rather than an empty string. The arguments go in column order,
        // appname then pkg.
        PackageLabel entity = new PackageLabel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // appName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // pkg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PackageLabel entity, int offset) {
        // Refreshes an existing entity in place from the same two offsets.
        entity.setAppName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPkg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(PackageLabel entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PackageLabel entity) {
        return null;
    }
 
    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
 
    /** @inheritdoc */
    @Override
    public boolean hasKey(PackageLabel entity) {
        // Unsupported or missing PK type
        return false;
    }
}
