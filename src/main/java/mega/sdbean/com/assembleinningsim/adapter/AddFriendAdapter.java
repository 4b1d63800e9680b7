/*
 * Shows friend search results as rows with an avatar, a nickname and a button whose label comes
 * from the IM friend service's friend check. Tapping the button sends an add-friend request
 * through NetApiWrapper. On success it runs the search again for that row's selectId, and on
 * failure it shows a short toast. Because every success passes the direct flag, the tapped row's
 * button is relabelled in place and the list is kept. The shared mBinding field is rewritten on
 * every bind, so click callbacks work on a captured per-row binding instead.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import io.reactivex.functions.Consumer;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.common.manager.NetApiWrapper;
import mega.sdbean.com.assembleinningsim.databinding.ItemAddFriendBinding;
import mega.sdbean.com.assembleinningsim.model.BaseBean;
import mega.sdbean.com.assembleinningsim.model.SearchFriendsBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class AddFriendAdapter extends BaseAdapter<SearchFriendsBean.FriendListBean> {

    /**
     * Sent as the direct-add argument of the request, and passed as isDirectly on success so that
     * updateList takes the relabel branch.
     */
    private static final boolean FLAG_ADD_FRIEND_DIRECTLY = true;
    /**
     * The binding of the row being bound; a click updates the binding of its own row.
     */
    private ItemAddFriendBinding mBinding;

    /**
     * BaseAdapter.onCreateViewHolder later replaces mContext with the parent's context, so this
     * value only holds until the first row is created.
     */
    public AddFriendAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewDataBinding onCreateDataBindingView(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView adds the row view itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_add_friend, parent, false);
    }

    @Override
    public void initView(ViewHolder holder, int position, final SearchFriendsBean.FriendListBean data) {
        mBinding = (ItemAddFriendBinding) holder.dataBinding;
        // A final local copy is needed because mBinding is overwritten by the next row bound, and
        // a later click must still update the row that was tapped.
        final ItemAddFriendBinding binding = mBinding;
        mBinding.addFriendIv.loadBuddyAvatar(data.getUserAvatar());
        mBinding.addFriendName.setText(data.getNickName());
        //更新按钮状态
        updateUserOperatorView(data);
        RxUtils.setOnClick(mBinding.addFriendBtn, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The request gets an empty string as its second argument. The success lambda runs
                // the search again for this row, and the failure lambda only shows a toast.
                NetApiWrapper.doAddFriend(mContext, "", FLAG_ADD_FRIEND_DIRECTLY, data.getAccid(), bean -> {

                    // Passing the true flag makes updateList change this row's button instead of
                    // replacing the adapter's list.
                    onAddFriendCompleted(binding, data.getSelectId(), FLAG_ADD_FRIEND_DIRECTLY);
                }, bean -> {
                    showAddFriendFailed(bean);
                });
            }

            private void addFriendCompleted(SearchFriendsBean.FriendListBean data, BaseBean bean) {
                onAddFriendCompleted(binding, data.getSelectId(), !FLAG_ADD_FRIEND_DIRECTLY);
            }

            private void showAddFriendFailed(BaseBean bean) {
                Toast.makeText(mContext,"失败",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Queries the search again with the logged-in IM account and the row's selectId. On success it
     * hands the result to updateList, and on error it toasts the error text.
     */
    private void onAddFriendCompleted(ItemAddFriendBinding binding, String selectId, boolean isDirectly) {
        //更新好友搜索列表
        NetApiWrapper.searchFriends(mContext, AIIMCache.getAccount(), selectId, bean -> {
            updateList(binding, bean, isDirectly);
        }, error -> {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * With directly true, only the given row's button turns into a grey "已发出申请" on a transparent
     * background, and the fetched result is ignored. Otherwise the whole list is replaced by the
     * result through setData, which redraws every row.
     */
    private void updateList(ItemAddFriendBinding binding, SearchFriendsBean bean, boolean directly) {
        if (directly) {
            binding.addFriendBtn.setText("已发出申请");
            binding.addFriendBtn.setTextColor(Color.parseColor("#414141"));
            binding.addFriendBtn.setBackgroundResource(R.drawable.add_friend_btn_bg_transparent);
        } else {
            setData(bean.getFriendList());
        }
    }

    /**
     * 更新按钮状态
     */
    private void updateUserOperatorView(final SearchFriendsBean.FriendListBean data) {
        //判断好友关系，显示 已添加或+好友
        if (NIMClient.getService(FriendService.class).isMyFriend(data.getAccid())) {
            // Both branches set text, colour and background together, so a recycled row never
            // keeps the styling of the account it showed before.
            mBinding.addFriendBtn.setText("已添加");
            mBinding.addFriendBtn.setTextColor(Color.parseColor("#414141"));
            mBinding.addFriendBtn.setBackgroundResource(R.drawable.add_friend_btn_bg_transparent);
        } else {
            mBinding.addFriendBtn.setText("加好友");
            mBinding.addFriendBtn.setTextColor(Color.parseColor("#FFFFFF"));
            mBinding.addFriendBtn.setBackgroundResource(R.drawable.add_friend_btn_bg);
        }
    }
}
