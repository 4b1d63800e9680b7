/*
 * Parcelable place record holding name and address strings, UID and streetID strings, a distance,
 * a hasDetailInfo flag and an optional nested DetailInfoBean of fifteen integer counts and
 * ratings. Both classes pair writeToParcel with a protected Parcel constructor that reads the same
 * fields in the same order. Each class exposes a CREATOR so Android can rebuild it. The outer
 * record writes the nested bean with writeParcelable, so the two parcel formats are linked. A
 * field added to either class has to go into that class's writer and reader at the same position.
 */
package mega.sdbean.com.assembleinningsim.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleBaiduInfo implements Parcelable {

    private String UID;
    /**
     * Parcelled as one byte, 1 for true and 0 for false. Nothing here ties it to whether
     * detailInfo is null.
     */
    private boolean hasDetailInfo;
    private String province;
    private String area;
    private String address;
    private String city;
    /**
     * Separate from DetailInfoBean.distance; the two are parcelled independently and nothing here
     * keeps them in step.
     */
    private int distance;
    private String streetID;
    /**
     * May be null: writeParcelable records a null marker and readParcelable turns it back into
     * null.
     */
    private DetailInfoBean detailInfo;
    private String name;

    /**
     * Public no-arg constructor, so a record can be built empty and filled through setters;
     * strings start null and distance starts at 0.
     */
    public CircleBaiduInfo() {
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public boolean isHasDetailInfo() {
        return hasDetailInfo;
    }

    public void setHasDetailInfo(boolean hasDetailInfo) {
        this.hasDetailInfo = hasDetailInfo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getStreetID() {
        return streetID;
    }

    public void setStreetID(String streetID) {
        this.streetID = streetID;
    }

    public DetailInfoBean getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(DetailInfoBean detailInfo) {
        this.detailInfo = detailInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Nested Parcelable of fifteen int fields. Every field defaults to 0 when never set, so a
     * stored 0 cannot be told apart from a missing value.
     */
    public static class DetailInfoBean implements Parcelable {

        private int technologyRating;
        private int price;
        private int imageNumber;
        private int hygieneRating;
        private int facilityRating;
        private int tasteRating;
        private int grouponNumber;
        private int favoriteNumber;
        private int commentNumber;
        private int overallRating;
        private int checkInNumber;
        private int discountNumber;
        private int serviceRating;
        private int distance;
        private int environmentRating;

        public int getTechnologyRating() {
            return technologyRating;
        }

        public void setTechnologyRating(int technologyRating) {
            this.technologyRating = technologyRating;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getImageNumber() {
            return imageNumber;
        }

        public void setImageNumber(int imageNumber) {
            this.imageNumber = imageNumber;
        }

        public int getHygieneRating() {
            return hygieneRating;
        }

        public void setHygieneRating(int hygieneRating) {
            this.hygieneRating = hygieneRating;
        }

        public int getFacilityRating() {
            return facilityRating;
        }

        public void setFacilityRating(int facilityRating) {
            this.facilityRating = facilityRating;
        }

        public int getTasteRating() {
            return tasteRating;
        }

        public void setTasteRating(int tasteRating) {
            this.tasteRating = tasteRating;
        }

        public int getGrouponNumber() {
            return grouponNumber;
        }

        public void setGrouponNumber(int grouponNumber) {
            this.grouponNumber = grouponNumber;
        }

        public int getFavoriteNumber() {
            return favoriteNumber;
        }

        public void setFavoriteNumber(int favoriteNumber) {
            this.favoriteNumber = favoriteNumber;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public void setCommentNumber(int commentNumber) {
            this.commentNumber = commentNumber;
        }

        public int getOverallRating() {
            return overallRating;
        }

        public void setOverallRating(int overallRating) {
            this.overallRating = overallRating;
        }

        public int getCheckInNumber() {
            return checkInNumber;
        }

        public void setCheckInNumber(int checkInNumber) {
            this.checkInNumber = checkInNumber;
        }

        public int getDiscountNumber() {
            return discountNumber;
        }

        public void setDiscountNumber(int discountNumber) {
            this.discountNumber = discountNumber;
        }

        public int getServiceRating() {
            return serviceRating;
        }

        public void setServiceRating(int serviceRating) {
            this.serviceRating = serviceRating;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getEnvironmentRating() {
            return environmentRating;
        }

        public void setEnvironmentRating(int environmentRating) {
            this.environmentRating = environmentRating;
        }

        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all fifteen ints in declaration order, and DetailInfoBean(Parcel) reads them back
         * in exactly this order. Reordering one side alone shifts every later value into the wrong
         * field. Example: swapping price and imageNumber here would read a stored price of 50 back
         * as imageNumber.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.technologyRating);
            dest.writeInt(this.price);
            dest.writeInt(this.imageNumber);
            dest.writeInt(this.hygieneRating);
            dest.writeInt(this.facilityRating);
            dest.writeInt(this.tasteRating);
            dest.writeInt(this.grouponNumber);
            dest.writeInt(this.favoriteNumber);
            dest.writeInt(this.commentNumber);
            dest.writeInt(this.overallRating);
            dest.writeInt(this.checkInNumber);
            dest.writeInt(this.discountNumber);
            dest.writeInt(this.serviceRating);
            dest.writeInt(this.distance);
            dest.writeInt(this.environmentRating);
        }

        /**
         * Public empty constructor for building the bean field by field; the Parcel constructor
         * below is the one CREATOR uses.
         */
        public DetailInfoBean() {
        }

        /**
         * Reads the ints in the order writeToParcel wrote them. It is protected, so rebuilding
         * from a parcel goes through CREATOR or a subclass.
         */
        protected DetailInfoBean(Parcel in) {
            this.technologyRating = in.readInt();
            this.price = in.readInt();
            this.imageNumber = in.readInt();
            this.hygieneRating = in.readInt();
            this.facilityRating = in.readInt();
            this.tasteRating = in.readInt();
            this.grouponNumber = in.readInt();
            this.favoriteNumber = in.readInt();
            this.commentNumber = in.readInt();
            this.overallRating = in.readInt();
            this.checkInNumber = in.readInt();
            this.discountNumber = in.readInt();
            this.serviceRating = in.readInt();
            this.distance = in.readInt();
            this.environmentRating = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field to unparcel the bean, including when
         * CircleBaiduInfo reads its nested detailInfo.
         */
        public static final Creator<DetailInfoBean> CREATOR = new Creator<DetailInfoBean>() {
            @Override
            public DetailInfoBean createFromParcel(Parcel source) {
                return new DetailInfoBean(source);
            }

            @Override
            public DetailInfoBean[] newArray(int size) {
                return new DetailInfoBean[size];
            }
        };
    }

    /**
     * Returns 0 because this parcel carries no file descriptors either.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: UID, hasDetailInfo byte, province, area, address, city,
     * distance, streetID, detailInfo, name. The Parcel constructor must read the same sequence.
     * The flags are passed on to the nested bean's writer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UID);
        // Booleans go out as a single byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.hasDetailInfo ? (byte) 1 : (byte) 0);
        dest.writeString(this.province);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeInt(this.distance);
        dest.writeString(this.streetID);
        // Writes the nested class name before its fields, or a null marker when detailInfo is
        // null.
        dest.writeParcelable(this.detailInfo, flags);
        dest.writeString(this.name);
    }

    /**
     * Mirrors writeToParcel step by step. Any mismatch in order or type shifts every later read
     * onto the wrong data.
     */
    protected CircleBaiduInfo(Parcel in) {
        this.UID = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.hasDetailInfo = in.readByte() != 0;
        this.province = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.distance = in.readInt();
        this.streetID = in.readString();
        // Passes DetailInfoBean's class loader so the class named in the parcel can be found; a
        // null marker yields null.
        this.detailInfo = in.readParcelable(DetailInfoBean.class.getClassLoader());
        this.name = in.readString();
    }

    /**
     * Static CREATOR that Android and readParcelable calls use to rebuild a CircleBaiduInfo from a
     * parcel.
     */
    public static final Creator<CircleBaiduInfo> CREATOR = new Creator<CircleBaiduInfo>() {
        @Override
        public CircleBaiduInfo createFromParcel(Parcel source) {
            return new CircleBaiduInfo(source);
        }

        @Override
        public CircleBaiduInfo[] newArray(int size) {
            return new CircleBaiduInfo[size];
        }
    };
}
