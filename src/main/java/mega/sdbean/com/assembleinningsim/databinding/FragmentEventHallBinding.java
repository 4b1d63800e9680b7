/*
 * Gives typed access to the event hall tab's views: the city text, search, publish, tag list,
 * more-tags image, refresh container, event list and empty-data image. inflate and bind both end
 * in the constructor. The constructor builds a ten-slot view array from the id table, casts each
 * slot to its field, and marks the binding dirty. mDirtyFlags, guarded by the lock on this, is the
 * only mutable state. invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reads it. With no variables, callers drive both lists and the empty image through the public
 * fields.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mega.sdbean.com.assembleinningsim.R;

/**
 * Binding for fragment_event_hall, the event hall tab: city, search, publish, the tag row, the
 * refreshable event list and the empty image.
 */
public class FragmentEventHallBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps nine view ids to slots 1 to 9, in the order they are listed. The constructor reads each
     * field from the slot given here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; each id below is read back from bindings[slot] in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_local, 1);
        sViewsWithIds.put(R.id.fl_search, 2);
        sViewsWithIds.put(R.id.fl_search_icon, 3);
        sViewsWithIds.put(R.id.tv_publish, 4);
        sViewsWithIds.put(R.id.rv_tab, 5);
        sViewsWithIds.put(R.id.iv_more_tag, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.rv_event, 8);
        sViewsWithIds.put(R.id.iv_empty_data, 9);
    }

    /**
     * The search area, read from slot 2 as a FrameLayout. fl_search_icon, despite its prefix, is
     * cast to ImageView.
     */
    @NonNull
    public final FrameLayout flSearch;
    @NonNull
    public final ImageView flSearchIcon;
    @NonNull
    public final ImageView ivEmptyData;
    @NonNull
    public final ImageView ivMoreTag;
    /**
     * Pending-binding bits, guarded by the lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The refresh container from the SmartRefreshLayout library, read from slot 7. The cast fails
     * if the view under refreshLayout is another type.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * The event list, read from slot 8. Its adapter and layout manager must be set by the caller,
     * because no binding sets them.
     */
    @NonNull
    public final RecyclerView rvEvent;
    @NonNull
    public final RecyclerView rvTab;
    @NonNull
    public final TextView tvLocal;
    @NonNull
    public final TextView tvPublish;

    public FragmentEventHallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set to start with. invalidateAll at the end of the constructor replaces this
        // with 1.
        this.mDirtyFlags = -1L;
        // The 10 is slot 9, the highest in the table, plus one. Adding an id at slot 10 would need
        // this size raised to 11.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.flSearch = (FrameLayout) bindings[2];
        this.flSearchIcon = (ImageView) bindings[3];
        this.ivEmptyData = (ImageView) bindings[9];
        this.ivMoreTag = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapping. setRootTag then links this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[7];
        this.rvEvent = (RecyclerView) bindings[8];
        this.rvTab = (RecyclerView) bindings[5];
        this.tvLocal = (TextView) bindings[1];
        this.tvPublish = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the lock, and requestRebind follows after the lock is
            // released.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass has not yet run since the last invalidation.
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
            // The pass only clears the bits, since no view content is bound.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no fields are observed.
        return false;
    }

    @NonNull
    public static FragmentEventHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEventHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_event_hall, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEventHallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEventHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent, then runs the root through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_event_hall, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentEventHallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEventHallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root. A null tag also fails, since equals
        // returns false for null.
        if (!"layout/fragment_event_hall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEventHallBinding(bindingComponent, view);
    }
}
