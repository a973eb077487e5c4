/*
 * Represents empty directories as junk: a list of locations, typed EMPTY_DIRECTORY when built from
 * a list. It parcels the type, then the location list.
 */
package co.dorlevio.dorlevio_base.utils.junk;

import android.os.Parcel;

import java.util.List;

public class OtherJunk extends JunkItem {

    /**
     * Leaves type at 0 and location null. Only the list constructor sets EMPTY_DIRECTORY.
     */
    public OtherJunk(){}
    private List<String> location;

    public OtherJunk(List<String> location) {
        this.location = location;
        setType(EMPTY_DIRECTORY);
        setChecked(true);
    }

    public List<String> getLocation() {
        return location;
    }

    public void setLocation(List<String> location) {
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(location);
    }

    /**
     * Takes the type from the parcel but the locations from the argument, so any list in the
     * parcel is left unread.
     */
    public OtherJunk(Parcel in, List<String> location) {
        super(in);
        this.location = location;
    }

    protected OtherJunk(Parcel in) {
        super(in);
        location = in.createStringArrayList();
    }

    // 使 Parcelable 生效
    public static final Creator<OtherJunk> CREATOR = new Creator<OtherJunk>() {
        @Override
        public OtherJunk createFromParcel(Parcel in) {
            return new OtherJunk(in);
        }

        @Override
        public OtherJunk[] newArray(int size) {
            return new OtherJunk[size];
        }
    };

}
