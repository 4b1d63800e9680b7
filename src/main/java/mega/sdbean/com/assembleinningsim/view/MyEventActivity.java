/*
 * Loads the user's activity list once and shows it under three tabs: all, ongoing (state "0") and
 * the rest; tapping an item opens its detail screen. onSuccess splits the response a single time
 * into doingList and endList. Each tab click recolours the labels, moves the underline view and
 * gives the matching list to the shared EventAdapter, without a new request.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.model.EventBean;
import mega.sdbean.com.assembleinningsim.model.EventListBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

public class MyEventActivity extends BaseUI {

    /**
     * ivSelect opens the search screen and leftIcon closes this one.
     */
    private ImageView ivSelect, leftIcon;
    private RecyclerView rvEvent;

    private TextView tvAll, tvDoing, tvEnd;
    /**
     * Underline views; only the active tab's underline is visible.
     */
    private View viewAll, viewDoing, viewEnd;

    private EventAdapter mEventAdapter;
    /**
     * allList is the server's list; doingList and endList are filled from it in onSuccess.
     */
    private List<EventBean> allList, doingList, endList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_event);
        initView();
        doingList = new ArrayList<>();
        endList = new ArrayList<>();

        // The three tab handlers differ only in which label turns black, which underline shows,
        // and which list goes to the adapter.
        RxUtils.setOnClick(tvAll, this, o -> {
            tvAll.setTextColor(ContextCompat.getColor(this,R.color.black));
            tvDoing.setTextColor(ContextCompat.getColor(this,R.color.gray_aeaeae));
            tvEnd.setTextColor(ContextCompat.getColor(this,R.color.gray_aeaeae));
            viewAll.setVisibility(View.VISIBLE);
            viewDoing.setVisibility(View.INVISIBLE);
            viewEnd.setVisibility(View.INVISIBLE);
            mEventAdapter.setData(allList);
        });
        RxUtils.setOnClick(ivSelect, this, o -> startActivity(new Intent(this,EventSearchActivity.class)));
        RxUtils.setOnClick(tvDoing, this, o -> {
            tvAll.setTextColor(ContextCompat.getColor(this,R.color.gray_aeaeae));
            tvDoing.setTextColor(ContextCompat.getColor(this,R.color.black));
            tvEnd.setTextColor(ContextCompat.getColor(this,R.color.gray_aeaeae));
            viewAll.setVisibility(View.INVISIBLE);
            viewDoing.setVisibility(View.VISIBLE);
            viewEnd.setVisibility(View.INVISIBLE);
            mEventAdapter.setData(doingList);
        });
        RxUtils.setOnClick(tvEnd, this, o -> {
            tvAll.setTextColor(ContextCompat.getColor(this,R.color.gray_aeaeae));
            tvDoing.setTextColor(ContextCompat.getColor(this,R.color.gray_aeaeae));
            tvEnd.setTextColor(ContextCompat.getColor(this,R.color.black));
            viewAll.setVisibility(View.INVISIBLE);
            viewDoing.setVisibility(View.INVISIBLE);
            viewEnd.setVisibility(View.VISIBLE);
            mEventAdapter.setData(endList);
        });

        // The request is keyed by the stored user number, cookie and device id; it runs on the
        // shared thread pool and delivers to the main thread.
        NetWorkManager.getInstance().getAIIMNetApi()
                .getMyActivity(Preferences.getUserUserNo(), Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EventListBean>() {
                    @Override
                    protected void onSuccess(EventListBean result) {
                        // State "0" goes to doingList and every other value, null included, goes
                        // to endList; for example, states 0, 1, 0 give two ongoing items and one
                        // ended item.
                        allList = result.getActivityList();

                        for (EventBean tempBean : allList) {
                            if ("0".equals(tempBean.getState())) {
                                doingList.add(tempBean);
                            } else {
                                endList.add(tempBean);
                            }
                        }
                        // The All tab's list is shown after loading; the fail and wrong callbacks
                        // leave the list as it is.
                        mEventAdapter.setData(allList);
                    }

                    @Override
                    protected void onFail(EventListBean result) {

                    }

                    @Override
                    protected void onWrong() {

                    }
                });

        // The adapter is created after the request has started; this works because
        // observeOn(mainThread) delivers onSuccess in a later main-thread message, after onCreate
        // returns.
        rvEvent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mEventAdapter = new EventAdapter();
        // A tapped item opens EventDetailActivity with its id under KEY_EVENT_ID.
        mEventAdapter.setOnItemClickListener((position, bean) -> {
            Intent i = new Intent(this, EventDetailActivity.class);
            i.putExtra("KEY_EVENT_ID",bean.getEid());
            startActivity(i);
        });
        rvEvent.setAdapter(mEventAdapter);
    }

    /**
     * Must run before the click handlers in onCreate, since they use these fields.
     */
    private void initView() {
        leftIcon = findViewById(R.id.left_icon);
        ivSelect = findViewById(R.id.iv_select);

        tvAll = findViewById(R.id.tv_all);
        tvDoing = findViewById(R.id.tv_doing);
        tvEnd = findViewById(R.id.tv_end);

        viewAll = findViewById(R.id.view_all);
        viewDoing = findViewById(R.id.view_doing);
        viewEnd = findViewById(R.id.view_end);
        rvEvent = findViewById(R.id.rv_event);

        RxUtils.setOnClick(leftIcon,this,v->finish());
    }
}
