package co.dorlevio.dorlevio_base.similarphotos.entry;

import co.dorlevio.dorlevio_base.bean.BaseCheckBean;

import java.util.List;

/**
 * Photos whose fingerprints are close; passed between screens as fastjson.
 */
public class Group extends BaseCheckBean {
    /**
     * Null until set, since nothing here creates an empty list.
     */
    private List<Photo> photoList;

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }
}
