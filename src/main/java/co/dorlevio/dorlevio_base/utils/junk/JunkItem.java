/*
 * Base for the junk entries here: it stores a numeric category, which is one of the four
 * constants, or 0 until a subclass sets it, and the no-arg constructor starts an item checked. Its
 * parcel form is just the type int, which subclasses write first and read first, before their own
 * fields.
 */
package co.dorlevio.dorlevio_base.utils.junk;

import android.os.Parcel;
import android.os.Parcelable;

import co.dorlevio.dorlevio_base.bean.BaseCheckBean;

/**
 * <pre>
 *    desc   : 垃圾清理条目 实体类
 *</pre>
 */
public class JunkItem extends BaseCheckBean implements Parcelable {

    /**
     * 安卓系统的缓存
     */
    public final static int SYSTEM_CACHE = 100;
    /**
     * App的缓存
     */
    public final static int APP_JUNK = 200;
    /**
     * 无用日志
     */
    public final static int USELESS_LOG = 300;
    /**
     * 空目录
     */
    public final static int EMPTY_DIRECTORY = 400;

    /**
     * 垃圾的分类
     */
    private int type = 0;

    public JunkItem() {
        setChecked(true);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
    }


    protected JunkItem(Parcel in) {
        this.type = in.readInt();
    }
}
