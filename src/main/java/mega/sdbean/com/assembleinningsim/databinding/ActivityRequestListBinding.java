/*
 * Finds the request list screen's views once and exposes them as final fields; the layout has no
 * variables, so nothing is ever bound to them. The static tables map view ids to slots, and the
 * constructor reads those slots back from mapBindings. invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags. Every static inflate and bind method ends
 * in the constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import mega.sdbean.com.assembleinningsim.R;

/**
 * Binding for activity_request_list, the event's request list screen, with its back button, the
 * request list and the no-data image.
 */
public class ActivityRequestListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; each id below is read back from bindings[slot] in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rv_request, 2);
        sViewsWithIds.put(R.id.iv_no_data, 3);
    }

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivNoData;
    /**
     * Any non-zero value means a rebind is pending. It is read and written only inside
     * synchronized (this) blocks, and only executeBindings returns it to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvRequest;

    public ActivityRequestListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The count 4 covers slot 0 for the root plus slots 1 to 3 from sViewsWithIds, so the
        // array indexes below must match that table.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        this.ivNoData = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag means the string check in bind passes only before a
        // binding exists for this view; a second bind on the same root throws.
        this.mboundView0.setTag(null);
        this.rvRequest = (RecyclerView) bindings[2];
        // setRootTag stores this binding on the root view, so the view can be mapped back to its
        // binding later.
        setRootTag(root);
        // The constructor ends dirty, so the first executeBindings that requestRebind schedules
        // runs and clears the flag.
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
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityRequestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate uses the parent to resolve the root's layout params; with
     * attachToRoot true the inflated view is also added to that parent.
     */
    @NonNull
    public static ActivityRequestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_request_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRequestListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved against any
     * container, and then passes through bind's tag check.
     */
    @NonNull
    public static ActivityRequestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_request_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRequestListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRequestListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag is the one this layout's root carries when the layout is processed for
        // data binding. Any other view, or a root whose tag a binding has already cleared, throws
        // here.
        if (!"layout/activity_request_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRequestListBinding(bindingComponent, view);
    }
}
