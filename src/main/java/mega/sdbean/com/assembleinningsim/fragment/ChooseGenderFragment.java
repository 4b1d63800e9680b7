/*
 * Lets the user tap one of two images. The choice is kept in mSex, copied to AIIMCache, shown by
 * dimming the other image, and announced on RxBus as enabling the next button. mSex starts at 0,
 * which means nothing is chosen. In that state both images stay fully opaque and no enable event
 * is posted.
 */
package mega.sdbean.com.assembleinningsim.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.ChooseGenderFragmentBinding;
import mega.sdbean.com.assembleinningsim.model.RegNextBtnEnableBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.util.ImgUtils;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.viewmodel.ChooseGenderViewModel;

/**
 * Profile step for the sex (1 man, 2 woman, kept in AIIMCache for the upload); the next button is
 * on once one is picked. The one not picked is dimmed.
 */
public class ChooseGenderFragment extends RxFragment {

    /**
     * These values are passed to AIIMCache.setSex unchanged.
     */
    private static final int SEX_MAN = 1;
    private static final int SEX_WOMAN = 2;

    private ChooseGenderFragmentBinding mDataBinding;
    private ChooseGenderViewModel mViewModel;
    /**
     * 0 until the first tap and only 1 or 2 afterwards; onHiddenChanged reads 0 as nothing picked.
     */
    private int mSex;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.choose_gender_fragment, container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(ChooseGenderViewModel.class);
        // Both images always show the selected-style drawable, so the choice is shown by alpha
        // alone.
        ImgUtils.loadUrl(mDataBinding.ivMan, R.drawable.selected_man_icon);
        ImgUtils.loadUrl(mDataBinding.ivWoman, R.drawable.selected_woman_icon);
        // Runs before any tap, so with mSex 0 both images start at full alpha.
        showSex();
        RxUtils.setOnClick(mDataBinding.ivMan, this, o -> choose(SEX_MAN));
        RxUtils.setOnClick(mDataBinding.ivWoman, this, o -> choose(SEX_WOMAN));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back to this step turns the next button off first; a sex already picked turns it
        // on again.
        if (!hidden && mSex != 0) {
            RxBus.getRxBus().post(new RegNextBtnEnableBean(true));
        }
    }

    private void choose(int sex) {
        // Kept locally for showSex and onHiddenChanged, while AIIMCache gets the same value.
        mSex = sex;
        AIIMCache.setSex(sex);
        showSex();
        // Always true, because any tap is a valid choice; tapping the same image again posts
        // again.
        RxBus.getRxBus().post(new RegNextBtnEnableBean(true));
    }

    private void showSex() {
        // For example, mSex 2 gives the man image 0.4 and the woman image 1, and mSex 0 gives both
        // 1.
        mDataBinding.ivMan.setAlpha(mSex == SEX_WOMAN ? 0.4f : 1f);
        mDataBinding.ivWoman.setAlpha(mSex == SEX_MAN ? 0.4f : 1f);
    }
}
