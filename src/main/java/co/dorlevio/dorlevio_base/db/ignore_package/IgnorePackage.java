package co.dorlevio.dorlevio_base.db.ignore_package;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "package",
        indices = @Index(value = {"package_name"}, unique = true))
public class IgnorePackage {
    // Stays 0 on new objects, and the insert statement's nullif turns 0 into NULL so SQLite
    // assigns the next id.
    @PrimaryKey(autoGenerate = true)
    private int uid;


    public IgnorePackage(String packageName) {
        this.packageName = packageName;
    }

    @ColumnInfo(name = "package_name")
    private String packageName;

    private boolean add;


    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return this.uid;
    }

    public boolean isAdd() {
        return add;
    }

    public String getPackageName() {
        return packageName;
    }

    // @Ignore makes Room build rows through the one-argument constructor and then fill uid and add
    // through their setters.
    @Ignore
    public IgnorePackage(String packageName, boolean add) {
        this.packageName = packageName;
        this.add = add;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
