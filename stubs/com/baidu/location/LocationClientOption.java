/*
 * Stand-in for Baidu's LocationClientOption: what LocationClient reports and how often. Address
 * fields and the nearby POI list come only when asked for, as with the SDK.
 */
package com.baidu.location;

public class LocationClientOption {

    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;
    boolean needPoiList;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes while started; under 1000, one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
        this.needPoiList = needPoiList;
    }

    /** Nothing to open: the stand-in reads no device. */
    public void setOpenGps(boolean openGps) {
    }
}
