/*
 * Ties the publish success dialog's root and its share and cancel text views to typed fields.
 * Every factory ends in the constructor, either through bind or through DataBindingUtil, where
 * mapBindings walks the root view and returns an array filled by the slots set in the static
 * block. No variables are bound, so mDirtyFlags is the only state. invalidateAll raises it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.R;

/**
 * Binding for dialog_publish_event_success, the publish success dialog with its share and cancel
 * buttons.
 */
public class DialogPublishEventSuccessBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; each id below is read back from bindings[slot] in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_share, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
    }

    /**
     * Nonzero means a rebind is pending; the constructor's -1L is replaced by 1L in invalidateAll
     * before any read.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvShare;

    public DialogPublishEventSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are tracked, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The count 3 is the root plus the two ids and sizes the returned array, so it must stay
        // above the highest slot.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag once it is mapped, so calling bind again on this root finds
        // null and throws.
        this.mboundView0.setTag(null);
        this.tvCancel = (TextView) bindings[2];
        this.tvShare = (TextView) bindings[1];
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until executeBindings has run
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock, which only guards the flag write.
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
            // With nothing bound, running bindings amounts to clearing the flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static DialogPublishEventSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPublishEventSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_publish_event_success, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogPublishEventSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPublishEventSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.dialog_publish_event_success, null, false), bindingComponent);
    }

    @NonNull
    public static DialogPublishEventSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPublishEventSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag fails, including null from a view that is already bound. In that case the
        // message ends in "null".
        if (!"layout/dialog_publish_event_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPublishEventSuccessBinding(bindingComponent, view);
    }
}
