/*
 * Builds one page per MainTab value. The constructor fills the inherited fragments array at each
 * tab's tabIndex, reusing a fragment of the same class that the FragmentManager already holds or
 * else creating one by reflection. Each fragment is given this adapter through setState and its
 * own tab data through attachTabData. Page titles come from each tab's resId, and getCircle
 * returns slot 3 when that slot holds a CircleFragment.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.List;

import mega.sdbean.com.assembleinningsim.fragment.CircleFragment;
import mega.sdbean.com.assembleinningsim.fragment.MainTabFragment;
import mega.sdbean.com.assembleinningsim.model.MainTab;
import mega.sdbean.com.assembleinningsim.sdk.NIM.common.ui.viewpager.SlidingTabPagerAdapter;

public class MainTabPagerAdapter extends SlidingTabPagerAdapter {


	@Override
	public int getCacheCount() {
		return MainTab.values().length;
	}

	public MainTabPagerAdapter(FragmentManager fm, Context context, ViewPager viewPager) {
		super(fm, MainTab.values().length, context.getApplicationContext(), viewPager);
		init(fm);
	}

	// Reuses fragments already restored by the FragmentManager, creating the missing ones
	private void init(FragmentManager fm) {
		for (MainTab tabData : MainTab.values()) {
			try {
				// The fragment list is fetched again for each tab; a null result means nothing can
				// be reused.
				List<Fragment> restoredFragments = fm.getFragments();
				MainTabFragment fragment = null;
				if (restoredFragments!=null){
					for (Fragment f : restoredFragments) {
						// The class must match exactly, so a subclass of the tab's class is not
						// reused.
						if (f.getClass() == tabData.clazz) {
							fragment = (MainTabFragment) f;
							break;
						}
					}
				}
				if (fragment == null) {
					// newInstance needs a no-argument constructor the code can reach; if it fails
					// the stack trace is printed and this tab's slot is left unset.
					fragment = tabData.clazz.newInstance();
				}
				fragment.setState(this);
				fragment.attachTabData(tabData);
				fragments[tabData.tabIndex] = fragment;
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getCount() {
		return MainTab.values().length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		int resid = 0;
		MainTab tab = MainTab.fromTabIndex(position);
		if (tab != null) {
			resid = tab.resId;
		}
		// An unknown position or a resId of 0 gives an empty title instead of a resource lookup.
		return resid != 0 ? context.getText(resid) : "";
	}

	public CircleFragment getCircle() {
		// Index 3 is fixed here; the length check keeps the lookup inside arrays shorter than
		// four.
		if (fragments.length >= 4 && fragments[3] instanceof CircleFragment) {
			return (CircleFragment) fragments[3];
		}
		return null;
	}


}
