/*
 * Shows the current user's blocked users and lets a row be unblocked. The list is loaded once in
 * onCreate into BlackListAdapter. A row's delete callback sends the unblock request, and the row
 * is removed only after the server confirms. showEmpty is re-run after every load or removal to
 * switch the empty-text view.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.BlackListAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.model.BaseBean;
import mega.sdbean.com.assembleinningsim.model.GetBlackListBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

/**
 * 黑名单: the users the current user blocked (getBlackList); a row's swipe menu takes one off the
 * list again (updateBlackList, type "0").
 */
public class BlackListActivity extends BaseUI {

    /**
     * The adapter owns the row list; loading replaces it and a successful unblock removes from it.
     */
    private BlackListAdapter mAdapter;
    /**
     * tvEmpty is visible exactly when the adapter has no rows, as set by showEmpty.
     */
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvBlackList = findViewById(R.id.rv_black_list);
        RxUtils.setOnClick(findViewById(R.id.left_icon), this, o -> finish());

        mAdapter = new BlackListAdapter();
        // The adapter calls back with the blocked user's number and the tapped position.
        mAdapter.setOnDelListener(this::removeFromBlackList);
        rvBlackList.setLayoutManager(new LinearLayoutManager(this));
        rvBlackList.setAdapter(mAdapter);
        // The list is loaded only here; nothing reloads it later.
        loadBlackList();
    }

    private void loadBlackList() {
        NetWorkManager.getInstance().getAIIMNetApi()
                .getBlackList(Preferences.getUserUserNo(), Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()))
                .compose(this.<GetBlackListBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetBlackListBean>() {
                    @Override
                    protected void onSuccess(GetBlackListBean bean) {
                        // A null list from the server becomes an empty one, so the adapter always
                        // holds a list.
                        mAdapter.setDataList(bean.getBlackList() != null ? bean.getBlackList() : new ArrayList<>());
                        // The whole list is replaced, so a full change notice is needed instead of
                        // per-item ones.
                        mAdapter.notifyDataSetChanged();
                        showEmpty();
                    }

                    @Override
                    protected void onFail(GetBlackListBean bean) {
                        // On failure the adapter keeps what it already had, which is empty on the
                        // first load, and the empty text follows that.
                        showEmpty();
                    }

                    @Override
                    protected void onWrong() {
                        showEmpty();
                    }
                });
    }

    /**
     * The row is only removed in onSuccess, so a failed request leaves the list unchanged.
     */
    private void removeFromBlackList(String userNo, int pos) {
        String myUserNo = Preferences.getUserUserNo();
        // The own user number fills both the first and fourth argument. "0" is the action code for
        // taking userNo off the list.
        NetWorkManager.getInstance().getAIIMNetApi()
                .updateBlackList(myUserNo, Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()),
                        myUserNo, "0", userNo)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // The row is looked up by user number, as the list may have moved since the tap.
                        for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                            // Only the first row with this number is removed. If the row is
                            // already gone, for example after a second tap, nothing changes.
                            if (userNo.equals(mAdapter.getDataList().get(i).getUserNo())) {
                                mAdapter.getDataList().remove(i);
                                // The list index is used as the adapter position for the removal
                                // animation.
                                mAdapter.notifyItemRemoved(i);
                                // The loop stops here because removing the row has shifted every
                                // later index.
                                break;
                            }
                        }
                        showEmpty();
                    }

                    // On failure or error, the row stays in the list.
                    @Override
                    protected void onFail(BaseBean bean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    /**
     * Checked after every change, so removing the last row shows the empty text.
     */
    private void showEmpty() {
        tvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
