/*
 * Finds the seven identified views of the full record list once and holds them as final fields:
 * the tool bar pieces, the refresh layout, the record RecyclerView and the no-data image. Every
 * inflate and bind overload ends in the constructor, which maps the views, ties the binding to its
 * root and marks it dirty. With no layout variables, the dirty flag is the only state, and a
 * rebind merely clears it.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mega.sdbean.com.assembleinningsim.R;

/**
 * Binding for activity_wallet_more, the full wallet record list with its refresh layout and no-
 * data image.
 */
public class ActivityWalletMoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so each view is mapped directly by id rather than through a nested
        // binding.
        sIncludes = null;
        // Slot 0 is the root; each id below is read back from bindings[slot] in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.rv_record, 6);
        sViewsWithIds.put(R.id.iv_no_data, 7);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView ivNoData;
    @NonNull
    public final ImageView leftIcon;
    /**
     * 1 while dirty and 0 once bound, always changed under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvRecord;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public ActivityWalletMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 8 slots: the root at 0 plus ids 1 to 7; the count must stay one above the highest slot,
        // here 7 for iv_no_data.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.ivNoData = (ImageView) bindings[7];
        this.leftIcon = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each cast must match the view class the layout declares under that id; a mismatch throws
        // ClassCastException here, at construction.
        this.refreshLayout = (SmartRefreshLayout) bindings[5];
        this.rvRecord = (RecyclerView) bindings[6];
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarTitle = (TextView) bindings[4];
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the constructor's brief -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag changes; no view is written, so the list and refresh layout keep
            // whatever state they already have.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the caller that no field change needs a rebind.
        return false;
    }

    @NonNull
    public static ActivityWalletMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the binding matches this layout id and, with
        // attachToRoot true, the root is added to the parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_wallet_more, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWalletMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent, so nothing is attached and the caller must add binding.getRoot()
        // itself.
        return bind(inflater.inflate(R.layout.activity_wallet_more, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWalletMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view inflated from activity_wallet carries layout/activity_wallet_0 and
        // is rejected here with that tag in the message.
        if (!"layout/activity_wallet_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWalletMoreBinding(bindingComponent, view);
    }
}
