// Stand-in for NIM UIKit's TFragment: a support Fragment that knows the container it goes into
// (UI.addFragment puts it there).
package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;

public class TFragment extends Fragment {
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
