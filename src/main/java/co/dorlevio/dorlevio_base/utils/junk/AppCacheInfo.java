/*
 * Holds one app's cache entry (package name, app name, size and path) as a checkable junk item
 * typed SYSTEM_CACHE, and carries it across a Parcel. The parent writes and reads its type first.
 * The four fields here follow in one fixed order that writeToParcel and the Parcel constructor
 * share.
 */
package co.dorlevio.dorlevio_base.utils.junk;

import android.os.Parcel;

public class AppCacheInfo extends JunkItem {

    private String packageName;

    private String appName;

    private long size;

    private String path;

    public AppCacheInfo() {
        // Sets the category only. The inherited constructor has already checked the item, so a new
        // entry starts selected.
        setType(SYSTEM_CACHE);
    }

    public AppCacheInfo(String packageName, String appName, long size, String path) {
        this();
        this.packageName = packageName;
        this.appName = appName;
        this.size = size;
        this.path = path;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Prints only the package and the size. For example, package "p" with 2048 bytes gives "[
        // p, 2048B ]".
        return "[ " + packageName + ", " + size + "B" + " ]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // 将要序列化的熟悉都写在这个方法里面，读数据的时候需按照写进去的顺序来读取否则读取失败
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The check state is not written, because the parent puts only the type into the parcel.
        super.writeToParcel(dest, flags);
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeLong(size);
        dest.writeString(path);
    }


    /**
     * The type is read by super(in), so it comes from the parcel and not from the no-arg
     * constructor.
     */
    protected AppCacheInfo(Parcel in) {
        super(in);
        packageName = in.readString();
        appName = in.readString();
        size = in.readLong();
        path = in.readString();
    }

    // 使Parcelable生效
    public static final Creator<AppCacheInfo> CREATOR = new Creator<AppCacheInfo>() {
        @Override
        public AppCacheInfo createFromParcel(Parcel in) {
            return new AppCacheInfo(in);
        }

        @Override
        public AppCacheInfo[] newArray(int size) {
            return new AppCacheInfo[size];
        }
    };


}
