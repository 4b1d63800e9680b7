/*
 * Lists the user's withdrawal history in pages of 20, fetched on a pool thread and handled on the
 * main thread. Each page is kept in originalWallets, and from it two display lists are rebuilt:
 * all records, and only records with the applied status, each with day header items added by
 * reTimeGroup. Two tabs switch the adapter between these lists through type, and the refresh
 * layout drives loadData with status 1 for load-more and 2 for refresh, while 0 marks the first
 * load. The shared offset location decides whether a response replaces or extends the history.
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
import mega.sdbean.com.assembleinningsim.adapter.WithdrawDepositAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.databinding.ActivityWithdrawDepositBinding;
import mega.sdbean.com.assembleinningsim.model.WalletMoreBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

public class WithdrawDepositActivity  extends BaseUI{

    private ActivityWithdrawDepositBinding mDataBinding;

    private WithdrawDepositAdapter withdrawDepositAdapter;

    /**
     * 1 shows walletsTime and 2 shows appliedWalletsTime; onNext also reads it to choose which
     * rebuilt list goes to the adapter.
     */
    private int type;

    /**
     * Every record plus day header items, built by reTimeGroup.
     */
    private List<WalletMoreBean.WalletBean> walletsTime;

    /**
     * Only records whose status equals the applied literal, plus their own day headers.
     */
    private List<WalletMoreBean.WalletBean> appliedWalletsTime;

    /**
     * Offset sent with each request; onNext adds 20 after every response, so the third request
     * asks from 40. Refresh sets it back to 0.
     */
    private int location = 0;

    /**
     * Raw records from all pages received so far, with no header items; both display lists are
     * rebuilt from it.
     */
    private List<WalletMoreBean.WalletBean> originalWallets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_deposit);

        type = 1;
        RxUtils.setOnClick(mDataBinding.leftIcon, this, v -> finish());
        RxUtils.setOnClick(mDataBinding.tvAll, this, v ->  {
            // Tapping the tab that is already active returns at once, skipping a full rebind.
            if (type == 1) return;
            type = 1;
            withdrawDepositAdapter.setWallets(walletsTime);
            withdrawDepositAdapter.notifyDataSetChanged();
        });
        RxUtils.setOnClick(mDataBinding.tvHas, this, v ->  {
            if (type == 2) return;
            type = 2;
            withdrawDepositAdapter.setWallets(appliedWalletsTime);
            withdrawDepositAdapter.notifyDataSetChanged();
        });
        walletsTime = new ArrayList<>();
        appliedWalletsTime = new ArrayList<>();

        withdrawDepositAdapter = new WithdrawDepositAdapter(this);
        mDataBinding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvRecord.setAdapter(withdrawDepositAdapter);

        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the offset first sends onNext into its replace branch, so refreshed
                // data overwrites what is shown instead of being appended.
                location = 0;
                loadData(2);
            }
        });

        // Status 0 makes onError and onComplete finish no refresh-layout animation, since none was
        // started.
        loadData(0);
    }

    private void loadData(int status) {
        // Passes the user number, cookie, device id, the user number again, the current offset and
        // a page size of 20.
        NetWorkManager.getInstance()
                .getAIIMNetApi()
                .listWalletWithdrawHistory(Preferences.getUserUserNo(), Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo(), location, 20)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WalletMoreBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shown before each request and dismissed in onError or onComplete,
                        // whichever ends the stream.
                        DialogMaker.showProgressDialog(WithdrawDepositActivity.this, "", false);
                    }

                    @Override
                    public void onNext(WalletMoreBean walletBean) {
                        // The first page, or one before any record came, replaces everything
                        // shown. Any other page is appended to originalWallets.
                        if (location == 0  || originalWallets == null){
                            // An empty or missing list shows the no-data image instead.
                            if (walletBean.getWallet() != null && walletBean.getWallet().size() > 0) {
                                mDataBinding.ivNoData.setVisibility(View.GONE);
                                // Keeps the list returned by getWallet; later pages are added to
                                // it with addAll.
                                originalWallets = walletBean.getWallet();
                                List<WalletMoreBean.WalletBean> wallets = new ArrayList<>();
                                walletsTime.clear();
                                appliedWalletsTime.clear();
                                for (WalletMoreBean.WalletBean walletBean1 : originalWallets) {
                                    if ("已申请".equals(walletBean1.getStatus())) {
                                        wallets.add(walletBean1);
                                    }
                                }
                                // The first record's time seeds the opening header, so the list
                                // starts with a header for that record's day.
                                reTimeGroup(walletBean.getWallet().get(0).getTime(), originalWallets, walletsTime);
                                if (wallets.size() > 0)
                                    reTimeGroup(wallets.get(0).getTime(), wallets, appliedWalletsTime);
                                // Only the active tab's list goes to the adapter; the other is
                                // still rebuilt so a later tab switch needs no reload.
                                if (type == 1) {
                                    withdrawDepositAdapter.setWallets(walletsTime);
                                } else {
                                    withdrawDepositAdapter.setWallets(appliedWalletsTime);
                                }
                                withdrawDepositAdapter.notifyDataSetChanged();
                            } else {
                                mDataBinding.ivNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (walletBean.getWallet() != null && walletBean.getWallet().size() > 0) {
                                // Count shown before the append, used as the start of the inserted
                                // range.
                                int oldSize = withdrawDepositAdapter.getItemCount();
                                originalWallets.addAll(walletBean.getWallet());
                                List<WalletMoreBean.WalletBean> wallets = new ArrayList<>();
                                for (WalletMoreBean.WalletBean walletBean1 : originalWallets) {
                                    if ("已申请".equals(walletBean1.getStatus())) {
                                        wallets.add(walletBean1);
                                    }
                                }
                                // Both lists are rebuilt from the whole history
                                walletsTime.clear();
                                appliedWalletsTime.clear();
                                reTimeGroup(originalWallets.get(0).getTime(), originalWallets, walletsTime);
                                if (wallets.size() > 0)
                                    reTimeGroup(wallets.get(0).getTime(), wallets, appliedWalletsTime);
                                if (type == 1) {
                                    withdrawDepositAdapter.setWallets(walletsTime);
                                    // Reports only the new tail: with 21 items shown and 43 after
                                    // rebuilding, items 21 to 42 are reported as inserted.
                                    withdrawDepositAdapter.notifyItemRangeInserted(oldSize, walletsTime.size() - oldSize);
                                } else {
                                    withdrawDepositAdapter.setWallets(appliedWalletsTime);
                                    withdrawDepositAdapter.notifyItemRangeInserted(oldSize, appliedWalletsTime.size() - oldSize);
                                }
                            }
                        }
                        // Advances by the page size after every response, whichever branch ran.
                        location = location + 20;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        DialogMaker.dismissProgressDialog();
                        // Ends only the refresh-layout animation this call started, so the spinner
                        // stops after a failure too.
                        if (status == 1) {
                            mDataBinding.refreshLayout.finishLoadMore();
                        } else if (status == 2) {
                            mDataBinding.refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        DialogMaker.dismissProgressDialog();
                        // The same cleanup as onError; one of the two ends each request.
                        if (status == 1) {
                            mDataBinding.refreshLayout.finishLoadMore();
                        } else if (status == 2) {
                            mDataBinding.refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    // Copies wallets into groupBeans, putting a time header item before each new day
    private void reTimeGroup(String startTime, List<WalletMoreBean.WalletBean> wallets, List<WalletMoreBean.WalletBean> groupBeans) {
        // Times arrive as second counts in strings, and multiplying by 1000 gives milliseconds, so
        // "5" becomes 5000. Long.valueOf throws NumberFormatException on a non-numeric value, null
        // included.
        Long startDateTime = Long.valueOf(startTime) * 1000;
        WalletMoreBean.WalletBean walletBean = new WalletMoreBean.WalletBean();
        // setShowTime(1) marks the item as a time header rather than a record; this opening header
        // holds its time in milliseconds.
        walletBean.setShowTime(1);
        walletBean.setTime(String.valueOf(startDateTime));
        groupBeans.add(walletBean);
        for (WalletMoreBean.WalletBean walletBean1 :wallets) {
            // Records without a time are not copied into groupBeans and do not move startDateTime.
            if (walletBean1.getTime() != null) {
                Long dateTime = Long.valueOf(walletBean1.getTime()) * 1000;
                // When Tools.compareDay returns true for the previous and current times, the
                // record joins the current group; otherwise a header holding the record's own time
                // string goes in front of it. Every caller passes the first record's time as
                // startTime, so that record is compared with itself.
                if (Tools.compareDay(startDateTime, dateTime)) {
                    groupBeans.add(walletBean1);
                } else {
                    WalletMoreBean.WalletBean walletBean2 = new WalletMoreBean.WalletBean();
                    walletBean2.setShowTime(1);
                    walletBean2.setTime(walletBean1.getTime());
                    groupBeans.add(walletBean2);
                    groupBeans.add(walletBean1);
                }
                // Each record is compared with the one before it, not with the last header.
                startDateTime = dateTime;
            }
        }
    }
}
