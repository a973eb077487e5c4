/*
 * Holds one notification's displayed text, owner uid and package, clear flag, tap intent and its
 * normal and expanded RemoteViews, plus a UI selection flag. Every field has a public getter and
 * setter, so instances are freely mutable and can be built empty and filled field by field, or
 * filled at once by the full constructor.
 */
package phone.clean.android.optimize.clear_notify.model;

import android.app.PendingIntent;
import android.widget.RemoteViews;

public class NotificationModel {

    private String title;
    private int uid;
    private boolean clearable;
    private String content;
    private String packageName;
    private PendingIntent contentIntent;
    private RemoteViews contentView;
    private RemoteViews bigContentView;
    /**
     * Selection state for list screens; no constructor takes it, so it starts false and changes
     * only through setChecked.
     */
    private boolean checked;

    /**
     * Leaves every field at its default: null references, uid 0 and both flags false.
     */
    public NotificationModel() {
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public String getContent() {
        return content;
    }

    public boolean isClearable() {
        return clearable;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets every field except checked, which stays false. Arguments are stored as given, with no
     * null checks, so any of them may be null.
     */
    public NotificationModel(String title, int uid, boolean clearable, String content, String packageName, PendingIntent contentIntent, RemoteViews contentView, RemoteViews bigContentView) {
        this.title = title;
        this.uid = uid;
        this.clearable = clearable;
        this.content = content;
        this.packageName = packageName;
        this.contentIntent = contentIntent;
        this.contentView = contentView;
        this.bigContentView = bigContentView;
    }

    public void setClearable(boolean clearable) {
        this.clearable = clearable;
    }

    public String getPackageName() {
        return packageName;
    }

    public RemoteViews getContentView() {
        return contentView;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setContentView(RemoteViews contentView) {
        this.contentView = contentView;
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public RemoteViews getBigContentView() {
        return bigContentView;
    }

    public void setBigContentView(RemoteViews bigContentView) {
        this.bigContentView = bigContentView;
    }
}
