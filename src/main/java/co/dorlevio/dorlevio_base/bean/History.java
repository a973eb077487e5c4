/*
 * Plain entity that HistoryDao maps to the four columns of "HISTORY". Every field is written and
 * read back, and any of them may be null.
 */
package co.dorlevio.dorlevio_base.bean;

/**
 * A page the browser finished loading, in "HISTORY"; date is local time "yyyy-MM-dd HH:mm:ss".
 */
public class History {

    /**
     * Null until insert, when HistoryDao.updateKeyAfterInsert sets it to the new row id.
     */
    private Long id;
    private String title;
    private String url;
    /**
     * Kept as text; in the stated format, text order matches time order, so sorting on DATE gives
     * the visits in time order.
     */
    private String date;

    public History(Long id, String title, String url, String date) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.date = date;
    }

    /**
     * Leaves id null so the insert lets AUTOINCREMENT choose the key.
     */
    public History(String title, String url, String date) {
        this(null, title, url, date);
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
