/*
 * Shows the signed-in user's profile tab: basic info, up to three latest circle thumbnails and up
 * to three of the user's events, each loaded by its own network request. onInit binds the views
 * and then initData starts all three requests and subscribes to RefreshBean events on RxBus. Each
 * request runs on the shared thread pool and delivers to the main thread, where its callback
 * writes into the views found by initView. Refresh events reload one section at once, or for type
 * 3 set a flag that makes onResume reload all three. Clicks on the header, signature, circle,
 * event and wallet areas open other screens.
 */
package mega.sdbean.com.assembleinningsim.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.model.EventBean;
import mega.sdbean.com.assembleinningsim.model.EventListBean;
import mega.sdbean.com.assembleinningsim.model.LastPublishBean;
import mega.sdbean.com.assembleinningsim.model.RefreshBean;
import mega.sdbean.com.assembleinningsim.model.UserInfoBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ImgUtils;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.view.BaseUI;
import mega.sdbean.com.assembleinningsim.view.CircleActivity;
import mega.sdbean.com.assembleinningsim.view.EventDetailActivity;
import mega.sdbean.com.assembleinningsim.view.MyCardActivity;
import mega.sdbean.com.assembleinningsim.view.MyEventActivity;
import mega.sdbean.com.assembleinningsim.view.WalletActivity;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;

/**
 * 我的
 *
 */
@SuppressLint("ValidFragment")
public class MySelfFragment extends MainTabFragment {

    private ConstraintLayout clSign;
    private ImageView ivHead;
    private TextView tvName;
    private ImageView ivSex;
    private TextView tvAge;
    private TextView tvNo;
    private TextView tvSign;
    private RecyclerView rvEvent;

    private EventAdapter mEventAdapter;
    /**
     * Set to 3 by a type-3 refresh event; nothing here sets it back, so from then on every
     * onResume reloads all three sections.
     */
    private int changeUser = 0;
    /**
     * Last user info from a successful getBaseMsg; stays null until then and is passed to the card
     * screen on a header or signature tap.
     */
    private UserInfoBean.InfoBean info;
    private ImageView ivNoDynamic;
    private ImageView ivDynamic1;
    private ImageView ivDynamic2;
    private ImageView ivDynamic3;
    /**
     * Holds the RxBus refresh subscription so onDestroy can end it; the network subscriptions are
     * not kept.
     */
    private Disposable refreshDisposable;

    public MySelfFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // Needs the inflated view, since initView looks every widget up from it; with no view
        // nothing is bound and no request starts.
        View view = getView();
        if (view == null) {
            return;
        }
        initView(view);
        initData();
    }

    private void initData() {
        // A stored avatar of "1" shows the bundled default image, and any other value is loaded as
        // a URL; getBaseMsg later replaces this with the server avatar.
        if ("1".equals(Preferences.getUserAvatar())) {
            ImgUtils.loadUrl(ivHead, R.drawable.img_default_avatar);
        } else {
            ImgUtils.loadUrl(getActivity(), ivHead, Preferences.getUserAvatar());
        }

        // The three requests run independently, so their responses can arrive in any order; each
        // touches only its own views.
        getBaseMsg();
        getCircleMsg();
        getEventMsg();
        // Events are read on the pool and handled on the main thread so the getters can update
        // views; the empty error handler means a failure ends the stream quietly and no further
        // refresh events arrive.
        refreshDisposable = RxBus.getRxBus().toObservable(RefreshBean.class).
                subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService())).
                observeOn(AndroidSchedulers.mainThread()).subscribe(refreshBean -> {
            int type = refreshBean.getType();
            if (type == 1) {//请求基本信息
                getBaseMsg();
            } else if (type == 2) {//请求圈子信息
                getCircleMsg();
            } else if (type == 3) {//请求所有数据
                // Only raises the flag; the full reload waits for the next onResume.
                changeUser = 3;
            } else if (type == 4) {//请求活动数据
                getEventMsg();
            }
        }, throwable -> {

        });
    }

    /**
     * 获取最新发布的三条圈子
     */
    private void getCircleMsg() {
        // Like the other loaders, the call is sent with the stored user number, cookie and device
        // id, runs on the shared pool and delivers on the main thread.
        NetWorkManager.getInstance().getAIIMNetApi().getMomentsLastPublish(Preferences.getUserUserNo(), Preferences.getUserCookie(),
                Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo()).
                subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService())).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LastPublishBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LastPublishBean lastPublishBean) {
                // A null body, null or empty list, or an empty or literal "null" first entry all
                // show the no-moments image instead of thumbnails.
                if (lastPublishBean == null || lastPublishBean.getLastPublish() == null || lastPublishBean.getLastPublish().size()
                        <= 0 || TextUtils.isEmpty(lastPublishBean.getLastPublish().get(0)) || "null".equals(lastPublishBean.getLastPublish().get(0))) {
                    ivNoDynamic.setVisibility(View.VISIBLE);
                } else {
                    ivNoDynamic.setVisibility(View.GONE);
                    // Fills slots by count, e.g. two URLs load into ivDynamic1 and ivDynamic2 and
                    // leave ivDynamic3 as it was; a list longer than three matches no case and
                    // loads no thumbnails.
                    switch (lastPublishBean.getLastPublish().size()) {
                        case 0:
                            ivNoDynamic.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            ImgUtils.loadUrl(ivDynamic1, lastPublishBean.getLastPublish().get(0));
                            break;
                        case 2:
                            ImgUtils.loadUrl(ivDynamic2, lastPublishBean.getLastPublish().get(1));

                            ImgUtils.loadUrl(ivDynamic1, lastPublishBean.getLastPublish().get(0));
                            break;
                        case 3:
                            ImgUtils.loadUrl(ivDynamic3, lastPublishBean.getLastPublish().get(2));

                            ImgUtils.loadUrl(ivDynamic2, lastPublishBean.getLastPublish().get(1));

                            ImgUtils.loadUrl(ivDynamic1, lastPublishBean.getLastPublish().get(0));
                            break;
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Any request failure shows the no-moments image.
                ivNoDynamic.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 我的活动列表
     */
    private void getEventMsg() {
        NetWorkManager.getInstance().getAIIMNetApi().getMyActivity(Preferences.getUserUserNo(),
                Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance())).
                subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService())).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EventListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(EventListBean eventListBean) {
                // Only the first three events are shown; e.g. five events give subList(0, 3), a
                // view of entries 0 to 2, while three or fewer are passed as they are and a null
                // list leaves the adapter unchanged.
                List<EventBean> eventBeans = eventListBean.getActivityList();
                if (eventBeans != null && eventBeans.size() > 3) {
                    mEventAdapter.setData(eventBeans.subList(0, 3));
                } else if (eventBeans != null) {
                    mEventAdapter.setData(eventListBean.getActivityList());
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 获取用户基本信息
     */
    private void getBaseMsg() {
        NetWorkManager.getInstance().getAIIMNetApi().getUserInfoByUserNo(Preferences.getUserUserNo(),
                Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo()).subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService())).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<UserInfoBean>() {

            // Runs on the main thread; the BaseObserver decides between onSuccess, onFail and
            // onWrong, and the latter two leave the views unchanged.
            @Override
            protected void onSuccess(UserInfoBean model) {
                // A sex of "1" picks the male icon; any other value, including null, picks the
                // female icon.
                ImgUtils.loadUrl(ivSex, "1".equals(model.getInfo().getSex()) ? R.drawable.selected_man_icon : R.drawable.selected_woman_icon);
                info = model.getInfo();
                String nickName = model.getInfo().getNickName();
                // Names longer than 10 characters are cut to 10 plus an ellipsis, e.g. a
                // 13-character name becomes its first 10 characters followed by "...".
                if (TextUtils.isEmpty(nickName)) {
                    tvName.setText("");
                } else if (nickName.length() > 10) {
                    nickName = nickName.subSequence(0, 10) + "...";
                    tvName.setText(nickName);
                } else {
                    tvName.setText(nickName);
                }

                tvNo.setText("聚聊号：" + model.getInfo().getSelectId());

                tvSign.setText(model.getInfo().getNotes());

                // Empty notes or notes equal to "1" show the placeholder text; anything else is
                // shown as written, replacing the text set just above.
                if (!TextUtils.isEmpty(model.getInfo().getNotes())) {
                    if ("1".equals(model.getInfo().getNotes())) {
                        tvSign.setText("这个人很赖，什么都没有写");
                    } else {
                        tvSign.setText(model.getInfo().getNotes());
                    }
                } else {
                    tvSign.setText("这个人很赖，什么都没有写");
                }

                tvAge.setText("年龄：" + model.getInfo().getAge());
                // Replaces the avatar loaded from preferences in initData with the one from the
                // server.
                ImageBindingUtils.loadHeadImg(ivHead, model.getInfo().getUserAvatar());
            }

            @Override
            protected void onFail(UserInfoBean model) {

            }

            @Override
            protected void onWrong() {

            }
        });
    }


    /**
     * Must run before any loader or refresh event, since they all write to the fields found here
     * and the adapter created here.
     */
    private void initView(View view) {
        ConstraintLayout clHead = view.findViewById(R.id.cl_head);
        tvName = view.findViewById(R.id.tv_name);
        ivSex = view.findViewById(R.id.iv_sex);
        tvAge = view.findViewById(R.id.tv_age);
        tvNo = view.findViewById(R.id.tv_no);
        ivHead = view.findViewById(R.id.iv_head);
        tvSign = view.findViewById(R.id.tv_sign);
        clSign = view.findViewById(R.id.cl_sign);
        ConstraintLayout clDynamic = view.findViewById(R.id.cl_dynamic);
        ConstraintLayout clEvent = view.findViewById(R.id.cl_event);
        ConstraintLayout clWallet = view.findViewById(R.id.cl_wallet);

        rvEvent = view.findViewById(R.id.rv_event);
        ivNoDynamic = view.findViewById(R.id.iv_no_dynamic);
        ivDynamic1 = view.findViewById(R.id.iv_dynamic_1);
        ivDynamic2 = view.findViewById(R.id.iv_dynamic_2);
        ivDynamic3 = view.findViewById(R.id.iv_dynamic_3);

        // Each click handler casts the host activity to BaseUI, so this fragment must be hosted by
        // a BaseUI.
        RxUtils.setOnClick(clWallet, o -> {
            //钱包
            BaseUI baseUI = (BaseUI) getActivity();
            Intent intent = new Intent(baseUI, WalletActivity.class);
            baseUI.startActivity(intent);
        });
        RxUtils.setOnClick(clDynamic, o -> {
            //我的圈子
            BaseUI baseUI = (BaseUI) getActivity();
            Intent intent = new Intent(baseUI, CircleActivity.class);
            intent.putExtra("showId", Preferences.getUserUserNo());
            baseUI.startActivity(intent);
        });
        RxUtils.setOnClick(clEvent, o -> {
            //我的活动
            BaseUI baseUI = (BaseUI) getActivity();
            Intent intent = new Intent(baseUI, MyEventActivity.class);
            baseUI.startActivity(intent);
        });
        // The header and the signature area both open the card screen with the current info, which
        // is null before the first successful base-info load.
        RxUtils.setOnClick(clHead, o -> {
            //我的卡片
            BaseUI baseUI = (BaseUI) getActivity();
            Intent intent = new Intent(baseUI, MyCardActivity.class);
            intent.putExtra("userBean", info);
            baseUI.startActivity(intent);
        });

        RxUtils.setOnClick(clSign, o -> {
            //我的卡片
            BaseUI baseUI = (BaseUI) getActivity();
            Intent intent = new Intent(baseUI, MyCardActivity.class);
            intent.putExtra("userBean", info);
            baseUI.startActivity(intent);
        });

        rvEvent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the list scrolls with the enclosing layout instead of on its
        // own.
        rvEvent.setNestedScrollingEnabled(false); //别妨碍我的滚动
        rvEvent.setHasFixedSize(true);  //规定大小
        rvEvent.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvEvent.setLayoutManager(layoutManager);
        mEventAdapter = new EventAdapter();//活动列表
        // A tapped event opens its detail screen keyed by the event id.
        mEventAdapter.setOnItemClickListener((position, eventBean) -> {
            Intent intent = new Intent(getContext(), EventDetailActivity.class);
            intent.putExtra("KEY_EVENT_ID", eventBean.getEid());
            startActivity(intent);
        });
        rvEvent.setAdapter(mEventAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads every section on each resume once a type-3 refresh has been seen.
        if (changeUser == 3) {
            getBaseMsg();
            getCircleMsg();
            getEventMsg();
        }
    }

    @Override
    public void onDestroy() {
        // Ends the RxBus subscription so refresh events stop reaching this fragment's views after
        // it is destroyed.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        super.onDestroy();
    }
}
