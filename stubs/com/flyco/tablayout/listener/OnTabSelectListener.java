// Stand-in for FlycoTabLayout's OnTabSelectListener: told when a tab is tapped, and whether it was already selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
