// Stand-in for NIM UIKit's UI: the base activity of the UIKit screens (an RxAppCompatActivity, so
// screens built on it can bind requests to their lifecycle).
package com.netease.nim.uikit.common.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.netease.nim.uikit.common.fragment.TFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class UI extends RxAppCompatActivity {

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    /**
     * Puts the fragment into its container; when a fragment of the same class is already there
     * (say after a restore), that one is kept and returned instead.
     */
    public TFragment addFragment(TFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = fragment.getClass().getName();
        Fragment existing = fm.findFragmentByTag(tag);
        if (existing instanceof TFragment && existing.getId() == fragment.getContainerId()) {
            return (TFragment) existing;
        }
        fm.beginTransaction().add(fragment.getContainerId(), fragment, tag).commitAllowingStateLoss();
        return fragment;
    }
}
