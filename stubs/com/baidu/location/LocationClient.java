/*
 * Stand-in for Baidu's LocationClient (the location device). The position is the system property
 * baidu.location, read at each fix:
 *     "lat,lng"   "lat,lng,city"   or   "lat,lng,city,street address"
 * in degrees (BD-09, reported as they are whatever the option's coordinate type), for example
 * "31.2304,121.4737" or "31.2304,121.4737,上海市,九江路160号". The places of PoiData stand in for
 * the SDK's server: the nearest place within 50 km (or of the city, when one is given) gives the
 * province, city and city code, and within 5 km the district and street; the property's address
 * wins, and its city stands when the data has no place in it.
 * The places within 500 m, nearest first, make the POI list (one Poi named by the address when
 * none is near). With the property unset or not of that form, each answer is a failure:
 * BDLocation.TypeCriteriaException. start() gives one fix, and one each scanSpan ms while started
 * when the option's scanSpan is 1000 or more; requestLocation() one more. Each fix reaches the
 * listeners registered at that moment through the main thread's queue.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {

    public static final String PROPERTY = "baidu.location";

    private static final int CITY_RANGE = 50000;
    private static final int ADDRESS_RANGE = 5000;
    private static final int POI_RANGE = 500;
    private static final int POI_COUNT = 5;

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    /** Counts starts and stops, so that fixes scheduled by an earlier start lapse. */
    private int run;

    /**
     * The context is ignored here, whereas the SDK's client needs it to reach its location
     * service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            schedule(++run, 0, option.scanSpan >= 1000);
        }
    }

    public void stop() {
        started = false;
        run++;
    }

    /** 0 when a fix is on its way, 1 when the client is not started. */
    public int requestLocation() {
        // Only 0 or 1 comes back here, while the SDK also gives 2 when no listener is registered
        // and 6 when requests come too close together.
        if (!started) {
            return 1;
        }
        schedule(run, 0, false);
        return 0;
    }

    private void schedule(int forRun, long delay, boolean repeat) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!started || forRun != run) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (repeat && option.scanSpan >= 1000) {
                schedule(forRun, option.scanSpan, true);
            }
        }, delay);
    }

    private BDLocation locate() {
        BDLocation fix = new BDLocation();
        String[] f = System.getProperty(PROPERTY, "").split(",", 4);
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(f[0].trim());
            lng = Double.parseDouble(f[1].trim());
        } catch (RuntimeException e) {
            return fix;
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return fix;
        }
        LatLng here = new LatLng(lat, lng);
        fix.locType = BDLocation.TypeNetWorkLocation;
        fix.latitude = lat;
        fix.longitude = lng;
        // Every fix here reports 40 m accuracy, while the SDK's radius varies from fix to fix.
        fix.radius = 40;
        fix.coorType = option.coorType;
        String city = f.length > 2 && !f[2].trim().isEmpty() ? f[2].trim() : null;
        String street = f.length > 3 && !f[3].trim().isEmpty() ? f[3].trim() : null;
        if (option.needAddress) {
            List<PoiData.Place> ref = PoiData.find(null, here, city == null ? CITY_RANGE : Integer.MAX_VALUE, city, true);
            PoiData.Place p = ref.isEmpty() ? null : ref.get(0);
            boolean close = p != null && p.distanceTo(here) <= ADDRESS_RANGE;
            fix.city = p != null ? p.info.city : city;
            fix.province = p != null ? p.info.province : null;
            fix.cityCode = p != null ? p.cityCode : null;
            fix.district = close ? p.info.area : null;
            street = street != null ? street : close ? p.info.address : null;
            fix.addrStr = "中国" + (fix.province == null || fix.province.equals(fix.city) ? "" : fix.province)
                    + text(fix.city) + text(fix.district) + text(street);
        }
        if (option.needPoiList) {
            fix.poiList = new ArrayList<>();
            for (PoiData.Place p : PoiData.find(null, here, POI_RANGE, null, true)) {
                if (fix.poiList.size() < POI_COUNT) {
                    fix.poiList.add(new Poi(p.info.uid, p.info.name, 1 - p.distanceTo(here) / POI_RANGE));
                }
            }
            if (fix.poiList.isEmpty()) {
                fix.poiList.add(new Poi("", street != null ? street : fix.addrStr != null ? fix.addrStr : lat + "," + lng, 0));
            }
        }
        return fix;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
