/*
 * Bean for one image of the similar-photo search. The three-argument constructor fills id, path
 * and size, and finger is set afterwards through setFinger.
 */
package co.dorlevio.dorlevio_base.similarphotos.entry;

import co.dorlevio.dorlevio_base.bean.BaseCheckBean;

/**
 * A MediaStore image: its id (for the thumbnail), path, size in bytes and perceptual fingerprint.
 */
public class Photo extends BaseCheckBean {
    private long id;
    private String path;
    /**
     * In bytes, held as a long so files over 2 GB fit.
     */
    private long size;
    /**
     * Stays 0 after either constructor; only setFinger gives it a value.
     */
    private long finger;

    public Photo() {
    }

    public Photo(long id, String path, long size) {
        this.id = id;
        this.path = path;
        this.size = size;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getFinger() {
        return finger;
    }

    public void setFinger(long finger) {
        this.finger = finger;
    }
}
