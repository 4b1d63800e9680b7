// Stand-in for citypicker's CityPicker: the builder that hands the located, hot and other cities and the
// OnPickListener to a CityPickerDialogFragment, shows it, and passes a location fix on to the one showing.
package com.zaaach.citypicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CityPicker {

    static final String TAG = "CityPicker";

    private final WeakReference<FragmentActivity> mActivity;
    private boolean mAnimation;
    private int mAnimationStyle;
    private List<LocatedCity> mLocated = new ArrayList<>();
    private List<HotCity> mHot = new ArrayList<>();
    private List<City> mAll = new ArrayList<>();
    private OnPickListener mListener;

    protected CityPicker(FragmentActivity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        mAnimation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        mAnimationStyle = style;
        return this;
    }

    /** The located city first, then earlier picks; a null first entry means no fix yet. */
    public CityPicker setLocatedCity(List<LocatedCity> located) {
        mLocated = located != null ? located : new ArrayList<LocatedCity>();
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hot) {
        mHot = hot != null ? hot : new ArrayList<HotCity>();
        return this;
    }

    public CityPicker setAllCities(List<? extends City> all) {
        mAll = all != null ? new ArrayList<City>(all) : new ArrayList<City>();
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        FragmentActivity activity = mActivity.get();
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment old = fm.findFragmentByTag(TAG);
        if (old != null) fm.beginTransaction().remove(old).commitNowAllowingStateLoss();
        CityPickerDialogFragment dialog = new CityPickerDialogFragment();
        dialog.setData(mLocated, mHot, mAll, mListener, mAnimation ? mAnimationStyle : 0);
        dialog.show(fm, TAG);
    }

    /** Hands a location result (state 132 is success) to the picker that is showing, if any. */
    public void locateComplete(LocatedCity location, int state) {
        FragmentActivity activity = mActivity.get();
        if (activity == null) return;
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (f instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) f).locationChanged(location, state);
        }
    }
}
