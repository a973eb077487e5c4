/*
 * Room entity for the hidden_notification table, holding a title, text, source package name and a
 * boolean flag per row. Its fields are private, and Room's DAO reads and fills them only through
 * the getters and setters.
 */
package co.dorlevio.dorlevio_base.db.hidden_notifications;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A notification the listener cancelled for an ignored app; checked marks it for the next clear.
 */
@Entity(tableName = "hidden_notification")
public class HiddenNotification {
    /**
     * A uid of 0 means not yet saved: the insert turns 0 into a new key, and getAll later sets the
     * stored one.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;

    private String title;

    private String content;

    @ColumnInfo(name = "package_name")
    private String packageName;

    private boolean checked;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
