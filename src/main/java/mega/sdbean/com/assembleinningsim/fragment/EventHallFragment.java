/*
 * Shows a paged list of events filtered by a tag and a city, with a horizontal tag strip, a city
 * picker, search and publish buttons. onInit loads preferences, creates the view model and tag
 * adapter, starts location or asks for the location service, fetches the city lists, and then
 * builds the views in initView. Each trigger (pull to refresh, load more, tag click, city pick,
 * RxBus event, location fix) sets the shared mTag, mCurrentPage, mLat, mLng and mCurrentCity
 * fields and calls mViewModel.getEventList with them. The fragment hands itself to EventListVM as
 * the IEventList whose refreshEventList and onError methods update the list and stop the refresh
 * animations.
 */
package mega.sdbean.com.assembleinningsim.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventAdapter;
import mega.sdbean.com.assembleinningsim.adapter.EventHomeTagAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.databinding.FragmentEventHallBinding;
import mega.sdbean.com.assembleinningsim.interf.IEventList;
import mega.sdbean.com.assembleinningsim.model.CityBean;
import mega.sdbean.com.assembleinningsim.model.EventBean;
import mega.sdbean.com.assembleinningsim.model.MainTab;
import mega.sdbean.com.assembleinningsim.model.PushHotTagBean;
import mega.sdbean.com.assembleinningsim.model.RefreshChannelBean;
import mega.sdbean.com.assembleinningsim.model.TagsBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.CityPicker.CityPicker;
import mega.sdbean.com.assembleinningsim.sdk.CityPicker.DBManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.BaiduLocationUtil;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.view.ChannelActivity;
import mega.sdbean.com.assembleinningsim.view.EventDetailActivity;
import mega.sdbean.com.assembleinningsim.view.EventPublishActivity;
import mega.sdbean.com.assembleinningsim.view.EventSearchActivity;
import mega.sdbean.com.assembleinningsim.view.WebActivity;
import mega.sdbean.com.assembleinningsim.viewholder.CustomDialog;
import mega.sdbean.com.assembleinningsim.viewmodel.EventListVM;

/**
 * A main tab fragment that implements IEventList, so it can pass itself to EventListVM in onInit.
 */
public class EventHallFragment extends MainTabFragment implements IEventList{

    /**
     * Binds this fragment to the container id of the DOINGS tab.
     */
    public EventHallFragment() {
        setContainerId(MainTab.DOINGS.fragmentId);
    }

    private FragmentEventHallBinding mDataBinding;
    private EventListVM mViewModel;

    private ImageView ivEmptyData;
    RecyclerView rvTab;
    private EventHomeTagAdapter mHomeTagAdapter;
    private SmartRefreshLayout refreshLayout;
    RecyclerView rvEvent;
    private EventAdapter mEventAdapter;
    private TextView tvLocal;
    FrameLayout mFlSearch;
    private SharedPreferences mSp;
    /**
     * City sent with every list request. It is restored from "LAST_CITY" and replaced by the
     * picker, or by the first network fix when it is empty.
     */
    private String mCurrentCity;
    /**
     * Located-city entries handed to the picker. The location listener caps it at three: from size
     * 3 it drops index 0 and then inserts at 0, so the size stays 3.
     */
    private List<LocatedCity> list = new ArrayList<>();;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    /**
     * Latitude and longitude as strings from the last fix. They stay null until a fix arrives, and
     * requests made before that send null.
     */
    private String mLat;
    private String mLng;
    /**
     * Zero-based page index. Every reset path sets it to 0, and only load-more increments it.
     */
    private int mCurrentPage = 0;
    private LocationClient locationClient;
    private TextView tvPublish;
    /**
     * City reported by the network fix. It is compared with mCurrentCity to decide whether the
     * nearby tag is shown.
     */
    private String mLocalCity;
    private CustomDialog mOpenLocalDialog;
    /**
     * Set when the location service is off during onInit, so that onResume registers the listener
     * once the user comes back, for example from the settings screen.
     */
    private boolean isLocServiceFail = false;
    private MyLocationListener mLocationListener;
    /**
     * Holds both RxBus subscriptions made in initView. onDestroy clears it so bus events no longer
     * reach the views.
     */
    private final CompositeDisposable mBusDisposables = new CompositeDisposable();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onCurrent();
    }

    /**
     * Shared by the picker and the location listener to write "LAST_CITY". commit writes
     * synchronously.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Selected tag. It starts as the same literal that getTags places at index 0, and every reset
     * path restores it.
     */
    private String mTag = "推荐";

    /**
     * Order matters here: mSp and mEditor must exist before initView reads "LAST_CITY", and
     * mHomeTagAdapter must exist before the listener registers, because a fix calls setNearbyGone
     * on it. Without a root view nothing is set up.
     */
    @Override
    protected void onInit() {
        View root = getView();
        if (root == null) {
            return;
        }
        mSp = getActivity().getSharedPreferences("AIIMLocal",
                Context.MODE_PRIVATE);
        mEditor = mSp.edit();
        mViewModel = new EventListVM(this);
        mHomeTagAdapter = new EventHomeTagAdapter();

        // With location on, a listener is registered and waits for a fix. Otherwise the flag is
        // set so onResume retries, and the dialog asks the user to enable the service.
        if (Tools.isLocServiceEnable(getContext())) {
            mLocationListener = new MyLocationListener();
            BaiduLocationUtil.getInstance().register(mLocationListener);
        } else {
            isLocServiceFail = true;
            showLocServiceEnable();
        }

        // Both requests run in the background without blocking the view setup. Each returns early
        // when no cookie or user number is stored.
        getCityList();
        getHotCityList();
        initView(root);
    }

    /**
     * Builds the dialog only once and reuses it afterwards. The positive button opens the system
     * location source settings, and the negative button only closes the dialog.
     */
    private void showLocServiceEnable() {
        if (mOpenLocalDialog == null) {
            mOpenLocalDialog = new CustomDialog.DialogBuilder(getContext())
                    .setTitle("请开启位置服务")
                    .setBtn("确定", "取消", new CustomDialog.OnBtnClickListener() {
                        @Override
                        public void onPositiveClick(CustomDialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(  Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity( intent );
                        }

                        @Override
                        public void onNegativeClick(CustomDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        mOpenLocalDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the listener again without checking whether the service is now on, then clears
        // the flag so this happens once per failed init.
        if (isLocServiceFail) {
            mLocationListener = new MyLocationListener();
            BaiduLocationUtil.getInstance().register(mLocationListener);
            isLocServiceFail = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener also unregisters itself after a handled fix; this covers the case where no
        // fix ever arrived.
        if (mLocationListener != null) {
            BaiduLocationUtil.getInstance().unregister(mLocationListener);
        }
        mBusDisposables.clear();
    }

    @SuppressLint("CheckResult")
    private void initView(View root){
        ivEmptyData = root.findViewById(R.id.iv_empty_data);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        // Refresh restarts at page 0 and load-more asks for the next page. Both reuse the current
        // tag, coordinates and city.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                mViewModel.getEventList(mTag, String.valueOf(mCurrentPage), mLat, mLng, mCurrentCity);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 0;
                mViewModel.getEventList(mTag, String.valueOf(mCurrentPage), mLat, mLng, mCurrentCity);
            }
        });

        tvLocal = root.findViewById(R.id.tv_local);
        // Reads the empty string when no city was saved, which lets the first network fix fill it
        // in.
        mCurrentCity = mSp.getString("LAST_CITY", "");
        tvLocal.setText(mCurrentCity);
        RxUtils.setOnClick(findView(R.id.tv_local), o->{
            // The picker opens only while the location service is on; otherwise the enable dialog
            // is shown again.
            if (Tools.isLocServiceEnable(getContext())) {
                // When the list already has entries and a fix has arrived, the history is
                // reloaded and the latest located city put in front.
                if (list != null && list.size() > 0 && locatedCity != null) {
                    list = Preferences.getLocatedCityHistory();
                    list.add(0, locatedCity);
                } else {
                    // With no fix yet or an empty list, only the saved history is shown.
                    list = Preferences.getLocatedCityHistory();
                }
                // Stores the label's current text in AIIMCache before the picker opens.
                AIIMCache.setCity(tvLocal.getText().toString());
                CityPicker.from(getActivity()).enableAnimation(true)
                        .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                        .setLocatedCity(list)
                        .setHotCities(hotCities)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                // Persists the choice, adds it to the history and the cache, and
                                // then resets the tag strip, page and tag so the list reloads from
                                // the first page.
                                mCurrentCity = data.getName();
                                mEditor.putString("LAST_CITY", mCurrentCity);
                                mEditor.commit();
                                tvLocal.setText(mCurrentCity);
                                Preferences.saveLocatedCityHistory(new LocatedCity(mCurrentCity, data.getProvince(), data.getCode()));
                                AIIMCache.setCity(mCurrentCity);

                                // The nearby tag stays visible only when the picked city matches
                                // the located city according to Tools.compareCity.
                                if (Tools.compareCity(mLocalCity, mCurrentCity)) {
                                    mHomeTagAdapter.setNearbyGone(false);
                                } else {
                                    mHomeTagAdapter.setNearbyGone(true);
                                }
                                mHomeTagAdapter.setCurrentPosition(0);
                                rvTab.scrollToPosition(0);
                                mCurrentPage = 0;
                                mTag = "推荐";
                                mViewModel.getEventList(mTag, String.valueOf(mCurrentPage), mLat, mLng, mCurrentCity);
                            }
                            @Override
                            public void onLocate() {
                                // Passes the last fix to the picker. locatedCity is still null if
                                // no network fix has arrived.
                                CityPicker.from(getActivity()).locateComplete(locatedCity, 132);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
            } else {
                showLocServiceEnable();
            }
        });

        // Glide loads the search icon as a bitmap into the ImageView.
        Glide.with(this).asBitmap().load(R.drawable.add_friend_search_icon).into((ImageView) root.findViewById(R.id.fl_search_icon));
        mFlSearch = root.findViewById(R.id.fl_search);
        tvPublish = root.findViewById(R.id.tv_publish);
        RxUtils.setOnClick(mFlSearch, o-> startActivity(new Intent(getContext(), EventSearchActivity.class)));
        RxUtils.setOnClick(tvPublish, o-> startActivity(new Intent(getContext(), EventPublishActivity.class)));


        RxUtils.setOnClick(root.findViewById(R.id.iv_more_tag), o-> startActivity(new Intent(getContext(), ChannelActivity.class)));

        rvTab = root.findViewById(R.id.rv_tab);
        rvTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTab.setAdapter(mHomeTagAdapter);
        // Selecting a tag highlights it and reloads page 0 for that tag.
        mHomeTagAdapter.setOnItemClickListener((position, tag) -> {
            mHomeTagAdapter.setCurrentPosition(position);
            mTag = tag;
            mCurrentPage = 0;
            mViewModel.getEventList(mTag, String.valueOf(mCurrentPage), mLat, mLng, mCurrentCity);
        });

        // The saved channel list is shown at once. getTags fills the adapter only when it is still
        // empty.
        List<String> tags = Preferences.getMyChannel();
        if (tags != null && tags.size() > 0) {
            mHomeTagAdapter.setData(tags);
        }

        getTags();

        rvEvent = root.findViewById(R.id.rv_event);
        rvEvent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mEventAdapter = new EventAdapter();
        rvEvent.setAdapter(mEventAdapter);
        mEventAdapter.setOnItemClickListener((position, eventBean)->{
            // Items of type "2" open their click URL in WebActivity, and a toast is shown when it
            // is empty. Every other type opens the detail screen with its eid under
            // "KEY_EVENT_ID".
            if ("2".equals(eventBean.getType())){
                String url = eventBean.getClickUrl();
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(AIIMApplication.getInstance(), "未找到页面", Toast.LENGTH_SHORT).show();
                    return;
                }
                WebActivity.start(getContext(), url);
            } else {
                Intent intent = new Intent(getContext(), EventDetailActivity.class);
                intent.putExtra("KEY_EVENT_ID", eventBean.getEid());
                startActivity(intent);
            }
        });
        // First load. mLat and mLng are usually still null here unless a fix arrived earlier.
        mViewModel.getEventList(mTag, String.valueOf(mCurrentPage), mLat, mLng, mCurrentCity);

        // A pushed tag is selected if the strip has it; for example, with [A, B, C] a push of B
        // selects index 1. Otherwise it is appended and selected at tags1.size() - 1, read after
        // addData. In both cases the list reloads from page 0.
        mBusDisposables.add(RxBus.getRxBus().toObservable(PushHotTagBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean-> {
                    List<String> tags1 = mHomeTagAdapter.getData();
                    if (tags1 != null) {
                        if (tags1.contains(bean.tag)) {
                            int i = tags1.indexOf(bean.tag);
                            mHomeTagAdapter.setCurrentPosition(i);
                            rvTab.scrollToPosition(i);
                        } else {
                            mHomeTagAdapter.addData(bean.tag);
                            rvTab.scrollToPosition(tags1.size() - 1);
                            mHomeTagAdapter.setCurrentPosition(tags1.size() - 1);
                        }
                        mTag = bean.tag;
                        mCurrentPage = 0;
                        mViewModel.getEventList(mTag, String.valueOf(mCurrentPage), mLat, mLng, mCurrentCity);
                    }
                }));

        // The saved channel list is loaded again, for example after it was edited in
        // ChannelActivity. An empty or null list keeps the current tags.
        mBusDisposables.add(RxBus.getRxBus().toObservable(RefreshChannelBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean-> {
                    if (mHomeTagAdapter == null) {
                        return;
                    }
                    List<String> tags1 = Preferences.getMyChannel();
                    if (tags1 != null && !tags1.isEmpty()) {
                        mHomeTagAdapter.setData(tags1);
                    }
                    // Despite the indentation, the reset and reload below run only when mViewModel
                    // is set.
                    if (mViewModel == null) return;
                        mHomeTagAdapter.setCurrentPosition(0);
                        rvTab.scrollToPosition(0);
                        mCurrentPage = 0;
                        mTag = "推荐";
                        mViewModel.getEventList(mTag, String.valueOf(mCurrentPage), mLat, mLng, mCurrentCity);
                }));

    }

    /**
     * Needs a stored cookie and user number. The request runs on the shared thread pool and its
     * result is handled on the main thread.
     */
    private void getTags() {
        String uCookie = Preferences.getUserCookie();
        String uUserNo = Preferences.getUserUserNo();
        if (uCookie == null || uUserNo == null) {
            return;
        }
        String deviceId = Tools.getDeviceId(AIIMApplication.getInstance());
        NetWorkManager.getInstance().getAIIMNetApi().getTagsByUserNo(uUserNo, deviceId, uCookie)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TagsBean>() {
                    @Override
                    protected void onSuccess(TagsBean bean) {
                        // Only when the strip is empty: the server's own tags get the two fixed
                        // tags at positions 0 and 1, and are shown and saved as the channel list.
                        // The other channels are cached in every successful case.
                        if (mHomeTagAdapter.getData() == null
                                || mHomeTagAdapter.getData().size() < 1) {
                            List<String> myTags = bean.getMyTags();
                            myTags.add(0, "推荐");
                            myTags.add(1, "附近");
                            mHomeTagAdapter.setData(myTags);
                            Preferences.saveMyChannel(myTags);
                        }
                        AIIMCache.setOtherChannel(bean.getTags());
                    }

                    @Override
                    protected void onFail(TagsBean bean) {

                    }

                    @Override
                    protected void onWrong() {

                    }

                });
    }

    /**
     * Caches the hot city names and wraps each in a HotCity with an empty province and code for
     * the picker. hotCities stays null until this succeeds.
     */
    private void getHotCityList() {
        String uCookie = Preferences.getUserCookie();
        String uUserNo = Preferences.getUserUserNo();
        if (uCookie == null || uUserNo == null) {
            return;
        }
        String deviceId = Tools.getDeviceId(AIIMApplication.getInstance());
        NetWorkManager.getInstance().getAIIMNetApi().getHotCityList(uUserNo, deviceId, uCookie)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityBean>() {
                    @Override
                    protected void onSuccess(CityBean bean) {
                        AIIMCache.setHotCitys(bean.getCity());
                        hotCities = new ArrayList<>();
                        for (String city : bean.getCity()) {
                            hotCities.add(new HotCity(city, "", ""));
                        }
                    }

                    @Override
                    protected void onFail(CityBean bean) {

                    }

                    @Override
                    protected void onWrong() {

                    }

                });
    }

    /**
     * Stores the full city list through DBManager, the source the city picker searches.
     */
    private void getCityList() {
        String uCookie = Preferences.getUserCookie();
        String uUserNo = Preferences.getUserUserNo();
        if (uCookie == null || uUserNo == null) {
            return;
        }
        String deviceId = Tools.getDeviceId(AIIMApplication.getInstance());
        NetWorkManager.getInstance().getAIIMNetApi().getCityList(uUserNo, deviceId, uCookie)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityBean>() {
                    @Override
                    protected void onSuccess(CityBean bean) {
                        new DBManager(getActivity()).setAllCities(bean.getCity());
                    }

                    @Override
                    protected void onFail(CityBean bean) {

                    }

                    @Override
                    protected void onWrong() {

                    }

                });
    }

    @Override
    public void refreshEventList(List<EventBean> beans, boolean loadMore) {
        if (loadMore) {
            if (beans != null) {
                mEventAdapter.addData(beans);
            }
            refreshLayout.finishLoadMore();
        } else {
            mEventAdapter.setData(beans);
            if (beans == null || beans.size() == 0) {
                ivEmptyData.setVisibility(View.VISIBLE);
            } else {
                ivEmptyData.setVisibility(View.GONE);
            }
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void refreshHotTags(List<String> tags) {

    }

    @Override
    public void onError() {
        // Stops both animations, because the failed request may have come from either gesture.
        Toast.makeText(AIIMApplication.getInstance(), "网络错误,请检查网络!", Toast.LENGTH_SHORT).show();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Inner class so a fix can write the fragment's coordinate and city fields directly.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location){
            //获取纬度信息
            double latitude = location.getLatitude();
            // Coordinates are stored for any fix type, even ones ignored below.
            mLat = String.valueOf(latitude);

            Logger.e("latitude : " + location.getLatitude());

            //获取经度信息
            double longitude = location.getLongitude();
            mLng = String.valueOf(longitude);

            Logger.e("longitude : " + location.getLongitude());

            //获取定位精度
            float radius = location.getRadius();

            //获取经纬度坐标类型
            String coorType = location.getCoorType();

            //获取定位类型、定位错误返回码
            int locType = location.getLocType();

            Logger.e("errorCode : " + location.getLocType());

            // 获取详细地址信息
            Logger.e("address : " + location.getProvince() + "·" + location.getCity());

            Logger.e("CityCode : " + location.getCityCode());
            Logger.e("CoorType : " + location.getCoorType());

            // Only network-type fixes update the city and list. Other types are logged only, and
            // the listener stays registered for later fixes.
            if (BDLocation.TypeNetWorkLocation == locType) {
                mLocalCity = location.getCity();
                // With no saved city, the located city becomes current and is persisted, so the
                // two match and the nearby tag is shown.
                if (TextUtils.isEmpty(mCurrentCity)) {
                    if (tvLocal != null) {
                        tvLocal.setText(mLocalCity);
                    }
                    mCurrentCity = mLocalCity;
                    mEditor.putString("LAST_CITY", mCurrentCity);
                    mEditor.commit();
                    mHomeTagAdapter.setNearbyGone(false);
                } else {
                    if (Tools.compareCity(mLocalCity, mCurrentCity)) {
                        mHomeTagAdapter.setNearbyGone(false);
                    } else {
                        mHomeTagAdapter.setNearbyGone(true);
                    }
                }

                // Reloads with the current tag and page so the coordinates take effect.
                mViewModel.getEventList(mTag, String.valueOf(mCurrentPage), mLat, mLng, mCurrentCity);

                Logger.e("errorCode : " + location.getLocType());
                // Keeps the newest fix at index 0 of the picker history, capped at three entries.
                locatedCity = new LocatedCity(location.getCity(), location.getProvince(), location.getCityCode());
                if (list.size() > 2) {
                    list.remove(0);
                }
                list.add(0, locatedCity);
                CityPicker.from(getActivity()).locateComplete(locatedCity, 132);
                // Stops listening after the first handled fix. Later updates arrive only if
                // onResume registers again.
                BaiduLocationUtil.getInstance().unregister(this);
                // The cached city is replaced by the located one only while it still holds the
                // literal compared here.
                if ("未知".equals(AIIMCache.getCity())) {
                    AIIMCache.setCity(location.getCity());
                }
            }
        }
    }
}
