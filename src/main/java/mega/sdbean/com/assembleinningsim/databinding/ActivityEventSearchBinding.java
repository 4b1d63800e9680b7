/*
 * Turns an inflated event-search layout into an object with one typed field per widget: an edit
 * field, image and text views, divider views, three RecyclerViews and a NestedScrollView. The
 * constructor fills an 18-slot array in a single tree walk driven by the static id table, then
 * casts each slot into its field. The static inflate and bind overloads create instances, and bind
 * enforces the root tag. There are no binding expressions, so the remaining methods only keep a
 * pending-rebind flag.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.R;

public class ActivityEventSearchBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 17. Slot 0 is the root, so the constructor's count of 18 is one past
     * the last slot, and a new entry needs that count raised.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_icon_search, 3);
        sViewsWithIds.put(R.id.edt_event_search, 4);
        sViewsWithIds.put(R.id.iv_clear, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.rv_event, 7);
        sViewsWithIds.put(R.id.nl_search_pre, 8);
        sViewsWithIds.put(R.id.v_line_1, 9);
        sViewsWithIds.put(R.id.v_line_history, 10);
        sViewsWithIds.put(R.id.tv_history_title, 11);
        sViewsWithIds.put(R.id.tv_clear, 12);
        sViewsWithIds.put(R.id.v_line_2, 13);
        sViewsWithIds.put(R.id.rv_history, 14);
        sViewsWithIds.put(R.id.v_line_3, 15);
        sViewsWithIds.put(R.id.v_line_hot, 16);
        sViewsWithIds.put(R.id.rv_hot_tag, 17);
    }

    // views
    @NonNull
    public final EditText edtEventSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final ImageView ivIconSearch;
    @NonNull
    public final LinearLayout llToolbar;
    @NonNull
    public final NestedScrollView nlSearchPre;
    @NonNull
    public final RecyclerView rvEvent;
    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final RecyclerView rvHotTag;
    @NonNull
    public final TextView tvClear;
    @NonNull
    public final TextView tvHistoryTitle;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final View vLine1;
    @NonNull
    public final View vLine2;
    @NonNull
    public final View vLine3;
    @NonNull
    public final View vLineHistory;
    @NonNull
    public final View vLineHot;
    // dirty flag
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Passes zero observed fields to super. Slots are then cast to widget types; a type mismatch
     * with the layout throws ClassCastException here rather than at first use.
     */
    public ActivityEventSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.edtEventSearch = (EditText) bindings[4];
        this.ivBack = (ImageView) bindings[2];
        this.ivClear = (ImageView) bindings[5];
        this.ivIconSearch = (ImageView) bindings[3];
        this.llToolbar = (LinearLayout) bindings[1];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once the walk has used it to identify the layout.
        this.mboundView0.setTag(null);
        this.nlSearchPre = (NestedScrollView) bindings[8];
        this.rvEvent = (RecyclerView) bindings[7];
        this.rvHistory = (RecyclerView) bindings[14];
        this.rvHotTag = (RecyclerView) bindings[17];
        this.tvClear = (TextView) bindings[12];
        this.tvHistoryTitle = (TextView) bindings[11];
        this.tvSearch = (TextView) bindings[6];
        this.vLine1 = (View) bindings[9];
        this.vLine2 = (View) bindings[13];
        this.vLine3 = (View) bindings[15];
        this.vLineHistory = (View) bindings[10];
        this.vLineHot = (View) bindings[16];
        // Attaches this binding to the root so it can be looked up from the view. invalidateAll
        // then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones starting value -1 with 0x1. Either value is nonzero, so a rebind
        // stays pending until executeBindings zeroes the flag; requestRebind then schedules that
        // pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the lock because a long field can be read half-updated while another thread writes
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists in this layout; nothing is stored, and every id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no binding expressions; only the dirty flags are reset.
        long dirtyFlags = 0;
        // Reset under the lock that invalidateAll uses, so a later invalidation re-marks the flag
        // and is not swallowed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityEventSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; the longer overload inflates into the optional parent,
        // attaching only if asked.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEventSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEventSearchBinding>inflate(inflater, R.layout.activity_event_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEventSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEventSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so root layout parameters are not resolved against one. The
        // result must then pass the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_event_search, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEventSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEventSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is anything other than this exact string, null included, throws a
        // RuntimeException naming the tag found.
        if (!"layout/activity_event_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEventSearchBinding(bindingComponent, view);
    }
}
