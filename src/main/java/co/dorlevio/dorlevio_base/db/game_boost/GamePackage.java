package co.dorlevio.dorlevio_base.db.game_boost;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A game the user added to the game boost; the unique index keeps each package name once.
 */
@Entity(tableName = "package",
        indices = @Index(value = {"package_name"}, unique = true))
public class GamePackage {
    // A uid of 0 lets the database assign the next id on insert.
    @PrimaryKey(autoGenerate = true)
    private int uid;

    // The unique index means adding a stored package again is left to the insert's conflict
    // strategy.
    @ColumnInfo(name = "package_name")
    private String packageName;

    // Room builds rows through this constructor, matching packageName by name, and fills uid
    // through setUid.
    public GamePackage(String packageName) {
        this.packageName = packageName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public String getPackageName() {
        return packageName;
    }
}
