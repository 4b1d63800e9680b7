/*
 * Stand-in for Baidu's SuggestionResult: the places suggested for a typed keyword; null when
 * there is none.
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {

    private List<SuggestionInfo> suggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        /** The suggested place's name. */
        public String key;
        public String city;
        public String address;
        public LatLng pt;
    }
}
