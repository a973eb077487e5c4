/*
 * Room entity for one row of the package table: a package name plus two boolean flags stored as
 * integers. The unique index allows each non-null name once, and reads build the object from its
 * name, then set uid and flags.
 */
package top.lanletia.applock.db.package_locked;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "package", indices = {@Index(value = {"package_name"}, unique = true)})
public class LockedPackage {

    // Stays 0 on new objects; insertion turns 0 into NULL so SQLite assigns the id.
    @PrimaryKey(autoGenerate = true)
    private int uid;

    @ColumnInfo(name = "package_name")
    private String packageName;

    //是否已加锁
    private boolean locked;

    //是否已设置解锁
    private boolean setUnLock;

    public LockedPackage(String packageName) {
        this.packageName = packageName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isUnlockSet() {
        return setUnLock;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setUnlockSet(boolean unlockSet) {
        this.setUnLock = unlockSet;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
