/*
 * Base class for main-screen pages. The layout comes from the MainTab the adapter attaches or,
 * failing that, from the MainTab entry whose class matches this one. Setup waits for two
 * conditions: the view must exist and the page must be visible. Whichever of onActivityCreated or
 * setUserVisibleHint sees the second condition met calls onCurrent. The inited flag makes onInit
 * run at most once per instance.
 */
package mega.sdbean.com.assembleinningsim.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.fragment.TFragment;

import mega.sdbean.com.assembleinningsim.model.MainTab;
import mega.sdbean.com.assembleinningsim.sdk.NIM.common.ui.viewpager.SlidingTabPagerAdapter;

/**
 * A page of the main screen: shows its tab's layout and sets itself up (onInit) once, the first
 * time it becomes the current page (onCurrent).
 */
public abstract class MainTabFragment extends TFragment {

    private MainTab tabData;
    private SlidingTabPagerAdapter state;
    /**
     * Set before onInit runs, so an onCurrent call made from within onInit returns early.
     */
    private boolean inited;

    /**
     * Finds the page's views and loads its data; runs once, with the view created.
     */
    protected abstract void onInit();

    public void attachTabData(MainTab tabData) {
        this.tabData = tabData;
    }

    /**
     * The pager adapter holding this page.
     */
    public void setState(SlidingTabPagerAdapter state) {
        this.state = state;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MainTab tab = tabData != null ? tabData : tabOf(getClass());
        // If no tab matches, the view is null; getView then stays null and onCurrent never calls
        // onInit.
        return tab == null ? null : inflater.inflate(tab.layoutId, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager marks the pages it is not showing as not visible to the user.
        if (getUserVisibleHint()) {
            onCurrent();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; in that case onActivityCreated makes the
        // call later.
        if (isVisibleToUser && getView() != null) {
            onCurrent();
        }
    }

    /**
     * The page became the current one: sets it up unless done already.
     */
    public void onCurrent() {
        // Skips a page that is already set up, or one made current before its view exists; the
        // second case is retried from onActivityCreated.
        if (inited || getView() == null) {
            return;
        }
        inited = true;
        onInit();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        // Valid only while the view exists, as it does in onInit. The cast is unchecked, so a
        // wrong target type fails at the caller's assignment.
        return (T) getView().findViewById(resId);
    }

    // After a restore the fragment is re-created without its tab data.
    private static MainTab tabOf(Class<?> clazz) {
        for (MainTab tab : MainTab.values()) {
            // Classes are compared exactly, so a subclass of a page class finds no tab.
            if (tab.clazz == clazz) {
                return tab;
            }
        }
        return null;
    }
}
