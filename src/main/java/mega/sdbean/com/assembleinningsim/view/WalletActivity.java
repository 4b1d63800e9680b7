/*
 * Shows the user's wallet: the balance and total withdrawn from a wallet query, recent records
 * grouped under date tags, and a withdrawal flow to Alipay. Each onResume reloads both the wallet
 * info and the record list. Pull-to-refresh reloads only the list, after a 1.5 second delay. The
 * bean cached by getInfo is the state the withdrawal path reads: doExtract does nothing until it
 * is loaded, and its balance and minimum gate both the choice dialog and walletWithdraw. Network
 * calls run on the shared pool executor, deliver on the main thread and are disposed on DESTROY,
 * while the nested layout manager measures every row so the list sizes to its whole content.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.WalletRecordAdapter;
import mega.sdbean.com.assembleinningsim.databinding.ActivityWalletBinding;
import mega.sdbean.com.assembleinningsim.model.BaseBean;
import mega.sdbean.com.assembleinningsim.model.ListWalletRecentHistoryBean;
import mega.sdbean.com.assembleinningsim.model.WalletInfoBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.viewholder.CustomDialog;
import mega.sdbean.com.assembleinningsim.viewholder.Withdraw2AliDialog;
import mega.sdbean.com.assembleinningsim.viewholder.WithdrawEditDialog;

public class WalletActivity extends BaseUI{
    private ActivityWalletBinding mDataBinding;
    /**
     * Last wallet info from getInfo; null until the first successful response and replaced on each
     * later one. doExtract, inputWithdrawal and walletWithdraw read the balance, the minimum and
     * the Alipay binding from it.
     */
    private WalletInfoBean walletInfoBean;
    /**
     * Subscription of the latest refresh delay timer; each pull-to-refresh overwrites it, and the
     * timer's onError and onComplete dispose it.
     */
    private Disposable mDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before initView and initViewClick, because both reach every view
        // through mDataBinding.
        mDataBinding = DataBindingUtil.setContentView(this,R.layout.activity_wallet);
        initView();
        initViewClick();
    }
    /**
     * Created in initRecycleView; listWalletRecentHistory replaces its data with the regrouped
     * records.
     */
    private WalletRecordAdapter adapter;

    private void initView(){
        initRefreshView();
        initRecycleView();
    }

    private void initRecycleView(){
        adapter = new WalletRecordAdapter(this);
        //创建默认的线性LayoutManager
        mDataBinding.walletRecordRv.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDataBinding.walletRecordRv.setAdapter(adapter);
    }

    private void setRecycleHeight(){
    }

    private void initRefreshView(){
        mDataBinding.walletRecordRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The timer emits once after 1500 ms on the main thread and onNext reloads the
                // list. The refresh indicator is closed by finishRefresh in that request's
                // callbacks, not here.
                Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(@NonNull Long aLong) {
                                listWalletRecentHistory();
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                if (mDisposable != null && !mDisposable.isDisposed()) {
                                    mDisposable.dispose();
                                }

                            }

                            @Override
                            public void onComplete() {
                                if (mDisposable != null && !mDisposable.isDisposed()) {
                                    mDisposable.dispose();
                                }

                            }
                        });
            }
        });
    }

    private void initViewClick(){
        RxUtils.setOnClick(mDataBinding.leftIcon,o ->finish());
        RxUtils.setOnClick(mDataBinding.walletHeadExtract,o -> doExtract());
        RxUtils.setOnClick(mDataBinding.walletRecordHeadMore,o -> enterWalletMoreAct());
        RxUtils.setOnClick(mDataBinding.headHistoryTv,o -> enterWalletHistory());
        RxUtils.setOnClick(mDataBinding.toolbarRightIcon,o -> startActivity(new Intent(this,WebViewActivity.class)));
    }

    private void enterWalletMoreAct(){
        Intent intent = new Intent(this,WalletMoreActivity.class);
        startActivity(intent);
    }

    private void enterWalletHistory(){
        Intent intent = new Intent(this,WithdrawDepositActivity.class);
        startActivity(intent);
    }

    private void doExtract(){
        // Wallet info arrives asynchronously from getInfo, so a tap before its first successful
        // response is ignored instead of reading a null bean.
        if (walletInfoBean == null) {
            return;
        }
        // The dialog gets the Alipay binding flag, and its callback picks the next step from the
        // same flag.
        new Withdraw2AliDialog(this,walletInfoBean.isAlipayBound())
                .setOnBtnClickListener(new Withdraw2AliDialog.OnBtnClickListener() {
            @Override
            public void withdraw2Ali(Withdraw2AliDialog dialog) {
                // Bound accounts are checked against the minimum first. With a balance of 5 and a
                // minimum of 10 the insufficient dialog appears; with a balance of 50 the amount
                // entry dialog opens. Unbound accounts are sent to the binding screen instead.
                if(walletInfoBean.isAlipayBound()){
                    if(walletInfoBean.getMoney() < walletInfoBean.getMinWithdraw()){
                            new CustomDialog.DialogBuilder(WalletActivity.this)
                                    .setConfirmBtn("确定", new CustomDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(CustomDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setTitle("额度不足，暂时无法提现")
                                    .setMsg(new CustomDialog.MsgBean("当前提现金额不足"+walletInfoBean.getMinWithdrawStr()))
                                    .create()
                                    .show();
                    }else{
                        inputWithdrawal();
                    }
                }else{
                    Intent intent = new Intent(WalletActivity.this, BindingAlPayActivity.class);
                    startActivity(intent);
                }
                // The choice dialog closes on every path, after any follow-up dialog or screen has
                // been started.
                dialog.dismiss();
            }
        }).show();
    }


    private void inputWithdrawal() {
        WithdrawEditDialog withdrawEditDialog = new WithdrawEditDialog(this);
        withdrawEditDialog
                .setOnBtnClickListener(new WithdrawEditDialog.OnBtnClickListener() {
                    @Override
                    public void onPositiveClick(WithdrawEditDialog dialog, String input) {
                        // Stays 0 if parsing fails, so unparseable text falls through to the
                        // prompt toast below.
                        double money = 0.0;
                        try {
                            // Parses with the default locale's number symbols. NumberFormat.parse
                            // reads the longest valid prefix, so "12.5abc" gives 12.5.
                            // setMinimumFractionDigits affects only formatting, not parsing.
                            NumberFormat nf = NumberFormat.getNumberInstance();
                            nf.setMinimumFractionDigits(2);
                            money = nf.parse(input).doubleValue();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Zero and negative amounts are rejected here, and the range against
                        // balance and minimum is checked in walletWithdraw. The entry dialog
                        // closes only when an amount is passed on.
                        if (money > 0) {
                            walletWithdraw(money);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(WalletActivity.this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNegativeClick(WithdrawEditDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setMoney(this.walletInfoBean.getMoneyStr()).show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the activity. Repeats from a held key, and all
        // other keys, get the default handling.
        if (keyCode ==  KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }



    public void getInfo() {
        // Reads the saved session; without a user number no request is made and a re-login toast
        // is shown. The user number fills two parameters of the API call.
        String userNo = Preferences.getUserUserNo();
        String cookie = Preferences.getUserCookie();
        String udid = Tools.getDeviceId(this);
        if (userNo == null) {
            Toast.makeText(this, "登入失效,请重新登入!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The query runs on the shared pool and results arrive on the main thread. bindUntilEvent
        // disposes the call on DESTROY, so no view is touched after the activity is gone.
        NetWorkManager.getInstance().getAIIMNetApi()
                .queryUserWallet(userNo, userNo, udid, cookie)
                .compose(this.<WalletInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WalletInfoBean>() {
            @Override
            protected void onSuccess(WalletInfoBean bean) {
                mDataBinding.walletHeadExtractedMoney.setText(bean.getWithdrawTotalStr());
                mDataBinding.walletHeadCurrentMoney.setText(bean.getMoneyStr());
                // Cached only on success; onFail and onWrong leave any earlier bean and the header
                // texts unchanged.
                walletInfoBean = bean;
                // The statement block shows only for text of at least 2 characters; null, empty or
                // a 1-character string hides it.
                if (!(walletInfoBean.getWithdrawalStatement() == null || walletInfoBean.getWithdrawalStatement().isEmpty() || walletInfoBean.getWithdrawalStatement().length() < 2)) {
                    mDataBinding.withdrawalStatementLayout.setVisibility(View.VISIBLE);
                    mDataBinding.withdrawalStatementMsg.setText(walletInfoBean.getWithdrawalStatement());
                } else {
                    mDataBinding.withdrawalStatementLayout.setVisibility(View.GONE);
                }

            }

            @Override
            protected void onFail(WalletInfoBean bean) {

            }

            @Override
            protected void onWrong() {

            }
        });
    }


    ///-----------------查询钱包的部分交易记录-----------------

    public void listWalletRecentHistory(){
        // Same session check as getInfo: no user number means a toast and no request.
        String userNo = Preferences.getUserUserNo();
        String cookie = Preferences.getUserCookie();
        String udid = Tools.getDeviceId(this);
        if(userNo == null){
            Toast.makeText(this, "登入失效,请重新登入!", Toast.LENGTH_SHORT).show();
            return;
        }
        NetWorkManager.getInstance().getAIIMNetApi()
                .listWalletRecentHistory(userNo,userNo,udid,cookie)
                .compose(this.<ListWalletRecentHistoryBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ListWalletRecentHistoryBean>() {
                    @Override
                    protected void onSuccess(ListWalletRecentHistoryBean bean) {
                        // Closes the pull-to-refresh indicator first. This also runs on the load
                        // from onResume, when no refresh is active.
                        mDataBinding.walletRecordRefreshLayout.finishRefresh();
                        // A null bean, a null list or an empty list shows the no-data image and
                        // leaves the adapter's previous rows in place.
                        if (bean != null && bean.getWallet() != null && !bean.getWallet().isEmpty()) {
                            mDataBinding.ivNoData.setVisibility(View.GONE);
                            List<WalletRecordAdapter.WalletBean> newWallet = new ArrayList<>();
                            // Date of the previous record, used to mark where a new date begins.
                            String tag = "";
                            for (WalletRecordAdapter.WalletDataBean data: bean.getWallet()
                            ) {
                                WalletRecordAdapter.WalletBean wallet = new WalletRecordAdapter.WalletBean();
                                // Each raw timestamp gives a yyyy-MM-dd tag on the wrapper. It is
                                // then overwritten in the record with its HH:mm form, so the date
                                // must be taken first, and the record itself is changed in place.
                                wallet.setTagName(Tools.timestamp2Date(data.getTime(), "yyyy-MM-dd"));
                                data.setTime(Tools.timestamp2Date(data.getTime(), "HH:mm"));
                                wallet.setWalletDataBean(data);
                                // Only a change of date from the previous record sets the tag
                                // flag, so dates A, A, B give flags true, false, true. Grouping
                                // follows adjacency, so an A after that B starts a new tag again.
                                if (tag.equals(wallet.getTagName())) {
                                    wallet.setTag(false);
                                } else {
                                    wallet.setTag(true);
                                    tag = wallet.getTagName();
                                }
                                newWallet.add(wallet);
                            }
                            // Replaces the whole list with this response; onLoadMore does nothing,
                            // so there is no paging here.
                            adapter.setData(newWallet);
                        } else {
                            mDataBinding.ivNoData.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    protected void onFail(ListWalletRecentHistoryBean bean) {
                        mDataBinding.walletRecordRefreshLayout.finishRefresh();
                    }

                    @Override
                    protected void onWrong() {
                        mDataBinding.walletRecordRefreshLayout.finishRefresh();
                    }
                });
    }
    ///-----------------提现接口-----------------
    public void walletWithdraw(double money){

        // Rejects amounts above the balance or below the minimum. With a balance of 50 and a
        // minimum of 10, 5 and 60 show the insufficient dialog and 20 goes on to the request.
        if (walletInfoBean.getMoney() < money || money < walletInfoBean.getMinWithdraw()) {
            CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(this)
                    .setConfirmBtn("确定", new CustomDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(CustomDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setTitle("额度不足，暂时无法提现")
                    .setMsg(new CustomDialog.MsgBean("当前提现金额不足" + walletInfoBean.getMinWithdrawStr()));

            builder.create()
                    .show();
            return;
        }
        String userNo = Preferences.getUserUserNo();
        String cookie = Preferences.getUserCookie();
        String udid = Tools.getDeviceId(this);
        if(userNo == null){
            Toast.makeText(this, "登入失效,请重新登入!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Submits the amount. The balance on screen is not reloaded here, only by getInfo on the
        // next onResume.
        NetWorkManager.getInstance().getAIIMNetApi()
                .walletWithdraw(userNo,money,userNo,udid,cookie)
                .compose(this.<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockingBaseObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Any sign other than "1" in the response counts as failure and gets the
                        // same toast as a network error.
                        if (!"1".equals(bean.getSign())) {
                            Toast.makeText(WalletActivity.this, "提现失败,请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(WalletActivity.this)
                                .setConfirmBtn("确定", new CustomDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(CustomDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .setTitle("提现申请提交成功!")
                                .setMsg(new CustomDialog.MsgBean("小了会在审核通过后48小时内发放到您的支付宝账号中"));

                        builder.create()
                                .show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(WalletActivity.this, "提现失败,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    protected void onResume() {
        // Both requests run on every resume, so returning from the binding, history or
        // more-records screens shows fresh balance and records. They are issued before
        // super.onResume but deliver asynchronously.
        getInfo();
        listWalletRecentHistory();
        super.onResume();
    }

    /**
     * Linear layout manager that measures every adapter item itself and reports their summed size
     * along its orientation, so the list wraps its full content.
     */
    public static class FullyLinearLayoutManager extends LinearLayoutManager {
        private static final String TAG = "WalletActivity$FullyLinearLayoutManager";
        /**
         * Scratch pair reused across measureScrapChild calls. Index 0 holds the width and index 1
         * the height of the last measured item, each including margins.
         */
        private int[] mMeasuredDimension = new int[2];

        public FullyLinearLayoutManager(Context context) {
            super(context);
        }

        public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

            final int widthMode = View.MeasureSpec.getMode(widthSpec);
            final int heightMode = View.MeasureSpec.getMode(heightSpec);
            final int widthSize = View.MeasureSpec.getSize(widthSpec);
            final int heightSize = View.MeasureSpec.getSize(heightSpec);

            // Logs the incoming specs and the item count at error level on every measure pass.
            Log.e(TAG, "onMeasure called. \n" +
                    "widthMode " + widthMode + " \n" +
                    "heightMode " + heightMode + " \n" +
                    "widthSize " + widthSize + " \n" +
                    "heightSize " + heightSize + " \n" +
                    "getItemCount() " + getItemCount()
            );

            int width = 0;
            int height = 0;
            // Every item is bound and measured in each pass, so cost grows with the item count.
            // Vertically, heights add up and the width comes from item 0; rows of 80, 60 and 100
            // px give a height of 240. Horizontally, widths add up instead.
            for (int i = 0; i < getItemCount(); i++) {

                measureScrapChild(recycler, i,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        mMeasuredDimension);

                if (getOrientation() == HORIZONTAL) {
                    width = width + mMeasuredDimension[0];
                    if (i == 0) {
                        height = mMeasuredDimension[1];
                    }
                } else {
                    height = height + mMeasuredDimension[1];
                    if (i == 0) {
                        width = mMeasuredDimension[0];
                    }
                }
            }

            // EXACTLY replaces the summed value with the parent's size. For AT_MOST and
            // UNSPECIFIED the sum stands, and falling through into the empty cases changes
            // nothing.
            switch (widthMode) {
                case View.MeasureSpec.EXACTLY:
                    width = widthSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }

            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                    height = heightSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }

            // With no items both values stay 0 unless the mode is EXACTLY.
            setMeasuredDimension(width, height);
        }

        private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                       int heightSpec, int[] measuredDimension) {
            try {
                // Takes the view from the recycler, bound for this position, and hands it back
                // with recycleView after measuring so it can be reused.
                View view = recycler.getViewForPosition(position);

                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                    // The child specs take the manager's padding out of the given spec and apply
                    // the item's own layout width and height.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(
                            widthSpec,
                            getPaddingLeft() + getPaddingRight(),
                            p.width);

                    int childHeightSpec = ViewGroup.getChildMeasureSpec(
                            heightSpec,
                            getPaddingTop() + getPaddingBottom(),
                            p.height);

                    view.measure(childWidthSpec, childHeightSpec);

                    // Margins are added so the sums in onMeasure cover the whole space each item
                    // occupies.
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // On any exception the array keeps the previous item's values, and onMeasure then
                // adds those for this position.
                e.printStackTrace();
            }
        }
    }

}
