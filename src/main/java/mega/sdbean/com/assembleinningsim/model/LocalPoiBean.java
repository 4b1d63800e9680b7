/*
 * A mutable holder for a place's name, address and coordinates, filled through setters and written
 * to a Parcel field by field. The Parcel constructor must read in exactly the order writeToParcel
 * writes: name, address, latitude, longitude. Reordering either side would silently put values
 * into the wrong fields; for example, swapping the two doubles would exchange latitude and
 * longitude.
 */
package mega.sdbean.com.assembleinningsim.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked on the map, handed back to the event publisher as a Parcelable.
 */
public class LocalPoiBean implements Parcelable {

    private String name;
    private String address;
    private double mLatitude;
    private double mLongtitude;

    public LocalPoiBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getmLongtitude() {
        return mLongtitude;
    }

    public void setmLongtitude(double mLongtitude) {
        this.mLongtitude = mLongtitude;
    }

    /**
     * Reads in writeToParcel's order, so any new field must be added at the same position in both
     * methods.
     */
    protected LocalPoiBean(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.mLatitude = in.readDouble();
        this.mLongtitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeDouble(this.mLatitude);
        dest.writeDouble(this.mLongtitude);
    }

    /**
     * Android looks up this field by name when it recreates the object from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<LocalPoiBean> CREATOR = new Creator<LocalPoiBean>() {
        @Override
        public LocalPoiBean createFromParcel(Parcel source) {
            return new LocalPoiBean(source);
        }

        @Override
        public LocalPoiBean[] newArray(int size) {
            // Returns an array of nulls, which the caller fills.
            return new LocalPoiBean[size];
        }
    };
}
