/*
 * Backs a ViewPager with a Fragment array sized at construction: getCount is the array length and
 * getItem returns the slot as it is. The subclass has to fill every slot before the pager asks for
 * it, or getItem hands back null.
 */
package mega.sdbean.com.assembleinningsim.sdk.NIM.common.ui.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Pager over a fixed array of tab fragments that the subclass fills, one slot per tab.
 */
public abstract class SlidingTabPagerAdapter extends FragmentPagerAdapter {

    protected final Fragment[] fragments;

    protected final Context context;

    protected final ViewPager pager;

    public SlidingTabPagerAdapter(FragmentManager fm, int count, Context context, ViewPager pager) {
        super(fm);
        // The tab count is fixed here; the array can't grow, so an adapter never changes its
        // number of pages.
        this.fragments = new Fragment[count];
        this.context = context;
        this.pager = pager;
    }

    /**
     * How many pages the pager keeps alive beside the current one.
     */
    public abstract int getCacheCount();

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount() - 1 throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
