/*
 * Lets the user pick the place attached to a new post, from a local list or from a typed search.
 * onCreate registers a location listener; the first network-type fix stores mLocation and city,
 * starts a 1000 m nearby search for "生活服务" and unregisters itself. Nearby answers are appended
 * after the fixed entry at index 0 of mLocalPois. While the search field holds text, rvSearch
 * replaces rvLocation and every edit sends a city or nearby search, whose answer replaces the
 * search adapter's data. A tap in either list goes through transResult, which sets the result and
 * finishes; onDestroy releases the listener and the PoiSearch.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.CircleLocationAdapter;
import mega.sdbean.com.assembleinningsim.util.BaiduLocationUtil;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

/**
 * 所在位置 of a new post: "不显示位置" and the places near the user's position, or the places found
 * for a typed name. A tap answers CircleEditActivity with result code 1011 and the chosen
 * CirclePoiInfo under "key_result_location" ("不显示位置" is the one marked isLocation).
 */
public class CircleSelectLocationActivity extends BaseUI {

    /**
     * Passed to setResult in place of RESULT_OK, so whoever reads the result must look for 1011.
     */
    public static final int CODE_RESULT_LOCATION = 1011;
    public static final String KEY_RESULT_LOCATION = "key_result_location";

    private EditText etSearch;
    private RecyclerView rvLocation, rvSearch;
    private CircleLocationAdapter mLocalAdapter, mSearchAdapter;
    /**
     * Backing list of the local adapter: index 0 is always the entry built in onCreate, and nearby
     * POIs are only ever appended after it.
     */
    private final List<CircleLocationAdapter.CirclePoiInfo> mLocalPois = new ArrayList<>();

    private PoiSearch mPoiSearch;
    private MyLocationListener locationListener;
    /**
     * Stays null until an accepted network fix arrives; searchPoi uses it only when city is still
     * empty.
     */
    private LatLng mLocation;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_select_location);
        etSearch = findViewById(R.id.et_location_search);
        rvLocation = findViewById(R.id.rv_location);
        rvSearch = findViewById(R.id.rv_search);
        RxUtils.setOnClick(findViewById(R.id.left_icon), this, o -> finish());

        // No PoiInfo plus isLocation set is the entry that stands for showing no position; adding
        // it first keeps it at index 0.
        CircleLocationAdapter.CirclePoiInfo hidden = new CircleLocationAdapter.CirclePoiInfo(true, null);
        hidden.setLocation(true);
        mLocalPois.add(hidden);

        mLocalAdapter = new CircleLocationAdapter(CircleLocationAdapter.TYPE_POI_IFO_LOCAL);
        // Preselects index 0 so the no-position choice is checked before any nearby POI has
        // arrived.
        mLocalAdapter.recordChecedIndex(0);
        rvLocation.setLayoutManager(new LinearLayoutManager(this));
        rvLocation.setAdapter(mLocalAdapter);
        mLocalAdapter.setData(mLocalPois);
        mLocalAdapter.setOnItemClickListener((position, item) -> {
            // Moves the check mark to the tapped row before the choice is returned.
            mLocalAdapter.recordChecedIndex(position);
            mLocalAdapter.notifyDataSetChanged();
            transResult(item);
        });

        mSearchAdapter = new CircleLocationAdapter(CircleLocationAdapter.TYPE_POI_IFO_SEARCH);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(mSearchAdapter);
        // Search hits carry no check mark; a tap returns the item at once.
        mSearchAdapter.setOnItemClickListener((position, item) -> transResult(item));

        mPoiSearch = PoiSearch.newInstance();
        // The one listener receives both the location-driven nearby search and the typed searches,
        // so onGetPoiResult must tell them apart by itself.
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a field of only spaces count as empty: "  " keeps the local list
                // visible and sends no search.
                String key = s.toString().trim();
                boolean searching = !TextUtils.isEmpty(key);
                rvSearch.setVisibility(searching ? View.VISIBLE : View.GONE);
                rvLocation.setVisibility(searching ? View.GONE : View.VISIBLE);
                if (searching) {
                    searchPoi(key);
                }
            }
        });

        locationListener = new MyLocationListener();
        BaiduLocationUtil.getInstance().register(locationListener);
    }

    /**
     * Searches the typed name in the located city, or around the position before the city is known.
     */
    private void searchPoi(String key) {
        // A known city gives a city-wide keyword search; before that, the position gives a 20000 m
        // radius search, nearest first. With neither, nothing is sent and rvSearch keeps its
        // previous data.
        if (!TextUtils.isEmpty(city)) {
            mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(key));
        } else if (mLocation != null) {
            mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(key).location(mLocation).radius(20000)
                    .sortType(PoiSortType.distance_from_near_to_far));
        }
    }

    private void transResult(CircleLocationAdapter.CirclePoiInfo item) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT_LOCATION, item);
        // The chosen item goes back under KEY_RESULT_LOCATION; for the first local entry it
        // carries no PoiInfo.
        setResult(CODE_RESULT_LOCATION, intent);
        finish();
    }

    /**
     * Wraps each PoiInfo with the flag set to false, marking a real place; an empty input gives an
     * empty list. Callers check for null before calling.
     */
    private static List<CircleLocationAdapter.CirclePoiInfo> toItems(List<PoiInfo> pois) {
        List<CircleLocationAdapter.CirclePoiInfo> items = new ArrayList<>();
        for (PoiInfo poi : pois) {
            items.add(new CircleLocationAdapter.CirclePoiInfo(false, poi));
        }
        return items;
    }

    private final OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // A null result is handled the same as an answer with no POIs.
            List<PoiInfo> pois = result == null ? null : result.getAllPoi();
            // While text is in the field the answer is the typed search; otherwise the nearby places.
            if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                if (pois == null || pois.isEmpty()) {
                    Toast.makeText(CircleSelectLocationActivity.this, "抱歉，未找到对应的结果", Toast.LENGTH_SHORT).show();
                    // Clears the previous hits so stale results are not shown beside the toast.
                    mSearchAdapter.setData(new ArrayList<>());
                } else {
                    mSearchAdapter.setData(toItems(pois));
                }
            } else if (pois != null) {
                // Appends rather than replaces, so index 0 and any places already listed stay in
                // place.
                mLocalPois.addAll(toItems(pois));
                mLocalAdapter.setData(mLocalPois);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {
        }
    };

    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Any fix that is not a network fix returns early and leaves the listener registered,
            // so a later fix can still be accepted.
            if (BDLocation.TypeNetWorkLocation != location.getLocType()) {
                return;
            }
            mLocation = new LatLng(location.getLatitude(), location.getLongitude());
            city = location.getCity();
            // Fires the nearby search only once, together with storing position and city, because
            // the listener unregisters itself right after.
            mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword("生活服务").location(mLocation).radius(1000)
                    .sortType(PoiSortType.distance_from_near_to_far));
            BaiduLocationUtil.getInstance().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Covers the case where the screen closes before any network fix arrived and the listener
        // is still registered.
        BaiduLocationUtil.getInstance().unregister(locationListener);
        mPoiSearch.destroy();
        super.onDestroy();
    }
}
