/*
 * Shows a paged list of recent comments for the signed-in user and opens a single moment when one
 * is tapped. The first load, pull-to-refresh and load-more all go through loadCircleData, whose
 * type argument only decides which refresh-layout indicator is stopped. Each response either
 * replaces the adapter's list or is added to its end, chosen by offset, which refresh resets to
 * zero and each successful response advances. A tap in the adapter calls loadCircleDetailData,
 * which fetches the moment by id and starts CircleSingleMsgActivity with it.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.CircleNewMsgAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.model.CircleMsgBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

/**
 * Paged list of recent comments on the user's moments. offset points at the next page and
 * grows by loadNumber after each response.
 */
public class CircleNewMsgActivity extends BaseUI {

    private CircleNewMsgAdapter circleNewMsgAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvCircle;
    private int offset = 0;//获取消息的偏移量
    private int loadNumber = 10;//每页加载的条数
    /**
     * After the first response this is the same list object the adapter uses, so adding to it
     * changes the adapter's data directly.
     */
    private List<CircleMsgBean.RecentCommentsBean> commentsBeans;
    private ImageView leftIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_new_msg);

        initView();

        RxUtils.setOnClick(leftIcon, this, o -> finish());
        rvCircle.setLayoutManager(new LinearLayoutManager(this));
        circleNewMsgAdapter = new CircleNewMsgAdapter(this);
        rvCircle.setAdapter(circleNewMsgAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Type 1 marks a load-more, whose indicator is stopped when the request ends.
                loadCircleData(String.valueOf(offset), String.valueOf(loadNumber), 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting offset before the request sends the response down the replace branch
                // in onNext instead of appending.
                offset = 0;
                loadCircleData(String.valueOf(offset), String.valueOf(loadNumber), 2);
            }
        });

        //网络请求
        loadCircleData(String.valueOf(offset), String.valueOf(loadNumber), 3);


        // The adapter hands over a moment id, which is looked up and then opened.
        circleNewMsgAdapter.setMomentClick(this::loadCircleDetailData);

    }

    private void initView() {
        leftIcon = findViewById(R.id.left_icon);
        refreshLayout = findViewById(R.id.refreshLayout);
        rvCircle = findViewById(R.id.rv_circle);
    }



    //分页加载数据
    private void loadCircleData(String from, String count, int type) {

        NetWorkManager.getInstance().getAIIMNetApi()
                .getRecentComments(Preferences.getUserUserNo(), from, count)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleMsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleMsgBean bean) {
                        //判断之前的数据，如果之前数据不为空，就在后面appen新的数据
                        if (!(CircleNewMsgActivity.this.offset == 0) && circleNewMsgAdapter.getMoments() != null && circleNewMsgAdapter.getMoments().size() > 0) {
                            commentsBeans = circleNewMsgAdapter.getMoments();
                            int oldLastIndex = commentsBeans.size();
                            if (bean.getRecentComments() != null) {
                                commentsBeans.addAll(bean.getRecentComments());
                            }
                            int nowLastIndex = commentsBeans.size();
                            // The inserted range starts at oldLastIndex. For example, with 10
                            // old items and 10 new ones this notifies positions 10 to 19, where
                            // the items were added.
                            circleNewMsgAdapter.notifyItemRangeInserted(oldLastIndex, nowLastIndex - oldLastIndex);
                        } else {
                            // A fresh list is built so the adapter drops earlier rows; a null
                            // comment list leaves it empty.
                            commentsBeans = new ArrayList<>();
                            if (bean.getRecentComments() != null) {
                                commentsBeans.addAll(bean.getRecentComments());
                            }
                            //第一次直接显示数据
                            circleNewMsgAdapter.setMoments(commentsBeans);
                            circleNewMsgAdapter.notifyDataSetChanged();

                        }


                        // offset moves by the page size whatever the response held: 0 becomes 10
                        // after the first page and 20 after the next load-more, even if fewer than
                        // 10 comments came back.
                        CircleNewMsgActivity.this.offset += loadNumber;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the indicator of the current request is stopped as well.
                        e.printStackTrace();
                        if (type == 1) {
                            refreshLayout.finishLoadMore();
                        } else if (type == 2) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Success stops the indicator for types 1 and 2, and type 3 leaves both
                        // alone.
                        if (type == 1) {
                            refreshLayout.finishLoadMore();
                        } else if (type == 2) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }


    //根据朋友圈id查询一条朋友圈数据
    private void loadCircleDetailData(String momentsId) {
        NetWorkManager.getInstance().getAIIMNetApi()
                .getMomentById(Preferences.getUserUserNo(), Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo(), momentsId)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleBean.MomentsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CircleBean.MomentsBean bean) {
                        Intent intent = new Intent(CircleNewMsgActivity.this, CircleSingleMsgActivity.class);
                        // The moment goes in the momentsBean extra, so CircleSingleMsgActivity
                        // must read that key.
                        intent.putExtra("momentsBean", bean);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup only prints the stack trace: no screen opens and the
                        // user gets no message.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
