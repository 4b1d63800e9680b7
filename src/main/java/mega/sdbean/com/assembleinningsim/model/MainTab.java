/*
 * A fixed table tying each main-screen page to its fragment class, title string and layout.
 * tabIndex must match the page's pager position. MainTabFragment finds its entry by clazz, and
 * fromTabIndex finds one by position; both scan values() one entry at a time.
 */
package mega.sdbean.com.assembleinningsim.model;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.fragment.CircleFragment;
import mega.sdbean.com.assembleinningsim.fragment.EventHallFragment;
import mega.sdbean.com.assembleinningsim.fragment.MainTabFragment;
import mega.sdbean.com.assembleinningsim.fragment.MySelfFragment;
import mega.sdbean.com.assembleinningsim.fragment.SessionListFragment;

/**
 * The pages of the main screen in pager order: each names its fragment class, its title, the
 * layout its fragment shows and the container id the fragment is given.
 */
public enum MainTab {
    DOINGS(0, EventHallFragment.class, R.string.main_tab_doings, R.layout.fragment_event_hall),
    RECENT_CONTACTS(1, SessionListFragment.class, R.string.main_tab_session, R.layout.fragment_session_list),
    MYSELF(2, MySelfFragment.class, R.string.main_tab_myself, R.layout.fragment_myself),
    CIRCLE(3, CircleFragment.class, R.string.main_tab_circle, R.layout.fragment_circle);

    public final int tabIndex;
    public final Class<? extends MainTabFragment> clazz;
    public final int resId;
    public final int layoutId;
    /**
     * Pages live in the pager, not in a container view, so this only tells the tabs apart.
     */
    public final int fragmentId;

    /**
     * fragmentId is not a parameter but a copy of tabIndex, so for example CIRCLE gets 3.
     */
    MainTab(int tabIndex, Class<? extends MainTabFragment> clazz, int resId, int layoutId) {
        this.tabIndex = tabIndex;
        this.clazz = clazz;
        this.resId = resId;
        this.layoutId = layoutId;
        this.fragmentId = tabIndex;
    }

    /**
     * The tab at the given pager index, or null.
     */
    public static MainTab fromTabIndex(int tabIndex) {
        // With four tabs, an index of 4 or -1 matches nothing and returns null.
        for (MainTab tab : values()) {
            if (tab.tabIndex == tabIndex) {
                return tab;
            }
        }
        return null;
    }
}
