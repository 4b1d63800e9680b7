/*
 * Binds a single TextView, the root of item_hot_tag, to one string. setTag stores the string and
 * marks bit 1, invalidateAll marks bit 2, and executeBindings sets the text whenever either bit is
 * set.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;

public class ItemHotTagBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView0;
    /**
     * Bit 1 means the tag changed and bit 2 means a full rebind; the mask 3 in executeBindings
     * covers both.
     */
    private long mDirtyFlags;
    @Nullable
    private String mTag;

    public ItemHotTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots: the only input is a plain String, so nothing is registered for
        // change callbacks.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // One-slot array, because the root TextView is also the only bound view.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replacing the -1 with 2 makes the first pass run even if setTag is never called.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only the tag variable belongs to this layout. Any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.tag:
                this.setTag((String) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * This tag is the text to show, not the View tag cleared in the constructor.
     */
    public void setTag(@Nullable String Tag) {
        this.mTag = Tag;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.tag);
        super.requestRebind();
    }

    @Nullable
    public String getTag() {
        return this.mTag;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags under the lock means a setTag during the pass sets bit 1 again,
            // and its own requestRebind leads to another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String Tag = this.mTag;
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView0, Tag);
        }

    }

    @NonNull
    public static ItemHotTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHotTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_hot_tag, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHotTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHotTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_hot_tag, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHotTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHotTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged layout/item_hot_tag_0 with a RuntimeException, so only this
        // layout's root can be wrapped.
        if (!"layout/item_hot_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemHotTagBinding(bindingComponent, view);
        }
    }

    /**
     * Always false; setTag requests its own rebind, so no field change needs handling.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
