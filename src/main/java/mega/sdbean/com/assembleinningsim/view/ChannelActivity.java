/*
 * Edits which channels the event hall shows and in what order. Channel names come either from the
 * AIIMCache copy or from a tag request whose result is cached. initChannels splits them into the
 * user's own channels and the rest, and builds a four-column draggable grid. Only after that is
 * the done button wired: it saves the two fixed channels followed by the adapter's current own
 * list, then posts RefreshChannelBean.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.SelectTagsAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.databinding.ActivityChannelBinding;
import mega.sdbean.com.assembleinningsim.model.RefreshChannelBean;
import mega.sdbean.com.assembleinningsim.model.TagsBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.sdk.Tags.ItemTagsDragHelperCallback;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

/**
 * 频道管理: the event hall's channels. The user's own ones (tap to remove, long press to reorder)
 * above the other channels (tap to add). Done saves them in the preferences behind the two fixed
 * channels "推荐" and "附近" and tells the event hall through RefreshChannelBean.
 */
public class ChannelActivity extends BaseUI {

    /**
     * These two names are never shown in the grid; saving always puts them back at the front.
     */
    private static final String CHANNEL_RECOMMEND = "推荐";
    private static final String CHANNEL_NEARBY = "附近";

    private ActivityChannelBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_channel);
        Glide.with(this).asBitmap().load(R.drawable.btn_back).into(mDataBinding.leftIcon);
        mDataBinding.toolbarTitle.setText("频道管理");
        mDataBinding.rightBtn.setText("完成");
        RxUtils.setOnClick(mDataBinding.leftIcon, this, o -> finish());

        // The other channels come with the event hall's tag request; when it has not answered
        // yet they are asked for here.
        if (AIIMCache.getOtherChannel() != null) {
            // A cached list skips the request entirely.
            initChannels(AIIMCache.getOtherChannel());
        } else {
            NetWorkManager.getInstance().getAIIMNetApi()
                    .getTagsByUserNo(Preferences.getUserUserNo(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserCookie())
                    .compose(this.<TagsBean>bindToLifecycle())
                    .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<TagsBean>() {
                        @Override
                        protected void onSuccess(TagsBean bean) {
                            // The result is cached so that a later opening of this screen needs no
                            // request.
                            AIIMCache.setOtherChannel(bean.getTags());
                            initChannels(bean.getTags());
                        }

                        @Override
                        protected void onFail(TagsBean bean) {
                            // On failure only the user's own channels appear, and the other
                            // section is empty.
                            initChannels(null);
                        }

                        @Override
                        protected void onWrong() {
                            initChannels(null);
                        }
                    });
        }
    }

    private void initChannels(List<String> allChannels) {
        List<String> myChannels = Preferences.getMyChannel();
        myChannels.remove(CHANNEL_RECOMMEND);
        myChannels.remove(CHANNEL_NEARBY);
        List<String> otherChannels = new ArrayList<>();
        if (allChannels != null) {
            otherChannels.addAll(allChannels);
        }
        // Own channels are removed from the others so that no name appears in both sections. For
        // example, with all channels [推荐, 附近, 美食, 运动] and a saved list [推荐, 附近, 运动], the own
        // section is [运动] and the other section is [美食].
        otherChannels.removeAll(myChannels);
        otherChannels.remove(CHANNEL_RECOMMEND);
        otherChannels.remove(CHANNEL_NEARBY);

        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mDataBinding.recy.setLayoutManager(manager);
        // The drag helper is passed to the adapter as well, which lets a long press start a drag
        // in the own section.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTagsDragHelperCallback());
        helper.attachToRecyclerView(mDataBinding.recy);
        SelectTagsAdapter adapter = new SelectTagsAdapter(this, helper, myChannels, otherChannels);
        // Channel cells (types 1 and 3) take one of the four columns, the two headers a full row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return (viewType == 1 || viewType == 3) ? 1 : 4;
            }
        });
        mDataBinding.recy.setAdapter(adapter);

        // The done button is wired only here, so tapping it before the channels have loaded does
        // nothing.
        RxUtils.setOnClick(mDataBinding.rightBtn, this, o -> {
            List<String> channels = new ArrayList<>();
            channels.add(CHANNEL_RECOMMEND);
            channels.add(CHANNEL_NEARBY);
            // The adapter's own list holds its current order after drags and after channels were
            // moved between sections.
            channels.addAll(adapter.getmMyChannelItems());
            Preferences.saveMyChannel(channels);
            // The post comes after the save, so a subscriber that reads the preferences sees the
            // new list.
            RxBus.getRxBus().post(new RefreshChannelBean());
            finish();
        });
    }
}
