/*
 * Loads the event list and the hot tags for the list screen and reports them to the IEventList
 * view given at construction. getEventList fills in missing location values and sends the user's
 * saved channels as JSON, leaving out the two fixed channels. On the first page it places the
 * first advertising image at the head of the list. Both requests run on the ThreadPoolTools
 * executor and deliver their results on the main thread.
 */
package mega.sdbean.com.assembleinningsim.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.interf.IEventList;
import mega.sdbean.com.assembleinningsim.model.EventBean;
import mega.sdbean.com.assembleinningsim.model.EventListBean;
import mega.sdbean.com.assembleinningsim.model.HotTagsBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

public class EventListVM {

    private IEventList mView;

    public EventListVM(IEventList eventList) {
        this.mView = eventList;
    }

    /**
     * An empty latitude/longitude is sent as "0" and a null city name as "", so the request never
     * carries null for these.
     */
    public void getEventList(String searchText,String currentPage,String latitude,String longitude,String cityName){
        if(TextUtils.isEmpty(latitude)){
            latitude="0";
        }
        if(TextUtils.isEmpty(longitude)){
            longitude="0";
        }
        if(cityName==null){
            cityName="";
        }
        //获取我的频道
        List<String> myChannel = Preferences.getMyChannel();
        // The fixed channels "推荐" and "附近" are removed before the list is serialized, so only the
        // other saved channels reach the server as a JSON array. For example, [推荐, 附近, 篮球] is sent
        // as ["篮球"].
        if(myChannel.size()!=0){
            myChannel.remove("推荐");
            myChannel.remove("附近");
        }
        NetWorkManager.getInstance().getAIIMNetApi()
                .getActivities(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie(),searchText,currentPage,latitude,longitude,cityName
                        ,new Gson().toJson(myChannel))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EventListBean>() {
                    @Override
                    protected void onSuccess(EventListBean eventListBean) {
                        List<EventBean> activityList = eventListBean.getActivityList();
                        // Page "0" is the first page. Only there is the ad row added and false
                        // handed to the view; any other page string passes the list unchanged with
                        // true. The check is a string comparison, so "00" counts as a later page.
                        if("0".equals(currentPage)){
                            //添加广告图到列表
                            List<EventListBean.AdBean> adImg = eventListBean.getAdImg();
                            if(adImg.size()>0){
                                // Only the first ad is used. It is turned into an EventBean built
                                // from "2" and the ad's image and click URLs. A null list becomes
                                // a one-item list holding just the ad; otherwise the ad is
                                // inserted at index 0, so 10 events become 11 items with the ad
                                // first. With an empty ad list the events pass through unchanged.
                                EventListBean.AdBean adBean = adImg.get(0);
                                if(activityList==null){
                                    activityList=new ArrayList<>();
                                    activityList.add(new EventBean("2",adBean.getImgUrl(),adBean.getClickUrl()));
                                }else {
                                    activityList.add(0,new EventBean("2",adBean.getImgUrl(),adBean.getClickUrl()));
                                }
                            }

                            mView.refreshEventList(activityList, false);
                        }else{
                            mView.refreshEventList(activityList, true);
                        }

                    }

                    @Override
                    protected void onFail(EventListBean eventListBean) {
                        // A failed response still hands its activity list to the view, with the
                        // same page-"0" flag rule as onSuccess but without the ad row.
                        if("0".equals(currentPage)){
                            mView.refreshEventList(eventListBean.getActivityList(), false);
                        }else {
                            mView.refreshEventList(eventListBean.getActivityList(), true);
                        }
                }

                    @Override
                    protected void onWrong() {
                         // This is the only path in this class that reports an error to the view.
                         mView.onError();
                    }
                });
    }


    public void getHotTags(){
        NetWorkManager.getInstance().getAIIMNetApi()
                .getHotTags(Preferences.getUserUserNo(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserCookie())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HotTagsBean>() {
                    @Override
                    protected void onSuccess(HotTagsBean  hotTagsBean) {
                        // Only success updates the tags. onFail and onWrong are empty, so the view
                        // keeps the tags it already shows.
                        mView.refreshHotTags(hotTagsBean.getHotTags());

                    }

                    @Override
                    protected void onFail(HotTagsBean hotTagsBean) {

                }

                    @Override
                    protected void onWrong() {
                }
                });
    }
}
