/*
 * Stand-in for Baidu's SuggestionSearch (the suggestion server): suggests up to 10 places of
 * poi-data.txt (see PoiData) whose name, address or tags hold the keyword, names first, the
 * option's city before other cities, and hands them to the listener through the main thread's
 * queue.
 */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiData;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private static final int MAX = 10;

    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.keyword == null || option.city == null) {
            return false;
        }
        List<PoiData.Place> places = new ArrayList<>(PoiData.find(option.keyword, null, 0, option.city, false));
        if (!option.cityLimit) {
            for (PoiData.Place p : PoiData.find(option.keyword, null, 0, null, false)) {
                if (!places.contains(p)) {
                    places.add(p);
                }
            }
        }
        List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
        for (PoiData.Place p : places.subList(0, Math.min(MAX, places.size()))) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = p.info.name;
            info.city = p.info.city;
            info.district = p.info.area;
            info.address = p.info.address;
            info.uid = p.info.uid;
            info.pt = p.info.location;
            suggestions.add(info);
        }
        SuggestionResult result = new SuggestionResult(suggestions);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
