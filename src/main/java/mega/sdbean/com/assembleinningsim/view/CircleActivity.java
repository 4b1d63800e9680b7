/*
 * Shows one user's moments page: a head row from getMomentsHomepageInfo and a paged list from
 * getCircle. The server's moments pile up in the moments field, and after every answer buildRows
 * turns the whole pile into adapter rows, adding the today, year, day and end markers.
 * Pull-to-refresh, the first load and any RefreshBean on the bus reload both the head and the
 * first page; load-more appends the next page at the current count. noMore, set from the last
 * page's size, drives both the end row and the refresh layout's no-more state.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.CircleActAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.model.HeadBean;
import mega.sdbean.com.assembleinningsim.model.RefreshBean;
import mega.sdbean.com.assembleinningsim.model.UserInfoBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.sdk.NIM.contact.activity.LLUserProfileActivity;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

/**
 * One person's circle ("showId" in the intent): the head with the cover, then the moments (getMoments)
 * by day, a year row where the year changes, and "暂无更多动态" at the end. The own circle starts
 * with today's row for a new post and has the button for the new comments.
 */
public class CircleActivity extends BaseUI {

    /**
     * Page size. An answer shorter than this marks the end of the list.
     */
    private static final int LOAD_NUMBER = 10;

    /**
     * The circle being shown; when the intent gives none, it falls back to the own user number.
     */
    private String showId;
    /**
     * Decides today's row, what the head tap opens, and the own-circle buttons.
     */
    private boolean mine;
    private SmartRefreshLayout refreshLayout;
    private CircleActAdapter mAdapter;
    /**
     * The moments loaded so far, as the server sent them (newest first); the adapter gets the rows
     * made from them.
     */
    private final List<CircleBean.MomentsBean> moments = new ArrayList<>();
    /**
     * False until a page comes back shorter than LOAD_NUMBER; a failed load leaves it unchanged.
     */
    private boolean noMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);
        showId = getIntent().getStringExtra("showId");
        if (TextUtils.isEmpty(showId)) {
            showId = Preferences.getUserUserNo();
        }
        // If showId is still null, mine is false and the page acts as another user's circle.
        mine = showId != null && showId.equals(Preferences.getUserUserNo());

        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView rvCircle = findViewById(R.id.rv_circle);
        rvCircle.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CircleActAdapter(this);
        // Before anything has loaded, the rows are just today's row on the own circle, or nothing
        // otherwise.
        mAdapter.setMoments(buildRows());
        rvCircle.setAdapter(mAdapter);

        // Type 1 opens the own card or the other user's profile, type 3 opens the new-comment list
        // and type 4 opens a new post; other values do nothing.
        mAdapter.setTopClick(type -> {
            if (type == 1) {
                if (mine) {
                    openMyCard();
                } else {
                    LLUserProfileActivity.start(this, showId);
                }
            } else if (type == 3) {
                startActivity(new Intent(this, CircleNewMsgActivity.class));
            } else if (type == 4) {
                startActivity(new Intent(this, CircleEditActivity.class));
            }
        });
        // A video plays, pictures open in the viewer with the moment's likes and comments, text
        // opens the moment.
        mAdapter.setPhotoClick((position, bean) -> {
            Intent intent;
            // A video moment with an empty video list falls through to the picture check, and then
            // to the text view.
            if ("video".equals(bean.getType()) && bean.getVideo() != null && !bean.getVideo().isEmpty()) {
                intent = new Intent(this, PlayEmptyControlActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("url", bean.getVideo().get(0));
            } else if (bean.getImg() != null && !bean.getImg().isEmpty()) {
                intent = new Intent(this, CircleVPDetailActivity.class);
                // The viewer gets the tapped position together with the moment.
                intent.putExtra("momentsPos", position);
            } else {
                intent = new Intent(this, CircleSingleMsgActivity.class);
            }
            // All three targets receive the whole moment under the same key.
            intent.putExtra("momentsBean", bean);
            startActivity(intent);
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoments(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadHead();
                // Pull-to-refresh reloads the head together with the first page.
                loadMoments(true);
            }
        });

        // A new post, a deleted one or a changed profile reloads the circle.
        RxBus.getRxBus().toObservable(RefreshBean.class)
                .compose(this.<RefreshBean>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    loadHead();
                    loadMoments(true);
                }, Throwable::printStackTrace);

        // The first load, matching a pull-to-refresh.
        loadHead();
        loadMoments(true);
    }

    private void loadHead() {
        // The own user number is sent with the cookie and device id, and showId picks whose head
        // is loaded.
        String userNo = Preferences.getUserUserNo();
        NetWorkManager.getInstance().getAIIMNetApi()
                .getMomentsHomepageInfo(userNo, Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), userNo, showId)
                .compose(this.<HeadBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HeadBean>() {
                    @Override
                    protected void onSuccess(HeadBean bean) {
                        mAdapter.setHeadBean(bean);
                        // Only position 0 is redrawn; the moment rows are left as they are.
                        mAdapter.notifyItemChanged(0);
                    }

                    @Override
                    protected void onFail(HeadBean bean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    /** Opens the own card with the profile from the server, as the myself tab does. */
    private void openMyCard() {
        String userNo = Preferences.getUserUserNo();
        NetWorkManager.getInstance().getAIIMNetApi()
                .getUserInfoByUserNo(userNo, Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), userNo)
                .compose(this.<UserInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        // MyCardActivity receives the profile's info object under "userBean".
                        Intent intent = new Intent(CircleActivity.this, MyCardActivity.class);
                        intent.putExtra("userBean", bean.getInfo());
                        startActivity(intent);
                    }

                    @Override
                    protected void onFail(UserInfoBean bean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    private void loadMoments(boolean refresh) {
        String userNo = Preferences.getUserUserNo();
        // Refresh asks from offset 0, and load-more asks from the number already held; for
        // example, after two full pages, from = 20.
        int from = refresh ? 0 : moments.size();
        NetWorkManager.getInstance().getAIIMNetApi()
                .getCircle(userNo, Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), userNo, showId,
                        String.valueOf(from), String.valueOf(LOAD_NUMBER))
                .compose(this.<CircleBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CircleBean>() {
                    @Override
                    protected void onSuccess(CircleBean bean) {
                        // A null list counts as an empty page, which also sets noMore.
                        List<CircleBean.MomentsBean> page = bean.getMoments() != null ? bean.getMoments() : new ArrayList<>();
                        if (refresh) {
                            // The old moments are cleared only when the answer arrives, so the
                            // list keeps showing them until then.
                            moments.clear();
                        }
                        moments.addAll(page);
                        // A page of 10 leaves more to load, while a page of 7 ends the list. When
                        // the total is a multiple of 10, one more request returns an empty page
                        // and ends it.
                        noMore = page.size() < LOAD_NUMBER;
                        // All rows are rebuilt from the whole list, because year rows and day
                        // dates depend on the neighbouring moments.
                        mAdapter.setMoments(buildRows());
                        mAdapter.notifyDataSetChanged();
                        finishLoading();
                    }

                    @Override
                    protected void onFail(CircleBean bean) {
                        // Even on failure the spinners are stopped, and noMore keeps its previous
                        // value.
                        finishLoading();
                    }

                    @Override
                    protected void onWrong() {
                        finishLoading();
                    }
                });
    }

    private void finishLoading() {
        // Both the refresh and the load-more spinner are finished whichever one started the
        // request.
        refreshLayout.finishRefresh();
        if (noMore) {
            // The no-more state blocks further load-more attempts while noMore is true.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The adapter's rows (CircleActAdapter.getItemViewType): today's row (showTime 2) on the own
     * circle; a year row, a bean with no momentId whose time is in milliseconds, before the first
     * moment of a year other than the one above it; each moment with showTime 1 when it starts a
     * day (the day under today's row shows no date); a "noData" row once everything is loaded.
     */
    private List<CircleBean.MomentsBean> buildRows() {
        List<CircleBean.MomentsBean> rows = new ArrayList<>();
        long now = System.currentTimeMillis();
        // On someone else's circle lastDay starts as null, so the first moment always shows its
        // date.
        Long lastDay = null;
        if (mine) {
            CircleBean.MomentsBean today = new CircleBean.MomentsBean();
            today.setShowTime(2);
            rows.add(today);
            // With lastDay set to now, a moment from today gets showTime 0 and sits under today's
            // row without a date.
            lastDay = now;
        }
        // Starting at now means this year's moments get no year row; the first row appears at the
        // first moment from another year.
        long lastYear = now;
        for (CircleBean.MomentsBean moment : moments) {
            // Moment times are in seconds and become milliseconds here; a null time becomes 0.
            long time = moment.getTime() == null ? 0 : moment.getTime() * 1000;
            if (!Tools.compareYear(lastYear, time)) {
                CircleBean.MomentsBean year = new CircleBean.MomentsBean();
                year.setTime(time);
                rows.add(year);
                lastYear = time;
            }
            // For example, three moments on the same day give showTime 1, 0, 0: only the first of
            // them shows the date.
            moment.setShowTime(lastDay != null && Tools.compareDay(lastDay, time) ? 0 : 1);
            // Each moment is compared with the previous moment, never with a year row, since year
            // rows do not change lastDay.
            lastDay = time;
            rows.add(moment);
        }
        // The end row is added only once noMore is true, so it stays below the last loaded moment.
        if (noMore) {
            CircleBean.MomentsBean noData = new CircleBean.MomentsBean();
            noData.setType("noData");
            rows.add(noData);
        }
        return rows;
    }
}
