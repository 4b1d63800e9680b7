/*
 * Holds a moment's longitude and latitude as strings and passes them between screens as a
 * Parcelable. The parcel constructor must read the two strings in the order writeToParcel writes
 * them, longitude then latitude; reordering one side alone swaps the coordinates.
 */
package mega.sdbean.com.assembleinningsim.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a moment was posted, as the strings it was published with.
 */
public class PositionBean implements Parcelable {

    private String longitude;
    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Leaves both coordinates null; the class has no setters.
     */
    public PositionBean() {
    }

    protected PositionBean(Parcel in) {
        this.longitude = in.readString();
        this.latitude = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
    }

    /**
     * Android looks up this static field to rebuild PositionBean objects and arrays from a parcel.
     */
    public static final Creator<PositionBean> CREATOR = new Creator<PositionBean>() {
        @Override
        public PositionBean createFromParcel(Parcel source) {
            return new PositionBean(source);
        }

        @Override
        public PositionBean[] newArray(int size) {
            return new PositionBean[size];
        }
    };
}
