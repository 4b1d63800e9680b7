/*
 * Lets the user pick a place on a Baidu map and returns it to the calling screen as a
 * LocalPoiBean. The first network fix from the shared BaiduLocationUtil listener centres the map
 * and puts the user's own spot at the head of mLocalPois as the default choice. It also starts a
 * 200 m nearby search, whose results are appended to that list. Typing in the search box replaces
 * the list with a 20 km keyword search, and tapping a map POI or a list row moves the markers and
 * changes the choice. The location listener, the POI search callbacks, the adapter and the
 * orientation sensor all read and rebuild the shared fields mLocalPois, mLocalPoiSelected, locData
 * and the stored coordinates. The confirm button hands back whatever mLocalPoiSelected holds at
 * that moment, and finish() releases the listener and the map view.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.BaseAdapter;
import mega.sdbean.com.assembleinningsim.adapter.EventSelectLocationAdapter;
import mega.sdbean.com.assembleinningsim.databinding.ActivityEventSelectLocationBinding;
import mega.sdbean.com.assembleinningsim.model.LocalPoiBean;
import mega.sdbean.com.assembleinningsim.util.BaiduLocationUtil;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.viewholder.CustomDialog;

/**
 * Receives orientation readings only between onResume, which registers this activity with the
 * sensor manager, and onStop, which unregisters it.
 */
public class EventSelectLocationActivity extends BaseUI implements SensorEventListener {

    public static final int CODE_RESULT_LOCATION = 1011;

    public static final String KEY_RESULT_LOCATION = "key_result_location";
    private String city;
    /**
     * 百度地图相关
     */
    BaiduMap mBaiduMap;
    private MyLocationListener locationListener;
    /**
     * Stays true until the first network fix arrives, so it gates both the one-time camera move
     * and the re-centre button.
     */
    boolean isFirstLoc = true;// 是否首次定位

    /**
     * Tools
     */
    private PoiSearch mPoiSearch;

    private SuggestionSearch mSuggestionSearch = null;

    private PoiNearbySearchOption searchOpt;

    private ActivityEventSelectLocationBinding mDataBinding;

    private EventSelectLocationAdapter mInitAdapter;

    /*
     * 定位信息
     * */
    private double mLongtitude;

    private double mLatitude;

    private String TAG = "CircleSelectLocationActivity";

    /**
     * Rows built from suggestion results; replaced by a new list on every suggestion callback.
     */
    private List<EventSelectLocationAdapter.EventPoiInfo> mEventPoiList;

    /**
     * Rows shown while the search box is blank: after a fix, the own location first and then
     * nearby results; after a typed search, only that query's results.
     */
    private List<EventSelectLocationAdapter.EventPoiInfo> mLocalPois;

    /**
     * The choice returned by the confirm button; set by a fix, a POI detail, a row tap, or the
     * first parsed search result.
     */
    private LocalPoiBean mLocalPoiSelected;

    private CustomDialog mOpenLocalDialog;

    /**
     * Latest own-location data, rebuilt by both the location listener and the sensor callback;
     * null until one of them runs.
     */
    private MyLocationData locData;

    private static final int STATUS_INIT = 0;
    private static final int STATUS_SEARCH = 1;
    private static final int STATUS_SEARCH_LIST = 2;

    private int mCurrentDirection = 0;

    BitmapDescriptor mCurrentMarker;

    /**
     * Radius of the last network fix, fed into the location data the sensor callback builds.
     */
    private float mCurrentAccracy;

    private SensorManager mSensorManager;

    /**
     * Previous orientation reading, used for the one-degree change threshold.
     */
    private Double lastX = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置可以获取用户手机方向
        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        // The binding must exist before initView and initLocation, since both read views from it.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_event_select_location);
        initView();
        // Runs after initView so that mInitAdapter exists before any search or location callback
        // calls setData on it.
        initLocation();
    }

    private void initLocation() {
        initLocationTools();
        // The search tools are created first because the location listener registered in
        // getLocationData calls searchNearPoi, which uses mPoiSearch and searchOpt.
        getLocationData();
    }

    private void initView() {
        // Puts the cursor after any text already in the field.
        mDataBinding.etLocationSearch.setSelection(mDataBinding.etLocationSearch.getText().length());
        Glide.with(getApplicationContext()).asBitmap()
                .load(R.drawable.myself_location)
                .into(mDataBinding.myselfLocation);
        RxUtils.setOnClick(mDataBinding.myselfLocation, o -> {
            // isFirstLoc turns false only inside the network-fix branch, which assigns locData
            // just before, so locData is set here.
            if (!isFirstLoc) {
                LatLng ll = new LatLng(locData.latitude,
                        locData.longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));

            }
        });
        initRecycleView();
        initClickEvent();
    }

    private void initClickEvent() {
        RxUtils.setOnClick(mDataBinding.leftIcon, o -> {
            finish();
        });
        RxUtils.setOnClick(mDataBinding.rightBtn, o -> {
            transResult(mLocalPoiSelected);
        });
        RxUtils.setOnClick(mDataBinding.etLocationSearch, o -> {
            // Clearing the field fires afterTextChanged with empty text, which puts the location
            // list back.
            mDataBinding.etLocationSearch.setText("");
        });
        mDataBinding.etLocationSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    return;
                }
                // Blank or whitespace-only input shows mLocalPois again instead of searching.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    mInitAdapter.setData(mLocalPois);
                    return;
                } else {
                    // Every edit starts a new search; its results arrive in
                    // poiListener.onGetPoiResult.
                    searchPoiData(editable.toString());
                }
            }
        });
    }

    private void initLocationTools() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        // One shared option object: searchNearPoi and searchPoiData each overwrite its sort,
        // keyword, radius and location before searching.
        searchOpt = new PoiNearbySearchOption();

        //sug
        mSuggestionSearch = SuggestionSearch.newInstance();
        // Suggestion results are handled by suggestionListener, which replaces the adapter data
        // with the suggestions.
        mSuggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
    }

    private void getLocationData() {
        mDataBinding.bmapView.showZoomControls(false);
        mBaiduMap = mDataBinding.bmapView.getMap();
        // 不显示指南针
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        //地图状态会根据该动画过渡到新的地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
        // The built-in own-location layer stays off; positions are shown by the markers drawn in
        // putDataToMarkerOptions.
        mBaiduMap.setMyLocationEnabled(false);

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            public void onMapClick(LatLng point) {
            }

            public boolean onMapPoiClick(MapPoi poi) {
                // A tapped map POI redraws the markers at its position, then asks for its detail
                // and for a 200 m nearby search around it.
                putDataToMarkerOptions(poi.getPosition().latitude, poi.getPosition().longitude);
                if (mLocalPois != null && !mLocalPois.isEmpty()) {
                    // clear() keeps the same list object; the old-style detail callback later
                    // swaps in a new list headed by the tapped POI.
                    mLocalPois.clear();
                }
                mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.getUid()));
                mPoiSearch.searchNearby(new PoiNearbySearchOption().sortType(PoiSortType.distance_from_near_to_far)
                        .keyword("生活服务").radius(200).location(new LatLng(poi.getPosition().latitude,
                                poi.getPosition().longitude)));
                return true;
            }
        });
        locationListener = new MyLocationListener();
        // The listener unregisters itself after the first network fix, and finish() unregisters it
        // as well.
        BaiduLocationUtil.getInstance().register(locationListener);

    }

    private void searchNearPoi(String district) {
        // Nearest-first search within 200 m of the stored fix; onGetPoiResult appends its results
        // after the own-location row.
        searchOpt.sortType(PoiSortType.distance_from_near_to_far)
                .keyword("生活服务").radius(200).location(new LatLng(mLatitude, mLongtitude));
        mPoiSearch.searchNearby(searchOpt);
    }

    private void searchPoiData(String queryItem) {
        // The list is reset so onGetPoiResult appends only this query's results, and the selection
        // is cleared so parsePoiInfoList picks the first result.
        if (mLocalPois == null) {
            mLocalPois = new ArrayList<>();
        } else {
            mLocalPois.clear();
        }
        mLocalPoiSelected = null;
        // Searches 20000 m around the stored coordinates, which are 0.0 until the first network
        // fix.
        searchOpt.sortType(PoiSortType.distance_from_near_to_far)
                .keyword(queryItem).radius(20000).location(new LatLng(mLatitude, mLongtitude));
        mPoiSearch.searchNearby(searchOpt);
    }

    private void transResult(LocalPoiBean poiBean) {
        Intent intent = new Intent();
        // mLocalPoiSelected is null between the start of a typed search and its first result, so
        // the extra can be null.
        intent.putExtra("POI_DATA", poiBean);
        setResult(Activity.RESULT_OK, intent);
        // Goes through the overridden finish(), which releases the location listener and the map
        // view.
        finish();
    }

    private void putDataToMarkerOptions(double latitude, double longtitude) {
        // Removes every overlay first, so only the newest pair of markers stays on the map.
        mBaiduMap.clear();
        //加载自身位置的Marker图标
        Glide.with(getApplicationContext()).asBitmap()
                .load(R.drawable.myself_location_sign)
                .into(new BaseTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The own-location marker is skipped until locData exists; it is centred
                        // on the point by the 0.5/0.5 anchor.
                        BitmapDescriptor locationMarker = BitmapDescriptorFactory.fromBitmap(bitmap);
                        //定义Maker坐标点
                        if (locData == null) {
                            return;
                        }
                        LatLng point = new LatLng(locData.latitude, locData.longitude);
                        //构建Marker图标
                        OverlayOptions option = new MarkerOptions()
                                .position(point)
                                .icon(locationMarker).anchor(0.5f, 0.5f);
                        //在地图上添加Marker，并显示
                        mBaiduMap.addOverlay(option);
                    }

                    @Override
                    public void getSize(SizeReadyCallback sizeReadyCallback) {
                        // Decodes at a fixed 100×100 size instead of measuring a view.
                        sizeReadyCallback.onSizeReady(100, 100);
                    }

                    @Override
                    public void removeCallback(SizeReadyCallback sizeReadyCallback) {

                    }
                });

        // Both loads are asynchronous, so the two markers can be added in either order.
        Glide.with(getApplicationContext()).asBitmap()
                .load(R.drawable.location_sign)
                .into(new BaseTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The chosen point uses the marker's default anchor, unlike the centred
                        // own-location icon.
                        BitmapDescriptor locationMarker = BitmapDescriptorFactory.fromBitmap(bitmap);
                        //定义Maker坐标点
                        LatLng point = new LatLng(latitude, longtitude);
                        //构建Marker图标
                        OverlayOptions option = new MarkerOptions()
                                .position(point)
                                .icon(locationMarker);
                        //在地图上添加Marker，并显示
                        mBaiduMap.addOverlay(option);
                    }

                    @Override
                    public void getSize(SizeReadyCallback sizeReadyCallback) {
                        sizeReadyCallback.onSizeReady(50, 50);
                    }

                    @Override
                    public void removeCallback(SizeReadyCallback sizeReadyCallback) {

                    }
                });
    }

    private void initRecycleView() {
        // The adapter is created as TYPE_POI_IFO_LOCAL and shows every list this screen produces:
        // location, search and suggestion results.
        mInitAdapter = new EventSelectLocationAdapter(EventSelectLocationAdapter.TYPE_POI_IFO_LOCAL);
        mDataBinding.circleLocationInitRv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mDataBinding.circleLocationInitRv.setAdapter(mInitAdapter);
        // A row tap checks that row, makes it the selection, zooms the map to it at level 18 and
        // redraws the markers there.
        mInitAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<EventSelectLocationAdapter.EventPoiInfo>() {
            public void onItemClick(int position, EventSelectLocationAdapter.EventPoiInfo item) {
                mInitAdapter.recordChecedIndex(position);
                // The full refresh redraws every row, so the previously checked row loses its
                // mark.
                mInitAdapter.notifyDataSetChanged();
                mLocalPoiSelected = item.getmPoiInfo();
                LatLng point = new LatLng(item.getmPoiInfo().getmLatitude(), item.getmPoiInfo().getmLongtitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));

                putDataToMarkerOptions(item.getmPoiInfo().getmLatitude(), item.getmPoiInfo().getmLongtitude());
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        //方向传感器
        double x = sensorEvent.values[SensorManager.DATA_X];
        //只有当用户的方向改变1度以上才更新定位数据
        if (Math.abs(x - lastX) > 1.0) {
            // Truncates to whole degrees, e.g. 123.7 becomes 123; the rebuilt data keeps the last
            // fix's coordinates and mCurrentAccracy.
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(mLatitude)
                    .longitude(mLongtitude)
                    .build();
            mBaiduMap.setMyLocationData(locData);
        }
        // lastX takes every reading, so the threshold compares consecutive readings: 10.0, then
        // 10.8, then 11.5 changes nothing, because each step is under one degree.
        lastX = x;
    }

    OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
        public void onGetSuggestionResult(SuggestionResult res) {
            // Returns without touching the list when there is no result.
            if (res == null || res.getAllSuggestions() == null) {
                return;
            }
            if (mEventPoiList != null) {
                mEventPoiList.clear();
            }
            // Each callback gives the adapter a fresh list.
            mEventPoiList = new ArrayList<>();
            for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                // Suggestions missing a key, point or city are dropped; the address may still be
                // null.
                if (info.key != null && info.pt != null && info.city != null) {
                    LocalPoiBean localPoiBean = new LocalPoiBean();
                    localPoiBean.setAddress(info.address);
                    localPoiBean.setName(info.key);
                    localPoiBean.setmLatitude(info.pt.latitude);
                    localPoiBean.setmLongtitude(info.pt.longitude);
                    mEventPoiList.add(new EventSelectLocationAdapter.EventPoiInfo(false, localPoiBean));
                }
            }
            mInitAdapter.setData(mEventPoiList);
        }
    };

    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        public void onGetPoiResult(PoiResult result) {
            // A null result or POI list shows a toast and leaves the current list unchanged.
            if (result == null || result.getAllPoi() == null) {
                Logger.e("Error : searchPoi result is empty");
                Toast.makeText(EventSelectLocationActivity.this, "抱歉，未找到对应的结果", Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<EventSelectLocationAdapter.EventPoiInfo> eventPoiInfo = parsePoiInfoList(result.getAllPoi());

            // Appends to mLocalPois, which must already exist; the location listener,
            // searchPoiData and the detail callback each create or clear it first.
            mLocalPois.addAll(eventPoiInfo);
            mInitAdapter.setData(mLocalPois);
        }

        public void onGetPoiDetailResult(PoiDetailResult result) {
            if (result == null) {
                Logger.e("Error : searchPoi result is empty");
                Toast.makeText(EventSelectLocationActivity.this, "抱歉，未找到对应的结果", Toast.LENGTH_SHORT).show();
                return;
            }
            /**
             * 去掉定位列表的第一个，只设置详情
             * 更新去掉刚刚定位logo对象
             */
            mLocalPois = new ArrayList<>();
            // The tapped POI becomes the selection and the only row of a new list; the adapter
            // shows it once onGetPoiResult appends the nearby results and calls setData.
            mLocalPoiSelected = new LocalPoiBean();
            mLocalPoiSelected.setAddress(result.getAddress());
            mLocalPoiSelected.setName(result.getName());
            mLocalPoiSelected.setmLatitude(result.getLocation().latitude);
            mLocalPoiSelected.setmLongtitude(result.getLocation().longitude);
            mLocalPois.add(0, new EventSelectLocationAdapter.EventPoiInfo(false, mLocalPoiSelected));

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {
            // This overload only reports a null result and changes no state.
            if (result == null) {
                Logger.e("Error : searchPoi result is empty");
                Toast.makeText(EventSelectLocationActivity.this, "抱歉，未找到对应的结果", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    private ArrayList<EventSelectLocationAdapter.EventPoiInfo> parsePoiInfoList(List<PoiInfo> allPois) {
        // Copies name, address and coordinates from each PoiInfo; when nothing is selected, the
        // first item becomes the selection, as after a typed search.
        ArrayList<EventSelectLocationAdapter.EventPoiInfo> result = new ArrayList<>();
        for (PoiInfo item : allPois) {
            LocalPoiBean localPoiBean = new LocalPoiBean();
            localPoiBean.setAddress(item.address);
            localPoiBean.setName(item.name);
            localPoiBean.setmLatitude(item.location.latitude);
            localPoiBean.setmLongtitude(item.location.longitude);
//            没有选中项时，默认选中第一个
            if (mLocalPoiSelected == null) {
                mLocalPoiSelected = localPoiBean;
            }
            // Every row starts unchecked; a check mark appears only after a row tap.
            result.add(new EventSelectLocationAdapter.EventPoiInfo(false, localPoiBean));
        }
        return result;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //网络定位结果
            if (BDLocation.TypeNetWorkLocation == location.getLocType()) {
                //获取纬度信息
                mLatitude = location.getLatitude();
                //获取经度信息
                mLongtitude = location.getLongitude();

                //获取定位精度
                mCurrentAccracy = location.getRadius();
                // 设置定位数据
                locData = new MyLocationData.Builder()
                        .accuracy(0)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                // The map data carries accuracy 0, while the fix radius is kept in mCurrentAccracy
                // for the sensor callback.
                mBaiduMap.setMyLocationData(locData);

                // Zooms to 18 on the first fix only; later camera moves come from the re-centre
                // button, row taps and map POI taps.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(builder.build()));
                }
                city = location.getCity();

                /**
                 * 自身位置需手动添加至初始化列表
                 * 并作为初始选中项
                 */
                mLocalPois = new ArrayList<>();
                // A new list and selection are built, with the own location as row 0; its name
                // comes only from the fix's first POI, if any.
                mLocalPoiSelected = new LocalPoiBean();
                mLocalPoiSelected.setAddress(location.getAddrStr());
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    mLocalPoiSelected.setName(location.getPoiList().get(0).getName());
                }
                mLocalPoiSelected.setmLatitude(location.getLatitude());
                mLocalPoiSelected.setmLongtitude(location.getLongitude());
                mLocalPois.add(new EventSelectLocationAdapter.EventPoiInfo(false, mLocalPoiSelected));
                // The search centre comes from mLatitude and mLongtitude set above; the district
                // argument is not used in the query.
                searchNearPoi(location.getDistrict());
                // Draws the own-location marker and the chosen-point marker at the same spot.
                putDataToMarkerOptions(locData.latitude, locData.longitude);
                // Unregistering here stops later fixes from resetting the list and selection the
                // user may have changed.
                BaiduLocationUtil.getInstance().unregister(locationListener);
            }
        }
    }


    public void setLocation(LatLng latLng){

    }

    @Override
    protected void onPause() {
        //在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
        mDataBinding.bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        //在activity执行onResume时执行mMapView. onResume (),实现地图生命周期管理
        mDataBinding.bmapView.onResume();
        // The orientation sensor listener is registered here at UI delay; onStop unregisters it,
        // so no readings arrive while the screen is stopped.
        super.onResume();
        //为系统的方向传感器注册监听器
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStop() {
        //取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void finish() {
        // Every exit through the back icon or the confirm button passes here: it drops the
        // location listener and disables the location layer before the map view is destroyed.
        BaiduLocationUtil.getInstance().unregister(locationListener);
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // The map view is destroyed in finish() rather than in onDestroy, just before the activity
        // finishes.
        mDataBinding.bmapView.onDestroy();
        super.finish();
    }
}
