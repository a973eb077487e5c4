/*
 * Maps Rule to the rule table through greenDAO with twelve columns: id as primary key, the flags
 * as integers and junkType in a column named type. bindValues writes a rule's fields at indexes
 * one above each Properties ordinal, and readEntity reads them back at the same offsets. So
 * Properties, both binders and both readers must keep one column order. The key is the rule's own
 * id, not the SQLite row id.
 */
package co.dorlevio.dorlevio_base.utils.junk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import co.dorlevio.dorlevio_base.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <pre>
 *    desc   : Rule 表的增删查改
 *</pre>
 */
public class RuleDao extends AbstractDao<Rule, Integer> {

    public static final String TABLENAME = "rule";

    /**
     * Properties of entity Rule.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, the id, is the only property marked as primary key. JunkType's column is
         * named "type", not "junktype".
         */
        public final static Property Id = new Property(0, int.class, "id", true, "ID");
        public final static Property Dir = new Property(1, String.class, "dir", false, "dir");
        public final static Property Ignore = new Property(2, boolean.class, "ignore", false, "ignore");
        public final static Property IsFile = new Property(3, boolean.class, "isFile", false, "isfile");
        public final static Property NeedUninstall = new Property(4, boolean.class, "needUninstall", false, "needuninstall");
        public final static Property NotReplace = new Property(5, boolean.class, "notReplace", false, "notreplace");
        public final static Property Pkg = new Property(6, String.class, "pkg", false, "pkg");
        public final static Property Replaced = new Property(7, boolean.class, "replaced", false, "replaced");
        public final static Property SupportRegular = new Property(8, boolean.class, "supportRegular", false, "supportregular");
        public final static Property Title = new Property(9, String.class, "title", false, "title");
        public final static Property WillClean = new Property(10, boolean.class, "willClean", false, "willclean");
        public final static Property JunkType = new Property(11, int.class, "junkType", false, "type");
    }


    public RuleDao(DaoConfig config) {
        super(config);
    }

    public RuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    protected final void bindValues(DatabaseStatement stmt, Rule entity) {
        // Clearing bindings lets a null dir or title bind as NULL rather than reuse an earlier
        // rule's value.
        stmt.clearBindings();
        // The id is always bound, so a rule whose id was never set is written with id 0.
        stmt.bindLong(1, entity.getId());

        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(2, dir);
        }
        // Booleans go in as 1 or 0 and come back through getShort != 0.
        stmt.bindLong(3, entity.getIgnore() ? 1L : 0L);
        stmt.bindLong(4, entity.getIsFile() ? 1L : 0L);
        stmt.bindLong(5, entity.getNeedUninstall() ? 1L : 0L);
        stmt.bindLong(6, entity.getNotReplace() ? 1L : 0L);

        // getPkg never returns null, so this branch always binds a string, "" for a rule with no
        // package.
        String pkg = entity.getPkg();
        if (pkg != null) {
            stmt.bindString(7, pkg);
        }
        stmt.bindLong(8, entity.getReplaced() ? 1L : 0L);
        stmt.bindLong(9, entity.getSupportRegular() ? 1L : 0L);

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        stmt.bindLong(11, entity.getWillClean() ? 1L : 0L);
        // junkType is stored, but the inherited type, the size and the check state have no
        // columns.
        stmt.bindLong(12, entity.getJunkType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Rule entity) {
        // Binds the same twelve values at the same indexes as the DatabaseStatement overload.
        // greenDAO may use either, so a change to one must go into both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(2, dir);
        }
        stmt.bindLong(3, entity.getIgnore() ? 1L : 0L);
        stmt.bindLong(4, entity.getIsFile() ? 1L : 0L);
        stmt.bindLong(5, entity.getNeedUninstall() ? 1L : 0L);
        stmt.bindLong(6, entity.getNotReplace() ? 1L : 0L);

        String pkg = entity.getPkg();
        if (pkg != null) {
            stmt.bindString(7, pkg);
        }
        stmt.bindLong(8, entity.getReplaced() ? 1L : 0L);
        stmt.bindLong(9, entity.getSupportRegular() ? 1L : 0L);

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        stmt.bindLong(11, entity.getWillClean() ? 1L : 0L);
        stmt.bindLong(12, entity.getJunkType());
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The id sits in the first column, at the row offset itself.
        return cursor.getInt(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Rule readEntity(Cursor cursor, int offset) {
        // Goes through the full Rule constructor, so each loaded rule comes back checked, typed
        // APP_JUNK and with size 0. Null dir, pkg and title columns become null.
        Rule entity = new Rule( //
                cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dir
                cursor.getShort(offset + 2) != 0, // ignore
                cursor.getShort(offset + 3) != 0, // isFile
                cursor.getShort(offset + 4) != 0, // needUninstall
                cursor.getShort(offset + 5) != 0, // notReplace
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pkg
                cursor.getShort(offset + 7) != 0, // replaced
                cursor.getShort(offset + 8) != 0, // supportRegular
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
                cursor.getShort(offset + 10) != 0, // willClean
                cursor.getInt(offset + 11) // type
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Rule entity, int offset) {
        // Overwrites only the stored columns, so an existing entity keeps its size, check state
        // and inherited type.
        entity.setId(cursor.getInt(offset + 0));
        entity.setDir(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIgnore(cursor.getShort(offset + 2) != 0);
        entity.setIsFile(cursor.getShort(offset + 3) != 0);
        entity.setNeedUninstall(cursor.getShort(offset + 4) != 0);
        entity.setNotReplace(cursor.getShort(offset + 5) != 0);
        entity.setPkg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReplaced(cursor.getShort(offset + 7) != 0);
        entity.setSupportRegular(cursor.getShort(offset + 8) != 0);
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWillClean(cursor.getShort(offset + 10) != 0);
        entity.setJunkType(cursor.getInt(offset + 11));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Integer updateKeyAfterInsert(Rule entity, long rowId) {
        // Ignores the SQLite row id, so the key after insert is whatever id was bound, not rowId.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public Integer getKey(Rule entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Rule entity) {
        // Throws for any entity, null included. Keys come from getKey instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }


}
