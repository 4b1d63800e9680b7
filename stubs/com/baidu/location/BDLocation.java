/*
 * Stand-in for Baidu's BDLocation: one answer of LocationClient. getLocType() is
 * TypeNetWorkLocation for a fix, TypeCriteriaException when there is nothing to locate from;
 * a failed answer has the SDK's 4.9E-324 for latitude and longitude and no address.
 */
package com.baidu.location;

import java.util.List;

/**
 * Unlike the SDK's BDLocation, which has public setters such as setLatitude, this one's fields are
 * package-private and have no setters.
 */
public class BDLocation {

    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeCriteriaException;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    float radius;
    String coorType;
    String province;
    String city;
    String cityCode;
    String district;
    String addrStr;
    List<Poi> poiList;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The accuracy, in meters. */
    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
