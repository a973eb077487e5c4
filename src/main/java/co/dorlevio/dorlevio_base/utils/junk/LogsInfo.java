/*
 * Represents log files found as junk: a list of file paths and a size, typed USELESS_LOG. It
 * parcels the inherited type first, then the list, then the size, and the Parcel constructor reads
 * them back in that order.
 */
package co.dorlevio.dorlevio_base.utils.junk;

import android.os.Parcel;

import java.util.List;

public class LogsInfo extends JunkItem {

    private List<String> logFileList;

    private long size;

    public LogsInfo(List<String> logFileList, long size) {
        // The implicit parent constructor runs first, so the item is already checked here. The
        // list is stored as given, not copied.
        this.logFileList = logFileList;
        this.size = size;
        setType(USELESS_LOG);
    }

    public List<String> getLogFileList() {
        return logFileList;
    }

    public long getSize() {
        return size;
    }

    public void setLogFileList(List<String> logFileList) {
        this.logFileList = logFileList;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(logFileList);
        dest.writeLong(size);
    }

    protected LogsInfo(Parcel in) {
        super(in);
        // A list written as null comes back as null, not as an empty list.
        logFileList = in.createStringArrayList();
        size = in.readLong();
    }

    // 使 Parcelable 生效
    public static final Creator<LogsInfo> CREATOR = new Creator<LogsInfo>() {
        @Override
        public LogsInfo createFromParcel(Parcel in) {
            return new LogsInfo(in);
        }

        @Override
        public LogsInfo[] newArray(int size) {
            return new LogsInfo[size];
        }
    };

}
