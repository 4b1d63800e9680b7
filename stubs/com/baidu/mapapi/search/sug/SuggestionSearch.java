/*
 * Stand-in for Baidu's SuggestionSearch (the suggestion server): holds the listener that the app
 * sets; the app asks its places of the POI search (PoiSearch) and never requests suggestions.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {

    /**
     * Never called: this stub, unlike Baidu's, has no requestSuggestion.
     */
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }
}
