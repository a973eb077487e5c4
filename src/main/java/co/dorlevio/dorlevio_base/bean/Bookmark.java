/*
 * Plain entity that BookmarkDao maps to the four columns of "BOOKMARK". id, title, url and icon
 * are written and read back; selected is never touched by the DAO.
 */
package co.dorlevio.dorlevio_base.bean;

/**
 * A page the user saved from the browser's settings panel, in "BOOKMARK"; selected is transient,
 * the tick of the bookmark list's edit mode.
 */
public class Bookmark {

    /**
     * Null until the row is inserted, when BookmarkDao.updateKeyAfterInsert sets it to the new row
     * id; hasKey treats null as not yet saved.
     */
    private Long id;
    private String title;
    private String url;
    private String icon;

    /**
     * False on every new object, including rows read back, because BookmarkDao never sets it.
     */
    private boolean selected;

    /**
     * Used by BookmarkDao.readEntity with the column values in table order; any of them may be
     * null.
     */
    public Bookmark(Long id, String title, String url, String icon) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.icon = icon;
    }

    /**
     * Leaves id null so the insert lets AUTOINCREMENT choose the key.
     */
    public Bookmark(String title, String url, String icon) {
        this(null, title, url, icon);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
