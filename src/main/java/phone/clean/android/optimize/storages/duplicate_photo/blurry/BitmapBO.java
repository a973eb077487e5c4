package phone.clean.android.optimize.storages.duplicate_photo.blurry;

import co.dorlevio.dorlevio_base.bean.BaseCheckBean;

/**
 * A MediaStore image to score for blur: its id (for the thumbnail) and path.
 */
public class BitmapBO extends BaseCheckBean {
    private final long id;
    private final String path;

    /**
     * The id is the MediaStore image _ID, read from the same cursor row as the path.
     */
    public BitmapBO(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
