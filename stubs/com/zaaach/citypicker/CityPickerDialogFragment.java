// Stand-in for citypicker's CityPickerDialogFragment: a full-screen dialog with a ListView of the located
// city (or its locating state), the hot cities and all other cities; a tap on a city reaches OnPickListener.
package com.zaaach.citypicker;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike citypicker's dialog, this stub has no search box or A–Z side index, and its all-cities
 * section holds only the cities CityPicker passes to setData rather than citypicker's built-in
 * city database.
 */
public class CityPickerDialogFragment extends DialogFragment {

    private static final int SUCCESS = 132;
    private static final String LOCATING = "正在定位...";
    private static final String FAILED = "定位失败，点击重新定位";

    private final List<LocatedCity> mLocated = new ArrayList<>();
    private List<HotCity> mHot = new ArrayList<>();
    private List<City> mAll = new ArrayList<>();
    private OnPickListener mListener;
    private int mAnimationStyle;
    private String mLocateState = LOCATING;
    private boolean mLocatingAsked;
    /** Section titles (String) and cities (City), in the order shown. */
    private final List<Object> mRows = new ArrayList<>();
    private BaseAdapter mAdapter;

    void setData(List<LocatedCity> located, List<HotCity> hot, List<City> all, OnPickListener listener, int animationStyle) {
        mLocated.clear();
        for (LocatedCity c : located) {
            if (c != null) mLocated.add(c);
        }
        if (!located.isEmpty() && located.get(0) != null) mLocateState = null;
        mHot = hot;
        mAll = all;
        mListener = listener;
        mAnimationStyle = animationStyle;
    }

    void locationChanged(LocatedCity location, int state) {
        if (state == SUCCESS && location != null) {
            if (mLocateState == null && !mLocated.isEmpty()) mLocated.remove(0);
            mLocated.add(0, location);
            mLocateState = null;
        } else {
            mLocateState = FAILED;
        }
        buildRows();
    }

    private void buildRows() {
        mRows.clear();
        mRows.add("定位城市");
        if (mLocateState != null) mRows.add(mLocateState);
        mRows.addAll(mLocated);
        if (!mHot.isEmpty()) {
            // Hot cities show here as ordinary list rows, whereas citypicker's dialog lays them
            // out as a grid of buttons.
            mRows.add("热门城市");
            mRows.addAll(mHot);
        }
        if (!mAll.isEmpty()) {
            mRows.add("全部城市");
            mRows.addAll(mAll);
        }
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        if (mListener == null) dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER_VERTICAL);
        cancel.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        cancel.setOnClickListener(v -> {
            if (mListener != null) mListener.onCancel();
            dismiss();
        });
        root.addView(cancel, new LinearLayout.LayoutParams(-2, (int) (48 * dp)));
        ListView list = new ListView(getContext());
        mAdapter = new RowAdapter(dp);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(this::onRowClick);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        buildRows();
        return root;
    }

    private void onRowClick(AdapterView<?> parent, View view, int position, long id) {
        Object row = mRows.get(position);
        if (mListener == null) return;
        if (row instanceof City) {
            mListener.onPick(position, (City) row);
            dismiss();
        } else if (LOCATING.equals(row) || FAILED.equals(row)) {
            mLocateState = LOCATING;
            buildRows();
            mListener.onLocate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null && mAnimationStyle != 0) {
            getDialog().getWindow().setWindowAnimations(mAnimationStyle);
        }
        if (LOCATING.equals(mLocateState) && mListener != null && mAdapter != null && !mLocatingAsked) {
            mLocatingAsked = true;
            mListener.onLocate();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null) mListener.onCancel();
    }

    private class RowAdapter extends BaseAdapter {
        private final float dp;

        RowAdapter(float dp) {
            this.dp = dp;
        }

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Object getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return isEnabled(position) ? 1 : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            Object row = mRows.get(position);
            return row instanceof City || LOCATING.equals(row) || FAILED.equals(row);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView v = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            Object row = mRows.get(position);
            boolean title = !isEnabled(position);
            v.setText(row instanceof City ? ((City) row).getName() : (String) row);
            v.setTextSize(title ? 13 : 15);
            v.setBackgroundColor(title ? 0xFFF4F4F4 : Color.WHITE);
            v.setTextColor(title ? 0xFF999999 : 0xFF333333);
            v.setGravity(Gravity.CENTER_VERTICAL);
            v.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
            v.setMinHeight((int) ((title ? 32 : 44) * dp));
            return v;
        }
    }
}
