/*
 * Stand-in for Baidu's PoiSearch (the POI search server): answers nearby, city and detail
 * searches from the made-up places of poi-data.txt (see PoiData), keyword against name, address
 * and category tags, at most 10 places, and hands the answer to the listener through the main
 * thread's queue, as the SDK's network answer would come.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private static final int PAGE_CAPACITY = 10;

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null || option.keyword == null) {
            return false;
        }
        deliver(PoiData.find(option.keyword, option.location, option.radius, null,
                option.sortType == PoiSortType.distance_from_near_to_far));
        return true;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.city == null || option.keyword == null) {
            return false;
        }
        deliver(PoiData.find(option.keyword, null, 0, option.city, false));
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (option == null || option.uid == null) {
            return false;
        }
        PoiData.Place place = PoiData.byUid(option.uid);
        post(l -> {
            l.onGetPoiDetailResult(place == null ? null : new PoiDetailResult(place.newInfo()));
            if (place != null) {
                l.onGetPoiDetailResult(new PoiDetailSearchResult());
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private void deliver(List<PoiData.Place> places) {
        List<PoiInfo> pois = new ArrayList<>();
        for (PoiData.Place p : places.subList(0, Math.min(PAGE_CAPACITY, places.size()))) {
            pois.add(p.newInfo());
        }
        PoiResult result = new PoiResult(pois);
        post(l -> l.onGetPoiResult(result));
    }

    private interface Call {
        void on(OnGetPoiSearchResultListener l);
    }

    private void post(Call call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                call.on(listener);
            }
        });
    }
}
