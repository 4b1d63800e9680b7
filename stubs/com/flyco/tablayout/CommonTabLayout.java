// Stand-in for FlycoTabLayout's CommonTabLayout: a row of tabs made from their entities (icon over title),
// the selected one in its selected icon and colour, tapping one tells the listener, and each tab can carry
// a red unread dot or an unread count.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    /**
     * These colours are fixed, and the attributes passed to the constructor are never read. The
     * library takes tl_textSelectColor and tl_textUnselectColor from the layout.
     */
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int UNSELECTED_COLOR = 0xFF999999;

    private final ArrayList<CustomTabEntity> mEntities = new ArrayList<>();
    private final float mDp;
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mDp = getResources().getDisplayMetrics().density;
    }

    public void setTabData(ArrayList<CustomTabEntity> entities) {
        // An empty list gives an empty row here and a null one fails in addAll. The library throws
        // IllegalStateException for null or empty data.
        mEntities.clear();
        mEntities.addAll(entities);
        removeAllViews();
        for (int i = 0; i < mEntities.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout body = new LinearLayout(getContext());
            body.setOrientation(VERTICAL);
            body.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            body.addView(icon, new LayoutParams((int) (24 * mDp), (int) (24 * mDp)));
            TextView title = new TextView(getContext());
            title.setText(mEntities.get(i).getTabTitle());
            title.setTextSize(11);
            body.addView(title);
            tab.addView(body, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            TextView badge = new TextView(getContext());
            badge.setTextColor(0xFFFFFFFF);
            badge.setTextSize(10);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable red = new GradientDrawable();
            red.setColor(0xFFFF3B30);
            red.setCornerRadius(8 * mDp);
            badge.setBackground(red);
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            lp.leftMargin = (int) (18 * mDp);
            lp.topMargin = (int) (2 * mDp);
            tab.addView(badge, lp);
            tab.setOnClickListener(v -> {
                if (mCurrentTab == position) {
                    if (mListener != null) mListener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (mListener != null) mListener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, -1, 1));
        }
        if (mCurrentTab >= mEntities.size()) mCurrentTab = 0;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int position) {
        mCurrentTab = position;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mEntities.size(); i++) {
            LinearLayout body = (LinearLayout) ((FrameLayout) getChildAt(i)).getChildAt(0);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mEntities.get(i);
            ((ImageView) body.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) body.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    private TextView badge(int position) {
        if (position < 0 || position >= getChildCount()) return null;
        return (TextView) ((FrameLayout) getChildAt(position)).getChildAt(1);
    }

    /** Shows the unread count on a tab ("99+" above 99); a count of 0 or less shows a dot. */
    public void showMsg(int position, int num) {
        TextView badge = badge(position);
        if (badge == null) return;
        if (num <= 0) {
            showDot(position);
            return;
        }
        int pad = (int) (4 * mDp);
        badge.setPadding(pad, 0, pad, 0);
        badge.setMinWidth((int) (16 * mDp));
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        size(badge, -2);
    }

    public void showDot(int position) {
        TextView badge = badge(position);
        if (badge == null) return;
        badge.setText("");
        badge.setPadding(0, 0, 0, 0);
        badge.setMinWidth(0);
        size(badge, (int) (8 * mDp));
    }

    private void size(TextView badge, int size) {
        android.view.ViewGroup.LayoutParams lp = badge.getLayoutParams();
        lp.width = size;
        lp.height = size;
        badge.setLayoutParams(lp);
        badge.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        TextView badge = badge(position);
        if (badge != null) badge.setVisibility(GONE);
    }
}
