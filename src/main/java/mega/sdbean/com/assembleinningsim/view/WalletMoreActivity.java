/*
 * Lists the full wallet history in pages of 20, grouped under day headers. loadData fetches a page
 * at the offset held in location, and each response advances it by 20. The first load and
 * pull-to-refresh start from offset 0 and replace the list, while load-more appends to
 * originalWallets. After each change the whole accumulated list is regrouped by reTimeGroup into a
 * flat list of headers and records for the adapter. The refresh layout's indicators are closed in
 * onError and onComplete according to the request type.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.WalletMoreAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.databinding.ActivityWalletMoreBinding;
import mega.sdbean.com.assembleinningsim.model.WalletMoreBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

public class WalletMoreActivity extends BaseUI {

    private ActivityWalletMoreBinding mDataBinding;
    private WalletMoreAdapter walletMoreAdapter;
    /**
     * Offset of the next page; reset to 0 by pull-to-refresh and increased by 20 after every
     * response, including empty ones.
     */
    private int location = 0;
    /**
     * Ungrouped records received so far. It is the list object from the first page's response, and
     * later pages are added into that same list.
     */
    private List<WalletMoreBean.WalletBean> originalWallets; //原始数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_more);
        RxUtils.setOnClick(mDataBinding.leftIcon, this,o ->finish());
        walletMoreAdapter = new WalletMoreAdapter(this);
        mDataBinding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvRecord.setAdapter(walletMoreAdapter);

        //刷新加载
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(1);
            }

            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the offset first sends the response down the replacing branch in
                // onNext.
                location = 0;
                loadData(2);
            }
        });
        // Initial load at offset 0; type 0 closes no indicator.
        loadData(0);
    }


    //type 0: 默认  1：上拉加载  2： 下拉刷新
    private void loadData(int type) {


        // Requests 20 records at the current offset. The arguments go in the order user number,
        // cookie, device id, user number, unlike the wallet calls in WalletActivity.
        NetWorkManager.getInstance()
                .getAIIMNetApi()
                .listWalletHistory(Preferences.getUserUserNo(),
                        Preferences.getUserCookie(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserUserNo(),
                        location,
                        20)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WalletMoreBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(WalletMoreBean bean) {
                        // Appends only when paging past the start and the adapter already holds
                        // rows; an empty later page changes nothing. Otherwise the response
                        // replaces the data, and an empty first page shows the no-data image.
                        if (location != 0 && walletMoreAdapter.getWallets() != null && walletMoreAdapter.getWallets().size() > 0) {
                            if (bean.getWallet() != null && bean.getWallet().size() > 0) {
                                //如果有数据。需要添加到数据源
                                originalWallets.addAll(bean.getWallet());
                                List<WalletMoreBean.WalletBean> walletBeans = new ArrayList<>();
                                // Regroups from the first stored record, so headers are rebuilt
                                // for all pages, not only the new one.
                                reTimeGroup(originalWallets.get(0).getTime(), originalWallets, walletBeans);
                                walletMoreAdapter.setWallets(walletBeans);
                                // The grouped list is rebuilt with its headers, so the whole list
                                // is refreshed.
                                walletMoreAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (bean.getWallet() != null && bean.getWallet().size() > 0) {
                                mDataBinding.ivNoData.setVisibility(View.GONE);
                                originalWallets = bean.getWallet();
                                List<WalletMoreBean.WalletBean> walletBeans = new ArrayList<>();
                                reTimeGroup(bean.getWallet().get(0).getTime(), originalWallets, walletBeans);
                                walletMoreAdapter.setWallets(walletBeans);
                                walletMoreAdapter.notifyDataSetChanged();
                            } else {
                                mDataBinding.ivNoData.setVisibility(View.VISIBLE);
                            }
                        }

                        location += 20;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        DialogMaker.dismissProgressDialog();
                        // Only the indicator matching the request type is closed. A failed load
                        // leaves location unchanged, so the next load asks for the same offset.
                        if (type == 1) {
                            mDataBinding.refreshLayout.finishLoadMore();
                        } else if (type == 2) {
                            mDataBinding.refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        DialogMaker.dismissProgressDialog();
                        if (type == 1) {
                            mDataBinding.refreshLayout.finishLoadMore();//完成加载
                        } else if (type == 2) {
                            mDataBinding.refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Builds a flat list for the adapter: a header before the first record, then each record. A
     * new header is inserted whenever Tools.compareDay returns false for the previous and the
     * current timestamp. Records with a null time are left out.
     */
    private void reTimeGroup(String lastTime, List<WalletMoreBean.WalletBean> wallet, List<WalletMoreBean.WalletBean> walletBeans) {
        // Times are parsed as decimal seconds and scaled to milliseconds, and a non-numeric time
        // throws NumberFormatException. The first header stores the millisecond value, while later
        // headers store the record's raw time string.
        Long last = Long.valueOf(lastTime) * 1000;
        WalletMoreBean.WalletBean header = new WalletMoreBean.WalletBean();
        header.setShowTime(1);
        header.setTime(String.valueOf(last));
        walletBeans.add(header);
        for (WalletMoreBean.WalletBean walletBean : wallet) {
            if (walletBean.getTime() != null) {
                //这里将时间戳换成long  ,如果当前时间和head时间不同,此时当前时间作为下一个head时间
                Long aLong = Long.valueOf(walletBean.getTime()) * 1000;
                if (Tools.compareDay(last, aLong)) {
                    walletBeans.add(walletBean);
                } else {
                    WalletMoreBean.WalletBean header1 = new WalletMoreBean.WalletBean();
                    header1.setShowTime(1);
                    header1.setTime(walletBean.getTime());
                    walletBeans.add(header1);
                    walletBeans.add(walletBean);
                }
                // Each record is compared with the one before it, not with its header, so a run is
                // split only where two neighbours differ.
                last = aLong;
            }


        }


    }


}
